/*
 * Keeps the drawer menu in step with the shown section: each section change checks the menu item
 * at the same position, and nothing happens while the sliding menu is null.
 */
package com.beltenex.quotes.activity;

import com.beltenex.quotes.cache.SectionChangeListener;

class MainPageSelectListener implements SectionChangeListener {

    final MainActivity activity;

    MainPageSelectListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onSectionChanged(int position) {
        // Highlight the item in the drawer menu
        if (activity.slidingMenu != null) {
            activity.slidingMenu.checkMenuItem(position);
        }
    }
}
