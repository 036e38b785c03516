/*
 * Delayed start step of the splash screen, posted by the activity's handler. It first marks the
 * activity as started, which stops onRestart from posting it again. It then either begins a
 * licence check whose result returns through the activity's licence callback, or sets the loading
 * text and starts SplashInitTask.
 */
package com.beltenex.quotes.activity;

import com.beltenex.quotes.BuildFlags;
import com.beltenex.quotes.R;
import com.beltenex.quotes.cache.LicenseCheckManager;

class SplashStartRunnable implements Runnable {

    final SplashScreenActivity activity;

    SplashStartRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.started = true;
        // When BuildFlags.loggingEnabled is false, loading waits for the licence result. Otherwise
        // it starts at once.
        if (!BuildFlags.loggingEnabled) {
            activity.statusText.setText(R.string.splash_verifying_licence);
            activity.licenceChecker = new LicenseCheckManager();
            // The listener is set before checkLicense is called so the result has somewhere to go.
            activity.licenceChecker.setResultListener(activity.licenceCallback);
            activity.licenceChecker.checkLicense(activity);
        } else {
            activity.statusText.setText(R.string.splash_loading_quotes);
            new SplashInitTask(activity).execute();
        }
    }
}
