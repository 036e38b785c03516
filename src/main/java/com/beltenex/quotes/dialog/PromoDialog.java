/*
 * Shows the promo message with Buy and Cancel buttons, and both buttons go to one
 * PromoClickListener that acts only on Buy. The title resource passes through newInstance into a
 * static field, so every instance shares it and the latest call sets it.
 */
package com.beltenex.quotes.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.beltenex.quotes.R;

public class PromoDialog extends DialogFragment {

    private DialogInterface.OnClickListener clickListener = new PromoClickListener(this);

    public static PromoDialog newInstance(int titleRes) {
        PromoDialog.titleRes = titleRes;
        return new PromoDialog();
    }

    private static int titleRes;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.promo_msg);
        builder.setPositiveButton(R.string.buy, clickListener);
        builder.setNegativeButton(R.string.cancel, clickListener);
        builder.setTitle(titleRes);
        return builder.create();
    }
}
