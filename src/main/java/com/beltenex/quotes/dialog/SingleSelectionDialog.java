/*
 * Shows a single-choice list from a string-array resource, with one item pre-checked and a Close
 * button. newInstance stores the array id, the checked index and the listener in static fields
 * read by onCreateDialog, so the last call decides what any instance shows.
 */
package com.beltenex.quotes.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.beltenex.quotes.R;

public class SingleSelectionDialog extends DialogFragment {

    public static final String TAG = SingleSelectionDialog.class.getName();

    public static SingleSelectionDialog newInstance(int itemsArrayId, int checkedItem, DialogInterface.OnClickListener listener) {
        SingleSelectionDialog.itemsArrayId = itemsArrayId;
        SingleSelectionDialog.checkedItem = checkedItem;
        SingleSelectionDialog.listener = listener;
        return new SingleSelectionDialog();
    }

    private static int itemsArrayId;
    private static int checkedItem;
    private static DialogInterface.OnClickListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] items = getResources().getStringArray(itemsArrayId);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Tapping an item calls the listener with its index but does not close the dialog; Close
        // does, unless the listener dismisses it itself.
        builder.setSingleChoiceItems(items, checkedItem, listener);
        builder.setNeutralButton(R.string.close, null);
        builder.setTitle(R.string.select);

        return builder.create();
    }
}
