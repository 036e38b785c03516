/*
 * Turns a category choice into a quotes list for that category. Phones start QuotesListActivity
 * and then clear the list selection, while larger screens show the list in the navigator's middle
 * panel.
 */
package com.beltenex.quotes.cache;

import android.content.Intent;
import android.os.Bundle;

import com.beltenex.quotes.activity.QuotesListActivity;
import com.beltenex.quotes.fragment.TitledSelectionListener;

class CategorySelectionListener implements TitledSelectionListener {

    final SectionNavigator navigator;

    CategorySelectionListener(SectionNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onTitledSelected(String title, int id) {
        AnalyticsTracker.trackCategorySelected(title);
        Bundle bundle = new Bundle();
        bundle.putSerializable("content_type", ContentType.BY_CATEGORY);
        bundle.putInt("item_id", id);
        bundle.putString("content_title", title);
        if (AppFlags.isPhone()) {
            Intent i = new Intent(navigator.activity, QuotesListActivity.class);
            i.putExtras(bundle);
            navigator.activity.startActivity(i);
            // The navigator assigns categoriesListFragment in showCategoriesList, which also
            // attaches this listener.
            navigator.categoriesListFragment.clearSelection();
        } else {
            navigator.showQuotesList(bundle, true);
        }
    }
}
