package com.beltenex.quotes.view;

/**
 * Told the visible row range of a CustomListView once its scrolling has ended.
 */
public interface OnListScrollListener {
	void onScroll(CustomListView listView, int firstVisibleItem, int lastVisibleItem);
}
