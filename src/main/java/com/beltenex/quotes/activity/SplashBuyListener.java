/*
 * Dialog button handler on the splash screen that opens the app rating flow through ShareUtils,
 * whichever button index is passed.
 */
package com.beltenex.quotes.activity;

import android.content.DialogInterface;

import com.beltenex.quotes.cache.ShareUtils;

class SplashBuyListener implements DialogInterface.OnClickListener {

    final SplashScreenActivity activity;

    SplashBuyListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ShareUtils.rateApp(activity);
    }
}
