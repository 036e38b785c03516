/*
 * Prepares quote preview data on a background thread from the fragment's argument Bundle, then
 * sets up the pager on the main thread. The loading is done by fragment.cacheArguments, and the
 * outcome is read back from QuotePreviewState, because the task's own result is always null. With
 * no cursor, an analytics error event is recorded and the empty view is shown. Otherwise a new
 * pager adapter is attached and moved to the start position.
 */
package com.beltenex.quotes.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.beltenex.quotes.R;
import com.beltenex.quotes.cache.QuotePreviewState;
import com.beltenex.quotes.cache.AnalyticsTracker;
import com.beltenex.quotes.model.Quote;

class QuotePreviewLoadTask extends AsyncTask<Bundle, Void, Quote> {

    final QuotePreviewFragment fragment;

    QuotePreviewLoadTask(QuotePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Quote doInBackground(Bundle... params) {
        return loadQuotes(params);
    }

    @Override
    protected void onPostExecute(Quote result) {
        updateView(result);
    }

    protected Quote loadQuotes(Bundle... params) {
        Bundle bundle = params[0];
        // Only the first Bundle is used. A null one skips caching, which leaves QuotePreviewState
        // as it was.
        if (bundle != null) fragment.cacheArguments(bundle);
        return null;
    }

    protected void updateView(Quote result) {
        // check if fragment is still attached
        if (!fragment.isAdded()) return;

        fragment.getView().findViewById(R.id.progressbar).setVisibility(View.GONE);
        fragment.getView().findViewById(R.id.quote_preview_container).setVisibility(View.VISIBLE);

        // check if data was properly loaded
        if (QuotePreviewState.getCursor() == null) {
            String description = QuotePreviewState.getFullDescription();
            // A fixed fallback text means the error event always has a description.
            if (description == null) description = "Content is Null";
            AnalyticsTracker.trackEvent("DATA_LOAD_ERROR", "quote_preview", description);
            fragment.getView().findViewById(R.id.quote_preview_empty).setVisibility(View.VISIBLE);

        } else {
            fragment.getView().findViewById(R.id.quote_preview_empty).setVisibility(View.GONE);

            QuotePreviewPagerAdapter pagerAdapter = new QuotePreviewPagerAdapter(fragment, fragment.getActivity());
            fragment.pager.setAdapter(pagerAdapter);
            // The current item is set only after the adapter is attached, so the pager has pages
            // to select. The same start position then seeds the position info.
            fragment.pager.setCurrentItem(QuotePreviewState.getStartPosition());

            // setup initial quote state
            fragment.updateQuotePositionInfo(QuotePreviewState.getStartPosition());
        }
    }
}
