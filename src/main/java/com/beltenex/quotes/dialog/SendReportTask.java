/*
 * Sends a quote-mistake report off the main thread. onPreExecute shows a progress dialog.
 * doInBackground passes the comment and email to QuoteService.reportQuote, together with the quote
 * id from ReportQuoteMistakeDialog.instance. onPostExecute hides the progress dialog and shows a
 * success or error toast, and it closes the report dialog only on success.
 */
package com.beltenex.quotes.dialog;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.R;
import com.beltenex.quotes.service.QuoteService;

class SendReportTask extends AsyncTask<String, Void, Boolean> {

    final ReportQuoteMistakeDialog dialog;

    SendReportTask(ReportQuoteMistakeDialog dialog) {
        this.dialog = dialog;
    }

    ProgressDialog progressDialog;

    @Override
    protected Boolean doInBackground(String... params) {
        return sendReport(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(dialog.getActivity());
        progressDialog.setMessage(dialog.getString(R.string.report_sending));
        progressDialog.show();
    }

    /**
     * Expects params in the order SendReportClickListener passes them: the comment first, then the
     * reply-to email, which may be empty.
     */
    protected Boolean sendReport(String... params) {
        String mesg = params[0];
        String replyToEmail = params[1];

        // The quote id comes from the static instance on ReportQuoteMistakeDialog and is sent as
        // text.
        return QuoteService.reportQuote(
                String.valueOf(ReportQuoteMistakeDialog.instance.getQuoteId()), mesg, replyToEmail);
    }

    //region Result handling

    protected void handleResult(Boolean sent) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (sent) {
            BQApp.showMessageResource(R.string.report_problem_sent_msg, Toast.LENGTH_SHORT);

            // The report dialog is dismissed only while it is still attached to an activity,
            // because the user may have left during the send.
            if (dialog.isAdded()) {
                dialog.dismiss();
            }
        } else {
            BQApp.showMessageResource(R.string.report_problem_sending_error, Toast.LENGTH_SHORT);
        }
    }
    //endregion
}
