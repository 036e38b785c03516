/*
 * Runs read and write SQL against an SQLite database of quotes, authors and categories, joined
 * through quotes.author_id, quotes.category_id and the author_categories link table. Reads share
 * one cached handle from getDatabase, while each write takes a writable handle from DbHelper, runs
 * one statement and closes that handle. Most query methods return a cursor already moved to its
 * first row, and the caller must close it; the others copy rows into Author, Quote or String
 * arrays and close the cursor themselves. Many queries keep only quotes whose author and category
 * both have is_favourite = 1. The "Selected" queries put one chosen quote first, then unseen and
 * least recently seen quotes, then a random order.
 */
package com.beltenex.quotes.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.beltenex.quotes.cache.Logger;
import com.beltenex.quotes.model.Author;
import com.beltenex.quotes.model.Quote;
import com.beltenex.quotes.model.QuoteRef;

import java.util.ArrayList;
import java.util.Random;

/**
 * Provides a wrapper around all raw DB queries and cursor logic.
 */
public class DatabaseProvider {

    /**
     * Cached handle returned by getDatabase and shared by every read method; it may be null or
     * closed, so nothing reads it directly.
     */
    private SQLiteDatabase database;
    /**
     * Opens the database for both reads and writes; it is created once in the constructor and is
     * the only source of handles.
     */
    private DbHelper helper;

    public DatabaseProvider(Context context) {
        this.helper = new DbHelper(context);
    }

