/*
 * Toggles a quote's favourite state from the preview page's checkable button. The new state is
 * written to the Quote object, the database and WorldQuotesCache.
 */
package com.beltenex.quotes.fragment;

import android.view.View;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.cache.AnalyticsTracker;
import com.beltenex.quotes.cache.WorldQuotesCache;
import com.beltenex.quotes.model.Quote;
import com.beltenex.quotes.view.CheckableImageButton;

class FavouriteClickListener implements View.OnClickListener {

    final QuotePreviewPagerAdapter pagerAdapter;

    FavouriteClickListener(QuotePreviewPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onClick(View v) {
        CheckableImageButton button = (CheckableImageButton) v;
        // The toggle comes first so isChecked already gives the new state: an unchecked button
        // becomes checked and favourite is true.
        button.toggle();

        boolean favourite = button.isChecked();
        // The tag is the Quote returned by QuotePreviewState.cacheQuote in instantiateItem, whose
        // favourite flag also set the button's starting state.
        Quote quote = (Quote) button.getTag();

        // update local data
        quote.setFavourite(favourite);

        AnalyticsTracker.trackFavouriteToggle(favourite, "QUOTE_PREVIEW");
        BQApp.getDatabase().setQuoteFavourite(quote.getId(), favourite);
        WorldQuotesCache.saveFavourite(quote.getId(), favourite);
    }
}
