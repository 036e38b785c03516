/*
 * Robolectric tests of the main screen, each on a fresh install. One test waits for the
 * dashboard's two quote holders to be tagged with the quote ids they show, then checks that the
 * local holder shows its quote's body from the database in double quotes. The other test opens
 * every drawer section, checking each title and checked row, then goes back from Favourites to the
 * dashboard.
 */
package com.beltenex.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beltenex.quotes.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void newInstall() throws Exception {
		Host.newInstall();
	}

	@Test
	public void dashboardShowsQuotesFromTheBundledDatabase() throws Exception {
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final View local = activity.findViewById(R.id.qod_holder_local);
		final View random = activity.findViewById(R.id.qod_holder_random);
		// Each holder's tag is set to its quote id once the quote has loaded in the background, so
		// both tags are non-null only after loading.
		Host.waitFor(() -> local.getTag() != null && random.getTag() != null);

		String body = BQApp.getDatabase().getQuote((Integer) local.getTag()).getBody();
		assertNotNull(body);
		assertEquals("\"" + body + "\"", ((TextView) local.findViewById(R.id.qod_body)).getText().toString());
	}

	@Test
	public void drawerOpensEachSectionWithItsTitleAndBackReturnsToTheDashboard() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView menu = (ListView) activity.findViewById(R.id.slide_menu_listview);
		int[] titles = { R.string.section_dashboard, R.string.section_authors, R.string.section_categories,
				R.string.section_quotes, R.string.section_top_50, R.string.section_favourites, R.string.section_filters };
		// Goes from 6 down to 0, so every click moves away from the section opened before it.
		for (int position = titles.length - 1; position >= 0; position--) {
			menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
			Host.waitFor(() -> true);
			assertEquals(activity.getString(titles[position]), activity.getSupportActionBar().getTitle().toString());
			assertEquals(position, menu.getCheckedItemPosition());
		}
		menu.performItemClick(menu.getAdapter().getView(5, null, menu), 5, 5);
		Host.waitFor(() -> true);
		// Back from a section is handled by the activity itself, which returns true and shows the
		// dashboard again instead of closing.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Host.waitFor(() -> true);
		assertEquals(activity.getString(R.string.section_dashboard), activity.getSupportActionBar().getTitle().toString());
		assertEquals(0, menu.getCheckedItemPosition());
	}
}
