/*
 * Shared click handler for the favourite buttons of a QuotesAdapter: it flips the button and
 * reports the quote id and new state to the adapter's listener.
 */
package com.beltenex.quotes.adapter;

import android.view.View;

import com.beltenex.quotes.view.CheckableImageButton;

class FavouriteClickListener implements View.OnClickListener {
	
	final QuotesAdapter adapter;
	
	FavouriteClickListener(QuotesAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		CheckableImageButton checkBox = (CheckableImageButton)v;
		checkBox.toggle();
		// The tag must hold an Integer id, as set in QuotesAdapter.bindView.
		int quoteId = (Integer)checkBox.getTag();
		if (adapter.listener!=null) adapter.listener.onFavouriteChanged(quoteId, checkBox.isChecked());
	}
}
