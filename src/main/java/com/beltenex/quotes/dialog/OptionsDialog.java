/*
 * Shows a titled list of options from a string-array resource, with a Close button. newInstance
 * stores the array id and the click listener in static fields, and onCreateDialog reads them. The
 * most recent newInstance call therefore decides what any instance shows.
 */
package com.beltenex.quotes.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.beltenex.quotes.R;

public class OptionsDialog extends DialogFragment {

    public static OptionsDialog newInstance(int optionsArrayId, DialogInterface.OnClickListener listener) {
        OptionsDialog.optionsArrayId = optionsArrayId;
        OptionsDialog.listener = listener;
        return new OptionsDialog();
    }

    private static int optionsArrayId;
    private static DialogInterface.OnClickListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] options = getResources().getStringArray(optionsArrayId);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setNeutralButton(R.string.close, null);
        builder.setTitle(R.string.select);
        // The listener receives the index of the tapped option within the string array.
        builder.setItems(options, listener);

        return builder.create();
    }
}
