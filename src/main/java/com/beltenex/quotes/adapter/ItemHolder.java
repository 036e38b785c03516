/*
 * Caches a QuoteListAdapter row's title and image views so recycled rows skip findViewById
 * lookups.
 */
package com.beltenex.quotes.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder {
	
final QuoteListAdapter adapter;
	
	ItemHolder(QuoteListAdapter adapter){
		this.adapter = adapter;
	}

	TextView titleView;
	ImageView imageView;
	
}
