/*
 * Two kinds of search result: quotes or authors.
 */
package com.beltenex.quotes.adapter;

public enum SearchResultType
{
    QUOTES,
    AUTHORS
}
