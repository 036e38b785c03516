/*
 * Saves a favourite change made in a sectioned list. The database stores the flag and marks the
 * quote seen, WorldQuotesCache records the flag, and the fragment reloads its cursors so the lists
 * show the change.
 */
package com.beltenex.quotes.fragment;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.adapter.QuoteFavouriteListener;
import com.beltenex.quotes.cache.WorldQuotesCache;

class SectionedQuotesFavouriteListener implements QuoteFavouriteListener {

    final SectionedQuotesFragment sectionedQuotesFragment;

    SectionedQuotesFavouriteListener(SectionedQuotesFragment fragment) {
        this.sectionedQuotesFragment = fragment;
    }

    @Override
    public void onFavouriteChanged(int quoteId, boolean isFavourite) {
        BQApp.getDatabase().setQuoteFavourite(quoteId, isFavourite);
        BQApp.getDatabase().markQuoteSeen(quoteId);

        WorldQuotesCache.saveFavourite(quoteId, isFavourite);

        sectionedQuotesFragment.reloadCursors();
    }
}
