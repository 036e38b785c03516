/*
 * Handles the author sort dialog: choice 0 sorts by the name column and 1 by surname, each tracked
 * in AnalyticsTracker and followed by owner.loadData so the list reloads with the new column.
 */
package com.beltenex.quotes.fragment;

import android.content.DialogInterface;

import com.beltenex.quotes.cache.AnalyticsTracker;

class SortOptionListener implements DialogInterface.OnClickListener {
    final AuthorsListFragment owner;

    SortOptionListener(AuthorsListFragment authorsListFragment) {
        owner = authorsListFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                AnalyticsTracker.trackAuthorSort("BY_NAME");

                // The column is set before loadData, which reloads using it.
                owner.setSortColumn("name");
                owner.loadData();
                break;
            case 1:
                AnalyticsTracker.trackAuthorSort("BY_SURNAME");

                owner.setSortColumn("surname");
                owner.loadData();
                break;
        }

        // Outside the switch, so the dialog closes for every index, including ones with no case.
        dialog.dismiss();
    }
}
