/*
 * Keeps two process-wide caches backed by preferences. The first is the world quote group,
 * downloaded from the server at most every half hour and otherwise read from stored JSON. The
 * second is the list of favourite ids sent to the server. A favourite is added to the in-memory
 * list at once, and a background FavouriteUploader uploads it and then persists that same list.
 */
package com.beltenex.quotes.cache;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.beltenex.quotes.model.QuoteGroup;
import com.beltenex.quotes.service.QuoteService;

import java.util.ArrayList;

public class WorldQuotesCache {
	// All world's quotes
	private static QuoteGroup worldQuotes;
	
	protected static final String logTag = WorldQuotesCache.class.getName();

	public static QuoteGroup getWorldQuotes() {
        // Loaded lazily from stored JSON. With nothing stored or invalid JSON it stays null, and
        // the next call tries again.
        if (worldQuotes == null) {
            String worldQuotesJson = Preferences.getString2("world_quotes_container", null);
            try {
                worldQuotes = new Gson().fromJson(worldQuotesJson, QuoteGroup.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return worldQuotes;
    }

    public static void refreshWorldQuotes() {
        long lastDownloadTime = Preferences.getLong2("last_download_time");
        long currentTime = System.currentTimeMillis();

        // 0.5 * 60 * 60 * 1000 is 1,800,000 ms, 30 minutes, and a download time that was never set
        // reads as 0, so the first call downloads. On a null response or bad JSON, the stored copy
        // is loaded and the download time is left alone, so the next call retries.
        if (currentTime - lastDownloadTime > 0.5 * 60 * 60 * 1000) {
            String worldQuotesJson = QuoteService.getWorldFavourites();
            if (worldQuotesJson != null) {
                try {
                    worldQuotes = new Gson().fromJson(worldQuotesJson, QuoteGroup.class);

                    Preferences.putString2("world_quotes_container", worldQuotesJson);
                    Preferences.putLong2("last_download_time", System.currentTimeMillis());

                } catch (JsonSyntaxException e) {
                    getWorldQuotes();
                }
            } else {
                getWorldQuotes();
            }
        }
    }

    // Favourites

    static ArrayList<Integer> favouriteIds;

    // need to handle concurrent access
    private static synchronized ArrayList<Integer> getFavouriteIds() {
    	if (favouriteIds == null) {
        	String favouriteIdsJson = Preferences.getString2("cached_favourites", null);
            if (favouriteIdsJson != null) {
                try {
                    // A parse error leaves favouriteIds null, so it becomes an empty list below.
                    favouriteIds = new Gson().fromJson(favouriteIdsJson, new FavouriteIdsTypeToken().getType());
                } catch (Exception e) {}
            }
            if (favouriteIds == null) favouriteIds = new ArrayList<Integer>();
    	}
    	return favouriteIds;
    }

    public static void saveFavourite(int quoteId, boolean toUploadFavourites) {
        // Nothing happens when toUploadFavourites is false. An id already in the list is not
        // uploaded again.
        if (toUploadFavourites) {
            ArrayList<Integer> ids = getFavouriteIds();
            if (!ids.contains(quoteId)) {

                ids.add(quoteId);
                uploadFavourite(quoteId);

            } else {
                Logger.logDebug(logTag, "Quote has been already saved in global faves, id: " + quoteId);
            }
        }
    }
    
    private static void uploadFavourite(int id) {
    	// headless one
    	new Thread(new FavouriteUploader(id)).start();
    }
}
