/*
 * Hands licence check results to the splash screen by wrapping each result and its type in a
 * runnable queued on the activity's Handler, so handling runs on that Handler's thread.
 */
package com.beltenex.quotes.activity;

import com.beltenex.quotes.cache.LicenseResult;
import com.beltenex.quotes.cache.LicenseResultListener;

// Posts the licence result to the activity's handler thread.
class HandlerLicenceCallback implements LicenseResultListener {

    final SplashScreenActivity activity;

    HandlerLicenceCallback(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLicenseResult(LicenseResult licenseResult, int type) {
        // The activity's handler is created in onCreate before the start step that launches the
        // licence check, so it exists here.
        activity.handler.post(new LicenceResultRunnable(this, licenseResult, type));
    }
}
