/*
 * Asks the dashboard for a new random quote, but only once a random cursor exists, so taps before
 * the first load do nothing.
 */
package com.beltenex.quotes.fragment;

import android.view.View;

class DashboardRefreshClickListener implements View.OnClickListener {

    final DashboardFragment dashboardFragment;

    DashboardRefreshClickListener(DashboardFragment fragment) {
        this.dashboardFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (dashboardFragment.randomCursor != null) dashboardFragment.loadRandomQuote();
    }
}
