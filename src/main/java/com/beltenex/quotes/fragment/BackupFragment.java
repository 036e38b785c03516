/*
 * Lists the backups BackupManager finds on the device and offers actions on them through dialogs.
 * When storage is unavailable, only a notice is shown, with no list and no options menu. The menu
 * either creates a backup of the current favourites or asks to remove all backups. A row click
 * opens an options dialog. Each dialog listener receives this fragment, and loadBackups rebuilds
 * the list from BackupManager.
 */
package com.beltenex.quotes.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltenex.quotes.R;
import com.beltenex.quotes.backup.BackupManager;
import com.beltenex.quotes.cache.DialogManager;
import com.beltenex.quotes.model.Backup;

import java.util.ArrayList;

/**
 * Fragment showing a list of available quote backups
 * 
 */
public class BackupFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {

	public static final String TAG = BackupFragment.class.getName();

	private ListView listView;

	/**
	 * Construct new instance
	 * 
	 * @return Created instance
	 */
	public static BackupFragment newInstance() {
		return new BackupFragment();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		ViewGroup content = (ViewGroup) getView();

		// listView stays null on this branch, so loadBackups may only run when storage is
		// available.
		if (!BackupManager.isStorageAvailable()) {

			View noSupportNotice = content.findViewById(R.id.backup_no_supported);
			noSupportNotice.setVisibility(View.VISIBLE);

		} else {

			TextView empty = (TextView) LayoutInflater.from(getActivity())
					.inflate(R.layout.view_empty, null, false);
			empty.setText(R.string.backups_empty);
			content.addView(empty);

			listView = (ListView) content.findViewById(R.id.listview);
			listView.setEmptyView(empty);
			listView.setOnItemClickListener(this);

			loadBackups();

			setHasOptionsMenu(true);

		}

	}

	/**
	 * Fill backup list with backups available on the device
	 */
	final void loadBackups() {
		// A new adapter is built on every call, so each call re-reads all backups.
		ArrayList<Backup> backups = BackupManager.getAllBackups();
		BackupListAdapter adapter = new BackupListAdapter(this, getActivity(),
				R.layout.backup_list_item, backups);
		listView.setAdapter(adapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_backup, container, false);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_backup, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.action_backup_add_new) {

			Backup backup = BackupManager.buildCurrentBackup();

			// A null backup means there are no favourites to save, so the user is told that
			// instead of seeing the new-backup dialog.
			if (backup == null) {
				Toast.makeText(getActivity(), R.string.backup_no_favourites,
						Toast.LENGTH_SHORT).show();
			} else {
				DialogManager.showNewBackupDialog(getFragmentManager(),
						new BackupCreateListener(this, backup));
			}

			// Adding a backup consumes the event, while remove-all falls through to the superclass
			// result.
			return true;

		} else if (item.getItemId() == R.id.action_backup_remove_all) {

			DialogManager.showPromptDialog(getFragmentManager(),
					R.string.backup_remove_all_title,
					R.string.backup_remove_all_msg, R.string.yes, R.string.no,
					new BackupRemoveAllListener(this));

		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The first row gets its own option list, every other row uses backup_options_names_all,
		// and the row position is passed to the listener.
		int opt = position == 0 ? R.array.backup_options_names
				: R.array.backup_options_names_all;
		DialogManager.showOptionsDialog(getFragmentManager(), opt,
				new BackupItemActionListener(this, position));

	}

}
