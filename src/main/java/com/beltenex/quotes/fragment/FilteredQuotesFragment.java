/*
 * Lists quotes for one ContentType taken from the fragment arguments ("content_type",
 * "content_title", "item_id", "search_term"). Each onResume and each search runs loadContent,
 * which queries the database into the shared cursor field, and then bindList, which shows that
 * cursor. The first bind builds the empty view, the padding, an optional author header and a
 * QuotesAdapter; later binds swap the new cursor into that adapter. onDestroyView drops the
 * adapter and onDestroy closes the last cursor. Favourites lists add a menu to remove all, back up
 * or export.
 */
package com.beltenex.quotes.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.R;
import com.beltenex.quotes.BuildFlags;
import com.beltenex.quotes.activity.BackupActivity;
import com.beltenex.quotes.activity.QuotesListActivity;
import com.beltenex.quotes.adapter.QuoteFavouriteListener;
import com.beltenex.quotes.adapter.QuotesAdapter;
import com.beltenex.quotes.cache.AnalyticsTracker;
import com.beltenex.quotes.cache.AppFlags;
import com.beltenex.quotes.cache.ContentType;
import com.beltenex.quotes.cache.DialogManager;
import com.beltenex.quotes.cache.Logger;
import com.beltenex.quotes.cache.WorldQuotesCache;
import com.beltenex.quotes.model.Quote;
import com.beltenex.quotes.model.QuoteGroup;
import com.beltenex.quotes.model.QuoteRef;

import java.util.ArrayList;

public class FilteredQuotesFragment extends BaseFragment {
    static final String logTag = null;
    
    /**
     * Set on the adapter when it is created, so it covers every row of the list.
     */
    private QuoteFavouriteListener quoteListener = new FilteredQuotesFavouriteListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new QuotePreviewClickListener(this);

    /**
     * Set only for FAVOURITES, SEARCH and TOP50 and read only when bindList first builds the empty
     * view, so later loads do not change the text already shown.
     */
    private String emptyMessage;
    /**
     * Replaced on each loadContent that runs a query. A SEARCH with no term, or a TOP50 with no
     * group or no list, leaves the previous value in place, which is null on the first load.
     */
    Cursor cursor;
    QuotesAdapter adapter;
    /**
     * An author or category id for BY_AUTHOR and BY_CATEGORY; for TOP50, the period index 0, 1 or
     * 2.
     */
    int itemId;
    /**
     * Starts from "content_title" and is overwritten with a fixed string for LATEST, ALL,
     * FAVOURITES, SEARCH, and for TOP50 when the period index is 0 to 2.
     */
    String title;
    ContentType contentType;

    /*
    ** Initializers
    */

    public static FilteredQuotesFragment newInstance(Bundle arguments) {
        // The arguments must hold "content_type", because loadContent reads them again on every
        // refresh.
        FilteredQuotesFragment fragment = new FilteredQuotesFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /*
    ** Activity lifecycle
    */

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is queried again on every resume, so it matches the database at the time the
        // fragment returns to the front.
        refresh();
    }

    /**
     * loadContent must run first, because bindList reads the cursor, contentType and emptyMessage
     * it sets.
     */
    final void refresh() {
        loadContent();
        bindList();
    }

    /*
    ** Main view functions
    */


