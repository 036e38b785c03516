/*
 * Opens the preview on the dashboard's current random quote with FILTERED content. The id comes
 * from a Quote built at the random cursor's current row.
 */
package com.beltenex.quotes.fragment;

import android.view.View;

import com.beltenex.quotes.cache.AnalyticsTracker;
import com.beltenex.quotes.cache.ContentType;
import com.beltenex.quotes.model.Quote;

class DashboardRandomQuoteClickListener implements View.OnClickListener {

    final DashboardFragment dashboardFragment;

    DashboardRandomQuoteClickListener(DashboardFragment fragment) {
        this.dashboardFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A null cursor means no random quote is loaded yet, so the tap is ignored.
        if (dashboardFragment.randomCursor != null) {
            AnalyticsTracker.trackQuoteOpened("RANDOM_QUOTE");

            Quote quote = new Quote(dashboardFragment.randomCursor);
            dashboardFragment.openPreview(ContentType.FILTERED, quote.getId());
        }
    }
}
