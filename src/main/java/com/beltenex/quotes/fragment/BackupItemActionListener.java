/*
 * Handles the option picked in a backup item's dialog. Option 0 restores the backup at the stored
 * position by marking every quote, author and category id in it as favourite in the database.
 * Option 1 removes that backup and reloads the list. Any other value does nothing.
 */
package com.beltenex.quotes.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.R;
import com.beltenex.quotes.backup.BackupManager;
import com.beltenex.quotes.cache.AnalyticsTracker;
import com.beltenex.quotes.model.Backup;

class BackupItemActionListener implements DialogInterface.OnClickListener {

    final BackupFragment backupFragment;
    /**
     * Index into BackupManager.getAllBackups(), fixed when the listener is built, so it points at
     * the intended backup only if the list is unchanged before the click.
     */
    final int position;

    BackupItemActionListener(BackupFragment fragment, int position) {
        this.backupFragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            AnalyticsTracker.trackBackupAction("RESTORE");
            Backup backup = BackupManager.getAllBackups().get(position);

            BQApp.getDatabase().setFavouriteByIds("quotes", backup.getQuotes(), true);
            BQApp.getDatabase().setFavouriteByIds("authors", backup.getAuthors(), true);
            BQApp.getDatabase().setFavouriteByIds("categories", backup.getCategories(), true);

            Toast.makeText(backupFragment.getActivity(),
                    R.string.backup_successfull_restore, Toast.LENGTH_SHORT).show();

        } else if (which == 1) {
            AnalyticsTracker.trackBackupAction("REMOVE");
            // Removal is also by index, and the reload brings the rows and their positions back in
            // line.
            BackupManager.removeBackup(position);
            backupFragment.loadBackups();
        }
    }
}
