/*
 * Callback told the index of each section the navigator shows.
 */
package com.beltenex.quotes.cache;

public interface SectionChangeListener {

    void onSectionChanged(int section);
}
