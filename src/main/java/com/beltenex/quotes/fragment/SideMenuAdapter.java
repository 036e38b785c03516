/*
 * Builds the side menu's seven fixed rows: dashboard, authors, categories, quotes, top 50,
 * favourites and filters. Each row has a title string and an icon, and the fragment's orangeTheme
 * flag picks between the orange and nightly icon variants. Rows are not backed by data objects:
 * getItem returns null and each row's id is its position.
 */
package com.beltenex.quotes.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltenex.quotes.R;

class SideMenuAdapter extends BaseAdapter {

    final SlidingMenuFragment sideMenuFragment;
    private LayoutInflater inflater;

    public SideMenuAdapter(final SlidingMenuFragment fragment, final Context context) {
        this.sideMenuFragment = fragment;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Must match the seven cases in getView, which cover positions 0 to 6.
        return 7;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so the favourites row has id 5.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, without reusing convertView.
        View v = inflater.inflate(R.layout.view_side_menu_item, null, false);
        ImageView listItemImage = (ImageView) v.findViewById(R.id.list_item_image);
        TextView listItemTitle = (TextView) v.findViewById(R.id.list_item_title);

        int titleResId = 0;
        switch (position) {
            case 0:
                titleResId = R.string.section_dashboard;
                listItemImage.setImageResource(sideMenuFragment.orangeTheme ? R.drawable.ic_sm_dashboard_orange : R.drawable.ic_sm_dashboard_nightly);
                break;

            case 1:
                titleResId = R.string.section_authors;
                listItemImage.setImageResource(sideMenuFragment.orangeTheme ? R.drawable.ic_sm_authors_orange : R.drawable.ic_sm_authors_nightly);
                break;

            case 2:
                titleResId = R.string.section_categories;
                listItemImage.setImageResource(sideMenuFragment.orangeTheme ? R.drawable.ic_sm_categories_orange : R.drawable.ic_sm_categories_orange_nightly);
                break;

            case 3:
                titleResId = R.string.section_quotes;
                listItemImage.setImageResource(sideMenuFragment.orangeTheme ? R.drawable.ic_sm_quotes_orange : R.drawable.ic_sm_quotes_nightly);
                break;

            case 4:
                titleResId = R.string.section_top_50;
                listItemImage.setImageResource(sideMenuFragment.orangeTheme ? R.drawable.ic_sm_top50_orange : R.drawable.ic_sm_top50_nightly);
                break;

            case 5:
                titleResId = R.string.section_favourites;
                listItemImage.setImageResource(sideMenuFragment.orangeTheme ? R.drawable.ic_sm_faves_orange : R.drawable.ic_sm_faves_nightly);
                break;

            case 6:
                titleResId = R.string.section_filters;
                listItemImage.setImageResource(sideMenuFragment.orangeTheme ? R.drawable.ic_sm_filters_orange : R.drawable.ic_sm_filters_nightly);
                break;
        }

        // titleResId remains 0 only for positions outside 0 to 6, which getCount never produces.
        listItemTitle.setText(titleResId);

        return v;
    }
}
