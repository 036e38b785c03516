/*
 * Opens the author info dialog when the author area of a quote preview page is tapped. It reads
 * the author id from the tapped view's tag and records an analytics event first.
 */
package com.beltenex.quotes.fragment;

import android.view.View;

import com.beltenex.quotes.cache.AnalyticsTracker;
import com.beltenex.quotes.cache.DialogManager;

class AuthorInfoClickListener implements View.OnClickListener {

    final QuotePreviewPagerAdapter pagerAdapter;

    AuthorInfoClickListener(QuotePreviewPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.trackAuthorInfo("QUOTE_PREVIEW");
        // The tag is the author id that QuotePreviewPagerAdapter.instantiateItem set on the author
        // holder.
        int authorId = (Integer) v.getTag();

        DialogManager.showAuthorInfoDialog(pagerAdapter.quotePreviewFragment.getFragmentManager(), authorId);
    }
}