    /**
     * Reuses the cached handle while it is open and otherwise asks the helper for a readable one.
     * The isOpen check matters because the setters close the handle they get from the helper, so a
     * cached handle found closed is replaced rather than used.
     */
    private SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            database = helper.getReadableDatabase();
        }
        return database;
    }

    /**
     * Null-tolerant close, so callers can pass whatever rawQuery or a helper returned without
     * checking first.
     */
    private void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * True only for a non-null cursor with at least one row; methods that build objects use it so
     * that an empty result yields null instead of reading from an empty cursor.
     */
    private boolean hasRows(Cursor cursor) {
        return cursor != null && cursor.getCount() > 0;
    }

    //------------------------- Getters -------------------------------

    public String[] getCategoryNames() {
        // Stays null when the query returns no rows, so callers get null rather than an empty
        // array.
        String[] names = null;
        SQLiteDatabase database = getDatabase();
        Cursor cursor = database.rawQuery("SELECT name FROM categories ORDER BY name", null);
        if (hasRows(cursor)) {
            cursor.moveToFirst();
            names = new String[cursor.getCount()];
            // The loop runs exactly getCount times, starting from moveToFirst, so each step reads
            // the current row before advancing; for three categories it fills indices 0, 1 and 2
            // in name order.
            for (int i = 0; i < names.length; i++) {
                names[i] = cursor.getString(0);
                cursor.moveToNext();
            }
        }
        closeCursor(cursor);
        return names;
    }

    public Cursor getAuthorsOrderedBy(String column) {
        SQLiteDatabase database = getDatabase();
        // column is spliced straight into ORDER BY, so it must name a result column such as name
        // or surname. GROUP BY authors._id collapses an author linked to several favourite
        // categories into one row.
        String sql = "SELECT authors._id AS _id, authors.name AS name, authors.image AS image, authors.surname AS surname "
                + "FROM authors, categories, author_categories "
                + "WHERE authors.is_favourite = 1 "
                + "AND categories.is_favourite = 1 "
                + "AND author_categories.author_id = authors._id "
                + "AND author_categories.category_id = categories._id "
                + "GROUP BY authors._id "
                + "ORDER BY " + column;
        // An empty result is still returned as a cursor, not moved, so callers should check
        // getCount before reading it.
        Cursor cursor = database.rawQuery(sql, null);
        if (hasRows(cursor)) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public Cursor getFavouriteCategories() {
        // Names are sorted Z to A here, unlike getCategories, which sorts A to Z.
        String sql = "SELECT _id, name FROM categories WHERE is_favourite = 1 ORDER BY name DESC";
        SQLiteDatabase database = getDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public Author getAuthor(int authorId) {
        Author result = null;
        SQLiteDatabase database = getDatabase();
        // authorId is an int, so only a number is spliced in; at most one row is expected because
        // _id is matched exactly.
        Cursor cursor = database.rawQuery("SELECT authors._id, authors.name, authors.image, authors.bio, authors.born, authors.died, authors.occupation FROM authors WHERE authors._id = " + authorId, null);
        if (hasRows(cursor)) {
            Logger.logDebug("DatabaseProvider", "Cusrsor is valid");
            cursor.moveToFirst();
            // Values are read by column position, so the index used for each field must follow the
            // SELECT order: 0 _id, 1 name, 2 image, 3 bio, 4 born, 5 died, 6 occupation.
            final int id = cursor.getInt(0);
            final String name = cursor.getString(1);
            final String image = cursor.getString(2);
            final String bio = cursor.getString(3);
            final String born = cursor.getString(4);
            final String died = cursor.getString(5);
            final String occupation = cursor.getString(6);
            result = new Author(id, name, bio, image, born, died, occupation);
        } else {
            Logger.logDebug("DatabaseProvider", "Cusrsor is NOT valid");
        }
        closeCursor(cursor);
        return result;
    }

    public Cursor getAuthors() {
        // Returns every author, favourite or not, with its is_favourite flag, so a list can show
        // and toggle the flag for each one.
        String sql = "SELECT _id, name, is_favourite FROM authors ORDER BY name";
        SQLiteDatabase database = getDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        if (hasRows(cursor)) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public Cursor getCategories() {
        // Lists all categories with their flag; moveToFirst runs only when there is at least one
        // row.
        String sql = "SELECT _id, name, is_favourite FROM categories ORDER BY name";
        SQLiteDatabase database = getDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        if (hasRows(cursor)) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public Cursor getVisibleQuotes() {
        // Every quote whose author and category are both favourites, in _id order; getRandomQuote
        // uses it for FILTERED_QUOTES. The aliases give the same column names as the other
        // quote-list queries.
        String sql = "SELECT q._id AS _id, q.body AS body, q.is_favourite AS is_favourite, a.name AS author_name, "
                + "c.name AS category_name, a.image AS image, q.last_seen AS last_seen, a.bio AS bio, q.author_id AS author_id "
                + "FROM quotes q, authors a, categories c "
                + "WHERE q.category_id = c._id "
                + "AND q.author_id = a._id "
                + "AND a.is_favourite = 1 "
                + "AND c.is_favourite = 1 "
                + "ORDER BY q._id";

        SQLiteDatabase database = getDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public Cursor getNewQuotes() {
        // Same filter as getVisibleQuotes, narrowed further to rows with quotes.is_new = 1.
        String sql = "SELECT q._id AS _id, q.body AS body, q.is_favourite AS is_favourite, a.name AS author_name, "
                + "c.name AS category_name, a.image AS image, q.last_seen AS last_seen, a.bio AS bio, q.author_id AS author_id "
                + "FROM quotes q, authors a, categories c "
                + "WHERE q.category_id = c._id "
                + "AND q.author_id = a._id "
                + "AND a.is_favourite = 1 "
                + "AND c.is_favourite = 1 "
                + "AND q.is_new = 1 "
                + "ORDER BY q._id";

        SQLiteDatabase database = getDatabase();
        Cursor cursor = database.rawQuery(sql, null);

        if (hasRows(cursor)) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public Cursor getQuotesByAuthor(int authorId) {
        // Filters on a._id, which equals q.author_id through the join; a non-favourite author or
        // category gives an empty cursor even when the author has quotes.
        String sql = "SELECT q._id AS _id, q.body AS body, q.is_favourite AS is_favourite, a.name AS author_name, "
                + "c.name AS category_name, a.image AS image, q.last_seen AS last_seen, a.bio AS bio, q.author_id AS author_id "
                + "FROM quotes q, authors a, categories c "
                + "WHERE q.category_id = c._id "
                + "AND q.author_id = a._id "
                + "AND a.is_favourite = 1 "
                + "AND c.is_favourite = 1 "
                + "AND a._id = " + authorId + " "
                + "ORDER BY q._id";

        SQLiteDatabase database = getDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public Cursor getQuotesInCategory(int categoryId) {
        // The category itself must also have is_favourite = 1, or the result is empty.
        String sql = "SELECT q._id AS _id, q.body AS body, q.is_favourite AS is_favourite, a.name AS author_name, "
                + "c.name AS category_name, a.image AS image, q.last_seen AS last_seen, a.bio AS bio, q.author_id AS author_id "
                + "FROM quotes q, authors a, categories c "
                + "WHERE q.category_id = c._id "
                + "AND q.author_id = a._id "
                + "AND a.is_favourite = 1 "
                + "AND c.is_favourite = 1 "
                + "AND c._id = " + categoryId + " "
                + "ORDER BY q._id";

        SQLiteDatabase database = getDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    // ------------------------- Setters -------------------------------
    public void setFavouriteInTable(String tableName, boolean isFavourite) {
        // Converts the flag to SQLite's 0/1 integer form, the form every is_favourite filter in
        // this class compares against.
        int isFavouriteInt = 0;
        if (isFavourite) {
            isFavouriteInt = 1;
        }
        // No WHERE clause, so every row of the named table gets the same flag; tableName is
        // spliced in as written and must be a table with an is_favourite column.
        String sql = "UPDATE " + tableName + " SET is_favourite = " + isFavouriteInt;
        SQLiteDatabase database = helper.getWritableDatabase();
        // The handle is closed right after the statement, which is why getDatabase has to check
        // isOpen before reuse.
        database.execSQL(sql);
        database.close();
    }

    public void setCategoryFavourite(int id, boolean isFavourite) {
        // Shares one UPDATE path with authors and quotes, changing only the table name.
        updateFavoriteInTable("categories", id, isFavourite);
    }

    public void setAuthorFavourite(int authorId, boolean isFavourite) {
        updateFavoriteInTable("authors", authorId, isFavourite);
    }

    /**
     * Sets is_favourite to 0 or 1 on the single row whose _id matches; a missing id updates
     * nothing and raises no error.
     */
    private void updateFavoriteInTable(String table, int id, boolean isFavourite) {
        int fav = 0;
        if (isFavourite) {
            fav = 1;
        }
        String sql = "UPDATE " + table + " SET is_favourite=" + fav + " WHERE _id=" + id;
        SQLiteDatabase database = helper.getWritableDatabase();
        database.execSQL(sql);
        database.close();
    }


    /**
     * Any exception from the query, such as a missing quotes table, leaves the result false.
     */
    public boolean hasQuotes() {
        boolean result = false;
        SQLiteDatabase database = getDatabase();
        try {
            // LIMIT 1 keeps this to one row at most, since the method only needs to know whether a
            // row exists.
            Cursor cursor = database.rawQuery("SELECT * FROM quotes LIMIT 1", null);
            if (cursor != null) {
                result = true;
            }
            closeCursor(cursor);
        } catch (Exception e) {
            // Ignored.
        }
        return result;
    }

    // ------------------------- Searcher -------------------------------

    public Cursor searchQuotes(String query) {
        // Unlike the browse queries, this search ignores favourite flags and matches the text
        // anywhere in the body. The single-quote escaping keeps a term such as don't inside the
        // SQL string literal, and percent or underscore in the term still act as LIKE wildcards.
        String sql = "SELECT q._id AS _id, q.body AS body, q.is_favourite AS is_favourite, a.name AS author_name, "
                + "c.name AS category_name, a.image AS image, q.last_seen AS last_seen, a.bio AS bio, q.author_id AS author_id "
                + "FROM quotes q, authors a, categories c "
                + "WHERE q.category_id = c._id "
                + "AND q.author_id = a._id "
                + "AND q.body LIKE '%" + escapeQuotes(query) + "%' "
                + "ORDER BY q._id";

        SQLiteDatabase database = getDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public Cursor searchAuthors(String query) {
        // Matches the term anywhere in the author name, ignoring favourite flags, in name order.
        String sql = "SELECT authors._id AS _id, authors.name AS name, authors.image AS image, authors.surname AS surname "
                + "FROM authors "
                + "WHERE name LIKE '%" + escapeQuotes(query) + "%' "
                + "ORDER BY name";

        SQLiteDatabase database = getDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    private String escapeQuotes(String query) {
        // Doubles each single quote, the SQL way to write one inside a quoted literal: don't
        // becomes don''t. A null query throws NullPointerException here.
        return query.replace("'", "''");
    }


    // ------------------------- Quote provider -------------------------------

    public String[] getFavouriteQuoteIds() {
        // Returns ids as strings so the array can be handed back to setFavouriteByIds as bind
        // arguments.
        String sql = "SELECT _id FROM quotes WHERE is_favourite = 1";
        return cursorToIds(getDatabase().rawQuery(sql, null));
    }

    public String[] getFavouriteAuthorIds() {
        String sql = "SELECT _id AS _id FROM authors WHERE is_favourite = 1";
        return cursorToIds(getDatabase().rawQuery(sql, null));
    }

    public String[] getFavouriteCategoryIds() {
        String sql = "SELECT _id AS _id FROM categories WHERE is_favourite = 1";
        return cursorToIds(getDatabase().rawQuery(sql, null));
    }

    /**
     * A non-null cursor with no rows gives an empty array, not null; null appears only when the
     * cursor itself is null. Each _id is read as int and turned into a string, for example 42
     * becomes "42".
     */
    private String[] cursorToIds(Cursor cursor) {
        String[] resultIds = null;
        if (cursor != null) {
            resultIds = new String[cursor.getCount()];
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                resultIds[i] = String.valueOf(cursor.getInt(0));
                cursor.moveToNext();
            }
        }
        closeCursor(cursor);
        return resultIds;
    }

    /**
     * Single-row counterpart to setFavouriteByIds for the quotes table.
     */
    public void setQuoteFavourite(int id, boolean isFavourite) {
        updateFavoriteInTable("quotes", id, isFavourite);
    }

    public void setFavouriteByIds(String tableName, String[] ids, boolean isFavourite) {
        int isFavouriteInt = 0;
        if (isFavourite) {
            isFavouriteInt = 1;
        }
        // Each id gets its own ? placeholder, so the ids are bound as values rather than spliced;
        // with three ids the clause reads IN(?,?,?). An empty array gives IN(), which SQLite
        // accepts and which matches no row.
        String sql = "UPDATE " + tableName + " SET is_favourite = " + isFavouriteInt + " WHERE _id IN(" + placeholders(ids.length) + ")";
        SQLiteDatabase database = helper.getWritableDatabase();
        // The ids array supplies one bind value per placeholder, in order.
        database.execSQL(sql, ids);
        database.close();
    }

    /**
     * Builds a comma-separated list of count question marks: 3 gives "?,?,?", 1 gives "?", and 0
     * gives an empty string.
     */
    private String placeholders(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append("?");
        }
        return builder.toString();
    }

    /**
     * Joins ids with commas and no spaces, for example {"4","9"} gives "4,9"; an empty array gives
     * an empty string.
     */
    private String joinIds(String[] ids) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            if (i == 0) {
                builder.append(ids[i]);
            } else {
                builder.append(",").append(ids[i]);
            }
        }
        return builder.toString();
    }

    public Cursor getFavouriteQuotesCursor() {
        // Quotes marked favourite regardless of author or category flags, sorted by author name.
        // getFavouriteQuotes and getRandomQuote build Quote objects from this cursor.
        String sql = "SELECT q._id, q.body, q.is_favourite, a.name AS author_name, c.name AS category_name, "
                + "a.image AS image, a.bio AS bio, q.author_id AS author_id "
                + "FROM quotes q, authors a, categories c "
                + "WHERE q.category_id = c._id "
                + "AND q.author_id = a._id "
                + "AND q.is_favourite = 1 "
                + "ORDER BY a.name";
        SQLiteDatabase database = getDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public void markQuoteSeen(int id) {
        // last_seen holds whole seconds since the epoch, so the milliseconds are divided by 1000
        // and the fraction dropped: 1700000000999 ms is stored as 1700000000.
        long timestamp = System.currentTimeMillis() / 1000;
        String sql = "UPDATE quotes SET last_seen = " + timestamp + " WHERE _id = " + id;
        SQLiteDatabase database = helper.getWritableDatabase();
        database.execSQL(sql);
        database.close();
    }

    public void markQuotesSeen(String idsString) {
        long timestamp = System.currentTimeMillis() / 1000;
        // Expects a comma-separated id list such as "12, 15"; trimming gives bind values "12" and
        // "15" for IN(?,?). Every row in the list gets the same timestamp.
        String[] ids = idsString.split(",");
        Object[] args = new Object[ids.length];
        for (int i = 0; i < ids.length; i++) {
            args[i] = ids[i].trim();
        }
        String sql = "UPDATE quotes SET last_seen = " + timestamp + " WHERE _id IN(" + placeholders(ids.length) + ")";
        SQLiteDatabase database = helper.getWritableDatabase();
        database.execSQL(sql, args);
        database.close();
    }

    public Cursor getAllQuotesSelected(int selectedId) {
        // Every quote with a valid author and category, ignoring favourite flags. The selectedId
        // column is the boolean q._id = selectedId, 1 on the chosen row and 0 elsewhere, so
        // ordering by it descending puts that quote first. Then last_seen ascending brings
        // never-seen rows (0) next, and random() shuffles ties. The unseen subquery is the same
        // count on every row: how many joined quotes still have last_seen = 0.
        String sql = "SELECT q._id, q.body, q.is_favourite, a.name AS author_name, c.name AS category_name, "
                + "a.image AS image, a.bio AS bio, q.author_id AS author_id, "
                + "(SELECT COUNT(*) FROM  quotes q, authors a, categories c WHERE q.last_seen=0 AND q.category_id = c._id AND q.author_id = a._id) AS unseen, "
                + "q._id=" + selectedId + " AS selectedId, q.last_seen AS last_seen FROM quotes q, authors a, categories c "
                + "WHERE q.category_id = c._id AND q.author_id = a._id "
                + "ORDER BY selectedId DESC, last_seen, random()";

        SQLiteDatabase database = getDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public Cursor getCategoryQuotesSelected(int categoryId, int selectedId) {
        // Same ordering as getAllQuotesSelected, restricted to one category and to favourite
        // authors and categories. The unseen count applies the same filters, so it counts only
        // quotes this cursor can return.
        String sql = "SELECT q._id, q.body, q.is_favourite, a.name AS author_name, c.name AS category_name, "
                + "a.image AS image, a.bio AS bio, q.author_id AS author_id, "
                + "(SELECT COUNT(*) FROM  quotes q, authors a, categories c WHERE q.last_seen=0 AND q.category_id = c._id AND q.author_id = a._id AND a.is_favourite = 1 AND c.is_favourite = 1 AND q.category_id = " + categoryId + ") AS unseen, "
                + "q._id=" + selectedId + " AS selectedId, q.last_seen AS last_seen FROM quotes q, authors a, categories c "
                + "WHERE q.category_id = c._id AND q.author_id = a._id AND a.is_favourite = 1 AND c.is_favourite = 1 AND c._id =" + categoryId + " "
                + "ORDER BY selectedId DESC, last_seen, random()";

        SQLiteDatabase database = getDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public Cursor getAuthorQuotesSelected(int authorId, int selectedId) {
        // Same pattern as the category version, restricted to one author; the unseen count uses
        // the same author and favourite filters as the main query.
        String sql = "SELECT q._id, q.body, q.is_favourite, a.name AS author_name, c.name AS category_name, "
                + "a.image AS image, a.bio AS bio, q.author_id AS author_id, "
                + "(SELECT COUNT(*) FROM  quotes q, authors a, categories c WHERE q.last_seen=0 AND q.category_id = c._id AND q.author_id = a._id AND a.is_favourite = 1 AND c.is_favourite = 1 AND q.author_id = " + authorId + ") AS unseen, "
                + "q._id=" + selectedId + " AS selectedId, q.last_seen AS last_seen FROM quotes q, authors a, categories c "
                + "WHERE q.category_id = c._id AND q.author_id = a._id AND a.is_favourite = 1 AND c.is_favourite = 1 AND a._id =" + authorId + " "
                + "ORDER BY selectedId DESC, last_seen, random()";

        SQLiteDatabase database = getDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public Cursor getQuotesSelectedFirst(int selectedId) {
        // Covers all quotes whose author and category are favourites, with the chosen quote first;
        // if selectedId matches no visible quote, every row has selectedId 0 and the order starts
        // from the least recently seen.
        String sql = "SELECT q._id, q.body, q.is_favourite, a.name AS author_name, c.name AS category_name, "
                + "a.image AS image, a.bio AS bio, q.author_id AS author_id, "
                + "(SELECT COUNT(*) FROM  quotes q, authors a, categories c WHERE q.last_seen=0 AND q.category_id = c._id AND q.author_id = a._id AND a.is_favourite = 1 AND c.is_favourite = 1) AS unseen, "
                + "q._id=" + selectedId + " AS "
                + "selectedId, q.last_seen AS last_seen FROM quotes q, authors a, categories c "
                + "WHERE q.category_id = c._id AND q.author_id = a._id AND a.is_favourite = 1 AND c.is_favourite = 1 "
                + "ORDER BY selectedId DESC, last_seen, random()";

        SQLiteDatabase database = getDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public Cursor getQuotesByIdsSelected(int selectedId, ArrayList<QuoteRef> quoteRefs) {
        // Stringify IDs. An empty list gives "IN ()", which SQLite reads as matching no row.
        String quoteIdsString = "IN (";
        // Splices each quote id in list order: refs for ids 3, 8 and 11 give "IN (3,8,11)". The
        // same string is used in both the unseen subquery and the main WHERE, so the count covers
        // only the listed quotes.
        for (int i = 0; i < quoteRefs.size(); i++) {
            QuoteRef quoteRef = quoteRefs.get(i);
            if (i == 0) {
                quoteIdsString += quoteRef.getQuoteId();
            } else {
                quoteIdsString += "," + quoteRef.getQuoteId();
            }
        }
        quoteIdsString += ")";

        // Favourite flags are not checked here; the id list alone decides which quotes appear.
        String sql = "SELECT q._id, q.body, q.is_favourite, a.name AS author_name, c.name AS category_name, "
                + "a.image AS image, a.bio AS bio, q.author_id AS author_id, "
                + "(SELECT COUNT(*) FROM  quotes q, authors a, categories c WHERE q.last_seen=0 AND q.category_id = c._id AND q.author_id = a._id AND q._id " + quoteIdsString + ") AS unseen, "
                + "q._id=" + selectedId + " AS selectedId, q.last_seen AS last_seen FROM quotes q, authors a, categories c "
                + "WHERE q.category_id = c._id AND q.author_id = a._id AND q._id " + quoteIdsString + " "
                + "ORDER BY selectedId DESC, last_seen, random()";
        SQLiteDatabase database = getDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public Cursor getNewQuotesSelected(int selectedId) {
        // Limits both the rows and the unseen count to quotes flagged is_new = 1 whose author and
        // category are favourites.
        String sql = "SELECT q._id, q.body, q.is_favourite, a.name AS author_name, c.name AS category_name, "
                + "a.image AS image, a.bio AS bio, q.author_id AS author_id, "
                + "(SELECT COUNT(*) FROM  quotes q, authors a, categories c WHERE q.last_seen=0 AND q.category_id = c._id AND q.author_id = a._id AND a.is_favourite = 1 AND c.is_favourite = 1 AND q.is_new = 1) AS unseen, "
                + "q._id=" + selectedId + " AS selectedId, q.last_seen AS last_seen FROM quotes q, authors a, categories c "
                + "WHERE q.category_id = c._id AND q.author_id = a._id AND a.is_favourite = 1 AND c.is_favourite = 1 AND q.is_new = 1  "
                + "ORDER BY selectedId DESC, last_seen, random()";

        SQLiteDatabase database = getDatabase();

        Cursor cursor = database.rawQuery(sql, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public Cursor getFavouriteQuotesSelected(int selectedId) {
        // No unseen column here, unlike the other Selected queries; rows are favourite quotes,
        // chosen one first, then by last_seen and random order.
        String sql = "SELECT q._id, q.body, q.is_favourite, a.name AS author_name, c.name AS category_name, "
                + "a.image AS image, a.bio AS bio, q.author_id AS author_id, "
                + "q._id=" + selectedId + " AS "
                + "selectedId, q.last_seen AS last_seen FROM quotes q, authors a, categories c "
                + "WHERE q.category_id = c._id AND q.author_id = a._id AND q.is_favourite = 1 "
                + "ORDER BY selectedId DESC, last_seen, random()";

        SQLiteDatabase database = getDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    // Quotes whose body matches the query, selected quote first, then the least recently seen
    public Cursor searchQuotesSelected(String query, int selectedId) {
        // The escaped term goes into two LIKE clauses, one in the unseen subquery and one in the
        // main WHERE, so the count covers exactly the matched quotes.
        String escapedQuery = query == null ? null : escapeQuotes(query);
        String sql = "SELECT q._id, q.body, q.is_favourite, a.name AS author_name, c.name AS category_name, "
                + "a.image AS image, a.bio AS bio, q.author_id AS author_id, "
                + "(SELECT COUNT(*) FROM  quotes q, authors a, categories c WHERE q.category_id = c._id AND q.author_id = a._id AND q.last_seen = 0 AND q.body LIKE '%" + escapedQuery + "%') AS unseen, "
                + "q._id=" + selectedId + " AS "
                + "selectedId, q.last_seen AS last_seen FROM quotes q, authors a, categories c "
                + "WHERE q.category_id = c._id AND q.author_id = a._id AND q.body LIKE '%" + escapedQuery + "%' "
                + "ORDER BY selectedId DESC, last_seen, random()";

        SQLiteDatabase database = getDatabase();
        // Logs the full SQL, search term included.
        Logger.logDebug("DEXT", "SQL: " + sql);
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }


    private String getAllQuotesQuery() {
        // Shared SELECT with no ORDER BY and a trailing space, so callers append either ORDER BY
        // or further AND conditions directly. No favourite filtering is applied.
        return "SELECT quotes._id, quotes.body, quotes.is_favourite, authors.name AS author_name, categories.name "
                + "AS category_name, authors.image AS image, quotes.author_id AS author_id FROM quotes, authors,"
                + "categories WHERE quotes.author_id = authors._id AND quotes.category_id = categories._id ";
    }

    public Cursor getQuotesOrderedByAuthor() {
        // Used as the ALL_QUOTES source for getRandomQuote.
        return runQuery(getAllQuotesQuery() + "ORDER BY authors.name");
    }

    private Cursor runQuery(String sql) {
        // Convenience overload for SQL that has no ? placeholders.
        return runQuery(sql, null);
    }

    private Cursor runQuery(String sql, String[] selectionArgs) {
        // Runs the query on the shared read handle and moves to the first row; on an empty result
        // moveToFirst returns false, so callers still need to check the row count.
        SQLiteDatabase database = getDatabase();
        Cursor cursor = database.rawQuery(sql, selectionArgs);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public Cursor getNextQuote(int quoteId) {
        // Returns at most one row: the quote with the smallest _id greater than quoteId. If
        // quoteId is the highest id, the cursor is empty.
        String sql = getAllQuotesQuery() + "AND quotes._id > " + quoteId + " ORDER BY quotes._id LIMIT 1";
        return runQuery(sql);
    }

    public Cursor getPreviousQuote(int quoteId) {
        // Mirror of getNextQuote: the largest _id below quoteId, found by ordering descending with
        // LIMIT 1.
        String sql = getAllQuotesQuery() + "AND quotes._id < " + quoteId + " ORDER BY quotes._id DESC LIMIT 1";
        return runQuery(sql);
    }

    private Cursor getQuotesInCategoryOrdered(String categoryName) {
        // The category name is bound through the ? placeholder in getCategoryQuery rather than
        // spliced, so names containing quotes need no escaping.
        return runQuery(getCategoryQuery(categoryName) + "ORDER BY authors.name", new String[]{categoryName});
    }

    private String getCategoryQuery(String categoryName) {
        // Ends with a ? for categories.name, so every caller must supply the category name as a
        // selection argument. These columns do not include author_id or bio.
        return "SELECT quotes._id, quotes.body, quotes.is_favourite, authors.name AS author_name, categories.name "
                + "AS category_name, authors.image AS image FROM quotes, authors,"
                + "categories WHERE quotes.author_id = authors._id AND quotes.category_id = categories._id "
                + "AND categories.name = ? ";
    }

    public Cursor getNextQuoteInCategory(String categoryName, int quoteId) {
        // The appended condition adds a second ? on categories.name, so there are two placeholders
        // in total.
        String sql = getCategoryQuery(categoryName) + "AND categories.name = ? "
                + "AND quotes._id > " + quoteId + " ORDER BY quotes._id LIMIT 1";
        // The name is passed twice, one value for each ? placeholder, in order.
        return runQuery(sql, new String[]{categoryName, categoryName});
    }

    public Cursor getPreviousQuoteInCategory(String categoryName, int quoteId) {
        String sql = getCategoryQuery(categoryName) + "AND categories.name = ? "
                + "AND quotes._id < " + quoteId + " ORDER BY quotes._id DESC LIMIT 1";
        // Same two-placeholder binding as getNextQuoteInCategory, looking backwards by _id.
        return runQuery(sql, new String[]{categoryName, categoryName});
    }

    public Cursor getQuotesByVotes(ArrayList<QuoteRef> quoteRefs) {
        Cursor cursor = null;
        // Returns null when the list is null or empty, rather than running a query with an empty
        // IN list.
        if (quoteRefs != null && quoteRefs.size() != 0) {
            SQLiteDatabase database = getDatabase();

            // Builds a CASE expression that maps each quote id to its count. Refs (7, count 3) and
            // (9, count 5) give "CASE WHEN q._id = 7 THEN 3 WHEN q._id = 9 THEN 5 END AS votes"
            // and "IN (7,9)".
            String votesCaseString = "CASE";
            String quoteIdsString = "";
            for (int i = 0; i < quoteRefs.size(); i++) {
                QuoteRef quoteRef = quoteRefs.get(i);
                votesCaseString += " WHEN q._id = " + quoteRef.getQuoteId() + " THEN " + quoteRef.getCount();
                if (i == 0) {
                    quoteIdsString += "IN (" + quoteRef.getQuoteId();
                } else {
                    quoteIdsString += "," + quoteRef.getQuoteId();
                }
            }
            votesCaseString += " END AS votes ";
            quoteIdsString += ")";

            // Sorting by the computed votes column descending puts the most-counted quote first;
            // in the example above quote 9 comes before quote 7. When a quote id appears twice in
            // the list, the first WHEN that matches wins.
            String sql = "SELECT q._id AS _id, q.body AS body, q.is_favourite AS is_favourite, a.name AS author_name, "
                    + "c.name AS category_name, a.image AS image, q.last_seen AS last_seen, a.bio AS bio, q.author_id AS author_id, "
                    + votesCaseString + " FROM quotes q, authors a, categories c "
                    + "WHERE q.category_id = c._id "
                    + "AND q.author_id = a._id "
                    + "AND q._id " + quoteIdsString + " "
                    + "ORDER BY votes DESC";

            cursor = database.rawQuery(sql, null);
            if (cursor != null) {
                cursor.moveToFirst();
            }
        }
        return cursor;
    }

    public Quote getQuote(int id) {
        Quote quote = null;
        SQLiteDatabase database = getDatabase();
        // _id is unique, so the ORDER BY has no effect on a single-row result; null is returned
        // when no row matches.
        String sql = "SELECT q._id, q.body, q.is_favourite, a.name AS author_name, c.name AS category_name, a.image AS image, a.bio AS bio, q.author_id AS author_id "
                + "FROM quotes q, authors a, categories c "
                + "WHERE q.author_id = a._id "
                + "AND q.category_id = c._id "
                + "AND q._id = " + id + " "
                + "ORDER BY a.name";
        Logger.logDebug("DatabaseProvider", "Getting quote by id:" + sql);
        Cursor cursor = database.rawQuery(sql, null);
        if (hasRows(cursor)) {
            cursor.moveToFirst();
            quote = new Quote(cursor);
        }
        closeCursor(cursor);
        return quote;
    }


    /**
     * Chooses the row source by quoteType, then picks one row uniformly at random. With 5 rows,
     * nextInt(5) returns a position from 0 to 4. A quoteType outside the four cases leaves the
     * cursor null, and the method returns null.
     */
    public Quote getRandomQuote(QuoteType quoteType, String categoryName) {
        Quote quote = null;
        Cursor randomQuoteCursor = null;
        // BY_CATEGORY is the only case that uses categoryName.
        switch (quoteType) {
            case FAVOURITE_QUOTES:
                randomQuoteCursor = getFavouriteQuotesCursor();
                break;
            case ALL_QUOTES:
                randomQuoteCursor = getQuotesOrderedByAuthor();
                break;
            case FILTERED_QUOTES:
                randomQuoteCursor = getVisibleQuotes();
                break;
            case BY_CATEGORY:
                randomQuoteCursor = getQuotesInCategoryOrdered(categoryName);
                break;
        }
        if (hasRows(randomQuoteCursor)) {
            // moveToPosition overrides the moveToFirst done by the query method; getCount is at
            // least 1 here, so nextInt never receives 0.
            randomQuoteCursor.moveToPosition(new Random().nextInt(randomQuoteCursor.getCount()));
            quote = new Quote(randomQuoteCursor);
        }
        closeCursor(randomQuoteCursor);
        return quote;
    }

    /**
     * Each case runs a LIMIT 1 query for the first quote after currentQuoteId in _id order, so the
     * cursor has at most one row and nextInt(1) always picks position 0. Null is returned when
     * there is no later quote.
     */
    public Quote getNextRandomQuote(QuoteType quoteType, String categoryName, int currentQuoteId) {
        Quote quote = null;
        Cursor cursor = null;
        switch (quoteType) {
            case FAVOURITE_QUOTES:
                cursor = getNextFavouriteQuote(currentQuoteId);
                break;
            case ALL_QUOTES:
                cursor = getNextQuote(currentQuoteId);
                break;
            case FILTERED_QUOTES:
                cursor = getNextFilteredQuote(currentQuoteId);
                break;
            case BY_CATEGORY:
                cursor = getNextQuoteInCategory(categoryName, currentQuoteId);
                break;
        }

        // The cursor is closed after the Quote is built, so the Quote must not keep the cursor.
        if (hasRows(cursor)) {
            cursor.moveToPosition(new Random().nextInt(cursor.getCount()));
            quote = new Quote(cursor);
        }
        closeCursor(cursor);
        return quote;
    }

    /**
     * Walks backwards by _id in the chosen set; null at the lowest id of the set.
     */
    public Quote getPreviousRandomQuote(QuoteType quoteType, String categoryName, int currentQuoteId) {
        Quote quote = null;
        Cursor cursor = null;
        switch (quoteType) {
            case FAVOURITE_QUOTES:
                cursor = getPreviousFavouriteQuote(currentQuoteId);
                break;
            case ALL_QUOTES:
                cursor = getPreviousQuote(currentQuoteId);
                break;
            case FILTERED_QUOTES:
                cursor = getPreviousFilteredQuote(currentQuoteId);
                break;
            case BY_CATEGORY:
                cursor = getPreviousQuoteInCategory(categoryName, currentQuoteId);
                break;
        }

        if (hasRows(cursor)) {
            cursor.moveToPosition(new Random().nextInt(cursor.getCount()));
            quote = new Quote(cursor);
        }
        closeCursor(cursor);
        return quote;
    }

    public Cursor getNextFavouriteQuote(int currentQuoteId) {
        // Next favourite quote by _id, using the favourite-only query that joins just quotes and
        // authors.
        String sql = getFavouriteQuotesQuery() + "AND quotes._id > " + currentQuoteId + " ORDER BY quotes._id LIMIT 1";
        return runQuery(sql);
    }

    public Cursor getPreviousFavouriteQuote(int currentQuoteId) {
        String sql = getFavouriteQuotesQuery() + "AND quotes._id < " + currentQuoteId + " ORDER BY quotes._id DESC LIMIT 1";
        return runQuery(sql);
    }

    /**
     * Selects no category_name or author_id, unlike the other quote queries, and ignores the
     * author and category favourite flags.
     */
    private String getFavouriteQuotesQuery() {
        return "SELECT quotes._id AS _id, quotes.body AS body, quotes.is_favourite AS is_favourite, authors.name AS "
                + "author_name, authors.image AS image FROM quotes, authors WHERE quotes.is_favourite = 1 AND "
                + "quotes.author_id  = authors._id ";
    }

    /**
     * Returns null rather than an empty list when there are no favourite quotes. The loop stops
     * when moveToNext returns false after the last row.
     */
    public ArrayList<Quote> getFavouriteQuotes() {
        ArrayList<Quote> result = null;
        Cursor cursor = getFavouriteQuotesCursor();
        if (cursor != null && cursor.getCount() > 0) {
            boolean hasItem = cursor.moveToFirst();
            result = new ArrayList<Quote>();
            while (hasItem) {
                result.add(new Quote(cursor));
                hasItem = cursor.moveToNext();
            }
        }
        closeCursor(cursor);
        return result;
    }

    public void clearFavouriteQuotes() {
        // Unflags every quote in a single statement; the authors and categories flags are left as
        // they are.
        String sql = "UPDATE quotes SET is_favourite = 0";
        SQLiteDatabase database = helper.getWritableDatabase();
        database.execSQL(sql);
        database.close();
    }

    public Cursor getNextFilteredQuote(int currentQuoteId) {
        // Next quote by _id among quotes whose author and category are both favourites.
        String sql = getFavouriteFilterQuery() + "AND quotes._id > " + currentQuoteId + " ORDER BY quotes._id LIMIT 1";
        return runQuery(sql);
    }

    public Cursor getPreviousFilteredQuote(int currentQuoteId) {
        String sql = getFavouriteFilterQuery() + "AND quotes._id < " + currentQuoteId + " ORDER BY quotes._id DESC LIMIT 1";
        return runQuery(sql);
    }

    /**
     * Same author and category favourite filter as getVisibleQuotes, but with the original quotes
     * and authors table names and without last_seen, bio or author_id.
     */
    private String getFavouriteFilterQuery() {
        return "SELECT quotes._id, quotes.body, quotes.is_favourite, authors.name AS author_name, "
                + "categories.name AS category_name, authors.image AS image FROM quotes, authors,categories "
                + "WHERE quotes.author_id = authors._id AND authors.is_favourite = 1 AND quotes.category_id = categories._id "
                + "AND categories.is_favourite = 1 ";
    }


}
