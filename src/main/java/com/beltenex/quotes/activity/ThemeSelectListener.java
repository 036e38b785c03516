/*
 * Applies a theme choice from the settings dialog. It records whether a non-default theme was
 * chosen, logs the change and saves the theme value. It then starts MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.beltenex.quotes.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.beltenex.quotes.cache.AnalyticsTracker;
import com.beltenex.quotes.cache.Preferences;

class ThemeSelectListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;
    final String themeValue;

    ThemeSelectListener(SettingsActivity activity, String themeValue) {
        this.activity = activity;
        this.themeValue = themeValue;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only "0" counts as not user-selected; any other value, including unexpected ones, is
        // tracked as ORANGE.
        if (themeValue.equals("0")) {
            Preferences.putBoolean2("user_selected_theme", false);
            AnalyticsTracker.trackThemeChange("NIGHTLY");
        } else {
            Preferences.putBoolean2("user_selected_theme", true);
            AnalyticsTracker.trackThemeChange("ORANGE");
        }

        Preferences.putString2("app_preference_theme", themeValue);

        Intent refresh = new Intent(activity, MainActivity.class);
        // CLEAR_TOP closes any activities above an existing MainActivity in the task, such as this
        // settings screen.
        refresh.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(refresh);
    }
}
