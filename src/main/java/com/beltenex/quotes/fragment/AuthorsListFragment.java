/*
 * Shows a sticky-header list of authors: either every author with a sort menu (ContentType.ALL) or
 * the results of an author search (ContentType.SEARCH). onActivityCreated reads the saved
 * selection, sort column and content type, configures the list and calls loadData. queryCursor
 * fills the cursor for the content type. bindAdapter creates the adapter on its first call and
 * afterwards only swaps the cursor. A row click reports the author to the listener or opens
 * QuotesListActivity, setSearchTerm stores a new term and reloads, and onDestroy cancels the task
 * and closes the cursor.
 */
package com.beltenex.quotes.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.R;
import com.beltenex.quotes.activity.QuotesListActivity;
import com.beltenex.quotes.adapter.QuoteListAdapter;
import com.beltenex.quotes.cache.AppFlags;
import com.beltenex.quotes.cache.ContentType;
import com.beltenex.quotes.cache.DialogManager;
import com.beltenex.quotes.cache.Logger;
import com.beltenex.quotes.cache.Preferences;
import com.beltenex.quotes.model.Quote;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * List of all authors
 * 
 */
public class AuthorsListFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {

	private static final String TAG = AuthorsListFragment.class.getName();

	private Cursor cursor;
	private QuoteListAdapter adapter;
	private StickyListHeadersListView listView;

	private String sortColumn;
	/**
	 * Holds the saved checked position plus one, so 0 means there is nothing to restore.
	 */
	private int selectedPosition;
	private ContentType contentType;

	private AsyncTask<Void, Void, Quote> loadTask;

	/**
	 * Callback for author selection; when not set, the author's quotes are
	 * opened in a new activity
	 */
	AuthorSelectionListener listener;

