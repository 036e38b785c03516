/*
 * Opens the author info dialog from the dashboard for a view whose tag holds an author id, logging
 * the id and recording an analytics event.
 */
package com.beltenex.quotes.fragment;

import android.view.View;

import com.beltenex.quotes.cache.AnalyticsTracker;
import com.beltenex.quotes.cache.DialogManager;
import com.beltenex.quotes.cache.Logger;

class DashboardAuthorClickListener implements View.OnClickListener {

    final DashboardFragment dashboardFragment;

    DashboardAuthorClickListener(DashboardFragment fragment) {
        this.dashboardFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // A view with no tag is ignored completely, with no analytics event.
        if (tag != null) {
            AnalyticsTracker.trackAuthorInfo("DASHBOARD");

            int authorId = (Integer) tag;
            Logger.logDebug("DashboardFragment", "Opening authorInfoDialog: " + authorId);
            // An id of zero or below is tracked and logged, but no dialog opens.
            if (authorId > 0) DialogManager.showAuthorInfoDialog(dashboardFragment.getFragmentManager(), authorId);
        }
    }
}
