/*
 * Callback that receives a selected item's id together with its name.
 */
package com.beltenex.quotes.fragment;

public interface ItemCallback {
    void onItemSelected(int itemId, String itemName);
}
