/*
 * Shows a two-tab pager of categories and authors whose rows can be toggled as favourites. The
 * cursors array is indexed 0 for categories and 1 for authors, and that array is passed to
 * FilterPagerAdapter. reloadCounts restarts FiltersLoadTask, first from onActivityCreated and then
 * after every toggle in setItemChecked. setupPager builds the pager and tabs once and later only
 * hands the adapter the new cursors. Page changes only record the selected tab in currentPage.
 */
package com.beltenex.quotes.fragment;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.R;
import com.beltenex.quotes.cache.AnalyticsTracker;
import com.beltenex.quotes.cache.AppFlags;
import com.beltenex.quotes.cache.DialogManager;
import com.beltenex.quotes.view.PagerSlidingTabStrip;

public class FiltersFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    static final String logTag = FiltersFragment.class.getName();

    /**
     * At most one load is current; reloadCounts cancels the previous task before starting a new
     * one.
     */
    private FiltersLoadTask countTask;
    LayoutInflater layoutInflater;
    private Cursor[] cursors;
    private FilterPagerAdapter pagerAdapter;
    int currentPage;

    /*
    ** Activity lifecycle
    */

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        layoutInflater = LayoutInflater.from(getActivity());

        reloadCounts();

        setHasOptionsMenu(true);
    }

    final void loadCursors() {
        // Builds a new array on each call, in the index order that setItemChecked and the pager
        // adapter expect.
        cursors = new Cursor[2];
        cursors[0] = BQApp.getDatabase().getCategories();
        cursors[1] = BQApp.getDatabase().getAuthors();
    }

    /*
    ** Layout and options menu functions
    */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filters, container, false);
    }

    final void setItemChecked(final int type, final int itemId, final String name, final int position) {
        Cursor cursor = cursors[type];
        // Column 2 of the row at position holds the checked flag. A value of 1 toggles it off; any
        // other value toggles it on.
        cursor.moveToPosition(position);

        int checked = cursor.getInt(2);

        boolean toChecked = checked != 1;

        // type is the cursor index: 0 = categories, 1 = authors
        if (type == 0) {
            AnalyticsTracker.trackCategoryFilter(toChecked, name);
            BQApp.getDatabase().setCategoryFavourite(itemId, toChecked);

        } else if (type == 1) {
            AnalyticsTracker.trackAuthorFilter(toChecked, name);
            BQApp.getDatabase().setAuthorFavourite(itemId, toChecked);
        }

        // Reloads after each database write so the tabs pick up the new flags.
        reloadCounts();
    }

    final void reloadCounts() {
        if (countTask != null) {
            countTask.cancel(true);
        }
        countTask = new FiltersLoadTask(this);
        if (AppFlags.isHoneycombOrNewer()) {
            countTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            countTask.execute();
        }
    }

    final void setupPager() {
        if (pagerAdapter == null) {
            View layout = getView();
            ViewPager viewPager = (ViewPager) layout.findViewById(R.id.viewpager);
            // The pager does not save or restore its own state; its content comes from fresh
            // cursors after each load.
            viewPager.setSaveEnabled(false);

            // setup and bind pager adapter
            pagerAdapter = new FilterPagerAdapter(this, getActivity(), cursors);
            viewPager.setAdapter(pagerAdapter);

            // setup and bind tabs adapter
            PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) getView().findViewById(R.id.tabs);
            tabs.setViewPager(viewPager);
            tabs.setOnPageChangeListener(this);

        } else {
            // On later loads, the existing adapter gets the new cursors and redraws its pages.
            pagerAdapter.setCursors(cursors);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filters, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        if (item.getItemId() == R.id.menu_select_all) {
            // A selection dialog built from the filters_items_selection_names array;
            // FilterDialogListener handles the chosen option.
            DialogManager.showOptionsDialog(getFragmentManager(), R.array.filters_items_selection_names, new FilterDialogListener(this));
            result = true;

        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Records the tab the user is on; the other two page callbacks do nothing.
        currentPage = position;
    }
}
