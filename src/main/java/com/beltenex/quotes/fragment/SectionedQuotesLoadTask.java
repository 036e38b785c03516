/*
 * Fetches the fragment's section cursors on a background thread and passes them to the fragment on
 * the main thread. When none come back, it shows the empty view instead.
 */
package com.beltenex.quotes.fragment;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import com.beltenex.quotes.R;

class SectionedQuotesLoadTask extends AsyncTask<Void, Void, Cursor[]> {

    final SectionedQuotesFragment sectionedQuotesFragment;

    SectionedQuotesLoadTask(SectionedQuotesFragment fragment) {
        this.sectionedQuotesFragment = fragment;
    }

    @Override
    protected Cursor[] doInBackground(Void... params) {
        return loadCursors(params);
    }


    @Override
    protected void onPostExecute(Cursor[] cursors) {
        showCursors(cursors);
    }

    @Override
    protected void onCancelled(Cursor[] cursors) {
        // A cancelled load is never shown, so its cursors are closed here.
        if (cursors != null) {
            for (Cursor cursor : cursors) {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * The queries are delegated to the fragment and run on the background thread, so the fragment
     * code called here must not touch views.
     */
    protected Cursor[] loadCursors(Void... params) {
        return sectionedQuotesFragment.loadCursors();
    }

    protected void showCursors(Cursor[] cursors) {
        // check if fragment is still attached
        if (!sectionedQuotesFragment.isAdded()) return;

        sectionedQuotesFragment.getView().findViewById(R.id.progressbar).setVisibility(View.GONE);

        // A null array and a zero-length array both count as empty. A non-empty array goes to
        // bindCursors as it is, even if some entries are null.
        if (cursors != null && cursors.length > 0) {
            sectionedQuotesFragment.getView().findViewById(R.id.empty).setVisibility(View.GONE);
            sectionedQuotesFragment.bindCursors(cursors);
        } else {
            sectionedQuotesFragment.getView().findViewById(R.id.empty).setVisibility(View.VISIBLE);
        }
    }
}
