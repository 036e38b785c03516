/*
 * Robolectric tests of the quote preview: its position line, its star, the share options, full
 * screen, the tap zones with the first-use hint, keeping the position when the activity is
 * recreated, last-seen marks, and the widget and my-quote-of-the-day actions. The tap helper opens
 * the Latest section once per test through the main field, taps a row on tab 0 or 1, and builds
 * the preview from the intent main started. open waits for the pager adapter before returning.
 * currentPage picks the page whose left edge equals the pager's scroll, which is the page showing.
 */
package com.beltenex.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beltenex.quotes.activity.FullScreenQuoteActivity;
import com.beltenex.quotes.activity.MainActivity;
import com.beltenex.quotes.activity.QuotePreviewActivity;
import com.beltenex.quotes.cache.Preferences;
import com.beltenex.quotes.cache.QuotePreviewState;
import com.beltenex.quotes.model.Quote;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {

	/**
	 * Shared by the taps within one test. JUnit makes a new instance for each test, so it starts
	 * out null.
	 */
	private MainActivity main;

	@Before
	public void newInstall() throws Exception {
		Host.newInstall();
	}

	/** Taps a quote of the Latest section's tab (0 Latest: quotes 5, 10 ... 40; 1 All: by author). */
	private ActivityController<QuotePreviewActivity> tap(int tab, int row) throws Exception {
		if (main == null) {
			main = Robolectric.buildActivity(MainActivity.class).setup().get();
			ListView menu = (ListView) main.findViewById(R.id.slide_menu_listview);
			// Drawer row 3 opens the Latest section. Here the laid-out child is clicked, not a
			// newly made view.
			menu.performItemClick(menu.getChildAt(3), 3, 3);
		}
		// Waits until the pager holds two pages, so that both tab 0 and tab 1 exist.
		Host.waitFor(() -> main.findViewById(R.id.viewpager) != null
				&& ((ViewPager) main.findViewById(R.id.viewpager)).getChildCount() > 1);
		ListView list = (ListView) ((ViewPager) main.findViewById(R.id.viewpager)).getChildAt(tab).findViewById(R.id.listview);
		list.performItemClick(null, row, list.getItemIdAtPosition(row));
		return open(shadowOf(main).getNextStartedActivity());
	}

	private static ActivityController<QuotePreviewActivity> open(Intent intent) throws Exception {
		final ActivityController<QuotePreviewActivity> preview = Robolectric.buildActivity(QuotePreviewActivity.class, intent).setup();
		Host.waitFor(() -> ((ViewPager) preview.get().findViewById(R.id.viewpager)).getAdapter() != null);
		return preview;
	}

	private static View currentPage(QuotePreviewActivity preview) {
		ViewPager pager = (ViewPager) preview.findViewById(R.id.viewpager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			// For example, once the pager has scrolled one page width w, page 1 has its left edge
			// at w and matches.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
		}
		throw new AssertionError("no current page");
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Section and "n of m" under the quote. */
	private static String info(QuotePreviewActivity preview) {
		View root = preview.getWindow().getDecorView();
		return text(root, R.id.info1) + ", " + text(root, R.id.info2);
	}

	private static String quoted(int quoteId) {
		// The screens show a quote body in double quotes, so expected texts are wrapped the same
		// way.
		return "\"" + BQApp.getDatabase().getQuote(quoteId).getBody() + "\"";
	}

	@Test
	public void previewOpensOnTheTappedQuoteInItsSetAndItsStarReachesTheDatabase() throws Exception {
		// Tab 1 lists all 40 quotes by author, and its row 0 belongs to Abraham Lincoln.
		QuotePreviewActivity all = tap(1, 0).get();
		assertEquals("Abraham Lincoln", text(currentPage(all), R.id.quote_author));
		assertEquals("All quotes, 1 of 40", info(all));

		// Tab 0 row 2 is quote 15, since Latest row n holds quote 5 * (n + 1). Its star is written
		// to the database.
		QuotePreviewActivity preview = tap(0, 2).get();
		assertEquals(quoted(15), text(currentPage(preview), R.id.quote_body));
		assertEquals("Latest quotes, 1 of 8", info(preview));
		currentPage(preview).findViewById(R.id.quote_is_favourite).performClick();
		assertTrue(BQApp.getDatabase().getQuote(15).isFavourite());
	}

	private static void share(QuotePreviewActivity preview, int option) throws Exception {
		currentPage(preview).findViewById(R.id.quote_share).performClick();
		Host.waitFor(() -> true);
		// Share dialog items: 0 sends, 1 copies to the clipboard and 2 posts to the social feed.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(option);
		Host.waitFor(() -> true);
	}

	@Test
	public void shareDialogSharesCopiesAndPostsTheQuote() throws Exception {
		QuotePreviewActivity preview = tap(0, 0).get();
		// The quote text is the quoted body, then " - ", then the author. Only the start is
		// checked, since more text may follow.
		String expected = quoted(5) + " - Mark Twain";

		share(preview, 0);
		// The send intent sits inside a chooser as EXTRA_INTENT.
		Intent send = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(expected));

		share(preview, 1);
		ClipboardManager clipboard = (ClipboardManager) preview.getSystemService(Context.CLIPBOARD_SERVICE);
		assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(expected));

		// Facebook: the sign-in stand-in logs in, the session is kept, then the feed dialog posts
		share(preview, 2);
		// After posting, the sign-in token is stored in preferences and the sent toast shows.
		assertEquals("stand-in-token", Preferences.getString2("facebook_access_token", null));
		assertEquals(preview.getString(R.string.facebook_msg_sent), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void fullScreenShowsTheQuoteAndItsAuthor() throws Exception {
		// Tab 0 row 1 is quote 10, by Oscar Wilde.
		QuotePreviewActivity preview = tap(0, 1).get();
		shadowOf(preview).clickMenuItem(R.id.action_full_screen);
		Intent intent = shadowOf(preview).getNextStartedActivity();
		FullScreenQuoteActivity full = Robolectric.buildActivity(FullScreenQuoteActivity.class, intent).setup().get();
		// The author is checked as visible only after 5 s of looper time have passed.
		Host.pass(5000);
		View container = full.findViewById(R.id.container);
		assertEquals(BQApp.getDatabase().getQuote(10).getBody(), text(container, R.id.full_screen_quote));
		assertEquals("Oscar Wilde", text(container, R.id.full_screen_author));
		assertEquals(View.VISIBLE, full.findViewById(R.id.full_screen_author).getVisibility());
	}

	/**
	 * A down event and an up event 50 ms apart at one point form a single tap. Then 500 ms of
	 * looper time pass, so any callback the tap posted with a delay runs before the caller checks
	 * the bar.
	 */
	private static void tapOnQuote(QuotePreviewActivity preview) {
		View holder = currentPage(preview).findViewById(R.id.quote_holder);
		long now = SystemClock.uptimeMillis();
		holder.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
		holder.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
		Host.pass(500);
	}

	@Test
	public void hintOnceThenTapsHideTheBarTapZonesPageAndSeenQuotesAreKept() throws Exception {
		// Turns the tap zones on before the preview opens.
		Preferences.putBoolean2("app_preference_use_tapzones", true);
		ActivityController<QuotePreviewActivity> controller = tap(0, 0);
		QuotePreviewActivity preview = controller.get();
		// On first use the hint shows with the bar visible. Tapping the hint closes it and hides
		// the bar, and each tap on the quote then toggles the bar.
		assertTrue(preview.getSupportActionBar().isShowing());
		((View) preview.findViewById(R.id.how_to_container).getParent()).performClick();
		assertFalse(preview.getSupportActionBar().isShowing());
		tapOnQuote(preview);
		assertTrue(preview.getSupportActionBar().isShowing());
		tapOnQuote(preview);
		assertFalse(preview.getSupportActionBar().isShowing());

		// The right tap zone moves to the next quote. The page change is given 1000 ms of looper
		// time.
		currentPage(preview).findViewById(R.id.preview_tapzone_right).performClick();
		Host.pass(1000);
		assertEquals("Latest quotes, 2 of 8", info(preview));
		// a turn of the device keeps the quote and its position
		controller.recreate();
		preview = controller.get();
		final ViewPager pager = (ViewPager) preview.findViewById(R.id.viewpager);
		Host.waitFor(() -> pager.getAdapter() != null);
		// After recreating, the pager is back on item 1 with the same position line.
		assertEquals(1, pager.getCurrentItem());
		assertEquals("Latest quotes, 2 of 8", info(preview));
		currentPage(preview).findViewById(R.id.preview_tapzone_left).performClick();
		Host.pass(1000);
		assertEquals("Latest quotes, 1 of 8", info(preview));
		// The shared preview cursor at position 1 gives the id of the second quote shown, which
		// was seen before going back.
		Cursor shown = QuotePreviewState.getCursor();
		shown.moveToPosition(1);
		int second = new Quote(shown).getId();

		// Pausing stores the seen marks, so only quote 5 and the second quote shown have a
		// last-seen value among the latest quotes.
		controller.pause();
		Cursor latest = BQApp.getDatabase().getNewQuotes();
		for (latest.moveToFirst(); !latest.isAfterLast(); latest.moveToNext()) {
			Quote quote = new Quote(latest);
			assertEquals(quote.getId() + " seen", quote.getId() == 5 || quote.getId() == second, quote.hasLastSeen());
		}
		latest.close();

		// A second preview in the same test shows no hint and starts with the bar hidden.
		QuotePreviewActivity again = tap(0, 1).get();
		assertNull(again.findViewById(R.id.how_to_container));
		assertFalse(again.getSupportActionBar().isShowing());
	}

	@Test
	public void menuShowsTheQuoteInTheWidgetAndSetsMyQuoteOfTheDayWhichTheDashboardOpens() throws Exception {
		// Tab 0 row 3 is quote 20. Showing it in the widget stores its id and starts a service
		// with the update action.
		QuotePreviewActivity preview = tap(0, 3).get();
		shadowOf(preview).clickMenuItem(R.id.action_show_in_widget);
		assertEquals(20, Preferences.getInt2("key_current_widget_quote"));
		assertEquals("com.beltenex.quotes.appwidget.BaseAppWidgetProvider.ACTION_UPDATE_CURRENT_QUOTE",
				shadowOf(preview).getNextStartedService().getStringExtra("action"));
		shadowOf(preview).clickMenuItem(R.id.action_set_as_qod);
		assertTrue(shadowOf(preview).getNextStartedService() != null);

		// the dashboard shows it as my quote of the day; its image opens the author, its text the
		// quote among the filtered quotes
		MainActivity dashboard = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A new dashboard shows quote 20 as my quote of the day. Its image opens the author
		// dialog, and its body opens the preview at position 1 of 40.
		final View local = dashboard.findViewById(R.id.qod_holder_local);
		Host.waitFor(() -> local.getTag() != null);
		assertEquals(quoted(20), text(local, R.id.qod_body));
		local.findViewById(R.id.qod_image).performClick();
		Host.waitFor(() -> true);
		assertEquals("Confucius", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.author_info_name));
		local.findViewById(R.id.qod_body).performClick();
		QuotePreviewActivity opened = open(shadowOf(dashboard).getNextStartedActivity()).get();
		assertEquals(quoted(20), text(currentPage(opened), R.id.quote_body));
		assertEquals("Your quotes, 1 of 40", info(opened));
	}
}
