/*
 * Click handler for the send button of the quote-mistake report dialog. It reads the comment and
 * email boxes from the AlertDialog and saves a non-empty email to preferences. It then starts a
 * SendReportTask with the comment and email, or shows a toast if the comment is empty.
 */
package com.beltenex.quotes.dialog;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.R;
import com.beltenex.quotes.cache.Preferences;

class SendReportClickListener implements View.OnClickListener {

    final ReportQuoteMistakeDialog dialog;
    final AlertDialog alertDialog;

    SendReportClickListener(ReportQuoteMistakeDialog dialog, AlertDialog alertDialog) {
        this.dialog = dialog;
        this.alertDialog = alertDialog;
    }

    //region Click actions

    @Override
    public void onClick(View view) {
        String mesg = ((EditText) alertDialog.findViewById(R.id.report_mistake_comment)).getText().toString();
        String email = ((EditText) alertDialog.findViewById(R.id.report_mistake_email)).getText().toString();

        // The email is saved even when the comment turns out to be empty and nothing is sent.
        if (!TextUtils.isEmpty(email)) {
            Preferences.putString2("user_email_address", email);
        }

        if (!TextUtils.isEmpty(mesg)) {
            new SendReportTask(dialog).execute(mesg, email);
        } else {
            BQApp.showMessageResource(R.string.report_problem_empty_comment_msg, Toast.LENGTH_SHORT);
        }
    }

    //endregion
}
