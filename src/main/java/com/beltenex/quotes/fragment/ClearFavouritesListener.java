/*
 * Click handler for a dialog tied to a FilteredQuotesFragment: it clears the favourite quotes in
 * the app database and then refreshes the fragment.
 */
package com.beltenex.quotes.fragment;

import android.content.DialogInterface;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.cache.Logger;

class ClearFavouritesListener implements DialogInterface.OnClickListener
{
	final FilteredQuotesFragment filteredFragment;


	ClearFavouritesListener(final FilteredQuotesFragment fragment)
	{
		filteredFragment = fragment;
	}


	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		Logger.logDebug(FilteredQuotesFragment.logTag, "content: " + filteredFragment.title);

		// Only the positive button clears the favourites and refreshes. Every click is logged first.
		if (which == DialogInterface.BUTTON_POSITIVE)
		{
			BQApp.getDatabase().clearFavouriteQuotes();

			// This runs after the database clear, so the refresh sees the emptied favourites.
			filteredFragment.refresh();
		}
	}
}
