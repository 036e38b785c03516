package com.beltenex.quotes.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import com.beltenex.quotes.R;

/**
 * Asks for the name of a new backup. NewBackupClickListener checks it and hands it to the
 * callback.
 */
public class NewBackupDialog extends DialogFragment {

    /**
     * Stored statically, so the last newInstance call decides who gets the name.
     */
    public static NewBackupDialog newInstance(NameCallback callback) {
        NewBackupDialog.callback = callback;
        return new NewBackupDialog();
    }

    static NameCallback callback;

    private DialogInterface.OnClickListener clickListener = new NewBackupClickListener(this);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Holds the new_backup_box name box that NewBackupClickListener reads.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_new_backup, null, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.backup_title);
        builder.setView(view);
        builder.setPositiveButton(R.string.ok, clickListener);
        builder.setNegativeButton(R.string.cancel, clickListener);
        return builder.create();
    }
}
