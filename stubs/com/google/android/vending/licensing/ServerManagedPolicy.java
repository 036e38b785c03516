// Stands in for com.google.android.vending.licensing.ServerManagedPolicy of the licensing library,
// which no registry serves. Plain: it keeps the last response in memory (nothing is stored) and
// allows access only after a LICENSED one.
package com.google.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy implements Policy {

    private int lastResponse = RETRY;

    public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
    }

    @Override
    public void processServerResponse(int response) {
        lastResponse = response;
    }

    @Override
    public boolean allowAccess() {
        return lastResponse == LICENSED;
    }
}
