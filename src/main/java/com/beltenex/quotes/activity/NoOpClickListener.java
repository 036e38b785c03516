/*
 * Dialog click handler with an empty onClick, so a button given it runs no code of its own when
 * pressed.
 */
package com.beltenex.quotes.activity;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final WidgetConfigActivity configActivity;

    NoOpClickListener(WidgetConfigActivity widgetConfigActivity) {
        this.configActivity = widgetConfigActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
