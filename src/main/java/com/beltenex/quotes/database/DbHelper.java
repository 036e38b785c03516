package com.beltenex.quotes.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.beltenex.quotes.cache.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The database is the bundled asset "store.db" copied into place. onCreate and onUpgrade do
 * nothing, because the copy replaces any schema work.
 */
public class DbHelper extends SQLiteOpenHelper {

    private static String dbDirectory;
    private final Context context;

    /**
     * Initiates the database file on every start up.
     * It will copy the file only if no file is found or
     * if the db version on disk is older than the current one;
     */
    public DbHelper(Context context) {
        // 10 is compared with the file's stored version. If the version stamped in store.db were
        // below 10, the database would be copied again on every start.
        super(context, "data.db", null, 10);
        this.context = context;
        // The static path is reset on each construction, and all the file paths below are built
        // from it.
        dbDirectory = context.getDatabasePath("data.db").getParent() + "/";
        // 0 means the file could not be opened, or it holds version 0. Either way it leads to a
        // fresh copy.
        int diskVersion = readDbVersion();

        if (diskVersion == 0) {
            copyDatabaseFromAssets();
        } else if (10 > diskVersion) {
            /* There is a new app version, need to save user's 'favourites' before copying */
            HashMap<String, ArrayList<Integer>> userFavouritedItems = readFavourites();
            // The favourites are read first because the copy replaces the file.
            copyDatabaseFromAssets();
            restoreFavourites(userFavouritedItems);
        }

        // This runs on every construction and returns at once when data.sqlite is absent.
        migrateLegacyDb();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        /* Empty */
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        /* Empty */
    }

    /**
     * Marks the saved ids as favourites in the freshly copied database.
     * @param userFavouritedItems HashMap of stored quote, author and category ids
     */
    private void restoreFavourites(HashMap<String, ArrayList<Integer>> userFavouritedItems) {
        Logger.appendLog("DbHelper", "saveUserFavourites -> started...");

        SQLiteDatabase dbIn = SQLiteDatabase.openDatabase(dbDirectory + "data.db", null, SQLiteDatabase.OPEN_READWRITE);
        writeFavouriteIds(dbIn, "quotes", userFavouritedItems.get("quotes"));
        writeFavouriteIds(dbIn, "authors", userFavouritedItems.get("authors"));
        writeFavouriteIds(dbIn, "categories", userFavouritedItems.get("categories"));
        dbIn.close();
    }

    /**
     * Reads the ids of favourite quotes, authors and categories
     * from the current database.
     * @return HashMap of stored quote, author and category ids
     */
    private HashMap<String, ArrayList<Integer>> readFavourites() {
        Logger.appendLog("DbHelper", "getUserFavourites -> started...");

        HashMap<String, ArrayList<Integer>> userFavouritedItems;
        SQLiteDatabase dbOut = SQLiteDatabase.openDatabase(dbDirectory + "data.db", null, SQLiteDatabase.OPEN_READONLY);

        //Get the IDs of the items/quotes needed to be backed-up;
        ArrayList<Integer> quotes = readFavouriteIds(dbOut, "quotes");
        ArrayList<Integer> authors = readFavouriteIds(dbOut, "authors");
        ArrayList<Integer> categories = readFavouriteIds(dbOut, "categories");

        userFavouritedItems = new HashMap<String, ArrayList<Integer>>();
        userFavouritedItems.put("quotes", quotes);
        userFavouritedItems.put("authors", authors);
        userFavouritedItems.put("categories", categories);

        dbOut.close();
        return userFavouritedItems;
    }

