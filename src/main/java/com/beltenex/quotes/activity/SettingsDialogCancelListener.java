/*
 * Dialog click handler for the settings activity whose click does nothing; any closing is left to
 * the dialog itself.
 */
package com.beltenex.quotes.activity;

import android.content.DialogInterface;

class SettingsDialogCancelListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;

    SettingsDialogCancelListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Empty
    }
}
