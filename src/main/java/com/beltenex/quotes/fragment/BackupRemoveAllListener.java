/*
 * Clears every stored backup when the confirmation dialog's positive button is pressed, then
 * reloads the fragment's list. Any other button leaves the backups as they are.
 */
package com.beltenex.quotes.fragment;

import android.content.DialogInterface;

import com.beltenex.quotes.backup.BackupManager;
import com.beltenex.quotes.cache.AnalyticsTracker;

class BackupRemoveAllListener implements DialogInterface.OnClickListener {

    final BackupFragment backupFragment;

    BackupRemoveAllListener(BackupFragment fragment) {
        this.backupFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            AnalyticsTracker.trackBackupAction("REMOVE_ALL");

            BackupManager.clearBackups();
            backupFragment.loadBackups();
        }
    }
}
