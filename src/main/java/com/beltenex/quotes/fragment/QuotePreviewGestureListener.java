/*
 * Shows or hides the action bar on a confirmed single tap in the quote preview. On Honeycomb or
 * newer, hiding also turns full-screen mode on and showing turns it off. Showing also schedules
 * the bar to hide again after 10000 ms, which is 10 seconds.
 */
package com.beltenex.quotes.fragment;

import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.beltenex.quotes.cache.AppFlags;

class QuotePreviewGestureListener extends GestureDetector.SimpleOnGestureListener {

    final QuotePreviewFragment quotePreviewFragment;

    QuotePreviewGestureListener(QuotePreviewFragment fragment) {
        this.quotePreviewFragment = fragment;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        ActionBar actionBar = ((ActionBarActivity) quotePreviewFragment.getActivity()).getSupportActionBar();

        if (actionBar.isShowing()) {
            if (AppFlags.isHoneycombOrNewer()) quotePreviewFragment.setFullScreenMode(true);
            actionBar.hide();

        } else {
            if (AppFlags.isHoneycombOrNewer()) quotePreviewFragment.setFullScreenMode(false);
            actionBar.show();

            quotePreviewFragment.scheduleActionBarHide(10000);
        }

        // Returning false reports the tap as not handled.
        return false;
    }
}
