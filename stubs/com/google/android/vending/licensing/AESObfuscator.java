// Stands in for com.google.android.vending.licensing.AESObfuscator of the licensing library, which
// no registry serves. The stand-in ServerManagedPolicy stores nothing, so nothing is obfuscated.
package com.google.android.vending.licensing;

public class AESObfuscator {

    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
    }
}
