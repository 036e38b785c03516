/*
 * Opens the quote preview on the local quote of the day with FILTERED content. The quote id comes
 * from the tag of the fragment's localHolder, not from the clicked view.
 */
package com.beltenex.quotes.fragment;

import android.view.View;

import com.beltenex.quotes.cache.AnalyticsTracker;
import com.beltenex.quotes.cache.ContentType;

class DashboardLocalQodClickListener implements View.OnClickListener {

    final DashboardFragment dashboardFragment;

    DashboardLocalQodClickListener(DashboardFragment fragment) {
        this.dashboardFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Object tag = dashboardFragment.localHolder.getTag();
        // Taps do nothing until the holder has a tag.
        if (tag != null) {
            AnalyticsTracker.trackQuoteOpened("LOCAL_QOD");

            int quoteId = (Integer) tag;
            dashboardFragment.openPreview(ContentType.FILTERED, quoteId);
        }
    }
}
