/*
 * Loads the categories cursor from the database on a background thread and stores it on the
 * fragment. On the main thread it then hides the progress bar and calls setupList. The Quote
 * result is always null, so the data reaches the fragment only through its cursor field.
 */
package com.beltenex.quotes.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.R;
import com.beltenex.quotes.model.Quote;

class CategoriesLoadTask extends AsyncTask<Void, Void, Quote> {

    final CategoriesListFragment categoriesListFragment;

    CategoriesLoadTask(CategoriesListFragment fragment) {
        this.categoriesListFragment = fragment;
    }

    @Override
    protected Quote doInBackground(Void... params) {
        return loadCategories(params);
    }

    @Override
    protected void onPostExecute(Quote result) {
        showCategories(result);
    }

    protected Quote loadCategories(Void... params) {
        // This assignment happens before setupList is called, because AsyncTask runs onPostExecute
        // only after doInBackground has finished.
        categoriesListFragment.cursor = BQApp.getDatabase().getCategories();
        return null;
    }

    protected void showCategories(Quote result) {
        // check if fragment is still attached
        if (!categoriesListFragment.isAdded()) return;

        categoriesListFragment.getView().findViewById(R.id.progressbar).setVisibility(View.GONE);
        categoriesListFragment.setupList();
    }
}
