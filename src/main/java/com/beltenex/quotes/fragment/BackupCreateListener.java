/*
 * Finishes a new backup once the user has entered its name. A version label is appended to the
 * name and the current time is stamped. The backup is then stored through BackupManager and the
 * fragment's list is reloaded.
 */
package com.beltenex.quotes.fragment;

import com.beltenex.quotes.BuildFlags;
import com.beltenex.quotes.R;
import com.beltenex.quotes.backup.BackupManager;
import com.beltenex.quotes.cache.AnalyticsTracker;
import com.beltenex.quotes.dialog.NameCallback;
import com.beltenex.quotes.model.Backup;

class BackupCreateListener implements NameCallback {

    final BackupFragment backupFragment;
    final Backup backup;

    BackupCreateListener(BackupFragment fragment, Backup backup) {
        this.backupFragment = fragment;
        this.backup = backup;
    }

    @Override
    public void onNameEntered(String backupName) {
        AnalyticsTracker.trackBackupAction("ADD_NEW");

        long backupDate = System.currentTimeMillis();
        // When BuildFlags.loggingEnabled is true the version_free string is used, otherwise
        // version_paid, so a name such as "Work" becomes "Work (<that string>)".
        String version = BuildFlags.loggingEnabled ? backupFragment.getString(R.string.version_free) : backupFragment.getString(R.string.version_paid);
        backupName = backupName + " (" + version + ")";
        backup.setName(backupName);
        backup.setTime(backupDate);
        BackupManager.addBackup(backup);

        // The reload comes after addBackup so the new entry is in the list.
        backupFragment.loadBackups();
    }
}
