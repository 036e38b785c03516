/*
 * Two kinds of quote list: the latest quotes or all of them.
 */
package com.beltenex.quotes.adapter;

public enum QuoteListType {

    LATEST_QUOTES,

    ALL_QUOTES

}
