/*
 * Chains two animations in the full-screen quote activity. When the first one ends, this listener
 * shows the container and lets the quote view prepare its own animation. It then starts the stored
 * second animation on the author view, so the activity's quote and author views must be set by
 * then.
 */
package com.beltenex.quotes.activity;

import android.view.View;
import android.view.animation.Animation;

import com.beltenex.quotes.R;

/**
 * Shows the quote container and animates the author when the first animation ends.
 */
class FullScreenAnimationListener implements Animation.AnimationListener {

    final FullScreenQuoteActivity activity;
    final Animation animation;

    FullScreenAnimationListener(FullScreenQuoteActivity fullScreenQuoteActivity, Animation animation) {
        activity = fullScreenQuoteActivity;
        this.animation = animation;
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
        activity.findViewById(R.id.container).setVisibility(View.VISIBLE);

        float authorFontSize = activity.quoteView.prepareAnimation();
        // The author text is 70% of the font size the quote view returns, e.g. a returned 20 gives
        // 14.
        activity.authorView.setTextSize(authorFontSize * 0.7f);
        // This uses the field, so the author always gets the animation passed to the constructor,
        // not necessarily the one that just ended.
        activity.authorView.startAnimation(this.animation);
    }
}
