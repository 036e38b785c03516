/*
 * Receives the licensing library's verdict for one check and hands it to LicenseCheckManager. An
 * allow is cached in preferences with its time, so the manager can skip checks for up to 30 days.
 * The other two verdicts go through the manager's grace-period handling.
 */
package com.beltenex.quotes.cache;

import com.google.android.vending.licensing.LicenseCheckerCallback;

class LicenseCallback implements LicenseCheckerCallback {

    final LicenseCheckManager checkManager;

    LicenseCallback(LicenseCheckManager checkManager) {
        this.checkManager = checkManager;
    }

    @Override
    public void allow(int responseCode) {
        //store the result, time stamp and proceed with the action
        Preferences.putBoolean2("has_valid_License", true);
        Preferences.putLong2("time_since_valid_response", System.currentTimeMillis());
        // Removing the stamp means a later invalid response starts a fresh grace period.
        Preferences.remove2("time_since_last_invalid_response");
        Logger.logDebug("LicenseCheckManager", "Valid License -> allow access");
        checkManager.resultListener.onLicenseResult(LicenseResult.ALLOW, responseCode);
    }

    @Override
    public void dontAllow(int responseCode) {
        Logger.logDebug("LicenseCheckManager", "got dontAllow response");
        checkManager.handleInvalidLicense(LicenseResult.DONT_ALLOW, responseCode);
    }

    @Override
    public void applicationError(int responseCode) {
        Logger.logDebug("LicenseCheckManager", "got applicationError response");
        checkManager.handleInvalidLicense(LicenseResult.ERROR, responseCode);
    }
}
