/*
 * Opens the preview on the staff pick quote, whose id is the tag of the dashboard's globalHolder.
 * It uses ALL content, whereas the local and random picks use FILTERED.
 */
package com.beltenex.quotes.fragment;

import android.view.View;

import com.beltenex.quotes.cache.AnalyticsTracker;
import com.beltenex.quotes.cache.ContentType;

class DashboardStaffPickClickListener implements View.OnClickListener {

    final DashboardFragment dashboardFragment;

    DashboardStaffPickClickListener(DashboardFragment fragment) {
        this.dashboardFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Object tag = dashboardFragment.globalHolder.getTag();
        // Taps before the holder has a tag are ignored.
        if (tag != null) {
            AnalyticsTracker.trackQuoteOpened("STAFF_PICK");

            int quoteId = (Integer) tag;
            dashboardFragment.openPreview(ContentType.ALL, quoteId);
        }
    }
}
