/*
 * Exercises the settings screen, the daily quote notification, boot handling, the rate prompt and
 * the dashboard menu under Robolectric, starting each test from Host.newInstall. Settings rows are
 * tapped through Preference.performClick by reflection, and dialogs are answered through
 * Robolectric shadows. Host.pass is called after actions before their results are read. The alarm
 * flow replays BootReceiver, then AlarmReceiver with the scheduled alarm's saved intent, then
 * NotificationService built from the intent that receiver started. Rate-prompt tests count
 * MainActivity creations and read the apprate_prefs file.
 */
package com.beltenex.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.beltenex.quotes.activity.MainActivity;
import com.beltenex.quotes.activity.QuotePreviewActivity;
import com.beltenex.quotes.activity.SettingsActivity;
import com.beltenex.quotes.activity.WidgetLargeConfigActivity;
import com.beltenex.quotes.activity.WidgetSmallConfigActivity;
import com.beltenex.quotes.appwidget.SmallAppWidgetProvider;
import com.beltenex.quotes.cache.ContentType;
import com.beltenex.quotes.cache.Preferences;
import com.beltenex.quotes.notification.AlarmReceiver;
import com.beltenex.quotes.notification.BootReceiver;
import com.beltenex.quotes.notification.NotificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class SettingsTest {

	/**
	 * One day in milliseconds, 86,400,000. It is the expected alarm interval, and adding a minute
	 * to it steps past the first-launch day in the rate tests.
	 */
	private static final long DAY = 24L * 3600 * 1000;

	/**
	 * Application context, fetched again after each newInstall.
	 */
	private Context app;

	@Before
	public void newInstall() throws Exception {
		Host.newInstall();
		app = RuntimeEnvironment.getApplication();
	}

	private SettingsActivity openSettings() {
		return Robolectric.buildActivity(SettingsActivity.class).setup().get();
	}

	/** Taps a row of the settings screen. */
	private Preference tap(SettingsActivity settings, String key) {
		// Finds the row by key and calls performClick(PreferenceScreen) by reflection with the
		// activity's screen, the call a tapped row goes through. Host.pass(0) then lets any queued
		// work run before the caller reads dialogs or started activities.
		Preference pref = settings.findPreference(key);
		ReflectionHelpers.callInstanceMethod(pref, "performClick",
				ClassParameter.from(PreferenceScreen.class, settings.getPreferenceScreen()));
		Host.pass(0);
		return pref;
	}

	/**
	 * Shadow of the system AlarmManager, where scheduled alarms can be read back.
	 */
	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	@Test
	public void orangeThemeChosenThroughDialogRestartsMainInOrange() throws Exception {
		// Item 1 of the theme list is the orange theme, and OK confirms it. Settings then restarts
		// MainActivity, which, built from that intent, must report Theme_Orange from its
		// getThemeResId, read by reflection. A newly opened settings screen names orange in the
		// theme row's summary.
		SettingsActivity settings = openSettings();
		tap(settings, "app_preference_theme");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Host.pass(0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.pass(0);

		Intent restart = shadowOf(settings).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
		assertEquals(R.style.Theme_Orange, (int) (Integer) ReflectionHelpers.callInstanceMethod(main, "getThemeResId"));
		assertEquals(app.getString(R.string.settings_theme_summary, app.getString(R.string.settings_theme_orange)),
				openSettings().findPreference("app_preference_theme").getSummary());
	}

	@Test
	public void cancelledThemeDialogKeepsTheTheme() {
		// Picking an item alone applies nothing. Cancel starts no activity and leaves
		// user_selected_theme false.
		SettingsActivity settings = openSettings();
		tap(settings, "app_preference_theme");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Host.pass(0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Host.pass(0);

		assertNull(shadowOf(settings).getNextStartedActivity());
		assertEquals(false, Preferences.getBoolean2("user_selected_theme"));
	}

	@Test
	public void newNotificationTimeSchedulesTheAlarmForIt() {
		// Stored as "hour,minute", so "23,0" seeds the picker at 23:00.
		Preferences.putString2("app_preference_qod_notification_time", "23,0");
		SettingsActivity settings = openSettings();
		Preference time = tap(settings, "app_preference_qod_notification_time");
		Dialog picker = ShadowDialog.getLatestDialog();
		assertEquals("23", ((TextView) picker.findViewById(R.id.time_picker_value_hour)).getText().toString());
		// 23:00 -> 00:59: both wrap, neither carries into the other.
		picker.findViewById(R.id.time_picker_add_hour).performClick();
		picker.findViewById(R.id.time_picker_subtract_minute).performClick();
		// Save writes "0,59" back in the same format and shows the summary with zero-padded
		// fields, "00" and "59". It also schedules an alarm for that time.
		picker.findViewById(R.id.time_picker_save_btn).performClick();
		Host.pass(0);

		assertEquals("0,59", Preferences.getString2("app_preference_qod_notification_time", null));
		assertEquals(app.getString(R.string.settings_qod_change_interval, "00", "59"), time.getSummary());
		// The next alarm must fall on 00:59 within the coming day, repeat every DAY and deliver to
		// AlarmReceiver.
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.triggerAtTime);
		assertEquals(0, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(59, at.get(Calendar.MINUTE));
		long now = System.currentTimeMillis(); // Calendar reads the real clock
		assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + DAY);
		assertEquals(DAY, alarm.interval);
		assertEquals(AlarmReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void shareAndWidgetEntriesOpenTheirScreens() {
		SettingsActivity settings = openSettings();
		// The share row opens a chooser around a text intent whose text contains a store details
		// link for this package.
		tap(settings, "app_preference_share");
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app.getPackageName()));

		// Each widget row starts its own configuration activity.
		tap(settings, "app_preference_widget_settings_small");
		assertEquals(WidgetSmallConfigActivity.class.getName(),
				shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		tap(settings, "app_preference_widget_settings_large");
		assertEquals(WidgetLargeConfigActivity.class.getName(),
				shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	/** Fires the daily alarm the way the device does and runs the service it starts. */
	private List<Notification> fireDailyAlarm() {
		// Boot schedules the daily alarm. The intent saved in its PendingIntent is handed to
		// AlarmReceiver, which must start NotificationService. That service is then created and
		// run from the same start intent. The returned list holds every notification posted so
		// far.
		new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		new AlarmReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(NotificationService.class.getName(), start.getComponent().getClassName());
		Robolectric.buildService(NotificationService.class, start).create().startCommand(0, 1);
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void dailyAlarmPostsLocalQuoteOfDayOnlyWhenEnabled() throws Exception {
		// The defaults the start writes leave the notification off.
		PreferenceManager.setDefaultValues(app, R.xml.app_preference, false);
		// With the defaults applied, the alarm posts nothing.
		assertTrue(fireDailyAlarm().isEmpty());

		// Once enabled, one notification carries the body of the local quote of the day, whose id
		// is stored under key_local_quote_of_day_id.
		Preferences.putBoolean2("app_preference_qod_show_notification", true);
		List<Notification> posted = fireDailyAlarm();
		assertEquals(1, posted.size());
		int qid = Preferences.getInt2("key_local_quote_of_day_id");
		assertEquals(BQApp.getDatabase().getQuote(qid).getBody(),
				posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The content intent stacks MainActivity under a QuotePreviewActivity for that quote with
		// ContentType.ALL, so the preview opens above the main screen.
		Intent[] stack = shadowOf(posted.get(0).contentIntent).getSavedIntents();
		assertEquals(MainActivity.class.getName(), stack[0].getComponent().getClassName());
		assertEquals(QuotePreviewActivity.class.getName(), stack[1].getComponent().getClassName());
		assertEquals(qid, stack[1].getIntExtra("quote_id", 0));
		assertEquals(ContentType.ALL, stack[1].getSerializableExtra("content_type"));
	}

	@Test
	public void favouritesAsQuoteOfDaySourceWithNoFavouritesShowsAndPostsNoQuote() throws Exception {
		// Item 1 of the source dialog stores key_qod_type_from_favourite. With no favourites, the
		// local holder shows its empty view, and the alarm posts nothing even with notifications
		// on.
		tap(openSettings(), "key_selected_qod_type");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Host.pass(0);
		assertEquals("key_qod_type_from_favourite", Preferences.getString2("key_selected_qod_type", null));

		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Host.waitFor(() -> main.findViewById(R.id.qod_holder_local) != null
				&& main.findViewById(R.id.qod_holder_local).findViewById(R.id.qod_empty).getVisibility() == View.VISIBLE);
		Preferences.putBoolean2("app_preference_qod_show_notification", true);
		assertTrue(fireDailyAlarm().isEmpty());
	}

	@Test
	public void bootSetsTheWidgetAlarmOnlyWithAWidgetPlaced() {
		// Boot with no widget schedules one alarm, the daily one. Once a small widget id is bound,
		// the same broadcast leaves two.
		new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(1, alarms().getScheduledAlarms().size());

		shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(5, new ComponentName(app, SmallAppWidgetProvider.class));
		new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(2, alarms().getScheduledAlarms().size());
	}

	/**
	 * The rate prompt keeps its state in this separate preferences file. It is read here for
	 * dont_show_again and pref_app_has_crashed.
	 */
	private SharedPreferences rater() {
		return app.getSharedPreferences("apprate_prefs", 0);
	}

	/**
	 * The last MainActivity built by launch, kept so a test can read what it started.
	 */
	private MainActivity main;

	/** Launches the main screen the given number of times; returns the rate prompt of the last, or null. */
	private AlertDialog launch(int times) {
		// Each pass clears the dialog record and only creates the activity. The returned dialog
		// can therefore come only from the last creation, while earlier creations still count as
		// launches.
		for (int i = 0; i < times; i++) {
			ShadowAlertDialog.reset();
			main = Robolectric.buildActivity(MainActivity.class).create().get();
		}
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void ratePromptShowsOnTheSixthLaunchADayOn() {
		// Five launches on the first day show nothing. A day and a minute later the sixth launch
		// shows the prompt.
		assertNull(launch(5));
		Host.pass(DAY + 60000);
		AlertDialog prompt = launch(1);
		assertEquals(app.getString(R.string.app_rate_msg), shadowOf(prompt).getMessage().toString());

		// Rate opens the market details URI for this package, and the prompt does not return on
		// the next launch.
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.pass(0);
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
		assertNull(launch(1));
	}

	@Test
	public void rateOnADeviceWithoutAStoreAppStopsThePrompt() {
		launch(5);
		Host.pass(DAY + 60000);
		// checkActivities(true) makes starting an activity with no matching handler fail, as with
		// no store app installed. Rate must still set dont_show_again.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		launch(1).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.pass(0);
		assertTrue(rater().getBoolean("dont_show_again", false));
	}

	@Test
	public void ratePromptWaitsOnTheFirstLaunchDayAndStopsAfterNever() {
		// Six launches on the first day give no prompt, because a day has not yet passed. After
		// the day, the next launch prompts. No then sets dont_show_again, so six launches another
		// day later stay silent.
		assertNull(launch(6));
		Host.pass(DAY + 60000);
		launch(1).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Host.pass(DAY + 60000);
		assertNull(launch(6));
		assertTrue(rater().getBoolean("dont_show_again", false));
	}

	@Test
	public void crashRecordedByCrashHandlerHoldsThePromptBack() {
		// The device handler is saved and swapped for a no-op one, and the finally block restores
		// it so later tests see the usual handler.
		Thread.UncaughtExceptionHandler device = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
		try {
			launch(1);
			// Calls whatever default handler is in place after the first launch. It must record
			// pref_app_has_crashed, after which a launch a day on shows no prompt.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException());
			assertTrue(rater().getBoolean("pref_app_has_crashed", false));
			launch(4);
			Host.pass(DAY + 60000);
			assertNull(launch(1));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(device);
		}
	}

	@Test
	public void rateLaterRestartsTheCount() {
		// Later restarts the count: a day after it, five launches stay silent and the sixth
		// prompts again.
		launch(5);
		Host.pass(DAY + 60000);
		launch(1).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		Host.pass(DAY + 60000);
		assertNull(launch(5));
		assertTrue(launch(1) != null);
	}

	@Test
	public void dashboardMenuShowsAboutAndSendsFeedback() throws Exception {
		// The about dialog's title and two lines are formatted from the app name and
		// BQApp.getFullVersionName().
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(main).clickMenuItem(R.id.action_about);
		Host.pass(0);
		DialogFragment about = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AboutFragmentDialog");
		Dialog dialog = about.getDialog();
		String name = app.getString(R.string.app_name);
		assertEquals(app.getString(R.string.about_header, name), shadowOf((AlertDialog) dialog).getTitle().toString());
		assertEquals(app.getString(R.string.about_info_2, BQApp.getFullVersionName()),
				((TextView) dialog.findViewById(R.id.about_info2)).getText().toString());
		assertEquals(app.getString(R.string.about_info_1, name),
				((TextView) dialog.findViewById(R.id.about_info1)).getText().toString());

		// Feedback opens a chooser around a message/rfc822 mail to the support address. Its body
		// carries the footer, the device model and the SDK level.
		shadowOf(main).clickMenuItem(R.id.action_feedback);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		assertEquals(app.getString(R.string.share_support_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		String body = mail.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(body, body.contains(app.getString(R.string.app_feedback_footer, name, BQApp.getFullVersionName())));
		assertTrue(body, body.contains("\nModel: " + Build.MODEL) && body.contains("\nOS Version: " + Build.VERSION.SDK_INT));
	}
}
