package com.beltenex.quotes.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Leaves the author visible once its fade-in ends.
 */
class QuoteFadeListener implements Animation.AnimationListener {

    final FullScreenQuoteActivity activity;

    QuoteFadeListener(FullScreenQuoteActivity fullScreenQuoteActivity) {
        activity = fullScreenQuoteActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Empty
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Empty
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Like the container, the author becomes visible only after its animation finishes.
        activity.authorView.setVisibility(View.VISIBLE);
    }
}
