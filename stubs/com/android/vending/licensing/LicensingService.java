// Stands in for the licensing service of the store app, a host this build lacks. It refuses every
// check: NOT_LICENSED, unsigned. A device hands it to the licence client (com.brabelio.
// LicenseDispatcher) when the client binds action "com.android.vending.licensing.ILicensingService"
// in package "com.android.vending"; under Robolectric the start and the tests register it for that
// intent (see LicenseDispatcher).
package com.android.vending.licensing;

public class LicensingService extends ILicensingService.Stub {

    private static final int NOT_LICENSED = 0x1;

    @Override
    public void checkLicense(long nonce, String packageName, ILicenseResultListener listener) {
        listener.verifyLicense(NOT_LICENSED, null, null);
    }
}
