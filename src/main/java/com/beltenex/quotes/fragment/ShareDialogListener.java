/*
 * Handles a choice in the sharing dialog opened by QuotePreviewFragment.showShareDialog: index 0
 * shares the quote text, 1 copies it to the clipboard and 2 shares a link, each tracked in
 * AnalyticsTracker first. Any other index does nothing. The quote is fixed when the listener is
 * built.
 */
package com.beltenex.quotes.fragment;

import android.content.DialogInterface;

import com.beltenex.quotes.cache.AnalyticsTracker;
import com.beltenex.quotes.cache.ShareUtils;
import com.beltenex.quotes.model.Quote;

class ShareDialogListener implements DialogInterface.OnClickListener {
    final QuotePreviewFragment owner;
    final Quote quote;

    ShareDialogListener(QuotePreviewFragment ownerObject, Quote quoteObject) {
        owner = ownerObject;
        quote = quoteObject;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the item index in the sharing dialog, so these cases must follow the order of
        // its items.
        switch (which) {
            case 0:
                AnalyticsTracker.trackQuoteShareOption("SHARE_WITH_OTHERS");
                ShareUtils.shareQuoteText(owner.getActivity(), quote);
                break;
            case 1:
                AnalyticsTracker.trackQuoteShareOption("COPY_TO_CLIPBOARD");
                ShareUtils.copyQuoteToClipboard(owner.getActivity(), quote);
                break;
            case 2:
                AnalyticsTracker.trackQuoteShareOption("SHARE_ON_FACEBOOK");
                ShareUtils.shareQuoteLink(owner.getActivity(), quote);
                break;
        }
    }
}
