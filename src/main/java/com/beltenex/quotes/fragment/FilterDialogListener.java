/*
 * Handles a choice in a dialog that marks every category or every author as favourite or not,
 * depending on which filters page is shown, then reloads the counts.
 */
package com.beltenex.quotes.fragment;

import android.content.DialogInterface;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.cache.AnalyticsTracker;

class FilterDialogListener implements DialogInterface.OnClickListener
{
	final FiltersFragment filtersFragment;


	FilterDialogListener(final FiltersFragment fragment)
	{
		filtersFragment = fragment;
	}


	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		// The first dialog item selects all entries
		if (filtersFragment.currentPage == 0)
		{
			// Any item other than 0 clears the favourite flag for the whole table.
			AnalyticsTracker.trackAllCategories(which == 0);
			BQApp.getDatabase().setFavouriteInTable("categories", which == 0);
		}
		else if (filtersFragment.currentPage == 1)
		{
			AnalyticsTracker.trackAllAuthors(which == 0);
			BQApp.getDatabase().setFavouriteInTable("authors", which == 0);
		}

		// Runs for every page, even pages other than 0 and 1 where no table changed.
		filtersFragment.reloadCounts();
	}
}
