/*
 * Click handler on the preview screen that hides the clicked view and the support action bar, and
 * records in preferences that the action bar hiding has been presented.
 */
package com.beltenex.quotes.activity;

import android.view.View;

import com.beltenex.quotes.cache.Preferences;

/**
 * Hides the action bar for user.
 */
class QuotePreviewHideListener implements View.OnClickListener {

    final QuotePreviewActivity activity;

    QuotePreviewHideListener(QuotePreviewActivity quotePreviewActivity) {
        activity = quotePreviewActivity;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
        Preferences.putBoolean2("key_has_presented_ab_hiding", true);
        activity.getSupportActionBar().hide();
    }
}
