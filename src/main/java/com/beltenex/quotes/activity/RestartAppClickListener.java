/*
 * Dialog click handler that starts SplashScreenActivity with FLAG_ACTIVITY_CLEAR_TOP and then
 * finishes the config activity, so the app goes back through its splash start-up path.
 */
package com.beltenex.quotes.activity;

import android.content.DialogInterface;
import android.content.Intent;

class RestartAppClickListener implements DialogInterface.OnClickListener {
    final WidgetConfigActivity configActivity;

    RestartAppClickListener(WidgetConfigActivity widgetConfigActivity) {
        this.configActivity = widgetConfigActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(configActivity, SplashScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        configActivity.startActivity(intent);
        configActivity.finish();
    }
}
