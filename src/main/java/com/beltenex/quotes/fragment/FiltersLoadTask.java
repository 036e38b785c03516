/*
 * Runs the owner's loadCursors on a background thread, then on the main thread hides the progress
 * bar and builds the pager with setupPager. The Quote result is always null and is not used.
 */
package com.beltenex.quotes.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.beltenex.quotes.R;
import com.beltenex.quotes.model.Quote;

class FiltersLoadTask extends AsyncTask<Void, Void, Quote> {
    final FiltersFragment owner;

    FiltersLoadTask(FiltersFragment ownerObject) {
        owner = ownerObject;
    }

    @Override
    protected Quote doInBackground(Void... params) {
        owner.loadCursors();

        return null;
    }

    @Override
    protected void onPostExecute(Quote result) {
        onFiltersLoaded(result);
    }

    protected void onFiltersLoaded(Quote quote) {
        // Skips the UI work if the fragment was detached while loading, when its view may no
        // longer be there.
        if (owner.isAdded()) {
            owner.getView().findViewById(R.id.progressbar).setVisibility(View.GONE);

            owner.setupPager();
        }
    }
}
