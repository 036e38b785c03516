package com.beltenex.quotes.appwidget;

import android.view.View;

/**
 * Raises the count by one, with no upper bound.
 */
class IncrementClickListener implements View.OnClickListener {
    final IntervalDialog dialog;

    IncrementClickListener(IntervalDialog intervalDialog) {
        this.dialog = intervalDialog;
    }

    @Override
    public void onClick(View view) {
        // Reads the current text each time, so typed values are included.
        int value = Integer.valueOf(this.dialog.valueEdit.getText().toString()).intValue() + 1;
        this.dialog.valueEdit.setText(String.valueOf(value));
    }
}
