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
        // Reads the current text each time, so typed values are included. An empty count gives 1.
        String text = this.dialog.valueEdit.getText().toString();
        int value = (text.length() == 0 ? 0 : Integer.valueOf(text).intValue()) + 1;
        this.dialog.valueEdit.setText(String.valueOf(value));
    }
}
