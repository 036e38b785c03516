/*
 * Dialog for choosing how often the widget quote changes, as a count plus one unit of minutes,
 * hours or days. The constructor splits the current interval into unit and count; the plus, minus
 * and checkbox listeners edit valueEdit and the checkboxes. Save calls saveInterval, which
 * rebuilds milliseconds, applies a one-hour floor-up and reports to the IntervalListener before
 * dismissing, so setListener must be called before save is pressed.
 */
package com.beltenex.quotes.appwidget;

import android.app.Dialog;
import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.beltenex.quotes.R;

public class IntervalDialog extends Dialog {
    private CheckBox minuteCheckBox;
    private CheckBox hourCheckBox;
    private CheckBox dayCheckBox;
    /**
     * Package-private so the increment and decrement listeners can read and rewrite the count text
     * directly.
     */
    EditText valueEdit;
    private Button addButton;
    private Button subtractButton;
    private Button saveButton;
    private Button cancelButton;
    /**
     * Null until setListener is called; saveInterval calls it once per save.
     */
    private IntervalListener listener;

    /**
     * Field initialisers run before the constructor body, so these listeners already exist when
     * the constructor attaches them.
     */
    View.OnClickListener addClickListener = new IncrementClickListener(this);
    View.OnClickListener subtractClickListener = new DecrementClickListener(this);
    View.OnClickListener saveClickListener = new SaveClickListener(this);
    View.OnClickListener cancelClickListener = new DismissClickListener(this);
    View.OnClickListener checkBoxClickListener = new CheckBoxClickListener(this);

    public IntervalDialog(Context context, long currentUpdateInterval) {
        super(context);
        this.listener = null;
        setContentView(R.layout.dialog_widget_update);
        this.minuteCheckBox = (CheckBox) findViewById(R.id.widget_interval_min_cbx);
        this.hourCheckBox = (CheckBox) findViewById(R.id.widget_interval_hour_cbx);
        this.dayCheckBox = (CheckBox) findViewById(R.id.widget_interval_day_cbx);
        this.valueEdit = (EditText) findViewById(R.id.widget_interval_value);
        this.addButton = (Button) findViewById(R.id.widget_interval_add);
        this.subtractButton = (Button) findViewById(R.id.widget_interval_subtract);
        this.saveButton = (Button) findViewById(R.id.widget_interval_save);
        this.cancelButton = (Button) findViewById(R.id.widget_interval_cancel);
        this.minuteCheckBox.setOnClickListener(this.checkBoxClickListener);
        this.hourCheckBox.setOnClickListener(this.checkBoxClickListener);
        this.dayCheckBox.setOnClickListener(this.checkBoxClickListener);
        this.addButton.setOnClickListener(this.addClickListener);
        this.subtractButton.setOnClickListener(this.subtractClickListener);
        this.saveButton.setOnClickListener(this.saveClickListener);
        this.cancelButton.setOnClickListener(this.cancelClickListener);
        // Days only when above one day and evenly divisible, e.g. 172800000 ms gives day and 2;
        // exactly one day fails the strict test and shows as 24 hours; 5400000 ms (90 minutes) is
        // not a whole number of hours and falls through to 90 minutes.
        if (currentUpdateInterval > DateUtils.DAY_IN_MILLIS && (currentUpdateInterval % DateUtils.DAY_IN_MILLIS) == 0) {
            int daysValue = (int) (currentUpdateInterval / DateUtils.DAY_IN_MILLIS);
            this.dayCheckBox.setChecked(true);
            this.valueEdit.setText(String.valueOf(daysValue));
        } else if (currentUpdateInterval > DateUtils.HOUR_IN_MILLIS && (currentUpdateInterval % DateUtils.HOUR_IN_MILLIS) == 0) {
            int hoursValue = (int) (currentUpdateInterval / DateUtils.HOUR_IN_MILLIS);
            this.hourCheckBox.setChecked(true);
            this.valueEdit.setText(String.valueOf(hoursValue));
        } else {
            // Minutes truncate, so a value under one minute shows 0 with the minute box checked.
            int minutesValue = (int) (currentUpdateInterval / DateUtils.MINUTE_IN_MILLIS);
            this.minuteCheckBox.setChecked(true);
            this.valueEdit.setText(String.valueOf(minutesValue));
        }
    }

    /**
     * Called by CheckBoxClickListener before it re-checks the clicked box.
     */
    final void clearCheckBoxes() {
        this.minuteCheckBox.setChecked(false);
        this.hourCheckBox.setChecked(false);
        this.dayCheckBox.setChecked(false);
    }

    /**
     * Checks run minute, hour, day in that order, so if several boxes were checked the smallest
     * unit would win.
     */
    final void saveInterval() {
        String text = this.valueEdit.getText().toString();
        int value = text.length() == 0 ? 0 : Integer.valueOf(text).intValue();
        long interval = 0;
        if (this.minuteCheckBox.isChecked()) {
            // Multiplying by 1000L first makes the arithmetic long, so large counts do not
            // overflow int; e.g. 3 days is 3 * 1000 * 60 * 60 * 24 = 259200000 ms.
            interval = value * 1000L * 60;
        } else if (this.hourCheckBox.isChecked()) {
            interval = value * 1000L * 60 * 60;
        } else if (this.dayCheckBox.isChecked()) {
            interval = value * 1000L * 60 * 60 * 24;
        }
        // Anything under a minute, even an empty or 0 count or no unit checked, becomes one hour.
        if (interval < DateUtils.MINUTE_IN_MILLIS) {
            interval = DateUtils.HOUR_IN_MILLIS;
        }
        this.listener.onIntervalSelected(interval);
        dismiss();
    }

    public void setListener(IntervalListener intervalListener) {
        this.listener = intervalListener;
    }
}