    /**
     * Clears every favourite in the table, then sets the saved ids, for example [3,7,9] becomes
     * IN(3,7,9). A null or empty list leaves the table exactly as copied.
     */
    private void writeFavouriteIds(SQLiteDatabase db, String tableName, ArrayList<Integer> ids) {
        if (ids != null && ids.size() != 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < ids.size(); i++) {
                if (i > 0) {
                    sb.append(",");
                }
                sb.append(ids.get(i));
            }

            String quotesIdsSql = "UPDATE " + tableName + " SET is_favourite = 0";
            db.execSQL(quotesIdsSql);

            quotesIdsSql = "UPDATE " + tableName + " SET is_favourite = 1 WHERE _id IN(" + sb.toString() + ")";
            db.execSQL(quotesIdsSql);
        }
    }

    /**
     * Returns an empty list when nothing is marked. Any exception, such as a missing table, is
     * logged, and the ids read so far are returned.
     */
    private ArrayList<Integer> readFavouriteIds(SQLiteDatabase db, String tableName) {
        ArrayList<Integer> ids = null;
        try {
            ids = new ArrayList<Integer>();
            String selection = "SELECT _id FROM " + tableName + " WHERE is_favourite = 1";

            Cursor cursor = db.rawQuery(selection, null);
            if (cursor != null) {
                Logger.appendLog("DbHelper", "getFavouriteIds -> for " + tableName);
                for (boolean hasItem = cursor.moveToFirst(); hasItem; hasItem = cursor.moveToNext()) {
                    Logger.logDebug("DbHelper", "Id: " + cursor.getInt(0));
                    ids.add(cursor.getInt(0));
                }
                cursor.close();
            }
            Logger.logDebug("DbHelper", "Ids " + tableName + ": " + ids.toString());
        } catch (Exception ex) {
            Logger.appendLog("DbHelper", "There was a problem retrieving a list of favourites: " + tableName);
        }
        return ids;
    }

    /**
     * Retrieves the quote ids which were 'favourited' by the user
     * from the old db if there is one, then copies the quote ids
     * over to the new db.
     * It will also delete the old db file.
     */
    private void migrateLegacyDb() {
        Logger.appendLog("DbHelper", "loadFavouritesFromOldDbIfNeeded -> started...");

        int[] favouriteQuotes = null;
        String legacyDbPath = dbDirectory + "data.sqlite";

        File oldDbFile = new File(legacyDbPath);
        if (!oldDbFile.exists()) {
            Logger.appendLog("DbHelper", "loadFavouritesFromOldDbIfNeeded -> no old db...");
            return;
        }

        Logger.appendLog("DbHelper", "loadFavouritesFromOldDbIfNeeded -> old db exists...");
        Logger.appendLog("DbHelper", "loadFavouritesFromOldDbIfNeeded -> getting faves from old db...");
        SQLiteDatabase db = null;
        try {
            // An open or query failure is logged and leaves favouriteQuotes null, so nothing is
            // written.
            db = SQLiteDatabase.openDatabase(legacyDbPath, null, SQLiteDatabase.OPEN_READONLY);
            favouriteQuotes = readLegacyFavourites(db);
        } catch (SQLiteException ex) {
            ex.printStackTrace();
        }
        if (db != null) {
            db.close();
        }
        Logger.appendLog("DbHelper", "loadFavouritesFromOldDbIfNeeded -> saving faves to old db...");

        if (favouriteQuotes != null && favouriteQuotes.length != 0) {
            SQLiteDatabase newDb = null;

            try {
                Logger.appendLog("DbHelper", "loadFavouritesFromOldDbIfNeeded -> opening new db...");
                newDb = SQLiteDatabase.openDatabase(dbDirectory + "data.db", null, SQLiteDatabase.OPEN_READWRITE);
                writeLegacyFavourites(newDb, favouriteQuotes);

                Logger.appendLog("DbHelper", "loadFavouritesFromOldDbIfNeeded -> removing old db...");
                oldDbFile.delete();
                Logger.appendLog("DbHelper", "loadFavouritesFromOldDbIfNeeded -> removed old db file...");

            } catch (SQLiteException ex) {
                Logger.appendLog("DbHelper", "loadFavouritesFromOldDbIfNeeded -> problem while removing old file: " + (ex != null ? ex.getMessage() : "null"));
            }

            if (newDb != null) {
                newDb.close();
            }
            Logger.appendLog("DbHelper", "loadFavouritesFromOldDbIfNeeded -> finished...");
        }
    }

    /**
     * Stores quote ids in the new database.
     * @param db SQLiteDatabase
     * @param favouriteQuotes array of quote ids
     */
    private void writeLegacyFavourites(SQLiteDatabase db, int[] favouriteQuotes) {
        Logger.appendLog("DbHelper", "saveFavorites -> started...");
        StringBuilder sb = new StringBuilder();

        int i = 0;
        for (int favourite : favouriteQuotes) {
            // The comma goes before every id except the first.
            if (i++ > 0) {
                sb.append(",");
            }
            sb.append(favourite);
        }

        // This only sets flags, so favourites already in the new database are kept.
        final String favSQL = "UPDATE quotes SET is_favourite = 1 WHERE _id IN(" + sb.toString() + ")";
        db.execSQL(favSQL);
        Logger.appendLog("DbHelper", "saveFavorites -> finished...");
    }

    /**
     * Retrieves quote ids 'marked' as favourites from the old database.
     * @param db SQLiteDatabase
     * @return array of quote ids
     */
    private int[] readLegacyFavourites(SQLiteDatabase db) {
        Logger.appendLog("DbHelper", "getFavouriteQuotes -> started...");
        final String favouriteSQL = "SELECT quote_id FROM favourite WHERE active = 1";

        int[] quotes = null;
        Cursor cursor = db.rawQuery(favouriteSQL, null);
        if (cursor != null) {
            Logger.appendLog("DbHelper", "getFavouriteQuotes -> started fetching old quotes...");
            // Rows are read in cursor order, one id per row.
            cursor.moveToFirst();
            int count = cursor.getCount();
            if (count > 0) {
                quotes = new int[count];
                for (int i = 0; i < count; i++) {
                    quotes[i] = cursor.getInt(0);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        Logger.appendLog("DbHelper", "getFavouriteQuotes -> finished... [" + (quotes != null ? quotes.length : "null") + "]");
        return quotes;
    }

    /**
     * Gets the db version stored within Android.
     * @return an integer which is the db version
     */
    private int readDbVersion() {
        // Stays 0 when the file cannot be opened.
        int version = 0;
        SQLiteDatabase db = null;

        try {
            Logger.appendLog("DbHelper", "checkDatabaseVersion -> started...");
            db = SQLiteDatabase.openDatabase(dbDirectory + "data.db", null, SQLiteDatabase.OPEN_READONLY);
            Logger.appendLog("DbHelper", "checkDatabaseVersion -> finished...");
        } catch (SQLiteException ex) {
            Logger.appendLog("DbHelper", "checkDatabaseVersion -> no db file...");
        }

        if (db != null) {
            // This is the version stamped in the file itself.
            version = db.getVersion();
            db.close();
            Logger.appendLog("DbHelper", "checkDatabaseVersion -> db is not null... | db version: " + version);
        }

        return version;
    }

    /**
     * Copies the database from assets to storage.
     */
    private void copyDatabaseFromAssets() {
        // The old file is removed, and then the helper creates an empty data.db, and its
        // directory, which the asset copy overwrites. It is closed before the copy so the helper
        // is not holding the file open.
        Logger.appendLog("DbHelper", "copyDatabase -> started...");
        //Delete current database file
        deleteCurrentDb();

        //Create a temporary database to be overwritten by the one in the assets folder
        this.getReadableDatabase().close();

        File outFile = new File(dbDirectory, "data.db");
        // FileOutputStream truncates, so the asset fully replaces whatever file exists. Both
        // streams are closed whether the copy succeeds or fails.
        try (InputStream is = context.getResources().getAssets().open("store.db");
                FileOutputStream os = new FileOutputStream(outFile)) {
            //transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }

            os.flush();
            Logger.appendLog("DbHelper", "copyDatabase -> finished...");
        } catch (IOException e) {
            // A copy failure is rethrown, so construction fails instead of going on with a partial
            // file.
            throw new RuntimeException("copyDatabase -> Error copying database", e);
        }
    }

    private void deleteCurrentDb() {
        try {
            String filePath = dbDirectory + "data.db";
            File dbFile = new File(filePath);

            if (dbFile.exists()) {
                // The result of delete is ignored, because the copy that follows overwrites the
                // file in any case.
                dbFile.delete();
                Logger.appendLog("DbHelper", "removeCurrentDbFile -> Current db has been removed");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.appendLog("DbHelper", "removeCurrentDbFile -> cannot remove current db");
        }
    }
}
