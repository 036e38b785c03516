/*
 * Dialog button handler on the splash screen that starts a support email through ShareUtils, with
 * the address and subject from string resources and an empty body.
 */
package com.beltenex.quotes.activity;

import android.content.DialogInterface;

import com.beltenex.quotes.R;
import com.beltenex.quotes.cache.ShareUtils;

class SplashContactListener implements DialogInterface.OnClickListener {

    final SplashScreenActivity activity;

    SplashContactListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ShareUtils.sendEmail(activity, activity.getString(R.string.share_support_email),
                activity.getString(R.string.splash_licence_error_subject), "");
    }
}
