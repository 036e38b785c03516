/*
 * Stores a time picked for the quote-of-the-day notification. It shows the time as the preference
 * summary, saves it under the given key and reschedules the notification alarm.
 */
package com.beltenex.quotes.activity;

import android.preference.Preference;

import com.beltenex.quotes.R;
import com.beltenex.quotes.cache.Preferences;
import com.beltenex.quotes.dialog.TimeSetListener;
import com.beltenex.quotes.notification.AlarmScheduler;

class QodIntervalListener implements TimeSetListener {

    final SettingsActivity activity;
    final Preference preference;
    final String prefKey;

    QodIntervalListener(SettingsActivity activity, Preference preference, String prefKey) {
        this.activity = activity;
        this.preference = preference;
        this.prefKey = prefKey;
    }

    @Override
    public void onTimeSet(int hour, int min) {
        String timeString = "";
        // Each part is padded to two digits for display, e.g. 8 and 5 become "08" and "05".
        String hourPrefix = (hour < 10 ? "0" : "");
        String minPrefix = (min < 10 ? "0" : "");

        timeString = activity.getString(R.string.settings_qod_change_interval, hourPrefix + hour,
                minPrefix + min);

        preference.setSummary(timeString);
        // Saved unpadded as "hour,min", e.g. "8,5".
        Preferences.putString2(prefKey, hour + "," + min);
        AlarmScheduler.setNotificationAlarm(activity.getApplicationContext(), true);
    }
}
