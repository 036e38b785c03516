/*
 * Handles the promo dialog buttons. Only the positive button does work: it logs a promo-buy event
 * and then calls ShareUtils.rateApp with the dialog's activity.
 */
package com.beltenex.quotes.dialog;

import android.content.DialogInterface;

import com.beltenex.quotes.cache.AnalyticsTracker;
import com.beltenex.quotes.cache.ShareUtils;

class PromoClickListener implements DialogInterface.OnClickListener {

    final PromoDialog dialog;

    PromoClickListener(PromoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            AnalyticsTracker.trackPromoBuy();
            ShareUtils.rateApp(dialog.getActivity());
        }
    }
}
