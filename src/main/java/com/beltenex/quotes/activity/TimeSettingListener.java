/*
 * Handles a time picked in a dialog: it shows the zero-padded time in the settings row summary and
 * stores hour and minute in Preferences under a fixed key.
 */
package com.beltenex.quotes.activity;

import com.beltenex.quotes.cache.Preferences;
import com.beltenex.quotes.dialog.TimeSetListener;
import com.beltenex.quotes.view.SettingsItem;

class TimeSettingListener implements TimeSetListener {
    final WidgetConfigActivity configActivity;
    final SettingsItem timeItem;

    TimeSettingListener(WidgetConfigActivity widgetConfigActivity, SettingsItem settingsItem) {
        this.configActivity = widgetConfigActivity;
        this.timeItem = settingsItem;
    }

    @Override
    public void onTimeSet(int hour, int minute) {
        // The leading zero is added only for display, e.g. hour 7 and minute 5 show as 07:05 but
        // are stored as "7,5".
        String formattedTime = ((hour < 10) ? "0" : "") + hour + ":" + ((minute < 10) ? "0" : "") + minute;
        timeItem.setSummary("Change quote every day at " + formattedTime, true);
        Preferences.putString2("key_settings_time_picker_value", hour + "," + minute);
    }
}
