/*
 * Turns a choice in the authors list into navigation. A pick with a name opens that author's
 * quotes: phones start QuotesListActivity, and larger screens put the quotes list in the
 * navigator's middle panel and the author info in its right panel. A pick by id alone opens an
 * author info dialog instead.
 */
package com.beltenex.quotes.cache;

import android.content.Intent;
import android.os.Bundle;

import com.beltenex.quotes.R;
import com.beltenex.quotes.activity.QuotesListActivity;

class AuthorSelectionHandler implements com.beltenex.quotes.fragment.AuthorSelectionListener {

    final SectionNavigator navigator;

    AuthorSelectionHandler(SectionNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onNamedAuthorSelected(String name, int id) {
        AnalyticsTracker.trackAuthorSelected(name);
        Bundle bundle = new Bundle();
        // The same three keys reach the phone activity as intent extras and the larger-screen
        // quotes list as its bundle.
        bundle.putSerializable("content_type", ContentType.BY_AUTHOR);
        bundle.putInt("item_id", id);
        bundle.putString("content_title", name);

        if (AppFlags.isPhone()) {
            Intent i = new Intent(navigator.activity, QuotesListActivity.class);
            i.putExtras(bundle);
            navigator.activity.startActivity(i);
        } else {
            navigator.showQuotesList(bundle, true);
            //pass only authorId to right panel fragment to load necessary data
            bundle = new Bundle();
            bundle.putInt("item_id", id);
            navigator.showAuthorInfo(R.id.content_frame_right, bundle, true);
        }
    }

	@Override
	public void onAuthorSelected(int authorId) {
        AnalyticsTracker.trackAuthorInfo("AUTHORS");
        DialogManager.showAuthorInfoDialog(navigator.activity.getSupportFragmentManager(), authorId);
	}
}
