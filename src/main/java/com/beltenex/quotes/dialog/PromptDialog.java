/*
 * Builds a generic message dialog whose title, message, button labels and listener all come from
 * newInstance. These values sit in static fields that onCreateDialog reads, so the last
 * newInstance call decides what any instance builds. One listener serves both buttons and must
 * tell them apart by its which argument.
 */
package com.beltenex.quotes.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class PromptDialog extends DialogFragment {

    public static PromptDialog newInstance(int titleRes, int messageRes, int positiveRes, int negativeRes, DialogInterface.OnClickListener listener) {
        PromptDialog.titleRes = titleRes;
        PromptDialog.messageRes = messageRes;
        PromptDialog.positiveRes = positiveRes;
        PromptDialog.negativeRes = negativeRes;
        PromptDialog.listener = listener;
        return new PromptDialog();
    }

    private static int titleRes;
    private static int messageRes;
    private static int positiveRes;
    private static int negativeRes;
    private static DialogInterface.OnClickListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setPositiveButton(positiveRes, listener);

        // Passing 0 as negativeRes leaves out the negative button, which gives a one-button
        // prompt.
        if (negativeRes != 0) {
            builder.setNegativeButton(negativeRes, listener);
        }

        builder.setMessage(messageRes);
        builder.setTitle(titleRes);

        return builder.create();
    }
}
