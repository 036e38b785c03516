/*
 * Caches the text view of a recycled QuoteListAdapter header view.
 */
package com.beltenex.quotes.adapter;

import android.widget.TextView;

class HeaderHolder {
	
final QuoteListAdapter adapter;
	
	HeaderHolder(QuoteListAdapter adapter){
		this.adapter = adapter;
	}

	TextView headerText;
	
}
