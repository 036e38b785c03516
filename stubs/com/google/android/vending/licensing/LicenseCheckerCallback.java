// Stands in for com.google.android.vending.licensing.LicenseCheckerCallback of the licensing
// library, which no registry serves: what the licence client tells the app after a check.
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {

    int ERROR_INVALID_PACKAGE_NAME = 1;
    int ERROR_NON_MATCHING_UID = 2;
    int ERROR_NOT_MARKET_MANAGED = 3;

    void allow(int reason);

    void dontAllow(int reason);

    void applicationError(int errorCode);
}
