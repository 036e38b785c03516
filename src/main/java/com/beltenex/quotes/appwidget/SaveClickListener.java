/*
 * Save handler for IntervalDialog: delegates to saveInterval, which converts the entry, notifies
 * the listener and closes the dialog.
 */
package com.beltenex.quotes.appwidget;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final IntervalDialog dialog;

    SaveClickListener(IntervalDialog intervalDialog) {
        this.dialog = intervalDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.saveInterval();
    }
}
