/*
 * Carries one licence result and its type onto the Handler queue; when run, it passes both
 * unchanged to the splash activity's handleLicenseResult, reached through the callback's activity
 * field.
 */
package com.beltenex.quotes.activity;

import com.beltenex.quotes.cache.LicenseResult;

class LicenceResultRunnable implements Runnable {

    final HandlerLicenceCallback callback;
    final LicenseResult licenseResult;
    final int type;

    LicenceResultRunnable(HandlerLicenceCallback callback, LicenseResult licenseResult, int type) {
        this.callback = callback;
        this.licenseResult = licenseResult;
        this.type = type;
    }

    @Override
    public void run() {
        callback.activity.handleLicenseResult(licenseResult, type);
    }
}
