/*
 * Receives the hour and minute chosen in TimePickerDialog when its save button is pressed.
 */
package com.beltenex.quotes.dialog;

public interface TimeSetListener {

    void onTimeSet(int hour, int min);
}
