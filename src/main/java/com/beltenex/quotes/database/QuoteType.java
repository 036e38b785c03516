/*
 * Four constants: all, filtered, favourite and by-category quotes.
 */
package com.beltenex.quotes.database;

public enum QuoteType {
    ALL_QUOTES,
    FILTERED_QUOTES,
    FAVOURITE_QUOTES,
    BY_CATEGORY
}
