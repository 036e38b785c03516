/*
 * Passes every touch on a quote holder to the preview fragment's gesture detector.
 */
package com.beltenex.quotes.fragment;

import android.view.MotionEvent;
import android.view.View;

class QuoteHolderTouchListener implements View.OnTouchListener {

    final QuotePreviewPagerAdapter pagerAdapter;

    QuoteHolderTouchListener(QuotePreviewPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        pagerAdapter.quotePreviewFragment.gestureDetector.onTouchEvent(event);

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
