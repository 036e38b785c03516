/*
 * Supplies the pages of a ViewPager, one ListView per entry in the cursors array, each bound
 * through a FilterCursorAdapter to the cursor at its page index. Each list is tagged with its page
 * index, so item clicks and refreshes can tell which page and cursor they belong to. Clicks go to
 * the owning FiltersFragment's setItemChecked with the page, row id, item text and row position.
 * After setCursors and a data-set change on the pager, getItemPosition rebinds only the list whose
 * tag matches owner.currentPage to its new cursor.
 */
package com.beltenex.quotes.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.beltenex.quotes.R;
import com.beltenex.quotes.cache.AppFlags;
import com.beltenex.quotes.cache.Logger;

class FilterPagerAdapter extends PagerAdapter implements AdapterView.OnItemClickListener {
    /**
     * Supplies the layout inflater, resources, current page and selection callback that every page
     * relies on.
     */
    final FiltersFragment owner;

    /**
     * Index in this array equals page position, and its length is the page count; replacing it
     * does not touch lists already built.
     */
    private Cursor[] cursors;

    public FilterPagerAdapter(FiltersFragment ownerObject, Context context, Cursor[] cursors) {
        owner = ownerObject;
        this.cursors = cursors;
    }

    /**
     * Swaps the array only: built lists pick up the new cursors when getItemPosition runs for them
     * after notifyDataSetChanged, and only for the current page.
     */
    public void setCursors( Cursor[] cursors ) {
        this.cursors = cursors;
    }

    @Override
    public Object instantiateItem(View collection, int position) {

        // Inflated with no parent because the pager adds it itself further down.
        ListView adapterView = (ListView) owner.layoutInflater.inflate(R.layout.viiew_filters_list, null, false);

        int sidePadding;
        // Vertical padding is applied only together with the side padding, in the branch below.
        int topBottomPadding = owner.getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);

        // Extra side padding only when AppFlags.isPhone() is false: large in portrait,
        // extra-large otherwise.
        if (!AppFlags.isPhone()) {
            if (owner.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                sidePadding = owner.getResources().getDimensionPixelSize(R.dimen.quotes_list_side_padding_large);
            } else {
                sidePadding = owner.getResources().getDimensionPixelSize(R.dimen.quotes_list_side_padding_extra_large);
            }

            adapterView.setPadding(sidePadding, topBottomPadding, sidePadding, topBottomPadding);
        }

        // The page index is stored as an Integer tag; onItemClick and getItemPosition unbox it, so
        // it must stay an Integer.
        adapterView.setTag(position);
        adapterView.setOnItemClickListener(this);

        // Valid only for position below cursors.length, which getCount sets as the page count.
        adapterView.setAdapter(new FilterCursorAdapter(owner, owner.getActivity(), adapterView, cursors[position]));

        ViewPager viewPager = (ViewPager) collection;
        viewPager.addView(adapterView);

        return adapterView;
    }

    @Override
    public void destroyItem(View collection, int position, Object view) {
        ((ViewPager) collection).removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object returned by instantiateItem is the page view itself, so identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public int getCount() {
        return cursors.length;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Recovers the page index set in instantiateItem, so the owner knows whether this row came
        // from the categories or the authors page.
        int parentTag = (Integer) parent.getTag();

        CheckedTextView textView = (CheckedTextView) view;

        String itemName = "";
        if (view instanceof CheckedTextView) {
            itemName = textView.getText().toString();
        }

        Logger.logDebug(FiltersFragment.logTag, "is checked?: " + textView.isChecked() + " | name: " + itemName);

        // parent.getTag() returns list view tag (page number)
        owner.setItemChecked(parentTag, (int) id, itemName, position);
    }

    @Override
    public int getItemPosition(Object object) {
        Logger.logDebug(FiltersFragment.logTag, "getItemPosition, currentPage: " + owner.currentPage);

        // Only page lists carry the page-index tag, so other objects are passed straight to the
        // default.
        if (object instanceof ListView) {
            Logger.logDebug(FiltersFragment.logTag, "is ListView");

            ListView listView = (ListView)object;
            int parentTag = (Integer) listView.getTag();

            if (parentTag == owner.currentPage) {
                Logger.logDebug(FiltersFragment.logTag, "updating page: " + owner.currentPage);

                FilterCursorAdapter cursorAdapter = (FilterCursorAdapter)listView.getAdapter();
                // For example with currentPage 1, only the list tagged 1 is rebound to cursors[1];
                // page 0 keeps the cursor it was built with.
                cursorAdapter.changeCursor(cursors[parentTag]);
                cursorAdapter.notifyDataSetChanged();
            }
        }

        // The PagerAdapter default is POSITION_UNCHANGED, so pages are never recreated here;
        // refreshing relies on the cursor swap above.
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 is titled as categories and every other position as authors.
        return owner.getString(position == 0 ? R.string.filters_categories : R.string.filters_authors);
    }
}
