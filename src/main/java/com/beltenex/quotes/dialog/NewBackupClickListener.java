/*
 * Handles the new-backup dialog's buttons, and only the positive button does any work. It reads
 * the name box from NewBackupDialog's shown dialog and rejects an empty name with a toast.
 * Otherwise it hands the name to the static NewBackupDialog.callback.
 */
package com.beltenex.quotes.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.beltenex.quotes.R;

class NewBackupClickListener implements DialogInterface.OnClickListener {

    final NewBackupDialog dialog;

    NewBackupClickListener(NewBackupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }

        // now validate and trigger callback if ok
        EditText editText = (EditText) this.dialog.getDialog().findViewById(R.id.new_backup_box);
        String name = editText.getText().toString();
        // Empty input stops here, so the callback is never called with an empty string.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this.dialog.getActivity(), R.string.backup_error_empty, Toast.LENGTH_SHORT).show();
            return;
        }

        NewBackupDialog.callback.onNameEntered(name);
    }
}
