// Stands in for com.google.android.vending.licensing.Policy of the licensing library (LVL), which no
// registry serves: the decision the licence client asks for after each service response.
package com.google.android.vending.licensing;

public interface Policy {

    int LICENSED = 0x0100;
    int NOT_LICENSED = 0x0231;
    int RETRY = 0x0123;

    void processServerResponse(int response);

    boolean allowAccess();
}
