/*
 * Moves the preview pager one page, with animation, when a tap zone is clicked. The left zone
 * moves back and any other view moves forward, and the move stops at the first and last pages.
 */
package com.beltenex.quotes.fragment;

import android.view.View;

import com.beltenex.quotes.R;

class TapZoneClickListener implements View.OnClickListener {

    final QuotePreviewPagerAdapter pagerAdapter;

    TapZoneClickListener(QuotePreviewPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onClick(View v) {
        int curItem = pagerAdapter.quotePreviewFragment.pager.getCurrentItem();

        if (v.getId() == R.id.preview_tapzone_left) {
            if (curItem > 0) {
                pagerAdapter.quotePreviewFragment.pager.setCurrentItem(curItem - 1, true);
            }
        } else {
            // This holds the last valid index, not the count: with 5 quotes it is 4, so a forward
            // tap on page 4 does nothing.
            int itemsCount = pagerAdapter.getCount() - 1;
            if (curItem < itemsCount) {
                pagerAdapter.quotePreviewFragment.pager.setCurrentItem(curItem + 1, true);
            }
        }
    }
}
