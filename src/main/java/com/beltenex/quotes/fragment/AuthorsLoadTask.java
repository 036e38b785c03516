/*
 * Runs the authors query on a background thread, then hides the progress bar and binds the list
 * adapter on the main thread. loadAuthors always returns null, so the Quote result carries nothing
 * to showAuthors.
 */
package com.beltenex.quotes.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.beltenex.quotes.R;
import com.beltenex.quotes.model.Quote;

class AuthorsLoadTask extends AsyncTask<Void, Void, Quote> {

    final AuthorsListFragment authorsListFragment;

    AuthorsLoadTask(AuthorsListFragment fragment) {
        this.authorsListFragment = fragment;
    }

    @Override
    protected Quote doInBackground(Void... params) {
        return loadAuthors(params);
    }

    @Override
    protected void onPostExecute(Quote result) {
        showAuthors(result);
    }

    protected Quote loadAuthors(Void... params) {
        authorsListFragment.queryCursor();
        return null;
    }

    protected void showAuthors(Quote result) {
        // check if fragment is still attached
        if (!authorsListFragment.isAdded()) return;

        // The view is only touched after the attachment check, because the fragment can be
        // detached while the query runs.
        authorsListFragment.getView().findViewById(R.id.progressbar).setVisibility(View.GONE);
        authorsListFragment.bindAdapter();
    }
}