	/**
	 * Construct new instance with provided arguments
	 * 
	 * @param args
	 *            Arguments
	 * @return Created instance
	 */
	public static AuthorsListFragment newInstance(Bundle args) {
		AuthorsListFragment fragment = new AuthorsListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Logger.logDebug(TAG, "onActivityCreated");

		if (savedInstanceState != null) {
			// Adding 1 maps the -1 saved when no row was checked to 0. Example: a saved 3 becomes
			// 4, and bindAdapter then checks row 3.
			selectedPosition = savedInstanceState
					.getInt("selected_item_position") + 1;
		}

		sortColumn = Preferences.getString2("authors_sort_column", "name");

		contentType = (ContentType) getArguments().getSerializable(
				"content_type");

		// Only the full list gets the options menu with the sort action, so search results cannot
		// be re-sorted.
		if (contentType == ContentType.ALL) {
			setHasOptionsMenu(true);
		}

		listView = (StickyListHeadersListView) getView().findViewById(
				R.id.listview);
		listView.setOnItemClickListener(this);

		// Image loading continues during a plain scroll but pauses during a fling.
		PauseOnScrollListener scrollListener = new PauseOnScrollListener(
				ImageLoader.getInstance(), false, true);
		listView.setOnScrollListener(scrollListener);

		// On a phone or when searching, rows are not highlighted. Otherwise single choice keeps the
		// selected author checked. Choice mode is set only on API 11 and later.
		if (AppFlags.isPhone() || contentType == ContentType.SEARCH) {

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				listView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
			}

			// Reached for phones and for searches, so fast scroll is on only for the full list on
			// a phone.
			listView.setFastScrollEnabled(contentType != ContentType.SEARCH);
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
			}
			listView.setFastScrollEnabled(false);
		}

		ViewGroup content = (ViewGroup) getView();
		// The empty view is added to the fragment's root, which must be a ViewGroup, so the list
		// can switch to it when there are no rows.
		TextView empty = (TextView) LayoutInflater.from(getActivity()).inflate(
				R.layout.view_empty, null, false);
		content.addView(empty);
		listView.setEmptyView(empty);

		loadData();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_author_list, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_sort) {
			// A sort column of name is index 0 in author_list_sort, and any other column is index
			// 1.
			int idx = sortColumn.equals("name") ? 0 : 1;
			DialogManager.showSingleSelectionDialog(getFragmentManager(),
					R.array.author_list_sort, idx, new SortOptionListener(this));
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_authors_list, container,
				false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row positions map directly to cursor rows, so the clicked author's _id and name are read
		// from the cursor.
		cursor.moveToPosition(position);
		int authorId = cursor.getInt(cursor.getColumnIndex("_id"));
		String name = cursor.getString(cursor.getColumnIndex("name"));

		if (listener != null) {

			listener.onNamedAuthorSelected(name, authorId);

		} else {

			// content_type and item_id are the same argument keys that this fragment and
			// AuthorInfoFragment read.
			Bundle args = new Bundle();
			args.putSerializable("content_type", ContentType.BY_AUTHOR);
			args.putInt("item_id", authorId);
			args.putString("content_title", name);

			Intent intent = new Intent(getActivity(), QuotesListActivity.class);
			intent.putExtras(args);
			startActivity(intent);

		}

	}

	/**
	 * Set new sort column for the list
	 * 
	 * @param sortColumn
	 *            Column name
	 */
	final void setSortColumn(String sortColumn) {
		// Only stores and persists the column. The order changes once queryCursor and bindAdapter
		// run again with it.
		this.sortColumn = sortColumn;
		Preferences.putString2("authors_sort_column", sortColumn);
	}

	/**
	 * Load authors data
	 */
	final void loadData() {

		// A new task is built each time because an AsyncTask instance can run only once.
		loadTask = new AuthorsLoadTask(this);

		if (AppFlags.isHoneycombOrNewer()) {
			// On Honeycomb and later, the thread pool executor lets the load run without queuing
			// behind other tasks on the default serial executor.
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			loadTask.execute();
		}

	}

	/**
	 * Set instance of the listener
	 * 
	 * @param listener
	 *            Listener to set
	 */
	public void setListener(AuthorSelectionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onDestroy() {

		if (loadTask != null) {
			// Passing false lets a running load finish without interrupting its thread.
			loadTask.cancel(false);
		}

		// just in case
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		super.onDestroy();
	}

	/**
	 * Bind list adapter after cursor has been loaded
	 */
	final void bindAdapter() {
		if (cursor != null) {
			// On reloads only the cursor and sort column are swapped. Layout choice, padding and
			// selection restore happen only on the first bind.
			if (adapter != null) {

				adapter.setCursor(cursor, sortColumn);
				adapter.notifyDataSetChanged();

			} else {

				int layoutRes = R.layout.author_list_item_with_image;
				int orientation = getResources().getConfiguration().orientation;

				// The big-image layout is used only in portrait, not on a phone and not
				// searching.
				if (AppFlags.isPhone() || orientation == Configuration.ORIENTATION_LANDSCAPE
						|| contentType == ContentType.SEARCH) {
					layoutRes = R.layout.author_list_item_with_image;
				} else {
					layoutRes = R.layout.author_list_item_big_image;
				}

				adapter = new QuoteListAdapter(getActivity(), cursor,
						sortColumn, new AuthorsClickListener(this), layoutRes,
						contentType);
				listView.setAdapter(adapter);

				if (contentType == ContentType.SEARCH) {

					// Search results hide section headers and get padding on all sides, with side
					// padding from the extra-large dimension in landscape and the large one
					// otherwise.
					adapter.setHeadersHidden(true);

					int vPadding = getResources().getDimensionPixelSize(
							R.dimen.activity_vertical_margin);

					if (orientation == Configuration.ORIENTATION_PORTRAIT) {
						int hPadding = getResources()
								.getDimensionPixelSize(
										R.dimen.quotes_list_side_padding_large);
						listView.setPadding(hPadding, vPadding, hPadding,
								vPadding);
					} else {
						int hPadding = getResources()
								.getDimensionPixelSize(
										R.dimen.quotes_list_side_padding_extra_large);
						listView.setPadding(hPadding, vPadding, hPadding,
								vPadding);
					}
				}

				((TextView) listView.getEmptyView())
						.setText(R.string.authors_no_results);

				// A selectedPosition of 0 means no saved row. Otherwise the stored value is one
				// past the row to check and scroll to.
				if (selectedPosition - 1 > -1) {
					listView.setItemChecked(selectedPosition - 1, true);
					listView.setSelection(selectedPosition - 1);
				}
			}
		}
	}

	final void queryCursor() {

		switch (contentType) {
		case ALL:
			// ALL returns the favourite authors ordered by sortColumn.
			cursor = BQApp.getDatabase().getAuthorsOrderedBy(sortColumn);
			break;
		case SEARCH:

			String searchTerm = getArguments().getString("search_term");
			Logger.logDebug(TAG, "searching for: " + searchTerm);

			// An empty or null term leaves the cursor as it was, so the previous results (or null)
			// stay.
			if (!TextUtils.isEmpty(searchTerm)) {
				cursor = BQApp.getDatabase().searchAuthors(searchTerm);
			}

			break;

		default:
			// nothing
		}

	}

	/**
	 * Set new value for search term and re-load content
	 * 
	 * @param searchTerm
	 *            Search term
	 */
	public void setSearchTerm(String searchTerm) {
		// The term goes into the arguments bundle so that queryCursor reads it on this reload. The
		// arguments must not be null.
		getArguments().putString("search_term", searchTerm);
		loadData();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		if (outState == null) {
			outState = new Bundle();
		}

		// getCheckedItemPosition returns -1 when no row is checked, and onActivityCreated turns
		// that back into no selection.
		outState.putInt("selected_item_position", listView.getCheckedItemPosition());

		super.onSaveInstanceState(outState);
	}

}
