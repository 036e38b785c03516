/*
 * Robolectric tests of the home-screen widgets and their configuration screen. setUp marks the app
 * as opened once and unregisters SmallAppWidgetProvider, so a click broadcast reaches one
 * receiver. place() acts as the launcher, creating a widget and opening its configure activity;
 * save() taps Save. tap() clicks a view of the placed widget. save() and tap() both call
 * runServices(), which runs each queued WidgetUpdateService start. Tests then compare the quote id
 * stored under key_current_widget_quote with the database, the widget's views, the preview, toasts
 * and the scheduled alarm.
 */
package com.beltenex.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beltenex.quotes.activity.QuotePreviewActivity;
import com.beltenex.quotes.activity.SplashScreenActivity;
import com.beltenex.quotes.activity.WidgetConfigActivity;
import com.beltenex.quotes.appwidget.LargeAppWidgetProvider;
import com.beltenex.quotes.appwidget.SmallAppWidgetProvider;
import com.beltenex.quotes.appwidget.WidgetContent;
import com.beltenex.quotes.appwidget.WidgetUpdateService;
import com.beltenex.quotes.cache.Preferences;
import com.beltenex.quotes.database.QuoteType;
import com.beltenex.quotes.view.SettingsItem;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	/**
	 * A service intent's "action" extra is this prefix plus a name, as in ACTION +
	 * "LOAD_RANDOM_QUOTE".
	 */
	private static final String ACTION = "com.beltenex.quotes.appwidget.BaseAppWidgetProvider.ACTION_";

	private Application app;
	private AppWidgetManager manager;
	/**
	 * Id of the widget created by the latest place() call; tap() and the asserts read its view
	 * through it.
	 */
	private int widget;

	@Before
	public void newInstall() throws Exception {
		Host.newInstall();
		app = RuntimeEnvironment.getApplication();
		manager = AppWidgetManager.getInstance(app);
		// The app has been opened once.
		Preferences.putBoolean2("key_app_is_prepared", true);
		// A device hands a widget click's broadcast to the receiver it names (always
		// LargeAppWidgetProvider); Robolectric hands it to every receiver whose filter holds the action.
		for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
			// Without this, both providers would receive each widget click, and each would start
			// the update service once.
			if (w.broadcastReceiver instanceof SmallAppWidgetProvider) {
				app.unregisterReceiver(w.broadcastReceiver);
			}
		}
	}

	/**
	 * The launcher's part: reads initialLayout and configure from the receiver's appwidget-provider
	 * XML, places the widget and opens its configuration with the widget id.
	 */
	@SuppressWarnings("unchecked")
	private WidgetConfigActivity place(Class<? extends AppWidgetProvider> provider) throws Exception {
		// The receiver's meta-data key android.appwidget.provider holds the resource id of its
		// appwidget-provider XML.
		Bundle meta = app.getPackageManager().getReceiverInfo(new ComponentName(app, provider), PackageManager.GET_META_DATA).metaData;
		XmlResourceParser xml = app.getResources().getXml(meta.getInt("android.appwidget.provider"));
		// Skips the document start to reach the first element, whose attributes are read below.
		while (xml.next() != XmlResourceParser.START_TAG) {
		}
		String ns = "http://schemas.android.com/apk/res/android";
		// createWidget inflates the initialLayout resource; 0 is the fallback when the attribute
		// is missing.
		widget = shadowOf(manager).createWidget(provider, xml.getAttributeResourceValue(ns, "initialLayout", 0));
		Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget);
		// The cast is unchecked: the configure attribute may name any class, and the cast only
		// fails later if it is not a WidgetConfigActivity.
		Class<WidgetConfigActivity> activity = (Class<WidgetConfigActivity>) Class.forName(xml.getAttributeValue(ns, "configure"));
		WidgetConfigActivity config = Robolectric.buildActivity(activity, configure).setup().get();
		Host.pass(200);
		return config;
	}

	/** The device's part: runs every started service. */
	private void runServices() {
		Intent started;
		// getNextStartedService removes each intent it returns, so the loop ends once the queue is
		// empty. Starts made while a service runs are picked up by later rounds.
		while ((started = shadowOf(app).getNextStartedService()) != null) {
			// Any other started service fails the test.
			assertEquals(WidgetUpdateService.class.getName(), started.getComponent().getClassName());
			// Flags 0 and start id 1 for each run; each start gets a new service instance.
			Robolectric.buildService(WidgetUpdateService.class, started).create().startCommand(0, 1);
		}
	}

	/** Opens the Save page through its tab and taps Save. */
	private void save(WidgetConfigActivity activity) {
		((ViewGroup) activity.findViewById(R.id.appwidget_settings_indicator)).getChildAt(2).performClick();
		Host.pass(500);
		activity.findViewById(R.id.settings_finish_save_btn).performClick();
		runServices();
	}

	/** Taps a view of the placed widget and lets its broadcast reach the service. */
	private View tap(int viewId) {
		// Pass time after the click so the broadcast it sends is delivered and the provider can
		// queue the service before runServices.
		shadowOf(manager).getViewFor(widget).findViewById(viewId).performClick();
		Host.pass(10);
		runServices();
		// The view is fetched again after the services have run, so callers see the widget as the
		// service left it.
		return shadowOf(manager).getViewFor(widget);
	}

	private static SettingsItem row(Activity a, int id) {
		return a.findViewById(id);
	}

	private static void choose(int item) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	private static String summary(SettingsItem item) {
		// Relies on the row's layout: a first child ViewGroup whose second child is the summary
		// TextView.
		return ((TextView) ((ViewGroup) item.getChildAt(0)).getChildAt(1)).getText().toString();
	}

	private static int shownQuote() {
		// Id of the quote the widget shows; the service stores it when it loads a quote.
		return Preferences.getInt2("key_current_widget_quote");
	}

	private static String body(View root) {
		return ((TextView) root.findViewById(R.id.widget_quote_body_view)).getText().toString();
	}

	private ShadowAlarmManager.ScheduledAlarm widgetAlarm() {
		// peek leaves the alarm queued; the widget's alarm is taken to be the next one scheduled.
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
	}

	@Test
	public void largeWidgetShowsQuoteAfterSaveAndMovesOnNext() throws Exception {
		WidgetConfigActivity activity = place(LargeAppWidgetProvider.class);
		save(activity);
		// The launcher keeps the widget only on RESULT_OK with the same widget id in the result.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(widget, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		assertEquals(BQApp.getDatabase().getQuote(shownQuote()).getBody(), body(shadowOf(manager).getViewFor(widget)));

		// Save shows a random quote: step back from the very last one, after which no next one comes.
		if (BQApp.getDatabase().getNextRandomQuote(QuoteType.ALL_QUOTES, null, shownQuote()) == null) {
			tap(R.id.widget_previous_btn);
		}
		// Next is expected to give a higher id, and previous to return to exactly the first one.
		int first = shownQuote();
		View view = tap(R.id.widget_next_btn);
		assertTrue(shownQuote() > first);
		assertEquals(BQApp.getDatabase().getQuote(shownQuote()).getBody(), body(view));
		tap(R.id.widget_previous_btn);
		assertEquals(first, shownQuote());
	}

	@Test
	public void favouriteActionFlipsTheStarInTheDatabase() throws Exception {
		WidgetConfigActivity activity = place(SmallAppWidgetProvider.class);
		// The small widget's configuration hides the navigation setting.
		assertEquals(View.GONE, activity.findViewById(R.id.settings_show_navigation).getVisibility());
		save(activity);
		int quote = shownQuote();
		boolean before = BQApp.getDatabase().getQuote(quote).isFavourite();
		// The star is read from the refreshed view that tap() returns, not from the view held
		// before the tap.
		ImageView star = tap(R.id.widget_favourite_cbx).findViewById(R.id.widget_favourite_cbx);
		assertEquals(quote, shownQuote());
		assertEquals(!before, BQApp.getDatabase().getQuote(quote).isFavourite());
		// A quote that was not a favourite must now show list_star_active, and one that was must
		// show list_star_normal.
		assertEquals(before ? R.drawable.list_star_normal : R.drawable.list_star_active, shadowOf(star.getDrawable()).getCreatedFromResId());
		// The second tap restores the database state the test started with.
		tap(R.id.widget_favourite_cbx);
		assertEquals(before, BQApp.getDatabase().getQuote(quote).isFavourite());

		// A system update of a further widget shows the current quote.
		int second = shadowOf(manager).createWidget(SmallAppWidgetProvider.class, R.layout.widget_content);
		// Creating the widget makes the system send an update, which queues a service start for
		// runServices.
		runServices();
		assertEquals(BQApp.getDatabase().getQuote(quote).getBody(), body(shadowOf(manager).getViewFor(second)));
	}

	@Test
	public void colourAndGravityShowInPreviewAndWidget() throws Exception {
		WidgetConfigActivity activity = place(LargeAppWidgetProvider.class);
		row(activity, R.id.settings_body_text_color).performClick();
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		// The colour shown, then the red, green and blue sliders, starting at white.
		ViewGroup bars = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
		((SeekBar) bars.getChildAt(2)).setProgress(0);
		((SeekBar) bars.getChildAt(3)).setProgress(0);
		// Green and blue are at 0 and red stays 255 from white, giving 0xFFFF0000, which is
		// Color.RED.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.pass(10);
		row(activity, R.id.settings_body_text_gravity).performClick();
		// Item 0 of the gravity list is the left gravity the asserts expect.
		choose(0);

		TextView preview = activity.findViewById(R.id.widget_config_preview).findViewById(R.id.widget_quote_body_view);
		assertEquals(Color.RED, preview.getCurrentTextColor());
		// The mask drops any vertical bits, so only the horizontal gravity is compared.
		assertEquals(Gravity.LEFT, preview.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		save(activity);
		TextView shown = shadowOf(manager).getViewFor(widget).findViewById(R.id.widget_quote_body_view);
		assertEquals(Color.RED, shown.getCurrentTextColor());
		assertEquals(Gravity.LEFT, shown.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
	}

	@Test
	public void everyOfferedGravityAndFontHasItsTextLayouts() {
		for (String gravity : app.getResources().getStringArray(R.array.appwidget_settings_text_gravity_values)) {
			for (String family : app.getResources().getStringArray(R.array.appwidget_settings_text_family_values)) {
				for (String page : new String[] {"body", "author"}) {
					// With page "body", gravity value g and font value F, the name is
					// widget_body_g_f, the font value lowercased; getIdentifier returns 0 when no
					// such layout exists.
					String name = "widget_" + page + "_" + gravity + "_" + family.toLowerCase();
					// The layout name is the failure message, so a failing run shows which
					// combination has no layout.
					assertTrue(name, app.getResources().getIdentifier(name, "layout", app.getPackageName()) != 0);
				}
			}
		}
	}

	@Test
	public void intervalTypedAsZeroMinutesSavesOneHour() throws Exception {
		WidgetConfigActivity activity = place(LargeAppWidgetProvider.class);
		SettingsItem frequency = row(activity, R.id.settings_content_update_frequency);
		frequency.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("6", ((TextView) dialog.findViewById(R.id.widget_interval_value)).getText().toString());
		// From the default 6: one add gives 7 and two subtracts give 5; the day box then replaces
		// the hour unit.
		dialog.findViewById(R.id.widget_interval_add).performClick();
		dialog.findViewById(R.id.widget_interval_subtract).performClick();
		dialog.findViewById(R.id.widget_interval_subtract).performClick();
		dialog.findViewById(R.id.widget_interval_day_cbx).performClick();
		assertFalse(((CheckBox) dialog.findViewById(R.id.widget_interval_hour_cbx)).isChecked());
		dialog.findViewById(R.id.widget_interval_save).performClick();
		// Five days in milliseconds: 5 × 86,400,000 = 432,000,000.
		assertEquals(5 * 86400000L, Preferences.getLong2(WidgetContent.updateFrequencyValueKey));
		assertEquals("Change quote every 5 days", summary(frequency));

		frequency.performClick();
		dialog = ShadowDialog.getLatestDialog();
		// Switches the unit to minutes and types 0, a count that is saved as one hour.
		dialog.findViewById(R.id.widget_interval_min_cbx).performClick();
		((TextView) dialog.findViewById(R.id.widget_interval_value)).setText("0");
		dialog.findViewById(R.id.widget_interval_save).performClick();
		assertEquals(3600000L, Preferences.getLong2(WidgetContent.updateFrequencyValueKey));
		save(activity);
		// The alarm set on Save repeats at the stored interval.
		assertEquals(3600000L, widgetAlarm().interval);
	}

	@Test
	public void clearedCountStepsFromEmptyAndSavesOneHour() throws Exception {
		WidgetConfigActivity activity = place(LargeAppWidgetProvider.class);
		row(activity, R.id.settings_content_update_frequency).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView count = dialog.findViewById(R.id.widget_interval_value);
		count.setText("");
		// Subtract leaves an empty count empty; add treats it as 0 and shows 1.
		dialog.findViewById(R.id.widget_interval_subtract).performClick();
		assertEquals("", count.getText().toString());
		dialog.findViewById(R.id.widget_interval_add).performClick();
		assertEquals("1", count.getText().toString());
		count.setText("");
		dialog.findViewById(R.id.widget_interval_save).performClick();
		// An empty count still closes the dialog and stores one hour.
		assertFalse(dialog.isShowing());
		assertEquals(3600000L, Preferences.getLong2(WidgetContent.updateFrequencyValueKey));
	}

	@Test
	public void unpreparedAppShowsInitDialogAndWidgetsIgnoreUpdates() throws Exception {
		// Undoes the prepared flag set in setUp.
		Preferences.putBoolean2("key_app_is_prepared", false);
		WidgetConfigActivity activity = place(SmallAppWidgetProvider.class);
		// Placing the widget queues no update while the app is unprepared.
		assertNull(shadowOf(app).getNextStartedService());
		AlertDialog init = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.initialise_dialog_header), shadowOf(init).getTitle().toString());
		// The settings pager is never built; only the initialise dialog is shown.
		assertNull(activity.findViewById(R.id.appwidget_settings_pager));
		init.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.pass(10);
		// Confirming opens the splash and cancels the configuration, so the launcher does not keep
		// the widget.
		assertEquals(SplashScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}

	@Test
	public void byCategoryOffersTheDatabaseCategoriesAndNavigationKeepsToOne() throws Exception {
		WidgetConfigActivity activity = place(LargeAppWidgetProvider.class);
		SettingsItem type = row(activity, R.id.settings_content_type_single);
		type.performClick();
		// The entry is found by its label, not a fixed index. Picking it opens a second dialog
		// that lists the category names in database order.
		choose(Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()).indexOf("By Category"));
		String[] names = BQApp.getDatabase().getCategoryNames();
		assertEquals(Arrays.asList(names), Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()));
		// Item 1 is the second category, whose name the row summary must then show.
		choose(1);
		assertEquals(names[1], summary(type));
		save(activity);
		// Back through the category until its first quote, then a message and a random quote.
		for (int i = 0; i < 20 && !"This is the first quote.".equals(ShadowToast.getTextOfLatestToast()); i++) {
			assertEquals(names[1], BQApp.getDatabase().getQuote(shownQuote()).getCategoryName());
			tap(R.id.widget_previous_btn);
		}
		// Fails if 20 taps pass without the toast that marks the category's first quote.
		assertEquals("This is the first quote.", ShadowToast.getTextOfLatestToast());
		assertNotNull(BQApp.getDatabase().getQuote(shownQuote()));
	}

	@Test
	public void emptyFavouriteListLoadsARandomQuoteWithAMessage() throws Exception {
		// Empties the favourites before placing, so the widget has no favourite quote to show.
		BQApp.getDatabase().clearFavouriteQuotes();
		WidgetConfigActivity activity = place(LargeAppWidgetProvider.class);
		row(activity, R.id.settings_content_type_single).performClick();
		choose(1);
		save(activity);
		assertEquals("Your favourite list is empty. Loading random quote instead...", ShadowToast.getTextOfLatestToast());
		assertNotNull(BQApp.getDatabase().getQuote(shownQuote()));
	}

	@Test
	public void weekdayModeEnablesTheDayRowsAndShowsTodaysType() throws Exception {
		WidgetConfigActivity activity = place(LargeAppWidgetProvider.class);
		// Sunday first, because Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; a
		// Wednesday, 4, gives index 3.
		int[] days = {R.id.settings_content_type_sunday, R.id.settings_content_type_monday, R.id.settings_content_type_tuesday,
				R.id.settings_content_type_wednesday, R.id.settings_content_type_thursday, R.id.settings_content_type_friday,
				R.id.settings_content_type_saturday};
		row(activity, R.id.settings_content_type_use_multiple).performClick();
		// Weekday mode disables the single-type and frequency rows.
		assertFalse(row(activity, R.id.settings_content_type_single).isEnabled());
		assertFalse(row(activity, R.id.settings_content_update_frequency).isEnabled());
		SettingsItem today = row(activity, days[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]);
		assertTrue(today.isEnabled());
		today.performClick();
		choose(3);
		SettingsItem time = row(activity, R.id.settings_time_picker_name);
		time.performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		// The summary expects 09:00 after one added hour, so the picker is expected to start at
		// 08:00.
		picker.findViewById(R.id.time_picker_add_hour).performClick();
		picker.findViewById(R.id.time_picker_save_btn).performClick();
		assertEquals("Change quote every day at 09:00", summary(time));

		save(activity);
		// With today's type set by choose(3), the widget shows the quote stored under
		// key_local_quote_of_day_id.
		assertEquals(Preferences.getInt2("key_local_quote_of_day_id"), shownQuote());
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(widgetAlarm().triggerAtTime);
		assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
		// The alarm fires at hour 9 and then repeats every 86,400,000 ms, one day.
		assertEquals(86400000L, widgetAlarm().interval);
	}

	@Test
	public void bodyTapOpensThePreviewAndAuthorImageLoadsARandomQuote() throws Exception {
		WidgetConfigActivity activity = place(LargeAppWidgetProvider.class);
		row(activity, R.id.settings_layout_type).performClick();
		// Item 1 of the layout list shows the author image in the preview and on the widget.
		choose(1);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.widget_config_preview).findViewById(R.id.widget_author_img).getVisibility());
		save(activity);
		View view = shadowOf(manager).getViewFor(widget);
		assertEquals(View.VISIBLE, view.findViewById(R.id.widget_author_img).getVisibility());

		view.findViewById(R.id.widget_quote_body_view).performClick();
		Intent preview = shadowOf(app).getNextStartedActivity();
		assertEquals(QuotePreviewActivity.class.getName(), preview.getComponent().getClassName());
		// The preview opens with the widget's current quote id in its quote_id extra.
		assertEquals(shownQuote(), preview.getIntExtra("quote_id", -1));
		view.findViewById(R.id.widget_author_img).performClick();
		Host.pass(10);
		// peek reads the queued service start without running it.
		assertEquals(ACTION + "LOAD_RANDOM_QUOTE", shadowOf(app).peekNextStartedService().getStringExtra("action"));
	}

	@Test
	public void chosenBackgroundShowsInPreviewAndWidget() throws Exception {
		WidgetConfigActivity activity = place(LargeAppWidgetProvider.class);
		// Turns the background on before an image is picked.
		row(activity, R.id.settings_show_bg).performClick();
		row(activity, R.id.settings_bg_image).performClick();
		// The dialog's content frame holds a scrolling view whose first child lists the options.
		ViewGroup scroll = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		// Options and dividers alternate: the fourth option, "Plain white".
		((ViewGroup) scroll.getChildAt(0)).getChildAt(6).performClick();
		ImageView preview = activity.findViewById(R.id.widget_config_preview).findViewById(R.id.widget_background);
		assertEquals(View.VISIBLE, preview.getVisibility());
		// The drawable in the preview and in the widget must come from widget_bg_plain_white.
		assertEquals(R.drawable.widget_bg_plain_white, shadowOf(preview.getDrawable()).getCreatedFromResId());
		save(activity);
		ImageView shown = shadowOf(manager).getViewFor(widget).findViewById(R.id.widget_background);
		assertEquals(View.VISIBLE, shown.getVisibility());
		assertEquals(R.drawable.widget_bg_plain_white, shadowOf(shown.getDrawable()).getCreatedFromResId());
	}
}
