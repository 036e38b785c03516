/*
 * Forwards each page selection in the quote preview pager to updateQuotePositionInfo so the info
 * lines follow the visible quote; scroll callbacks do nothing.
 */
package com.beltenex.quotes.fragment;

import android.support.v4.view.ViewPager;

class QuotePageChangeListener implements ViewPager.OnPageChangeListener {
    final QuotePreviewFragment owner;

    QuotePageChangeListener(QuotePreviewFragment ownerObject) {
        owner = ownerObject;
    }

    @Override
    public void onPageSelected(int position) {
        owner.updateQuotePositionInfo(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
