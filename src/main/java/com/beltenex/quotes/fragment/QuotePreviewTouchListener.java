/*
 * Passes every touch on the preview pager to the owner's gestureDetector and returns false, so the
 * pager still handles the event and swiping keeps working. gestureDetector is built in
 * onActivityCreated before this listener is attached.
 */
package com.beltenex.quotes.fragment;

import android.view.MotionEvent;
import android.view.View;

class QuotePreviewTouchListener implements View.OnTouchListener {
    final QuotePreviewFragment owner;

    QuotePreviewTouchListener(QuotePreviewFragment ownerObject) {
        owner = ownerObject;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.gestureDetector.onTouchEvent(event);

        return false;
    }
}
