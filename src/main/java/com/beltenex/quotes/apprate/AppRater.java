/*
 * Decides on each checkAndShow call whether to ask the user to rate the app. It keeps a launch
 * counter, a first-launch time, an opt-out flag and a crash flag in the "apprate_prefs" shared
 * preferences. checkAndShow counts the launch and shows a rating dialog once both the launch and
 * day thresholds are met. Clicks and cancels come back through onClick and onCancel, which either
 * stop the prompt for good or restart the count. The installed CrashHandler writes the crash flag
 * to the same file, and that flag blocks later prompts while the crash check is enabled.
 */
package com.beltenex.quotes.apprate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.beltenex.quotes.R;
import com.beltenex.quotes.cache.AnalyticsTracker;

public class AppRater implements
		DialogInterface.OnCancelListener,
		DialogInterface.OnClickListener {

	private Activity activity;
	private SharedPreferences prefs;
	private AlertDialog rateDialog;
    private AlertDialog.Builder customDialogBuilder = null;
    /**
     * Both thresholds must hold: with the defaults the prompt waits for at least 10 launches and
     * at least 7 days since the first recorded launch.
     */
    private long minLaunches = 10, minDays = 7;
    /**
     * One switch controls both the crash-flag check and the installing of CrashHandler.
     */
    private boolean crashHandlerEnabled = true;

    public AppRater(Activity activity) {
        this.activity = activity;
        prefs = activity.getSharedPreferences("apprate_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Returns this so the setters can be chained before checkAndShow; a value set after
     * checkAndShow has run does not change that call.
     */
    public AppRater setMinLaunches(long launches) {
        this.minLaunches = launches;
        return this;
    }

    public AppRater setMinDays(long days) {
        this.minDays = days;
        return this;
    }

    /**
     * Opt-out and recorded-crash exits return before the launch is counted; on every other path
     * the incremented count is committed, even when no dialog appears.
     */
    public void checkAndShow() {
        Log.d("AppRater", "Init AppRate");
		// Do not show again.
		if (prefs.getBoolean("dont_show_again", false)) {
			return;
		}

        // Do not proceed if the app has crashed before
        if (prefs.getBoolean("pref_app_has_crashed", false) && crashHandlerEnabled) {
            return;
        }

        if (crashHandlerEnabled) {
            // Runs on each call that gets this far, after the crash-flag check, so a crash in this
            // run is recorded for the next one.
            installCrashHandler();
        }

		// Get preferences editor
		SharedPreferences.Editor editor = prefs.edit();

		// Increment launch counter.
		long launch_count = prefs.getLong("launch_count", 0) + 1;
        // Example: a stored 9 becomes 10 here, which meets the default minimum of 10 on this same
        // launch.
        editor.putLong("launch_count", launch_count);

		// Get date of first launch.
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// A stored 0 means no first launch was recorded, so the current time is used for this
		// check and saved.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}

		// Check launch count.
        boolean validLaunches = launch_count >= minLaunches;

        // Check date difference.
        boolean validDate = System.currentTimeMillis() >= date_firstLaunch + (minDays * 24 * 60 * 60 * 1000);

		// Wait until there is enough launches to display rating.
        if (validLaunches && validDate) {
            if (customDialogBuilder != null) {
                showCustomDialog(customDialogBuilder);
            } else {
                showDefaultDialog();
            }
		}

		// show() returns before the user answers, so the commit in onClick or onCancel lands after
		// this one and is not overwritten by it.
		editor.commit();
    }

    private void installCrashHandler() {
        Log.d("AppRater", "Init AppRate ExceptionHandler");

        Thread.UncaughtExceptionHandler currentExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

        // The instanceof check stops repeated calls from wrapping a CrashHandler inside another
        // CrashHandler.
        if (!(currentExceptionHandler instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(currentExceptionHandler, activity));
        }
    }

	private void showDefaultDialog() {
        Log.d("AppRater", "Create default dialog.");
        // The app name is the format argument of the title string, and all three buttons and the
        // cancel route back to this object.
        rateDialog = new AlertDialog.Builder(activity)
                .setTitle(String.format(activity.getString(R.string.app_rate_title), activity.getString(R.string.app_name)))
                .setMessage(R.string.app_rate_msg)
                .setPositiveButton(R.string.app_rate_positive_btn, this)
                .setNegativeButton(R.string.app_rate_negative_btn, this)
                .setNeutralButton(R.string.app_rate_remind_btn, this)
                .setOnCancelListener(this)
                .create();

		rateDialog.show();
	}

    private void showCustomDialog(AlertDialog.Builder builder) {
        Log.d("AppRater", "Create custom dialog.");

        // After show() the existing buttons are set again with their own labels, so their clicks
        // reach onClick here, whatever listeners the builder had.
        rateDialog = builder.create();
        rateDialog.show();

        String positive = (String) rateDialog.getButton(DialogInterface.BUTTON_POSITIVE).getText();
        String later = (String) rateDialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText();
        String negative = (String) rateDialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText();

        rateDialog.setButton(DialogInterface.BUTTON_POSITIVE, positive, this);
        rateDialog.setButton(DialogInterface.BUTTON_NEUTRAL, later, this);
        rateDialog.setButton(DialogInterface.BUTTON_NEGATIVE, negative, this);
        rateDialog.setOnCancelListener(this);
    }

    /**
     * A cancel works like "later": the count goes back to 0 and the day window restarts now, so
     * with the defaults 10 launches and 7 days are needed again.
     */
    @Override
	public void onCancel(DialogInterface dialog) {
		SharedPreferences.Editor editor = prefs.edit();

		editor.putLong("date_firstlaunch", System.currentTimeMillis());
		editor.putLong("launch_count", 0);

		editor.commit();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SharedPreferences.Editor editor = prefs.edit();

		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
			} catch (ActivityNotFoundException e) {
				// No store app on the device: the prompt still stops.
				e.printStackTrace();
			}
			// Set whether or not a store activity was found, so the prompt stops either way.
			editor.putBoolean("dont_show_again", true);
            AnalyticsTracker.trackRateAction("RATE");
			break;
		case DialogInterface.BUTTON_NEUTRAL:
			// Same reset as onCancel: a new first-launch time and a zero count.
			editor.putLong("date_firstlaunch", System.currentTimeMillis());
			editor.putLong("launch_count", 0);
            AnalyticsTracker.trackRateAction("LATER");
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			editor.putBoolean("dont_show_again", true);
            AnalyticsTracker.trackRateAction("DONT_RATE");
			break;
		}
		editor.commit();
		dialog.dismiss();
	}

	/**
	 * Does nothing when no dialog was created or when it is no longer showing.
	 */
	public void dismissDialog() {
        if (rateDialog != null && rateDialog.isShowing()) {
			rateDialog.dismiss();
            Log.d("AppRater", "dialog closed");
		}
	}
}
