/*
 * Loads cursors for a tabbed pager off the main thread and binds them to a QuotePagerAdapter.
 * contentType from the arguments picks the sections: TOP50 gives daily, weekly and all-time vote
 * cursors, while LATEST and ALL give new quotes and author-ordered quotes. reloadCursors cancels
 * any running SectionedQuotesLoadTask before starting another; bindCursors builds the adapter and
 * tab strip on its first call and only swaps cursors afterwards. Tab selections are passed to the
 * adapter as its current page.
 */
package com.beltenex.quotes.fragment;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.R;
import com.beltenex.quotes.adapter.QuoteFavouriteListener;
import com.beltenex.quotes.adapter.QuotePagerAdapter;
import com.beltenex.quotes.adapter.QuoteSelectionListener;
import com.beltenex.quotes.cache.AppFlags;
import com.beltenex.quotes.cache.ContentType;
import com.beltenex.quotes.cache.WorldQuotesCache;
import com.beltenex.quotes.model.QuoteGroup;
import com.beltenex.quotes.view.PagerSlidingTabStrip;

/**
 * Fragment with swipeable tabs (ViewPager + tabs).
 * Used for displaying Latest & All Quotes as 2 sections.
 * Also used for displaying Top 50 categories.
 */
@SuppressWarnings("FieldCanBeLocal")
public class SectionedQuotesFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * Read from the "content_type" argument in onActivityCreated, before the first load starts.
     */
    ContentType contentType;

    /**
     * Handed to the adapter in bindCursors along with favouriteListener.
     */
    private QuoteSelectionListener selectionListener = new SectionedQuotesClickListener(this);

    private QuoteFavouriteListener favouriteListener = new SectionedQuotesFavouriteListener(this);

    /**
     * Null until the first bindCursors; that null check decides between building the pager and
     * refreshing it.
     */
    QuotePagerAdapter pagerAdapter;

    public SectionedQuotesFragment() {
    }

    public static SectionedQuotesFragment newInstance(Bundle arguments) {
        SectionedQuotesFragment fragment = new SectionedQuotesFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        contentType = (ContentType) getArguments().getSerializable("content_type");

        reloadCursors();
    }

    /**
     * Runs blocking database queries; returns null for TOP50 when no world quotes are available
     * and for any other contentType.
     */
    final Cursor[] loadCursors() {
        if (contentType == ContentType.TOP50) {
            // Refreshed before reading, so the vote cursors use the latest world quote group.
            WorldQuotesCache.refreshWorldQuotes();

            QuoteGroup group = WorldQuotesCache.getWorldQuotes();
            if (group != null) {
                return new Cursor[] {
                        BQApp.getDatabase().getQuotesByVotes(group.getDaily()),
                        BQApp.getDatabase().getQuotesByVotes(group.getWeekly()),
                        BQApp.getDatabase().getQuotesByVotes(group.getAll())
                };
            }
        } else if (contentType == ContentType.LATEST || contentType == ContentType.ALL) {
            // LATEST and ALL share the same two sections: new quotes first, then quotes ordered by
            // author.
            return new Cursor[] {
                    BQApp.getDatabase().getNewQuotes(),
                    BQApp.getDatabase().getQuotesOrderedByAuthor()
            };
        }

        return null;
    }

    /**
     * The latest task started, kept so a newer reload can cancel it.
     */
    private SectionedQuotesLoadTask loadTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sectioned_quotes, container, false);
    }

    final void reloadCursors() {
        if (loadTask != null) {
            // A cancelled AsyncTask receives onCancelled instead of onPostExecute, so an older
            // load cannot bind after a newer one starts.
            loadTask.cancel(true);
        }

        loadTask = new SectionedQuotesLoadTask(this);
        // On Honeycomb and newer the pool executor avoids the default one-at-a-time queue.
        if (AppFlags.isHoneycombOrNewer()) {
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            loadTask.execute();
        }
    }

    void bindCursors(Cursor[] cursors) {
        if (pagerAdapter == null) {
            // Only LATEST and TOP50 get titles; ALL passes null titles to the adapter.
            String[] sectionTitles = null;

            if (contentType == ContentType.LATEST) {
                sectionTitles = getResources().getStringArray(R.array.quotes_section_titles);
            } else if (contentType == ContentType.TOP50) {
                sectionTitles = getResources().getStringArray(R.array.world_quotes_section_titles);
            }

            ViewPager pager = (ViewPager) getView().findViewById(R.id.viewpager);
            // The pager does not restore its own state; this fragment rebuilds it from fresh
            // cursors.
            pager.setSaveEnabled(false);

            pagerAdapter = new QuotePagerAdapter(getActivity(), sectionTitles, favouriteListener);
            pagerAdapter.setPageListener(selectionListener);
            pagerAdapter.setCursors(cursors);

            pager.setAdapter(pagerAdapter);

            PagerSlidingTabStrip pagerSlidingTabStrip = (PagerSlidingTabStrip) getView().findViewById(R.id.tabs);
            pagerSlidingTabStrip.setViewPager(pager);
            // This fragment's page callbacks are registered on the tab strip rather than directly
            // on the pager.
            pagerSlidingTabStrip.setOnPageChangeListener(this);
        } else {
            pagerAdapter.setCursors(cursors);
            // Later reloads reuse the pager and adapter, so the titles and listeners from the
            // first call stay in place.
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Nothing goes here
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Nothing goes here
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the adapter told which section is visible.
        pagerAdapter.setCurrentPage(position);
    }
}
