/*
 * Opens QuotePreviewActivity for a quote picked in a sectioned list. The intent extras carry the
 * quote id, the section id, that section's page title and a content type.
 */
package com.beltenex.quotes.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.beltenex.quotes.activity.QuotePreviewActivity;
import com.beltenex.quotes.adapter.QuoteSelectionListener;
import com.beltenex.quotes.cache.ContentType;

class SectionedQuotesClickListener implements QuoteSelectionListener {

    final SectionedQuotesFragment sectionedQuotesFragment;

    SectionedQuotesClickListener(SectionedQuotesFragment fragment) {
        this.sectionedQuotesFragment = fragment;
    }

    @Override
    public void onQuoteSelected(int sectionId, int quoteId) {
        ContentType contentType = sectionedQuotesFragment.contentType;
        // "Latest" content opened from section 1 is previewed as "All"
        if (contentType == ContentType.LATEST) {
            // LATEST in any section other than 1 stays LATEST, and every other content type passes
            // through unchanged.
            contentType = sectionId == 1 ? ContentType.ALL : ContentType.LATEST;
        }

        Bundle args = new Bundle();
        args.putInt("quote_id", quoteId);
        args.putInt("content_id", sectionId);

        // The section id is also used as the page index for looking up the title.
        args.putString("content_title", sectionedQuotesFragment.pagerAdapter.getPageTitle(sectionId).toString());
        args.putSerializable("content_type", contentType);

        Intent intent = new Intent(sectionedQuotesFragment.getActivity(), QuotePreviewActivity.class);
        intent.putExtras(args);

        sectionedQuotesFragment.startActivity(intent);
    }
}
