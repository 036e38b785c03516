package com.beltenex.quotes.fragment;

import android.view.MotionEvent;
import android.view.View;

class QuotePreviewTouchListener2 implements View.OnTouchListener {

    final QuotePreviewPagerAdapter pagerAdapter;

    QuotePreviewTouchListener2(QuotePreviewPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        pagerAdapter.quotePreviewFragment.gestureDetector.onTouchEvent(event);

        // Returns false so the gesture detector only observes, and the view still handles the
        // touch.
        return false;
    }
}
