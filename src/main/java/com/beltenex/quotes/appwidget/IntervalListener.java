/*
 * Callback that IntervalDialog.saveInterval invokes with the chosen interval in milliseconds,
 * never under one minute.
 */
package com.beltenex.quotes.appwidget;

public interface IntervalListener {
    void onIntervalSelected(long intervalMillis);
}
