/*
 * Three ranges of quotes: daily, weekly, or all of them.
 */
package com.beltenex.quotes.adapter;

public enum QuoteRange
{
    DAILY_QUOTES,
    
    WEEKLY_QUOTES,
    
    ALL_QUOTES
}
