package com.beltenex.quotes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.vending.licensing.LicensingService;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * Plays the device's part in the tests: runs the main looper while the app's background tasks
 * finish.
 */
public final class Host {

	private Host() {
	}

	/**
	 * Each test is a new install, but the app's statics outlive it in the test class loader: drops
	 * the database and caches an earlier test left, so the next use reads this test's files.
	 */
	public static void newInstall() throws Exception {
		clear(BQApp.class, "database");
		clear(com.beltenex.quotes.cache.WorldQuotesCache.class, "worldQuotes");
		clear(com.beltenex.quotes.cache.WorldQuotesCache.class, "favouriteIds");
		// No test reaches out of this machine: with no stand-in server started, the quote service
		// is a closed port here.
		com.beltenex.quotes.service.QuoteService.serviceUrl = "http://127.0.0.1:9";
		// The device's clock shows today's date, not the test clock's start in 1970.
		android.os.SystemClock.setCurrentTimeMillis(new java.util.Date().getTime());
	}

	private static void clear(Class<?> type, String name) throws Exception {
		java.lang.reflect.Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	/**
	 * Hands the store's licensing service stand-in to whoever binds to it, as the device does.
	 */
	public static void installStore() {
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.android.vending.licensing.ILicensingService").setPackage("com.android.vending"),
				new ComponentName("com.android.vending", "com.android.vending.licensing.LicensingService"),
				new LicensingService());
	}

	/** Runs the main looper until the condition holds, or fails after ten seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// Counted in rounds: System.currentTimeMillis is the paused test clock here and never moves.
		for (int round = 0; !condition.call(); round++) {
			if (round > 500) {
				throw new AssertionError("condition not reached");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The list on the given page of the screen's pager, once the pager holds that page. */
	public static ListView page(final Activity activity, final int page) throws Exception {
		waitFor(() -> activity.findViewById(R.id.viewpager) != null
				&& ((ViewGroup) activity.findViewById(R.id.viewpager)).getChildCount() > page);
		View child = ((ViewGroup) activity.findViewById(R.id.viewpager)).getChildAt(page);
		return child instanceof ListView ? (ListView) child : (ListView) child.findViewById(R.id.listview);
	}

	/** Lets the main looper's clock run on, as time passes on a device. */
	public static void pass(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
	}
}
