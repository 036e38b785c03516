/*
 * Takes the interval chosen in IntervalDialog, turns its milliseconds into a summary such as
 * "Change quote every 3 hours", passes the raw milliseconds to Preferences and shows the summary
 * on the settings row. The unit is days or hours when the value is above that unit and divides
 * evenly, otherwise minutes.
 */
package com.beltenex.quotes.activity;

import android.text.format.DateUtils;

import com.beltenex.quotes.appwidget.IntervalListener;
import com.beltenex.quotes.appwidget.WidgetContent;
import com.beltenex.quotes.cache.Preferences;
import com.beltenex.quotes.view.SettingsItem;

class IntervalSettingListener implements IntervalListener {
    final WidgetConfigActivity configActivity;
    final SettingsItem intervalItem;

    IntervalSettingListener(WidgetConfigActivity widgetConfigActivity, SettingsItem settingsItem) {
        this.configActivity = widgetConfigActivity;
        this.intervalItem = settingsItem;
    }

    @Override
    public void onIntervalSelected(long updateIntervalMillis) {
        String frequencyText;
        int frequencyValue;
        String frequencySuffix;
        // The comparisons are strict, so a value equal to a unit drops to the next smaller one:
        // 86400000 ms shows as 24 hours and 3600000 ms as 60 minutes.
        if (updateIntervalMillis > DateUtils.DAY_IN_MILLIS) {
            if ((updateIntervalMillis % DateUtils.DAY_IN_MILLIS) == 0) {
                frequencyValue = (int) (updateIntervalMillis / DateUtils.DAY_IN_MILLIS);
                frequencySuffix = " day";
            } else if ((updateIntervalMillis % DateUtils.HOUR_IN_MILLIS) == 0) {
                frequencyValue = (int) (updateIntervalMillis / DateUtils.HOUR_IN_MILLIS);
                frequencySuffix = " hour";
            } else {
                // Division truncates, e.g. 87000000 ms (24 hours 10 minutes) divides evenly by
                // neither days nor hours and lands here as 1450 minutes.
                frequencyValue = (int) (updateIntervalMillis / DateUtils.MINUTE_IN_MILLIS);
                frequencySuffix = " minute";
            }
        } else if (updateIntervalMillis > DateUtils.HOUR_IN_MILLIS) {
            if ((updateIntervalMillis % DateUtils.HOUR_IN_MILLIS) == 0) {
                frequencyValue = (int) (updateIntervalMillis / DateUtils.HOUR_IN_MILLIS);
                frequencySuffix = " hour";
            } else {
                frequencyValue = (int) (updateIntervalMillis / DateUtils.MINUTE_IN_MILLIS);
                frequencySuffix = " minute";
            }
        } else {
            frequencyValue = (int) (updateIntervalMillis / DateUtils.MINUTE_IN_MILLIS);
            frequencySuffix = " minute";
        }
        // Only a count of exactly 1 keeps the singular unit; every other count gets an "s"
        // appended.
        if (frequencyValue == 1) {
            frequencyText = "Change quote every " + frequencyValue + frequencySuffix;
        } else {
            frequencyText = "Change quote every " + frequencyValue + frequencySuffix + "s";
        }
        // The raw millisecond value is what gets stored; the formatted text is only displayed.
        Preferences.putLong2(WidgetContent.updateFrequencyValueKey, updateIntervalMillis);
        intervalItem.setSummary(frequencyText, true);
    }
}
