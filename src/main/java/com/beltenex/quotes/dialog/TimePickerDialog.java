/*
 * A plain Dialog for picking an hour and a minute with plus and minus buttons. The constructor
 * stores the starting values and the listener, sets the layout, wires every button to one shared
 * TimePickerClickListener, and draws both values. Each step method wraps its value around and
 * redraws the matching view. The save path in the listener reads hour and minute directly and
 * passes them on.
 */
package com.beltenex.quotes.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltenex.quotes.R;

public class TimePickerDialog extends Dialog {

    private View.OnClickListener clickListener = new TimePickerClickListener(this);
    /**
     * Read by TimePickerClickListener on save. The step methods keep hour within 0–23 and minute
     * within 0–59, but the constructor stores its arguments as given.
     */
    int hour;
    int minute;
    TimeSetListener listener;
    private TextView hourView;
    private TextView minuteView;

    public TimePickerDialog(Context context, int hour, int minute, TimeSetListener listener) {
        super(context);

        setTitle(R.string.time_picker_dialog_title);

        this.hour = hour;
        this.minute = minute;
        this.listener = listener;

        // setContentView must come before the findViewById calls below, which would otherwise find
        // no views.
        setContentView(R.layout.dialog_time_picker);

        hourView = ((TextView) findViewById(R.id.time_picker_value_hour));
        minuteView = ((TextView) findViewById(R.id.time_picker_value_minute));

        findViewById(R.id.time_picker_add_hour).setOnClickListener(clickListener);
        findViewById(R.id.time_picker_subtract_hour).setOnClickListener(clickListener);

        findViewById(R.id.time_picker_add_minute).setOnClickListener(clickListener);
        findViewById(R.id.time_picker_subtract_minute).setOnClickListener(clickListener);

        findViewById(R.id.time_picker_save_btn).setOnClickListener(clickListener);

        updateHourText();
        updateMinuteText();
    }

    //region Actions

    final void addHour() {
        // Wraps forward, so 22 becomes 23 and 23 becomes 0.
        if (hour < 23) {
            hour++;
        } else {
            hour = 0;
        }

        updateHourText();
    }

    final void addMinute() {
        // Wraps forward, so 59 becomes 0.
        if (minute < 59) {
            minute++;
        } else {
            minute = 0;
        }

        updateMinuteText();
    }

    final void subtractHour() {
        // Wraps backward, so 0 becomes 23.
        if (hour > 0) {
            hour--;
        } else {
            hour = 23;
        }

        updateHourText();
    }

    final void subtractMinute() {
        // Wraps backward, so 0 becomes 59.
        if (minute > 0) {
            minute--;
        } else {
            minute = 59;
        }

        updateMinuteText();
    }

    //endregion

    //region Private methods

    private void updateHourText() {
        // Pads to two digits, so 7 shows as "07" and 12 stays "12".
        String value = hour < 10 ? "0" : "";
        hourView.setText(value + hour);
    }

    private void updateMinuteText() {
        String value = minute < 10 ? "0" : "";
        minuteView.setText(value + minute);
    }

    //endregion
}
