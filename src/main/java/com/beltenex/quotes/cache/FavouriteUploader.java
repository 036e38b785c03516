/*
 * Sends one favourite id to the server on its own thread, then writes the whole shared
 * favouriteIds list to preferences as JSON; any exception skips the save and is swallowed.
 */
package com.beltenex.quotes.cache;

import com.google.gson.Gson;
import com.beltenex.quotes.service.QuoteService;

final class FavouriteUploader implements Runnable {
	final int quoteId;
	
	FavouriteUploader(int id) {
		this.quoteId = id;
	}

	@Override
	public void run() {
		try {
			QuoteService.addFavourite(quoteId);

			Preferences.putString2("cached_favourites", new Gson().toJson(WorldQuotesCache.favouriteIds));
			
			Logger.logDebug(WorldQuotesCache.logTag, "Saved quote to global faves, id: " + quoteId);
		} catch (Exception e) {}
	}
}
