/*
 * Handles a favourite toggle on a quote in the filtered list by recording it in analytics, the
 * database and the world quotes cache. It then reloads the list.
 */
package com.beltenex.quotes.fragment;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.adapter.QuoteFavouriteListener;
import com.beltenex.quotes.cache.AnalyticsTracker;
import com.beltenex.quotes.cache.WorldQuotesCache;

class FilteredQuotesFavouriteListener implements QuoteFavouriteListener
{
	final FilteredQuotesFragment filteredFragment;


	FilteredQuotesFavouriteListener(final FilteredQuotesFragment fragment)
	{
		filteredFragment = fragment;
	}


	@Override
	public void onFavouriteChanged(final int quoteId, final boolean isChecked)
	{
		// Tracking
		AnalyticsTracker.trackFavouriteToggle(isChecked, filteredFragment.contentType.name());

		// Save the favourite quote
		BQApp.getDatabase().setQuoteFavourite(quoteId, isChecked);
		// Toggling a favourite also counts as having seen the quote.
		BQApp.getDatabase().markQuoteSeen(quoteId);

		WorldQuotesCache.saveFavourite(quoteId, isChecked);

		filteredFragment.loadContent();
		// The adapter takes whatever cursor loadContent left in the fragment, so these two calls
		// must stay in this order.
		filteredFragment.adapter.changeCursor(filteredFragment.cursor);
	}
}
