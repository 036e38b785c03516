/*
 * Connects the search view to the search activity: submitting a query hides the soft keyboard and
 * runs the search.
 */
package com.beltenex.quotes.activity;

import android.content.Context;
import android.support.v7.widget.SearchView;
import android.view.inputmethod.InputMethodManager;

/**
 * Receives search query submission.
 */
class SearchQueryListener implements SearchView.OnQueryTextListener {

    final SearchActivity activity;
    final SearchView searchView;

    SearchQueryListener(SearchActivity activity, SearchView searchView) {
        this.activity = activity;
        this.searchView = searchView;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Hiding the keyboard needs the search view's window token; 0 passes no flags.
        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        activity.runSearch(query);
        // Returning true tells SearchView the submit is handled, so its default submit action does
        // not run.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newQuery) {
        // False leaves text changes to the search view's default handling; searches only run on
        // submit.
        return false;
    }
}
