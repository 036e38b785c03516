/*
 * Callback that receives a selected entry's title together with its id.
 */
package com.beltenex.quotes.fragment;

public interface TitledSelectionListener {
    void onTitledSelected(String title, int id);
}
