/*
 * Keeps the user's favourite quote, author and category ids as Backup records in one JSON file,
 * "backup_v2.sv". Gson loads the file once into the static cachedStore, and the whole file is
 * rewritten after each change. getBackups does the lazy load; addBackup, clearBackups and
 * removeBackup use cachedStore directly, so getBackups or autoBackupIfDue must run first. The
 * store also holds a separate current backup, refreshed at most daily by autoBackupIfDue and put
 * at the front by getAllBackups. restoreLegacyBackup converts the older XML "backup.sv" once into
 * this store.
 */
package com.beltenex.quotes.backup;

import android.text.format.DateUtils;

import com.google.gson.Gson;
import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.R;
import com.beltenex.quotes.cache.FileStorage;
import com.beltenex.quotes.cache.Preferences;
import com.beltenex.quotes.model.Backup;
import com.beltenex.quotes.model.BackupStore;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BackupManager {

    private static BackupStore cachedStore;

    public static ArrayList<Backup> getBackups() {
        if (cachedStore == null) {
            String data = FileStorage.readFile("backup_v2.sv");

            try {
                Gson gson = new Gson();
                cachedStore = gson.fromJson(data, BackupStore.class);
            } catch (Exception ex) {
                ex.printStackTrace();
                // An unreadable file is kept aside, so the next save does not overwrite its backups.
                FileStorage.getFile("backup_v2.sv").renameTo(FileStorage.getFile("backup_v2.sv.bad"));
            }

            // Gson returns null for empty input, and a failed parse also leaves null, so both
            // cases end with an empty store rather than a null one.
            if (cachedStore == null) {
                cachedStore = new BackupStore();
            }
        }

        return cachedStore.getBackups();
    }

    public static ArrayList<Backup> getAllBackups() {
        ArrayList<Backup> backups = BackupManager.getBackups();
        if (backups != null) {
            // The clone is a shallow copy: putting current at index 0 changes only the returned
            // list, not the stored one that saveBackups writes.
            backups = (ArrayList<Backup>) backups.clone();

            Backup current = cachedStore.getCurrent();
            if (current != null) {
                backups.add(0, current);
            }
        }
        return backups;
    }

    private static void saveBackups() {
        Gson gson = new Gson();
        String data = gson.toJson(cachedStore, BackupStore.class);
        FileStorage.saveFile(data, "backup_v2.sv");
    }

    public static void autoBackupIfDue() {
        if (cachedStore == null) {
            getBackups();
        }

        long lastSavedTime = Preferences.getLong2("auto_backup_last_saved");
        long diffInMs = System.currentTimeMillis() - lastSavedTime;

        // Auto backup at most once a day
        if (diffInMs > DateUtils.DAY_IN_MILLIS) {
            Backup currentBackup = BackupManager.buildCurrentBackup();
            // With nothing favourited, nothing is saved and the timestamp stays old, so the next
            // call tries again.
            if (currentBackup != null) {
                currentBackup.setTime(System.currentTimeMillis());
                currentBackup.setName(BQApp.getContext().getString(R.string.auto_backup));
                // Replaces the previous current backup rather than adding one to the list.
                cachedStore.setCurrent(currentBackup);
                saveBackups();
                Preferences.putLong2("auto_backup_last_saved", System.currentTimeMillis());
            }
        }
    }

    /**
     * Returns null when all three id arrays are null or empty; otherwise returns a Backup with no
     * name and time 0, which the caller fills in.
     */
    public static Backup buildCurrentBackup() {
        String[] quoteIds = BQApp.getDatabase().getFavouriteQuoteIds();
        String[] authorIds = BQApp.getDatabase().getFavouriteAuthorIds();
        String[] categoryIds = BQApp.getDatabase().getFavouriteCategoryIds();

        boolean hasQuotes = quoteIds != null && quoteIds.length != 0;
        boolean hasAuthors = authorIds != null && authorIds.length != 0;
        boolean hasCategories = categoryIds != null && categoryIds.length != 0;

        if (hasQuotes || hasAuthors || hasCategories) {
            return new Backup(null, 0, quoteIds, authorIds, categoryIds);
        }

        return null;
    }

    public static void addBackup(Backup backup) {
        // Index 0 keeps the newest backup first.
        cachedStore.getBackups().add(0, backup);
        saveBackups();
    }

    public static void clearBackups() {
        cachedStore.getBackups().clear();
        saveBackups();
    }

    public static void removeBackup(int i) {
        // Index i counts one past the stored list: i = 1 removes stored entry 0, which lines up
        // with getAllBackups when a current backup is first. i = 0 throws
        // IndexOutOfBoundsException.
        cachedStore.getBackups().remove(i - 1);
        saveBackups();
    }

    public static boolean isStorageAvailable() {
        return FileStorage.isStorageMounted();
    }

    public static void restoreLegacyBackup() {
        boolean hasBackupFile = false;
        boolean hasRestored = Preferences.getBoolean2("has_restored_old_version");

        // The flag is set only after a successful restore, so a missing file or a failed parse
        // lets later calls try again.
        if (!hasRestored) {
            //Try restoring old backups..
            File file = FileStorage.getFile("backup.sv");
            hasBackupFile = (file != null && file.exists());

            if (hasBackupFile) {
                try {
                    BackupParser parser = new BackupParser();
                    InputStream in = new BufferedInputStream(new FileInputStream(file));
                    List<BackupItem> backups = parser.parse(in);
                    in.close();

                    if (backups != null) {
                        ArrayList<Backup> restoredBackups = new ArrayList<Backup>();
                        for (BackupItem item : backups) {
                            // Inserting at 0 reverses the file order. Author and category ids stay
                            // empty because only quote ids are read. A missing set element leaves
                            // quoteIds null, and the split then throws into the catch below, which
                            // leaves the legacy file in place.
                            restoredBackups.add(0, new Backup(
                                    item.name, item.date, item.quoteIds.split(","),
                                    new String[0], new String[0]
                            ));
                        }

                        // getBackups makes sure the store is loaded; restored entries go after the
                        // existing ones.
                        getBackups().addAll(restoredBackups);
                        saveBackups();
                        // The file is deleted and the flag set only after the save, so a failure
                        // before this point keeps the legacy data.
                        FileStorage.deleteFile("backup.sv");
                        Preferences.putBoolean2("has_restored_old_version", true);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
