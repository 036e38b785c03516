/*
 * Button handler for the database problem prompt shown by the splash screen.
 */
package com.beltenex.quotes.activity;

import android.content.DialogInterface;

import com.beltenex.quotes.R;
import com.beltenex.quotes.cache.ShareUtils;

class SplashDbErrorListener implements DialogInterface.OnClickListener {

    final SplashScreenActivity activity;

    SplashDbErrorListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button sends a support email with the problem text; any other button
        // does nothing here.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ShareUtils.sendSupportEmail(activity,
                    activity.getString(R.string.splash_loading_db_problem));
        }
    }
}
