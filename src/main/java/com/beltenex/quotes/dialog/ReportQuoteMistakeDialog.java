package com.beltenex.quotes.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.beltenex.quotes.R;
import com.beltenex.quotes.cache.Preferences;
import com.beltenex.quotes.model.Quote;

/**
 * Takes a comment and a reply email about a mistake in a quote. The send button is handled by
 * SendReportClickListener, which keeps the dialog open until the report is sent.
 */
public class ReportQuoteMistakeDialog extends DialogFragment {

    /**
     * Stored statically, so the last newInstance call decides which quote SendReportTask reports.
     */
    public static ReportQuoteMistakeDialog newInstance(Quote quote) {
        ReportQuoteMistakeDialog.quote = quote;
        instance = new ReportQuoteMistakeDialog();
        return instance;
    }

    static ReportQuoteMistakeDialog instance;

    private static Quote quote;

    int getQuoteId() {
        return quote.getId();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Holds the comment and email boxes that SendReportClickListener reads.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_report_mistake, null, false);

        // The email saved by the last report is offered again.
        ((EditText) view.findViewById(R.id.report_mistake_email))
                .setText(Preferences.getString2("user_email_address", ""));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.report_problem_heading);
        builder.setView(view);
        // The listener is set on the button in onStart, once the button exists.
        builder.setPositiveButton(R.string.report_send, null);
        builder.setNegativeButton(R.string.cancel, null);
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        AlertDialog alertDialog = (AlertDialog) getDialog();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new SendReportClickListener(this, alertDialog));
    }
}
