/*
 * Lists the quote sources that QuotePreviewState switches on when loading.
 */
package com.beltenex.quotes.cache;

public enum ContentType {
	ALL,
	FILTERED,
	BY_AUTHOR,
	BY_CATEGORY,
	LATEST,
	FAVOURITES,
	TOP50,
	SEARCH
}
