package com.beltenex.quotes.appwidget;

import android.view.View;

/**
 * Lowers the count by one but never below 1.
 */
class DecrementClickListener implements View.OnClickListener {
    final IntervalDialog dialog;

    DecrementClickListener(IntervalDialog intervalDialog) {
        this.dialog = intervalDialog;
    }

    @Override
    public void onClick(View view) {
        String text = this.dialog.valueEdit.getText().toString();
        int value = text.length() == 0 ? 0 : Integer.valueOf(text).intValue();
        // The floor of 1 means 0 can only come from typing. An empty count stays empty.
        if (value > 1) {
            int newValue = value - 1;
            this.dialog.valueEdit.setText(String.valueOf(newValue));
        }
    }
}
