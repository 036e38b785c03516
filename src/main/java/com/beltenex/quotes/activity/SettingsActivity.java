/*
 * Hosts the app's settings from an XML preference resource, themed before super.onCreate with the
 * fullscreen variant of the user's theme. It listens for changes to the theme preference and for
 * clicks on the notification time, the two widget settings and the share entry. It also rewrites
 * the theme and notification time summaries from the stored values. Each dialog it opens is held
 * in activeDialog so that onDestroy can dismiss one still showing.
 */
package com.beltenex.quotes.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.beltenex.quotes.R;
import com.beltenex.quotes.cache.AnalyticsTracker;
import com.beltenex.quotes.cache.Preferences;
import com.beltenex.quotes.cache.ShareUtils;
import com.beltenex.quotes.dialog.TimePickerDialog;

/**
 * Hosts all available application settings to the user.
 */
@SuppressWarnings("deprecation")
public class SettingsActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener,
        Preference.OnPreferenceClickListener
{
    /**
     * Only the most recently opened dialog is kept; opening another replaces this reference.
     */
    private Dialog activeDialog;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        boolean isOrange = Preferences.getBoolean2("user_selected_theme");
        setTheme(isOrange ? R.style.Theme_Orange_Fullscreen : R.style.Theme_Nightly_Fullscreen);
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.app_preference);

        // Each key looked up below must be defined in the preference XML for its listener to be
        // registered.
        Preference themePref = findPreference("app_preference_theme");
        themePref.setOnPreferenceChangeListener(this);

        Preference widgetSettingsSmall = findPreference("app_preference_widget_settings_small");
        widgetSettingsSmall.setOnPreferenceClickListener(this);

        Preference widgetSettingsLarge = findPreference("app_preference_widget_settings_large");
        widgetSettingsLarge.setOnPreferenceClickListener(this);

        Preference sharing = findPreference("app_preference_share");
        sharing.setOnPreferenceClickListener(this);

        Preference qodTimeInterval = findPreference("app_preference_qod_notification_time");
        qodTimeInterval.setOnPreferenceClickListener(this);

        updateThemeSummary();

        updateNotificationSummary();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (activeDialog != null && activeDialog.isShowing())
        {
            activeDialog.dismiss();
        }
    }

    private void updateThemeSummary()
    {
        // The theme is stored as a number in string form. The default "-1" means no choice yet, so
        // the summary keeps its XML text. 0 names the nightly theme, and any other non-negative
        // value names the orange one. A non-numeric value makes Integer.valueOf throw.
        int theme = Integer.valueOf(Preferences.getString2("app_preference_theme", "-1"));
        if (theme >= 0)
        {
            String themeString = (theme == 0 ? getString(R.string.settings_theme_nightly)
                    : getString(R.string.settings_theme_orange));
            Preference themePref = findPreference("app_preference_theme");
            themePref.setSummary(getString(R.string.settings_theme_summary, themeString));
        }
    }

    private void updateNotificationSummary()
    {
        // The time is stored as "hour,minute", and each part gets a leading zero below 10, so the
        // default "8,0" is shown as "08" and "00".
        String savedTime = Preferences.getString2("app_preference_qod_notification_time", "8,0");
        String[] components = savedTime.split(",");
        String hourPrefix = Integer.valueOf(components[0]).intValue() < 10 ? "0" : "";
        String minutePrefix = Integer.valueOf(components[1]).intValue() < 10 ? "0" : "";
        String prefSummary = getString(R.string.settings_qod_change_interval, hourPrefix + components[0],
                minutePrefix + components[1]);
        getPreferenceManager().findPreference("app_preference_qod_notification_time").setSummary(prefSummary);
    }

    /**
     * Handles clicks on the notification time, widget settings and share preferences.
     */
    @Override
    public boolean onPreferenceClick(Preference pref)
    {
        // Returning true marks a click as handled; the final false leaves any other key to the
        // framework's default handling.
        String prefKey = pref.getKey();
        if (prefKey.equals("app_preference_qod_notification_time"))
        {
            showTimeDialog("app_preference_qod_notification_time", pref);
            return true;
        }

        if (prefKey.equals("app_preference_widget_settings_small"))
        {
            startActivity(new Intent(this, WidgetSmallConfigActivity.class));
            return true;
        }

        if (prefKey.equals("app_preference_widget_settings_large"))
        {
            startActivity(new Intent(this, WidgetLargeConfigActivity.class));
            return true;
        }
        if (prefKey.equals("app_preference_share"))
        {
            AnalyticsTracker.trackSettingsShare();

            ShareUtils.shareApp(this);
            return true;
        }
        return false;
    }

    /**
     * The class is registered as the listener for the theme preference, and
     * this method handles changes to that preference.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
        String prefKey = preference.getKey();
        if (prefKey.equals("app_preference_theme"))
        {
            showThemeDialog(String.valueOf(newValue));
        }
        // Returning false tells the preference framework not to store newValue itself; the value
        // only reaches the confirmation dialog.
        return false;
    }

    private void showThemeDialog(final String value)
    {
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(R.string.settings_theme_dialog_title)
                .setMessage(R.string.settings_theme_dialog_msg)
                .setNegativeButton(R.string.cancel, new SettingsDialogCancelListener(this))
                .setPositiveButton(R.string.ok,
                        new ThemeSelectListener(this, value));

        activeDialog = alertBuilder.create();
        activeDialog.show();
    }

    private void showTimeDialog(final String prefKey, final Preference pref)
    {
        // Uses the same "hour,minute" format as the summary, so the picker opens at the saved time
        // or at 8:00 by default; a stored value without a comma leaves components[1] out of range.
        String prevVal = Preferences.getString2(prefKey, "8,0");
        String[] components = prevVal.split(",");
        activeDialog = new TimePickerDialog(this, Integer.valueOf(components[0]), Integer.valueOf(components[1]),
                new QodIntervalListener(this, pref, prefKey));
        activeDialog.show();
    }
}
