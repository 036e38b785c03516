/*
 * Chooses a quote of the day in two flavours, each remembered by id in preferences: a local one
 * picked at random on the device, and a global one fetched from the server. The global id is
 * fetched again once its stored timestamp is over an hour old. When the database has no quote for
 * that id, a random quote from all quotes takes its place. Random picks read a database cursor
 * chosen by the user's QOD source setting.
 */
package com.beltenex.quotes.cache;

import android.database.Cursor;
import android.text.format.DateUtils;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.model.Quote;
import com.beltenex.quotes.service.QuoteService;

import java.util.Random;

public class QuoteOfDayManager
{
	public Quote getLocalQuoteOfDay() {
		int qid = Preferences.getInt2("key_local_quote_of_day_id");
		// An id of 0 means none is stored yet, because getInt2 defaults to 0, so a new quote is
		// picked and saved.
		return qid == 0 ? chooseLocalQuoteOfDay() : BQApp.getDatabase().getQuote(qid);
	}
	
	public Quote fetchQuoteOfDay() {
		int qid;
		if (isQuoteOfDayExpired()) {
			Logger.logDebug("QuoteOfDayManager", "Getting new QOD from the server...");
			qid = QuoteService.getWorldsQOD();
			// A non-positive id leaves the timestamp unchanged, so the next call asks the server
			// again.
			if (qid > 0) {
				markQuoteOfDayUpdated();
				Preferences.putInt2("key_global_quote_of_day_id", qid);
			}
		} else {
			// need to read QOD from locally stored prefs
			qid = Preferences.getInt2("key_global_quote_of_day_id");
			Logger.logDebug("QuoteOfDayManager", "Reading QOD from loacal prefs...");
		}
		Quote qod = BQApp.getDatabase().getQuote(qid);

		if (qod == null) {
			// something went wrong...fallback to local storage
			Logger.logDebug("QuoteOfDayManager", "Invalid QOD, getting the new one from local storage");
			qod = chooseGlobalQuoteOfDay();
		}
		return qod;
	}
	
	public Quote chooseLocalQuoteOfDay() {
		Quote q = pickRandomQuote(false);
		if (q != null) Preferences.putInt2("key_local_quote_of_day_id", q.getId());
		return q;
	}
	
	private Quote chooseGlobalQuoteOfDay() {
		// Always draws from all quotes, ignoring the user's QOD source setting.
		Quote q = pickRandomQuote(true);
		Preferences.putInt2("key_global_quote_of_day_id", q.getId());
		return q;
	}
	
	private Quote pickRandomQuote(boolean choose_all) {
        String quotesType = Preferences.getString2("key_selected_qod_type", "key_qod_type_from_all");
        // An unrecognised setting value leaves cursor null and the method returns null; an empty
        // cursor also gives null.
        if (choose_all) quotesType = "key_qod_type_from_all";
    	
    	Cursor cursor = null;
    	
    	if (quotesType.equals("key_qod_type_from_all")) {
        	cursor = BQApp.getDatabase().getQuotesOrderedByAuthor();
        	
        } else if (quotesType.equals("key_qod_type_from_favourite")) {
        	cursor = BQApp.getDatabase().getFavouriteQuotesCursor();
        	
        } else if (quotesType.equals("key_qod_type_from_filtered")) {
        	cursor = BQApp.getDatabase().getVisibleQuotes();
        }
    	
    	Quote q = null;
    	Random r = new Random();
    	if (cursor != null) {
        	int count = cursor.getCount();
        	if (count != 0) {
            	// Example: with 40 rows, nextInt(40) gives a position from 0 to 39, and the Quote
            	// is built from that row before the cursor is closed.
            	int index = r.nextInt(count);
            	cursor.moveToPosition(index);
            	q = new Quote(cursor);
        	}
        	cursor.close();
    	}
    	return q;
	}
	
	private boolean isQuoteOfDayExpired() {
		long lastQuoteOfDayUpdate = Preferences.getLong2("key_global_quote_last_update");
		long currentTime = System.currentTimeMillis();
		
		// A timestamp that was never set reads as 0, so the first call counts as expired.
		return (currentTime - lastQuoteOfDayUpdate) > DateUtils.HOUR_IN_MILLIS;
	}
	
	private void markQuoteOfDayUpdated() {
		Preferences.putLong2("key_global_quote_last_update", System.currentTimeMillis());
	}
	
	public void setLocalQuoteOfDayId(int id) {
		Preferences.putInt2("key_local_quote_of_day_id", id);
	}
}
