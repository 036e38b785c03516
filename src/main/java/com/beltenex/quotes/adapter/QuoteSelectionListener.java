/*
 * Callback that receives a request code and a selected quote's id.
 */
package com.beltenex.quotes.adapter;

public interface QuoteSelectionListener
{

    void onQuoteSelected(int requestCode, int quoteId);
    
}
