/*
 * Robolectric tests of the backup screen and the favourites export, each starting from a fresh
 * install with external storage mounted. Every test follows one path: openFavourites launches
 * splash then main and stars Latest rows, openBackups starts the backup activity from main's menu,
 * and menu, press, tapRow or addBackup drive its dialogs. After each of those steps the main
 * looper runs, so dialog results and background work are done before the asserts. Results are
 * checked both in the list rows and in the files under the folder field, which newInstall sets and
 * read uses.
 */
package com.beltenex.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beltenex.quotes.activity.BackupActivity;
import com.beltenex.quotes.activity.MainActivity;
import com.beltenex.quotes.activity.SplashScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {

	/**
	 * The L makes every product with DAY a long: 30 * DAY is 2,592,000,000 ms, which is past the
	 * int maximum of 2,147,483,647 and would overflow as an int.
	 */
	private static final long DAY = 24L * 3600 * 1000;
	/**
	 * The expected export texts end each line with the running JVM's separator, so they match only
	 * if the exporter writes that same separator.
	 */
	private static final String NL = System.getProperty("line.separator");
	// Rows 0, 2 and 3 of the Latest tab, in the order the favourites query returns them.
	private static final String FAVOURITES_LINES =
			"Lost time is never found again., Benjamin Franklin" + NL
			+ "When you know a thing, to hold that you know it; and when you do not know a thing, to allow that you do not know it; this is knowledge., Confucius" + NL
			+ "Work consists of whatever a body is obliged to do, and Play consists of whatever a body is not obliged to do., Mark Twain" + NL;
	// The same in CSV: each field quoted, so the commas inside a quote keep it in one column.
	private static final String FAVOURITES_CSV =
			"\"Lost time is never found again.\",\"Benjamin Franklin\"" + NL
			+ "\"When you know a thing, to hold that you know it; and when you do not know a thing, to allow that you do not know it; this is knowledge.\",\"Confucius\"" + NL
			+ "\"Work consists of whatever a body is obliged to do, and Play consists of whatever a body is not obliged to do.\",\"Mark Twain\"" + NL;

	/**
	 * The app's folder on external storage, rebuilt for each test, where the backup store, the
	 * legacy backup and the export files are read and written.
	 */
	private File folder;

	@Before
	public void newInstall() throws Exception {
		// Host.newInstall drops the statics an earlier test left, and installStore registers a
		// licensing service so a bind to it during the launch in openFavourites finds one.
		Host.newInstall();
		Host.installStore();
		// BackupManager keeps the loaded store in a static; setting it to null here makes the
		// store load again from this test's folder instead of reusing an earlier test's store.
		java.lang.reflect.Field store = com.beltenex.quotes.backup.BackupManager.class.getDeclaredField("cachedStore");
		store.setAccessible(true);
		store.set(null, null);
		// A device's storage is mounted and its clock reads a date well past the epoch.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Host.pass(30 * DAY);
		// Every file name in these tests, such as backup_v2.sv, backup.sv and the favourite_quotes
		// exports, resolves in this folder.
		folder = new File(Environment.getExternalStorageDirectory(), "BrilliantQuotes");
	}

	/**
	 * Launches the app as the launcher does, stars the given rows of the Latest tab and opens the
	 * Favourites section from the drawer.
	 */
	private MainActivity openFavourites(int... latestRows) throws Exception {
		// The splash screen is built first and given 500 ms of looper time, then the test waits
		// until it finishes; main is built from the intent the splash started, as the launcher
		// path would do.
		final SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		Host.pass(500);
		Host.waitFor(() -> splash.isFinishing());
		final MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
		ListView drawer = (ListView) main.findViewById(R.id.slide_menu_listview);
		if (latestRows.length > 0) {
			// Drawer row 3 opens the Latest section, whose first pager page holds the rows to
			// star. The click is skipped when no rows are given.
			drawer.performItemClick(drawer.getAdapter().getView(3, null, drawer), 3, 3);
			ListView latest = Host.page(main, 0);
			for (int row : latestRows) {
				// A new row view is made from the adapter for each star, so the click reaches that
				// row's star button even if the row is not laid out on screen.
				latest.getAdapter().getView(row, null, latest).findViewById(R.id.quote_list_item_favourite).performClick();
			}
		}
		// Drawer row 5 is Favourites. The fragment transaction commits on the looper, so the test
		// waits until the tagged fragment is attached.
		drawer.performItemClick(drawer.getAdapter().getView(5, null, drawer), 5, 5);
		Host.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("favouriteQuotesFragment") != null);
		return main;
	}

	/**
	 * Clicks the backup menu item on main and builds BackupActivity from the intent that main
	 * started.
	 */
	private static BackupActivity openBackups(MainActivity main) throws Exception {
		shadowOf(main).clickMenuItem(R.id.menu_backup);
		return Robolectric.buildActivity(BackupActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	private static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.listview);
	}

	/**
	 * Joins title, date and info with " | " into the exact form the tests assert, for example
	 * "Evening (full) | Saved 0 seconds ago | 3 quotes, 8 authors, 6 categories".
	 */
	private static String row(Activity activity, int position) {
		ListView list = list(activity);
		View view = list.getAdapter().getView(position, null, list);
		return ((TextView) view.findViewById(R.id.backup_title)).getText() + " | "
				+ ((TextView) view.findViewById(R.id.backup_date)).getText() + " | "
				+ ((TextView) view.findViewById(R.id.backup_info)).getText();
	}

	private static AlertDialog menu(Activity activity, int itemId) throws Exception {
		shadowOf(activity).clickMenuItem(itemId);
		// The condition is true at once, so waitFor skips its loop and only idles the looper once,
		// letting the dialog show. If no dialog opens, the previous latest dialog is returned, so
		// callers compare dialogs to tell the two cases apart.
		Host.waitFor(() -> true);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(AlertDialog dialog, int button) throws Exception {
		dialog.getButton(button).performClick();
		Host.waitFor(() -> true);
	}

	/**
	 * Opens the add dialog, types the name and confirms. An empty name is passed through as given,
	 * so the app's own check decides what happens.
	 */
	private static void addBackup(Activity backups, String name) throws Exception {
		AlertDialog dialog = menu(backups, R.id.action_backup_add_new);
		((EditText) dialog.findViewById(R.id.new_backup_box)).setText(name);
		press(dialog, DialogInterface.BUTTON_POSITIVE);
	}

	/** Taps a backup row and returns its options dialog. */
	private static AlertDialog tapRow(Activity backups, int position) throws Exception {
		ListView list = list(backups);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Host.waitFor(() -> true);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Reads the whole file as UTF-8 text; it throws if the file is missing.
	 */
	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(folder, name).toPath()), "UTF-8");
	}

	@Test
	public void namedBackupListsItsCountsAndRestoresRemovedFavourites() throws Exception {
		// Stars Latest rows 0, 2 and 3, which are quotes 5, 15 and 20, since row n holds quote 5 *
		// (n + 1).
		MainActivity main = openFavourites(0, 2, 3);
		BackupActivity backups = openBackups(main);
		addBackup(backups, "Morning");
		// Two minutes of looper time pass between the two backups, so their saved times differ by
		// 120,000 ms.
		Host.pass(120 * 1000);
		addBackup(backups, "Evening");

		assertEquals(3, list(backups).getAdapter().getCount());
		// The auto backup was saved at the start, before any star.
		assertEquals("Auto backup | Saved 2 minutes ago | 0 quotes, 8 authors, 6 categories", row(backups, 0));
		// The named backups are listed newest first below the auto backup, and each name is saved
		// with " (full)" added.
		assertEquals("Evening (full) | Saved 0 seconds ago | 3 quotes, 8 authors, 6 categories", row(backups, 1));
		assertEquals("Morning (full) | Saved 2 minutes ago | 3 quotes, 8 authors, 6 categories", row(backups, 2));
		// The store file holds the suffixed name, so the backup was written to disk and not only
		// kept in memory.
		assertTrue(read("backup_v2.sv").contains("Morning (full)"));

		// Removes every favourite through main's menu and confirms, so the restore below has to
		// bring the stars back from the backup.
		press(menu(main, R.id.menu_remove_all), DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, BQApp.getDatabase().getFavouriteQuoteIds().length);

		// Row 2 is Morning, a named backup, so its dialog offers two items. Item 0 restores it.
		AlertDialog options = tapRow(backups, 2);
		assertEquals(2, shadowOf(options).getItems().length);
		shadowOf(options).clickOnItem(0);
		assertEquals(backups.getString(R.string.backup_successfull_restore), ShadowToast.getTextOfLatestToast());
		// The restored ids are the three quotes starred at the start, as strings in the order the
		// database returns them.
		assertEquals(Arrays.asList("5", "15", "20"), Arrays.asList(BQApp.getDatabase().getFavouriteQuoteIds()));
	}

	@Test
	public void currentBackupOffersOnlyRestoreAndRemoveAllKeepsIt() throws Exception {
		// No quotes are starred, yet a backup can still be added, because the install's favourite
		// authors and categories count as favourites.
		BackupActivity backups = openBackups(openFavourites());
		addBackup(backups, "One");
		addBackup(backups, "Two");

		// Row 0 is the auto backup, and its dialog offers only restore.
		assertEquals(1, shadowOf(tapRow(backups, 0)).getItems().length);
		// Row 2 is One, the older named backup. Item 1 removes it, which leaves the auto backup
		// and Two.
		shadowOf(tapRow(backups, 2)).clickOnItem(1);
		assertEquals(2, list(backups).getAdapter().getCount());
		assertTrue(row(backups, 1).startsWith("Two (full)"));

		// Cancelling remove-all changes nothing. Confirming it removes every named backup but
		// keeps the auto backup, and the store file is rewritten without them.
		press(menu(backups, R.id.action_backup_remove_all), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, list(backups).getAdapter().getCount());
		press(menu(backups, R.id.action_backup_remove_all), DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, list(backups).getAdapter().getCount());
		assertTrue(row(backups, 0).startsWith("Auto backup"));
		assertFalse(read("backup_v2.sv").contains("Two (full)"));
	}

	@Test
	public void emptyNameOrNoFavouritesAddsNothing() throws Exception {
		MainActivity main = openFavourites();
		BackupActivity backups = openBackups(main);
		// An empty name is refused with a toast, and only the auto backup remains listed.
		addBackup(backups, "");
		assertEquals(backups.getString(R.string.backup_error_empty), ShadowToast.getTextOfLatestToast());
		assertEquals(1, list(backups).getAdapter().getCount());

		// Clears favourites in all three tables, quotes, authors and categories, so no favourite
		// of any kind is left.
		BQApp.getDatabase().clearFavouriteQuotes();
		BQApp.getDatabase().setFavouriteInTable("authors", false);
		BQApp.getDatabase().setFavouriteInTable("categories", false);
		// The dialog shown before this point is kept, so the asserts below can prove that no new
		// dialog opened.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(backups).clickMenuItem(R.id.action_backup_add_new);
		Host.waitFor(() -> true);
		assertEquals(backups.getString(R.string.backup_no_favourites), ShadowToast.getTextOfLatestToast());
		assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());

		// Export from main is refused the same way: a toast appears and no options dialog opens.
		shadowOf(main).clickMenuItem(R.id.menu_export);
		Host.waitFor(() -> true);
		assertEquals(main.getString(R.string.export_favourites), ShadowToast.getTextOfLatestToast());
		assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void legacyBackupIsImportedOnceThenDeleted() throws Exception {
		// Legacy XML backup with two items. Each set lists quote ids, so "3,4" counts as 2 quotes
		// and "5" as 1.
		String legacy = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<backup>\n"
				+ "<item><name>Old</name><date>1000</date><set>3,4</set></item>\n"
				+ "<item><name>Older</name><date>500</date><set>5</set></item>\n</backup>\n";
		folder.mkdirs();
		FileWriter writer = new FileWriter(new File(folder, "backup.sv"));
		writer.write(legacy);
		writer.close();

		BackupActivity backups = openBackups(openFavourites());
		// The two legacy items are imported next to the auto backup, with no author or category
		// counts.
		assertEquals(3, list(backups).getAdapter().getCount());
		assertTrue(row(backups, 1).startsWith("Older | ") && row(backups, 1).endsWith("1 quotes, 0 authors, 0 categories"));
		assertTrue(row(backups, 2).startsWith("Old | ") && row(backups, 2).endsWith("2 quotes, 0 authors, 0 categories"));
		// After the import the legacy file is deleted.
		assertFalse(new File(folder, "backup.sv").exists());

		// A second legacy file written later is neither imported nor deleted: the list still has
		// three rows and the file stays in place.
		writer = new FileWriter(new File(folder, "backup.sv"));
		writer.write(legacy);
		writer.close();
		backups = openBackups(openFavourites());
		assertEquals(3, list(backups).getAdapter().getCount());
		assertTrue(new File(folder, "backup.sv").exists());
	}

	@Test
	public void unreadableBackupFileOutlastsTheStart() throws Exception {
		// A store cut off part way through writing.
		String cut = "{\"backups\":[{\"name\":\"Morning (full)\",\"time\":1000,\"firstList\":[\"5\",\"15\"";
		folder.mkdirs();
		FileWriter writer = new FileWriter(new File(folder, "backup_v2.sv"));
		writer.write(cut);
		writer.close();

		BackupActivity backups = openBackups(openFavourites());
		// Only the auto backup is listed, because the cut store yields no backups.
		assertEquals(1, list(backups).getAdapter().getCount());
		boolean kept = false;
		// Every file in the folder is checked, so the test passes whether the cut text stays in
		// backup_v2.sv or is kept under another name, as long as it is not overwritten.
		for (File file : folder.listFiles()) {
			kept |= cut.equals(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		}
		assertTrue(kept);
	}

	@Test
	public void exportOptionsWriteAndSendTheFavourites() throws Exception {
		MainActivity main = openFavourites(0, 2, 3);
		String[] options = main.getResources().getStringArray(R.array.export_options_names);
		String[] files = { "favourite_quotes.txt", "favourite_quotes.csv" };
		// Option 0 writes the text file and option 1 writes the CSV file. Each run checks the
		// toast and the exact file content.
		for (int i = 0; i < 2; i++) {
			AlertDialog dialog = menu(main, R.id.menu_export);
			assertEquals(Arrays.asList(options), Arrays.asList(shadowOf(dialog).getItems()));
			shadowOf(dialog).clickOnItem(i);
			assertEquals(main.getString(R.string.export_successfull_save), ShadowToast.getTextOfLatestToast());
			assertEquals(i == 0 ? FAVOURITES_LINES : FAVOURITES_CSV, read(files[i]));
			// The CSV file must be missing after option 0 and present after option 1, so option 0
			// writes only the text file.
			assertEquals(i == 1, new File(folder, files[1]).exists());
		}

		// The text file is deleted so that option 2 has to write it again before sending it.
		new File(folder, "favourite_quotes.txt").delete();
		shadowOf(menu(main, R.id.menu_export)).clickOnItem(2);
		// The started activity is a chooser, and the send intent sits inside it as EXTRA_INTENT,
		// with the file's Uri as the stream.
		Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(new File(folder, "favourite_quotes.txt")), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(FAVOURITES_LINES, read("favourite_quotes.txt"));

		// Option 4 sends by email: the intent type is message/rfc822, and the favourites text
		// starts the message body.
		shadowOf(menu(main, R.id.menu_export)).clickOnItem(4);
		send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(FAVOURITES_LINES));
	}
}
