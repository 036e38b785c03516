/*
 * Runnable posted with a delay by QuotePreviewFragment.scheduleActionBarHide; it hides the support
 * action bar and, on Honeycomb or newer, dims the system bars through setFullScreenMode.
 */
package com.beltenex.quotes.fragment;

import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;

import com.beltenex.quotes.cache.AppFlags;

class HideActionBarTask implements Runnable {
    final QuotePreviewFragment owner;

    HideActionBarTask(QuotePreviewFragment ownerObject) {
        owner = ownerObject;
    }

    @Override
    public void run() {
        // Needs the fragment attached to an ActionBarActivity; onStop removes pending runs so it
        // does not fire after the fragment stops.
        ActionBarActivity actionBarActivity = (ActionBarActivity) owner.getActivity();
        ActionBar actionBar = actionBarActivity.getSupportActionBar();

        if (AppFlags.isHoneycombOrNewer()) {
            owner.setFullScreenMode(true);
        }

        actionBar.hide();
    }
}
