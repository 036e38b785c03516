package com.beltenex.quotes.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the Google+ button of the side menu when its slide-in starts. The button waits hidden until
 * then.
 */
class GoogleSlideListener implements Animation.AnimationListener {

    final SlidingMenuFragment fragment;

    GoogleSlideListener(SlidingMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.googleButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Empty
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Empty
    }
}
