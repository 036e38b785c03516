/*
 * Runs the app's quote-service features under Robolectric against a local QuoteServiceServer that
 * each test seeds with favourites and then inspects. Before each test, startServer resets the
 * install through Host and points QuoteService.serviceUrl at the port the server bound. After each
 * test, stopServer shuts the server down. The helpers seed timestamped favourites, open drawer
 * sections or previews, read list ids and parse the server's world-favourite counts. Each test
 * therefore drives the UI, then checks what the screens show or what the server recorded. Some
 * tests repoint serviceUrl partway through so that later requests fail.
 */
package com.beltenex.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beltenex.quotes.activity.MainActivity;
import com.beltenex.quotes.activity.QuotePreviewActivity;
import com.beltenex.quotes.cache.ContentType;
import com.beltenex.quotes.cache.Preferences;
import com.beltenex.quotes.cache.QuotePreviewState;
import com.beltenex.quotes.model.QuoteGroup;
import com.beltenex.quotes.model.QuoteRef;
import com.beltenex.quotes.service.QuoteService;
import com.beltenex.quotes.stub.QuoteServiceServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The jobs that go through the quote web service, against its stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class QuoteServiceTest {

	/**
	 * One hour in milliseconds. favourited multiplies hoursAgo by it, so favourited(3 * 24, ...)
	 * stamps its entries 72 * 3,600,000 = 259,200,000 ms before now.
	 */
	private static final long HOUR = 60 * 60 * 1000L;

	private QuoteServiceServer server;

	@Before
	public void startServer() throws Exception {
		// Runs before the URL is set, the same order the second install in
		// aStarredQuoteIsCountedOnce repeats.
		Host.newInstall();
		server = new QuoteServiceServer();
		// start is passed 0, and its return value becomes the URL's port, so the port is read back
		// rather than fixed.
		QuoteService.serviceUrl = "http://127.0.0.1:" + server.start(0);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Counts the given quote ids as favourited the given hours ago. */
	private void favourited(long hoursAgo, int... quoteIds) {
		// Adds one entry per occurrence, so repeating an id raises its count: favourited(1, 7, 12,
		// 12) gives quote 12 two counts and quote 7 one.
		for (int id : quoteIds) {
			server.addFavourite(id, System.currentTimeMillis() - hoursAgo * HOUR);
		}
	}

	/**
	 * Builds and sets up MainActivity, clicks the drawer row at position, then idles the main
	 * looper so work the click queued has run before the caller looks up views.
	 */
	private MainActivity openSection(int position) {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView menu = (ListView) activity.findViewById(R.id.slide_menu_listview);
		// performItemClick needs a row view, so a freshly inflated one from the adapter is used,
		// with position also passed as the id.
		menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Collects the adapter's item ids in display order, so a single comparison checks both
	 * membership and sort order.
	 */
	private static List<Integer> ids(ListView list) {
		List<Integer> ids = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			ids.add((int) list.getAdapter().getItemId(i));
		}
		return ids;
	}

	/** The list of the tab at the given position, once the tab is selected. */
	private static ListView page(ViewPager pager, int position) {
		// Selecting without smooth scrolling and idling lets the pager build the page. The loop
		// then matches the list tagged with position, because the order of the pager's children
		// need not follow page position.
		pager.setCurrentItem(position, false);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			ListView list = (ListView) pager.getChildAt(i).findViewById(R.id.listview);
			if (Integer.valueOf(position).equals(list.getTag())) {
				return list;
			}
		}
		throw new AssertionError("no page " + position);
	}

	private static QuotePreviewActivity openPreview(Intent intent) throws Exception {
		final QuotePreviewActivity preview = Robolectric.buildActivity(QuotePreviewActivity.class, intent).setup().get();
		// Returns only once the favourite star can be found, so callers can click it straight
		// away.
		Host.waitFor(() -> preview.findViewById(R.id.quote_is_favourite) != null);
		return preview;
	}

	private static QuotePreviewActivity openPreview(int quoteId) throws Exception {
		// Opens one quote under ContentType.ALL, the same extras the notification stack in
		// SettingsTest carries.
		Intent intent = new Intent().putExtra("quote_id", quoteId).putExtra("content_type", ContentType.ALL);
		return openPreview(intent);
	}

	/** How often the server has counted the quote in all. */
	private static int countOnServer(int quoteId) {
		// Fetches the world-favourites JSON and parses it with Gson. Ids and counts arrive as
		// strings, hence the string comparison and parseInt. A quote the server does not list
		// counts as 0.
		QuoteGroup group = new Gson().fromJson(QuoteService.getWorldFavourites(), QuoteGroup.class);
		for (QuoteRef ref : group.getAll()) {
			if (ref.getQuoteId().equals(String.valueOf(quoteId))) {
				return Integer.parseInt(ref.getCount());
			}
		}
		return 0;
	}

	@Test
	public void top50ListsWhatTheServerCountedMostFirstAndPreviewsTheTappedSection() throws Exception {
		// Quote 12 gets two counts and quote 7 one, both an hour ago. Quote 3 gets three counts
		// three days ago, and quote 21 four counts thirty days ago. So Today shows 12, 7. The week
		// puts 3 first with 3 counts, and the third tab puts 21 ahead of everything with 4.
		favourited(1, 7, 12, 12);
		favourited(3 * 24, 3, 3, 3);
		favourited(30 * 24, 21, 21, 21, 21);

		// Drawer row 4 holds the tabbed ranking. The pager's adapter is only present after
		// loading, hence the wait.
		MainActivity activity = openSection(4);
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		Host.waitFor(() -> pager.getAdapter() != null);

		assertEquals("This week", pager.getAdapter().getPageTitle(1));
		ListView week = page(pager, 1);
		assertEquals(Arrays.asList(3, 12, 7), ids(week));
		View first = week.getAdapter().getView(0, null, week);
		// The top row of the week shows quote 3's three counts in its count column.
		assertEquals("3", ((TextView) first.findViewById(R.id.quote_list_item_count)).getText().toString());
		assertEquals(Arrays.asList(21, 3, 12, 7), ids(page(pager, 2)));
		ListView today = page(pager, 0);
		assertEquals(Arrays.asList(12, 7), ids(today));

		// The preview pages through the tapped tab's quotes only.
		today.performItemClick(today.getAdapter().getView(0, null, today), 0, 12);
		QuotePreviewActivity preview = openPreview(shadowOf(activity).getNextStartedActivity());
		assertEquals("Today", ((TextView) preview.findViewById(R.id.info1)).getText().toString());
		// QuotePreviewState holds the cursor the preview pages through. Only the first entry's
		// order is checked, as the tapped quote; the rest are sorted before comparing.
		Cursor cursor = QuotePreviewState.getCursor();
		List<Integer> shown = new ArrayList<>();
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			shown.add(cursor.getInt(0));
		}
		assertEquals(12, (int) shown.get(0));
		shown.sort(null);
		assertEquals(Arrays.asList(7, 12), shown);
	}

	@Test
	public void staffPickIsTheServersQuoteForAnHourAndARandomOneWhenTheServerIsDown() throws Exception {
		// Quote 5 gets three counts 30 hours back and quote 9 two counts 2 hours back. The pick is
		// expected to be 9, so the older, larger count does not win.
		favourited(30, 5, 5, 5);
		favourited(2, 9, 9);
		final View pick = openSection(0).findViewById(R.id.qod_holder_global);
		// The holder's tag receives the picked quote id once loading ends, so waiting on it avoids
		// reading the view early.
		Host.waitFor(() -> pick.getTag() != null);
		assertEquals(9, pick.getTag());
		String body = BQApp.getDatabase().getQuote(9).getBody();
		// The body is shown wrapped in double quotes.
		assertEquals("\"" + body + "\"", ((TextView) pick.findViewById(R.id.qod_body)).getText().toString());

		// The pick is asked for again only after an hour.
		favourited(0, 11, 11, 11);
		// Quote 11 now has the newest and largest counts, yet reopening within the hour still
		// shows 9.
		final View kept = openSection(0).findViewById(R.id.qod_holder_global);
		Host.waitFor(() -> kept.getTag() != null);
		assertEquals(9, kept.getTag());
		// Just over an hour after the last fetch, the next open asks the server again and shows
		// 11.
		Host.pass(HOUR + 1000);
		final View next = openSection(0).findViewById(R.id.qod_holder_global);
		Host.waitFor(() -> next.getTag() != null);
		assertEquals(11, next.getTag());

		// Moves the service URL off the running server so the next fetch fails. After another hour
		// the section must still show some quote.
		QuoteService.serviceUrl = "http://127.0.0.1:9";
		Host.pass(HOUR + 1000);
		final View random = openSection(0).findViewById(R.id.qod_holder_global);
		Host.waitFor(() -> random.getTag() != null);
		// Only checks that the tag names a quote in the local database, because this quote is
		// picked at random.
		assertNotNull(BQApp.getDatabase().getQuote((Integer) random.getTag()));
	}

	/**
	 * Clicks the report menu item and idles so the fragment is added. It then finds the
	 * DialogFragment by tag and returns the AlertDialog it shows.
	 */
	private static AlertDialog openReportDialog(QuotePreviewActivity preview) {
		shadowOf(preview).clickMenuItem(R.id.action_report_mistake);
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment fragment = (DialogFragment) preview.getSupportFragmentManager()
				.findFragmentByTag("ReportQuoteMistakeDialog");
		return (AlertDialog) fragment.getDialog();
	}

	private static void send(AlertDialog dialog, String comment, String email) {
		((EditText) dialog.findViewById(R.id.report_mistake_comment)).setText(comment);
		((EditText) dialog.findViewById(R.id.report_mistake_email)).setText(email);
		// Validation and sending both start from this positive-button click.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void aReportReachesTheServerAndAnEmptyOrFailedOneKeepsTheDialog() throws Exception {
		QuotePreviewActivity preview = openPreview(6);

		// An empty comment is rejected with a toast before anything is sent: the dialog stays open
		// and the server holds no report.
		final AlertDialog empty = openReportDialog(preview);
		send(empty, "", "reader@example.org");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(preview.getString(R.string.report_problem_empty_comment_msg), ShadowToast.getTextOfLatestToast());
		assertTrue(empty.isShowing());
		assertTrue(server.getReports().isEmpty());

		final AlertDialog dialog = openReportDialog(preview);
		// The new dialog is prefilled with the address typed into the rejected one, so the email
		// survives across dialogs.
		assertEquals("reader@example.org", ((EditText) dialog.findViewById(R.id.report_mistake_email)).getText().toString());
		send(dialog, "The author is wrong", "reader@example.org");
		// The server's reports are read only after the dialog has closed.
		Host.waitFor(() -> !dialog.isShowing());
		assertEquals(1, server.getReports().size());
		QuoteServiceServer.Report report = server.getReports().get(0);
		assertEquals("6", report.quoteId);
		assertEquals("The author is wrong", report.comment);
		assertEquals("reader@example.org", report.email);
		assertEquals(preview.getString(R.string.report_problem_sent_msg), ShadowToast.getTextOfLatestToast());

		// With the URL off the server, sending fails. An error toast appears and the dialog stays
		// open. The empty email is not rejected here, unlike an empty comment.
		QuoteService.serviceUrl = "http://127.0.0.1:9";
		final AlertDialog failed = openReportDialog(preview);
		send(failed, "A word is missing", "");
		final String error = preview.getString(R.string.report_problem_sending_error);
		Host.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(failed.isShowing());
	}

	@Test
	public void aStarredQuoteIsCountedOnce() throws Exception {
		// Today's tab is empty.
		favourited(3 * 24, 12);
		// Quote 12 starts with a single count three days old, so it sits first on the week tab.
		// Starring it must raise its server count to 2 and put 12 into the cached_favourites
		// preference.
		MainActivity activity = openSection(4);
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		Host.waitFor(() -> pager.getAdapter() != null);
		ListView week = page(pager, 1);
		week.getAdapter().getView(0, null, week).findViewById(R.id.quote_list_item_favourite).performClick();
		Host.waitFor(() -> countOnServer(12) == 2 && Preferences.getString2("cached_favourites", "").contains("12"));

		// Unstarred and starred again, also after the app was started anew.
		QuotePreviewActivity preview = openPreview(12);
		// Two clicks unstar, then star again, and must leave the server count unchanged.
		View star = preview.findViewById(R.id.quote_is_favourite);
		star.performClick();
		star.performClick();
		Host.newInstall();
		// Sets the URL again after the new install, in the same order as startServer, to the
		// server that is still running.
		QuoteService.serviceUrl = "http://127.0.0.1:" + server.getPort();
		preview = openPreview(12);
		star = preview.findViewById(R.id.quote_is_favourite);
		star.performClick();
		star.performClick();
		// Starring quote 5 yields a request whose arrival can be awaited. After it and a short
		// sleep, quote 12 must still count 2, so none of the four star clicks above added a count.
		openPreview(5).findViewById(R.id.quote_is_favourite).performClick();
		Host.waitFor(() -> countOnServer(5) == 1);
		Thread.sleep(500);
		assertEquals(2, countOnServer(12));
	}
}
