/*
 * Robolectric tests of how the app starts. Before each test, Host sets up a new install with the
 * store's licensing service in place; that service answers every check with NOT_LICENSED. start()
 * builds SplashScreenActivity, lets time pass and waits until the splash either finishes or shows
 * an alert dialog. The tests then check which screen comes next, whether the licence dialog holds
 * the user, and what an older database keeps once the app has copied it.
 */
package com.beltenex.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.beltenex.quotes.activity.MainActivity;
import com.beltenex.quotes.activity.SplashScreenActivity;
import com.beltenex.quotes.cache.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Runs before every test, so no test sees preferences, files or time left over by another.
	 */
	@Before
	public void newInstall() throws Exception {
		Host.newInstall();
		Host.installStore();
	}

	/** Starts the launcher activity and runs it until it opens the next screen or shows a dialog. */
	private SplashScreenActivity start() throws Exception {
		// setup() takes the activity through create, start and resume, as a launch does.
		final SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		Host.pass(500);
		// The two outcomes are exclusive: finishing means the splash opened the next screen, while
		// a dialog means it stopped on the licence.
		Host.waitFor(() -> splash.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != null);
		return splash;
	}

	@Test
	public void refusedLicenceWithinGracePeriodReachesMainScreen() throws Exception {
		SplashScreenActivity splash = start();
		// Is null when the splash started nothing, so the next line would fail with a
		// NullPointerException rather than an assertion.
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(Preferences.isAppPrepared());
	}

	@Test
	public void splashLeftBeforeItsStartAndReturnedToStillStarts() throws Exception {
		ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
		// Pauses and stops the splash before any time passes, so its start has not yet run when it
		// is left.
		controller.pause().stop();
		Host.pass(500);
		final SplashScreenActivity splash = controller.restart().resume().get();
		Host.pass(500);
		Host.waitFor(() -> splash.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refusedLicencePastGracePeriodShowsLicenceDialog() throws Exception {
		// The first start falls inside the grace period and reaches the main screen; six days
		// later the second start is past it.
		shadowOf(start()).getNextStartedActivity();
		Host.pass(6L * 24 * 3600 * 1000);

		SplashScreenActivity splash = start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(splash.getString(R.string.splash_licence_error_title), shadowOf(dialog).getTitle().toString());
		// Neither a next screen nor finishing: only the dialog is left for the user.
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());
	}

	@Test
	public void olderDatabaseKeepsItsFavouritesThroughTheCopy() throws Exception {
		// Writes the store.db asset to data.db before any start, as a file left by an earlier
		// install.
		File file = RuntimeEnvironment.getApplication().getDatabasePath("data.db");
		file.getParentFile().mkdirs();
		InputStream in = RuntimeEnvironment.getApplication().getAssets().open("store.db");
		FileOutputStream out = new FileOutputStream(file);
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		in.close();
		out.close();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// Quote 11 becomes the only favourite quote, and category 2 the only category with
		// is_favourite 0.
		db.execSQL("UPDATE quotes SET is_favourite = CASE WHEN _id = 11 THEN 1 ELSE 0 END");
		db.execSQL("UPDATE categories SET is_favourite = CASE WHEN _id = 2 THEN 0 ELSE 1 END");
		// Version 9 marks the file as older; after start() the copy must be at version 10 with
		// both markings intact.
		db.setVersion(9);
		db.close();

		start();
		assertEquals(Arrays.asList("11"), Arrays.asList(BQApp.getDatabase().getFavouriteQuoteIds()));
		db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		assertEquals(10, db.getVersion());
		android.database.Cursor hidden = db.rawQuery("SELECT _id FROM categories WHERE is_favourite = 0", null);
		assertEquals(1, hidden.getCount());
		hidden.close();
		db.close();
	}
}
