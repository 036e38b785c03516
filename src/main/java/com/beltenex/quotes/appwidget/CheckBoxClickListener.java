/*
 * Makes the three unit checkboxes act as one choice: clear all, then re-check the clicked box,
 * even when the click just unchecked it.
 */
package com.beltenex.quotes.appwidget;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxClickListener implements View.OnClickListener {
    final IntervalDialog dialog;

    CheckBoxClickListener(IntervalDialog intervalDialog) {
        this.dialog = intervalDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.clearCheckBoxes();
        ((CheckBox) view).setChecked(true);
    }
}