    private void bindList() {
        // The adapter is null on the first bind and again after onDestroyView, so each new view
        // hierarchy gets the full setup.
        if (adapter == null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            ViewGroup parent = (ViewGroup) getView();

            // The empty view is inflated without a parent and then added to the fragment's root
            // view, which must be a ViewGroup.
            TextView emptyView = (TextView) inflater.inflate(R.layout.view_empty, null, false);
            emptyView.setText(emptyMessage);
            parent.addView(emptyView);


            ListView listView = (ListView) parent.findViewById(android.R.id.list);
            listView.setOnItemClickListener(itemClickListener);

            // Extra padding for category lists, and for author lists on a tablet that is not
            // large; landscape widens the sides.
            if (!AppFlags.isPhone() && contentType == ContentType.BY_CATEGORY
                || !AppFlags.isPhone() && !AppFlags.isLargeTablet() && contentType == ContentType.BY_AUTHOR) {
                int pixels = getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    listView.setPadding(pixels, pixels, pixels, pixels);
                } else {
                    int sidePixels = getResources().getDimensionPixelSize(R.dimen.quotes_list_side_padding_large);
                    listView.setPadding(sidePixels, pixels, sidePixels, pixels);
                }
            }

            // On non-phones, wider side padding for these list types. Because && binds tighter
            // than ||, BY_AUTHOR counts here only inside QuotesListActivity. When both padding
            // blocks match, for example a BY_AUTHOR list in QuotesListActivity on a tablet that is
            // not large, this later setPadding wins.
            if (!AppFlags.isPhone() && (contentType == ContentType.TOP50 || contentType == ContentType.ALL
                    || contentType == ContentType.LATEST || contentType == ContentType.SEARCH
                    || contentType == ContentType.FAVOURITES || contentType == ContentType.BY_AUTHOR && getActivity() instanceof QuotesListActivity)) {
                int pixels = getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    int sidePixels = getResources().getDimensionPixelSize(R.dimen.quotes_list_side_padding_large);
                    listView.setPadding(sidePixels, pixels, sidePixels, pixels);
                } else {
                    int sidePixels = getResources().getDimensionPixelSize(R.dimen.quotes_list_side_padding_extra_large);
                    listView.setPadding(sidePixels, pixels, sidePixels, pixels);
                }
            }

            int orientation = getResources().getConfiguration().orientation;

            // add author info header
            if (!AppFlags.isPhone() && (orientation == Configuration.ORIENTATION_PORTRAIT && contentType == ContentType.BY_AUTHOR
                || contentType == ContentType.BY_AUTHOR && getActivity() instanceof QuotesListActivity)) {
                // The header appears on non-phones for BY_AUTHOR lists in portrait or inside
                // QuotesListActivity. The author's name and HTML bio come from the cursor's
                // current row.
                Quote quote = new Quote(cursor);
                View authorInfoHeader = inflater.inflate(R.layout.view_author_list_info, null, false);
                ((TextView) authorInfoHeader.findViewById(R.id.quote_author)).setText(quote.getAuthor().getName());
                ((TextView) authorInfoHeader.findViewById(R.id.quote_author_bio)).setText(Html.fromHtml(quote.getAuthor().getBio()));
                // The header's tag starts as Boolean false before the toggle listener is attached.
                authorInfoHeader.setTag(false);
                authorInfoHeader.setOnClickListener(new BioToggleListener(this));

                // The header is added before setAdapter, which older ListView versions require for
                // header views.
                listView.addHeaderView(authorInfoHeader);
            }

            adapter = new QuotesAdapter(getActivity(), cursor, R.layout.quote_list_item);
            adapter.setListener(quoteListener);

