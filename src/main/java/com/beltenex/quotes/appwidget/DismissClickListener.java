/*
 * Cancel handler for IntervalDialog: closes it without calling saveInterval, so the listener is
 * never told.
 */
package com.beltenex.quotes.appwidget;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final IntervalDialog dialog;

    DismissClickListener(IntervalDialog intervalDialog) {
        this.dialog = intervalDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
