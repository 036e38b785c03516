/*
 * Dialog button handler on the splash screen that only dismisses the dialog it was clicked in,
 * leaving the splash open.
 */
package com.beltenex.quotes.activity;

import android.content.DialogInterface;

class SplashDismissListener implements DialogInterface.OnClickListener {

    final SplashScreenActivity activity;

    SplashDismissListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