            listView.setAdapter(adapter);
            // The ListView shows the empty view itself whenever the adapter has no rows.
            listView.setEmptyView(emptyView);

        } else {
            // A rebind keeps the same adapter and list and only swaps in the newly loaded cursor.
            adapter.changeCursor(cursor);
            adapter.notifyDataSetChanged();
        }
    }

    /*
    ** Layout and options menu functions
    */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quotes_list_phone, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter belongs to the destroyed list view; a new view gets a new one.
        adapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes only the cursor from the last load.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only FAVOURITES calls setHasOptionsMenu in loadContent, so only that list builds this
        // menu.
        if (contentType == ContentType.FAVOURITES) {
            inflater.inflate(R.menu.menu_favourite_quotes, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger.logDebug(logTag, "SELECTED Type: "+contentType.name()
                +" isVisible: "+isVisible()
                +" | isAdded: "+isAdded()
                +" | isDetached: "+isDetached()
                +" | isInLayout: "+isInLayout()
                +" | isMenuVisible: "+isMenuVisible()
        );
        boolean result;

        // Remove-all only shows a yes/no prompt; ClearFavouritesListener gets the answer, and the
        // item is consumed without calling the superclass.
        if (item.getItemId() == R.id.menu_remove_all) {
        	AnalyticsTracker.trackFavouritesOption("REMOVE_ALL");
            DialogManager.showPromptDialog(getFragmentManager(), R.string.dialog_remove_favourites_title, R.string.dialog_remove_favourites_msg,
                    R.string.yes, R.string.no, new ClearFavouritesListener(this));
            result = true;

        } else {
            // Backup, export and any other item all end up returning the superclass result, even
            // when handled here.
            if (item.getItemId() == R.id.menu_backup) {
            	AnalyticsTracker.trackFavouritesOption("BACKUP");
                Intent intent = new Intent(getActivity(), BackupActivity.class);
                startActivity(intent);
                
            } else if (item.getItemId() == R.id.menu_export) {
            	AnalyticsTracker.trackFavouritesOption("EXPORT");
            	// With PLAY_STORE_VERSION set, export shows a promo dialog instead of the export
            	// dialog.
            	if (BuildFlags.PLAY_STORE_VERSION) {
            		DialogManager.showPromoDialog(getFragmentManager(), R.string.ab_export);
            	} else {
            		DialogManager.showExportDialog(getActivity(), getFragmentManager());
            	}	
            }
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /*
    ** Loader callback functions
    */

    final void loadContent() {
        // The arguments are read on every call, so a search term stored by search() is used again
        // on the next resume.
        Bundle arguments = getArguments();
        contentType = (ContentType) arguments.getSerializable("content_type");
        title = arguments.getString("content_title");

        if (contentType == ContentType.BY_AUTHOR) {
            itemId = arguments.getInt("item_id");
            cursor = BQApp.getDatabase().getQuotesByAuthor(itemId);

        } else if (contentType == ContentType.BY_CATEGORY) {
            itemId = arguments.getInt("item_id");
            cursor = BQApp.getDatabase().getQuotesInCategory(itemId);

        } else if (contentType == ContentType.LATEST) {
            title = getString(R.string.quotes_content_latest);
            cursor = BQApp.getDatabase().getNewQuotes();

        } else if (contentType == ContentType.ALL) {
            title = getString(R.string.quotes_content_all);
            cursor = BQApp.getDatabase().getQuotesOrderedByAuthor();

        } else if (contentType == ContentType.FAVOURITES) {
            setHasOptionsMenu(true);
            title = getString(R.string.quotes_content_favourite);
            cursor = BQApp.getDatabase().getFavouriteQuotesCursor();
            emptyMessage = getActivity().getString(R.string.quotes_no_favourites);

        } else if (contentType == ContentType.SEARCH) {
            title = getString(R.string.quotes_content_search);

            String filterTerm = arguments.getString("search_term");
            // A null search term runs no query and keeps the previous cursor.
            if (filterTerm != null) {
                cursor = BQApp.getDatabase().searchQuotes(filterTerm);
            }
            emptyMessage = getActivity().getString(R.string.quotes_no_results);

        } else if (contentType == ContentType.TOP50) {
            itemId = arguments.getInt("item_id");

            ArrayList<QuoteRef> quoteRefs;
            QuoteGroup group = WorldQuotesCache.getWorldQuotes();

            if (group != null) {
                // Defaults to the daily list. For example, itemId 1 picks the weekly list and the
                // "this week" title, while an index outside 0 to 2 keeps the daily list and the
                // title from the arguments.
                quoteRefs = group.getDaily();

                switch (itemId) {
                    case 0:
                        quoteRefs = group.getDaily();
                        title = getString(R.string.quotes_content_top50_today);
                        break;

                    case 1:
                        quoteRefs = group.getWeekly();
                        title = getString(R.string.quotes_content_top50_this_week);
                        break;

                    case 2:
                        quoteRefs = group.getAll();
                        title = getString(R.string.quotes_content_top50_all_time);
                        break;
                }

                // A null list leaves the cursor as it was, and the list then shows the no-results
                // message.
                if (quoteRefs != null) {
                    cursor = BQApp.getDatabase().getQuotesByVotes(quoteRefs);
                }
                emptyMessage = getString(R.string.quotes_no_results);

            } else {
                // No group means nothing could be loaded, so no query runs and the empty view
                // shows the loading-problem text.
                emptyMessage = getString(R.string.quotes_problem_loading);
            }
        }

        Logger.logDebug(logTag, "Type: " + contentType.name());
    }

    /**
     * Stores the term in the arguments and reloads. A query runs only when content_type is SEARCH,
     * and the term stays for later resumes.
     */
    public void search(String term) {
        getArguments().putString("search_term", term);
        loadContent();
        bindList();

    }
}
