/*
 * Click handler that calls finish() on the full-screen quote activity it was built with, whichever
 * view was clicked.
 */
package com.beltenex.quotes.activity;

import android.view.View;

/**
 * Close the fullscreen quote.
 */
class FullScreenCloseListener implements View.OnClickListener {

    final FullScreenQuoteActivity activity;

    FullScreenCloseListener(FullScreenQuoteActivity fullScreenQuoteActivity) {
        activity = fullScreenQuoteActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
