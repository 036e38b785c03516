/*
 * Robolectric tests of browsing from the drawer: sorting authors, opening a category, the category
 * and author filters, search, the author info dialog, stars and the tablet panels. Each test
 * starts from a fresh install. The helpers open a drawer section, then wait until views and
 * adapters exist, because lists fill from background work only while the main looper runs. started
 * builds whichever activity the previous one launched. previewPosition opens the preview and reads
 * its "n of m" line.
 */
package com.beltenex.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import com.beltenex.quotes.activity.MainActivity;
import com.beltenex.quotes.activity.QuotePreviewActivity;
import com.beltenex.quotes.activity.QuotesListActivity;
import com.beltenex.quotes.activity.SearchActivity;
import com.beltenex.quotes.cache.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	@Before
	public void newInstall() throws Exception {
		// Clears the statics an earlier test left, so the bundled database and preferences are
		// read fresh.
		Host.newInstall();
	}

	/**
	 * Builds a new MainActivity and clicks a drawer row. Rows 0 to 6 are dashboard, authors,
	 * categories, quotes, top 50, favourites and filters.
	 */
	private static MainActivity openSection(int section) throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		select(activity, section);
		return activity;
	}

	private static void select(MainActivity activity, int section) throws Exception {
		ListView menu = (ListView) activity.findViewById(R.id.slide_menu_listview);
		menu.performItemClick(menu.getAdapter().getView(section, null, menu), section, section);
		// The condition is true at once, so this only idles the looper once to let the section's
		// fragment commit.
		Host.waitFor(() -> true);
	}

	/**
	 * The cast to T is unchecked, so a wrong target type fails only where the caller assigns the
	 * result.
	 */
	private static <T extends View> T view(final Activity activity, final int id) throws Exception {
		Host.waitFor(() -> activity.findViewById(id) != null);
		return (T) activity.findViewById(id);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * The authors list has sticky headers. The test waits for its adapter, which is set only after
	 * the authors have loaded.
	 */
	private static StickyListHeadersListView authors(final Activity activity) throws Exception {
		final StickyListHeadersListView list = view(activity, R.id.listview);
		Host.waitFor(() -> list.getAdapter() != null);
		return list;
	}

	private static String titleAt(StickyListHeadersListView list, int position) {
		// The row view is made with the wrapped inner list as parent, because that list is the one
		// holding the rows.
		return text(list.getAdapter().getView(position, null, list.getWrappedList()), R.id.list_item_title);
	}

	private static <T extends Activity> T started(Activity from, Class<T> type) throws Exception {
		return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	private static String previewPosition(Activity from) throws Exception {
		QuotePreviewActivity preview = started(from, QuotePreviewActivity.class);
		final ViewPager pager = view(preview, R.id.viewpager);
		Host.waitFor(() -> pager.getAdapter() != null);
		// Reads the text under the quote, for example "1 of 5".
		return text(preview.getWindow().getDecorView(), R.id.info2);
	}

	@Test
	public void authorsSortedBySurnameOpenTheAuthorsQuotes() throws Exception {
		MainActivity activity = openSection(1);
		final StickyListHeadersListView list = authors(activity);
		// The default sort is by full name, so Abraham Lincoln comes first.
		assertEquals("Abraham Lincoln", titleAt(list, 0));

		shadowOf(activity).clickMenuItem(R.id.action_sort);
		Host.waitFor(() -> true);
		// Sort dialog item 1 sorts by surname. The test waits until the list shows Aurelius first,
		// since it reloads in the background. The choice is stored in preferences, with "name" as
		// the default.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		Host.waitFor(() -> "Aurelius".equals(titleAt(list, 0)));
		assertEquals("Austen", titleAt(list, 1));
		assertEquals("surname", Preferences.getString2("authors_sort_column", "name"));

		// Clicks position 1, Austen, on the inner list with no view. The author's quote list then
		// opens with the full name as its title.
		list.getWrappedList().performItemClick(null, 1, 1);
		QuotesListActivity quotes = started(activity, QuotesListActivity.class);
		assertEquals("Jane Austen", quotes.getSupportActionBar().getTitle());
		// her five quotes; a phone shows the bio in the author info dialog instead of a header
		assertEquals(5, ((ListView) quotes.findViewById(android.R.id.list)).getAdapter().getCount());
	}

	@Test
	public void aCategoryOpensItsQuotes() throws Exception {
		// The controller is kept so that the activity state can be saved in the middle of loading.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		ListView menu = (ListView) activity.findViewById(R.id.slide_menu_listview);
		// Drawer row 2 opens Categories.
		menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
		// The state is saved (the device turns) before the categories have loaded.
		controller.saveInstanceState(new android.os.Bundle());
		final ListView list = view(activity, R.id.listview);
		Host.waitFor(() -> list.getAdapter() != null);
		// Friendship, Humour, Life ...
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		QuotesListActivity quotes = started(activity, QuotesListActivity.class);
		assertEquals("Humour", quotes.getSupportActionBar().getTitle());
		ListView quoteList = (ListView) quotes.findViewById(android.R.id.list);
		assertEquals(5, quoteList.getAdapter().getCount());
		// The first row of Humour is quote 1.
		assertEquals(1, quoteList.getItemIdAtPosition(0));
	}

	@Test
	public void uncheckingACategoryInFiltersHidesItsQuotes() throws Exception {
		// Section 6 is Filters. Its page 0 lists categories, and the category at row 3 is checked
		// at first.
		MainActivity activity = openSection(6);
		final ListView categories = Host.page(activity, 0);
		assertTrue(categories.isItemChecked(3));
		// Love: quotes 35 and 40 of the eight latest
		categories.performItemClick(categories.getChildAt(3), 3, categories.getItemIdAtPosition(3));
		// Unchecking is saved in the background, so the test waits until the row shows as
		// unchecked.
		Host.waitFor(() -> !categories.isItemChecked(3));

		select(activity, 3);
		ListView latest = Host.page(activity, 0);
		// Latest shows 8 quotes without the filter. Hiding Love's two quotes leaves 6, and the
		// loop proves neither of them is shown.
		assertEquals(6, latest.getAdapter().getCount());
		for (int i = 0; i < 6; i++) {
			assertFalse(latest.getItemIdAtPosition(i) == 35 || latest.getItemIdAtPosition(i) == 40);
		}
	}

	@Test
	public void filtersSelectAllAndTheDashboardsRandomQuoteFollows() throws Exception {
		MainActivity activity = openSection(6);
		// Waits until the authors page exists before paging to it, so the menu below acts with
		// that page showing.
		Host.page(activity, 1);
		((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
		shadowOf(activity).clickMenuItem(R.id.menu_select_all);
		Host.waitFor(() -> true);
		// Select-all dialog item 1 unchecks every author. Row 0 turning unchecked shows the change
		// has been applied.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		final ListView authors = Host.page(activity, 1);
		Host.waitFor(() -> !authors.isItemChecked(0));
		// Abraham Lincoln, Benjamin Franklin, Confucius, Jane Austen ...
		authors.performItemClick(authors.getChildAt(3), 3, authors.getItemIdAtPosition(3));
		Host.waitFor(() -> authors.isItemChecked(3));

		select(activity, 0);
		final View random = view(activity, R.id.qod_holder_random);
		// more refreshes than Jane Austen has quotes
		for (int i = 0; i < 7; i++) {
			Host.waitFor(() -> random.findViewById(R.id.qod_content).getVisibility() == View.VISIBLE);
			assertEquals("Jane Austen", text(random, R.id.qod_author));
			activity.findViewById(R.id.dashboard_random_btn).performClick();
		}
		Host.waitFor(() -> random.findViewById(R.id.qod_content).getVisibility() == View.VISIBLE);
		random.findViewById(R.id.qod_body).performClick();
		// Tapping the random quote opens the preview on her five quotes, starting at the first.
		assertEquals("1 of 5", previewPosition(activity));
	}

	@Test
	public void searchFindsQuotesAndAuthorsAndTakesApostrophes() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(main).clickMenuItem(R.id.action_search);
		SearchActivity search = started(main, SearchActivity.class);
		ViewGroup bar = view(search, R.id.action_bar);
		Host.waitFor(() -> bar.getChildCount() > 0);
		// The search view is the last child the action bar adds.
		SearchView searchView = (SearchView) bar.getChildAt(bar.getChildCount() - 1);
		ViewPager pager = (ViewPager) search.findViewById(R.id.viewpager);

		searchView.setQuery("wil", true);
		// The quote count is asserted straight after the query, while the author list is waited
		// for, so the quote results must be in place as soon as setQuery returns.
		ListView quotes = (ListView) pager.getChildAt(0).findViewById(android.R.id.list);
		// quotes 2, 4, 14, 25 and 32
		assertEquals(5, quotes.getAdapter().getCount());
		final StickyListHeadersListView authors = (StickyListHeadersListView) pager.getChildAt(1).findViewById(R.id.listview);
		Host.waitFor(() -> authors.getAdapter() != null && authors.getAdapter().getCount() == 1);
		assertEquals("Oscar Wilde", titleAt(authors, 0));

		// A query with an apostrophe still runs and matches exactly quote 3, and no author matches
		// it.
		searchView.setQuery("isn't", true);
		assertEquals(1, quotes.getAdapter().getCount());
		assertEquals(3, quotes.getAdapter().getItemId(0));
		Host.waitFor(() -> authors.getAdapter().getCount() == 0);
		quotes.performItemClick(null, 0, 3);
		// The preview opened from a search covers only the one matching quote.
		assertEquals("1 of 1", previewPosition(search));
	}

	@Test
	public void anAuthorsImageOpensTheAuthorInfoDialog() throws Exception {
		MainActivity activity = openSection(1);
		StickyListHeadersListView list = authors(activity);
		// Row 7 under the default name sort is Oscar Wilde. Tapping his image opens the author
		// info dialog instead of his quotes.
		list.getAdapter().getView(7, null, list.getWrappedList()).findViewById(R.id.list_item_image).performClick();
		Host.waitFor(() -> true);
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals("Oscar Wilde, October 16, 1854, November 30, 1900", text(dialog, R.id.author_info_name)
				+ ", " + text(dialog, R.id.author_info_born) + ", " + text(dialog, R.id.author_info_died));
		// button1 is the dialog's positive button. It starts an activity whose data is the
		// author's page address.
		dialog.findViewById(android.R.id.button1).performClick();
		Host.waitFor(() -> true);
		assertEquals("http://en.wikipedia.org/wiki/Oscar_Wilde", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void starsInListsReachTheDatabaseAndFavouritesCanBeRemoved() throws Exception {
		final MainActivity activity = openSection(5);
		ListView favourites = view(activity, android.R.id.list);
		// A new install has no favourite quotes.
		assertEquals(0, favourites.getAdapter().getCount());
		assertEquals(View.VISIBLE, favourites.getEmptyView().getVisibility());

		select(activity, 3);
		final ListView latest = Host.page(activity, 0);
		// Stars Latest rows 0 and 1, which are quotes 5 and 10. The change is written straight to
		// the database.
		latest.getAdapter().getView(0, null, latest).findViewById(R.id.quote_list_item_favourite).performClick();
		latest.getAdapter().getView(1, null, latest).findViewById(R.id.quote_list_item_favourite).performClick();
		assertTrue(BQApp.getDatabase().getQuote(5).isFavourite());
		// A newly made row view must show the star checked once the list has reloaded.
		Host.waitFor(() -> ((Checkable) Host.page(activity, 0).getAdapter().getView(0, null, latest)
				.findViewById(R.id.quote_list_item_favourite)).isChecked());

		select(activity, 5);
		favourites = view(activity, android.R.id.list);
		// 5 and 10
		assertEquals(2, favourites.getAdapter().getCount());
		View star = favourites.getAdapter().getView(0, null, favourites).findViewById(R.id.quote_list_item_favourite);
		star.performClick();
		// The star's tag holds its quote id as an Integer, so un-starring the first row can be
		// checked in the database.
		assertFalse(BQApp.getDatabase().getQuote((Integer) star.getTag()).isFavourite());
		assertEquals(1, favourites.getAdapter().getCount());

		shadowOf(activity).clickMenuItem(R.id.menu_remove_all);
		Host.waitFor(() -> true);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.waitFor(() -> true);
		assertEquals(0, favourites.getAdapter().getCount());
		assertEquals(View.VISIBLE, favourites.getEmptyView().getVisibility());
		assertEquals(0, BQApp.getDatabase().getFavouriteQuoteIds().length);
	}

	@Test
	@Config(qualifiers = "w820dp-h1280dp")
	public void tabletPanelsShowAnAuthorsQuotesWithTheBioBeside() throws Exception {
		MainActivity activity = openSection(1);
		authors(activity).getWrappedList().performItemClick(null, 0, 0);
		Host.waitFor(() -> true);
		// On this layout, tapping an author starts no activity, because the quotes open in the
		// middle panel.
		assertNull(shadowOf(activity).getNextStartedActivity());

		ListView quotes = (ListView) activity.findViewById(R.id.content_frame_middle_container).findViewById(android.R.id.list);
		// the bio header, then Abraham Lincoln's five quotes
		assertEquals(6, quotes.getAdapter().getCount());
		View header = quotes.getAdapter().getView(0, null, quotes);
		assertEquals("Abraham Lincoln", text(header, R.id.quote_author));
		TextView bio = (TextView) header.findViewById(R.id.quote_author_bio);
		// Tapping the header toggles the bio between unlimited lines and 4 lines.
		header.performClick();
		assertEquals(Integer.MAX_VALUE, bio.getMaxLines());
		header.performClick();
		assertEquals(4, bio.getMaxLines());
		assertEquals("Abraham Lincoln", text(activity.findViewById(R.id.content_frame_right), R.id.author_info_name));

		// Each section is opened in turn on the panel layout. The only check is that none of them
		// throws.
		for (int section = 0; section < 7; section++) {
			select(activity, section);
		}
	}
}
