/*
 * Holds one shared, static paging state for previewing a list of quotes. loadFromBundle must run
 * first: it picks a database cursor for the requested ContentType with the selected quote id, sets
 * the section title and count, and resets the list of quotes already shown. Quotes pass through
 * cacheQuote as they are displayed, and getCurrentIndex and getCachedIdsCsv derive progress from
 * that list. A later load may keep the existing cursor and list or replace them, closing the old
 * cursor.
 */
package com.beltenex.quotes.cache;

import android.database.Cursor;
import android.os.Bundle;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.R;
import com.beltenex.quotes.model.Quote;
import com.beltenex.quotes.model.QuoteGroup;
import com.beltenex.quotes.model.QuoteRef;

import java.util.ArrayList;

public class QuotePreviewState {
    private static final String logTag = null;

    /**
     * Owned here: it is closed when a later load replaces it, and it is null when the last load
     * found no rows.
     */
    private static Cursor cursor;
    private static ArrayList<Quote> cachedQuotes;
    private static int quoteCount;
    private static int startPosition; // position in cursor to start processing with
    private static int shownCount;
    private static String sectionTitle;
    private static ContentType contentType;
    private static String description;

    public static void loadFromBundle(Bundle b) {
        // A non-negative position_in_cursor keeps the current cursor and cached quotes, but only
        // while that cursor still has rows.
        startPosition = b.getInt("position_in_cursor", -1);
        if (startPosition >= 0) {
            Logger.logDebug(logTag, "cursor position is > 0. trying to reuse existing data");
            if (cursor != null && cursor.getCount() != 0) {
                Logger.logDebug(logTag, "randomData is not empty. reusing existing data");
                return;
            }
        }

        Logger.logDebug(logTag, "startPositionInCursor = -1 or randomData is empty. loading new data");
        // Otherwise all paging state is reset and a fresh cursor is queried.
        shownCount = 0;
        startPosition = 0;
        quoteCount = 0;
        cachedQuotes = new ArrayList<Quote>();

        // content_type must be present, since a null value throws at name() below.
        contentType = (ContentType) b.getSerializable("content_type");
        // Missing ints read as 0 from the Bundle.
        int id = b.getInt("quote_id");
        int filterId = b.getInt("content_id");

        description = "ContentType: " + contentType.name() + " | ContentId: " + filterId + " | QuoteId: " + id;

        Cursor previous = cursor;
        long t = System.currentTimeMillis();
        switch(contentType) {
            case ALL:
                cursor = BQApp.getDatabase().getAllQuotesSelected(id);
                sectionTitle = getAppString(R.string.quote_section_all_quotes);
                break;
            case FILTERED:
                cursor = BQApp.getDatabase().getQuotesSelectedFirst(id);
                sectionTitle = getAppString(R.string.quote_section_filtered_quotes);
                break;
            case BY_AUTHOR:
                cursor = BQApp.getDatabase().getAuthorQuotesSelected(filterId, id);
                sectionTitle = getAppString(R.string.quote_section_by_author);
                break;
            case BY_CATEGORY:
                cursor = BQApp.getDatabase().getCategoryQuotesSelected(filterId, id);
                sectionTitle = getAppString(R.string.quote_section_by_category);
                break;
            case LATEST:
                cursor = BQApp.getDatabase().getNewQuotesSelected(id);
                sectionTitle = getAppString(R.string.quote_section_latest_quotes);
                break;
            case TOP50:
                // For TOP50, content_id selects the ref list in queryCursor, and the title comes
                // from the bundle instead of resources.
                cursor = queryCursor(filterId, id);
                sectionTitle = b.getString("content_title");
                break;
            case FAVOURITES:
                cursor = BQApp.getDatabase().getFavouriteQuotesSelected(id);
                sectionTitle = getAppString(R.string.quote_section_favourites);
                break;
            case SEARCH:
                String searchTerm = b.getString("search_term");
                cursor = BQApp.getDatabase().searchQuotesSelected(searchTerm, id);
                sectionTitle = getAppString(R.string.quote_section_search_results);
                break;
        }
        // The earlier load's cursor is closed once the new one has replaced it.
        if (previous != null) previous.close();
        // An empty result is closed and stored as null, so callers test getCursor() for null;
        // quoteCount then stays 0.
        if (cursor != null && cursor.getCount() > 0) {
            quoteCount = cursor.getCount();
        } else {
            if (cursor != null) cursor.close();
            cursor = null;
        }
        Logger.logDebug(logTag, "QuotePreviewFragment time: " + (System.currentTimeMillis() - t));

    }

    /**
     * type 0 selects the daily refs, 1 the weekly, 2 and anything else all refs. Returns null when no
     * world quotes are available or the chosen list is null.
     */
    private static Cursor queryCursor(int type, int excludingQuoteId) {
        Cursor cursor = null;
        QuoteGroup ids = WorldQuotesCache.getWorldQuotes();
        if (ids != null) {
            ArrayList<QuoteRef> refs = ids.getAll(); // default is all

            switch (type) {
                case 0: refs = ids.getDaily(); break;
                case 1: refs = ids.getWeekly(); break;
                case 2: refs = ids.getAll(); break;
            }

            if (refs != null) {
                cursor = BQApp.getDatabase().getQuotesByIdsSelected(excludingQuoteId, refs);
            }
        }
        return cursor;
    }

    public static Quote cacheQuote(Quote quote) {
        // indexOf compares with Quote's equals, so an equal quote already cached is returned in
        // place of the argument, keeping one instance per quote; needs a prior load because
        // cachedQuotes starts null.
        int quoteIndex = cachedQuotes.indexOf(quote);
        if (quoteIndex > -1) {
            Logger.logDebug(logTag, "Quote is cached");
            quote = cachedQuotes.get(quoteIndex);
        } else {
            Logger.logDebug(logTag, "Quote is NOT cached");
            cachedQuotes.add(quote);
        }
        return quote;
    }

    public static Cursor getCursor() {
        return cursor;
    }

    public static int getQuoteCount() {
        return quoteCount;
    }

    public static int getStartPosition() {
        return startPosition;
    }

    public static int getCurrentIndex() {
        // Example with quoteCount 10: nothing cached gives 0, 4 cached gives 3 (the last one
        // added), and all 10 cached gives 10.
        return cachedQuotes == null || cachedQuotes.size() == 0 ? 0
                : cachedQuotes.size() == quoteCount ? quoteCount
                : cachedQuotes.size() - 1;
    }

    public static String getCachedIdsCsv() {
        String csv = "";
        int index = getCurrentIndex();
        // Ids are built only when the index has grown since the last call, so each call reports
        // the ids of the first index quotes and otherwise returns an empty string. Example: 5 of
        // 10 cached gives index 4 and the first four ids; a repeat call with no new quotes gives
        // the empty string.
        if (shownCount < index) {
            shownCount = index;

            StringBuilder sb = new StringBuilder();
            for (int i=0; i<shownCount; i++) {
                if (i==0) {
                    sb.append(cachedQuotes.get(i).getId());
                } else {
                    sb.append(",").append(cachedQuotes.get(i).getId());
                }
            }
            csv = sb.toString();
        }
        return csv;
    }

    public static String getSectionTitle() {
        return sectionTitle;
    }

    public static String getFullDescription() {
        String desc = description;
        // Before any load both fields are null, and the result is null.
        if (contentType != null) desc += " [" + contentType.name() + "]";
        return desc;
    }

    private static String getAppString(int resId) {
        return BQApp.getContext().getString(resId);
    }
}
