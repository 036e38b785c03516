package com.beltenex.quotes.fragment;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltenex.quotes.R;
import com.beltenex.quotes.cache.AppFlags;

/**
 * List fragment presenting a list of all categories
 * 
 */
public class CategoriesListFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {

	private ListView listView;
	Cursor cursor;
	private TitledSelectionListener listener;
	private CategoriesLoadTask loadTask;
	private int selectedPosition;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (savedInstanceState != null) {
			// Same scheme as the author list: the position is stored plus one, so 0 means nothing
			// to restore.
			selectedPosition = savedInstanceState
					.getInt("selected_item_position") + 1;
		}

		// Each activity creation starts a new load. onDestroy cancels the latest one.
		loadTask = new CategoriesLoadTask(this);

		if (AppFlags.isHoneycombOrNewer()) {
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			loadTask.execute();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_categories_list, container,
				false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list position is used directly as the cursor row.
		cursor.moveToPosition(position);
		String name = cursor.getString(cursor.getColumnIndex("name"));

		if (listener != null) {
			// The id is the adapter's row id. A cursor adapter takes it from the _id column. The
			// cast to int truncates larger values.
			listener.onTitledSelected(name, (int) id);
		}
	}

	/**
	 * Set an instance of the {@link TitledSelectionListener} listener interface
	 * 
	 * @param listener
	 *            The listener to set
	 */
	public void setListener(TitledSelectionListener listener) {
		this.listener = listener;
	}

	/**
	 * Called when the fragment is destroyed. Makes sure cursor is closed
	 */
	@Override
	public void onDestroy() {

		if (loadTask != null) {
			// Passing false lets running work finish. The cursor is still closed below.
			loadTask.cancel(false);
		}

		// just in case
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		super.onDestroy();
	}

	/**
	 * Unchecks the currently checked list item
	 */
	public void clearSelection() {
		// The checked position is -1 when nothing is checked.
		int pos = listView.getCheckedItemPosition();
		listView.setItemChecked(pos, false);
	}

	/**
	 * Builds the list from cursor. This must run before clearSelection or onSaveInstanceState,
	 * which use listView.
	 */
	final void setupList() {

		listView = (ListView) getView().findViewById(R.id.listview);
		listView.setOnItemClickListener(this);

		ViewGroup content = (ViewGroup) getView();
		TextView empty = (TextView) LayoutInflater.from(getActivity()).inflate(
				R.layout.view_empty, null, false);
		empty.setText(R.string.categories_no_results);
		content.addView(empty);
		listView.setEmptyView(empty);

		// When not on a phone, left padding is removed and other padding is kept.
		if (!AppFlags.isPhone()) {
			listView.setPadding(0, listView.getPaddingTop(),
					listView.getPaddingRight(), listView.getPaddingBottom());
		}

		// The adapter registers a content observer on the cursor and reacts to its changes.
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(getActivity(),
				R.layout.simple_list_item, cursor, new String[] { "name" },
				new int[] { R.id.list_item_title },
				SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		listView.setAdapter(adapter);

		// On a phone, rows are not highlighted. Otherwise single choice keeps the selected
		// category checked.
		if (AppFlags.isPhone()) {
			listView.setVerticalScrollBarEnabled(true);
			listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
		} else {
			listView.setVerticalScrollBarEnabled(false);
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		}

		// Only a restored row of 0 or higher is checked and scrolled to.
		if (selectedPosition - 1 > -1) {
			listView.setItemChecked(selectedPosition - 1, true);
			listView.setSelection(selectedPosition - 1);
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		if (outState == null) {
			outState = new Bundle();
		}

		// -1 is saved when no row is checked, and it restores as nothing selected. Before the
		// list is built, the position to restore is kept.
		outState.putInt("selected_item_position", listView != null
				? listView.getCheckedItemPosition() : selectedPosition - 1);

		super.onSaveInstanceState(outState);
	}

}
