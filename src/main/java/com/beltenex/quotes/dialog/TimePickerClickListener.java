/*
 * Routes clicks from the time picker's four step buttons and its save button to TimePickerDialog
 * by view id. Save reports the current hour and minute through the dialog's TimeSetListener and
 * then dismisses the dialog. Any other id is ignored.
 */
package com.beltenex.quotes.dialog;

import android.view.View;

import com.beltenex.quotes.R;

class TimePickerClickListener implements View.OnClickListener {

    final TimePickerDialog dialog;

    TimePickerClickListener(TimePickerDialog timePickerDialog) {
        dialog = timePickerDialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.time_picker_add_hour:
                dialog.addHour();
                break;

            case R.id.time_picker_add_minute:
                dialog.addMinute();
                break;

            case R.id.time_picker_subtract_hour:
                dialog.subtractHour();
                break;

            case R.id.time_picker_subtract_minute:
                dialog.subtractMinute();
                break;

            case R.id.time_picker_save_btn:
                // call callback here
                dialog.listener.onTimeSet(dialog.hour, dialog.minute);
                dialog.dismiss();
                break;

            default:
                break;
        }
    }

}
