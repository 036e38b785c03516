/*
 * Passes a tap on an author row to the authors list fragment's listener, using the author id held
 * in the row's tag.
 */
package com.beltenex.quotes.fragment;

import android.view.View;

class AuthorsClickListener implements View.OnClickListener {

    final AuthorsListFragment authorsListFragment;

    AuthorsClickListener(AuthorsListFragment fragment) {
        this.authorsListFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int authorId = (Integer) v.getTag();

        // With no listener attached, the tap does nothing.
        if (authorsListFragment.listener != null) authorsListFragment.listener.onAuthorSelected(authorId);
    }
}
