/*
 * Callback that receives a quote id and its new favourite state after a toggle.
 */
package com.beltenex.quotes.adapter;

public interface QuoteFavouriteListener {

	public void onFavouriteChanged(int quoteId, boolean isFavourite);
}
