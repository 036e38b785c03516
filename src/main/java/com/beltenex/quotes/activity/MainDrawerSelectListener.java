/*
 * Reacts to a pick in the main drawer menu by closing the drawer, then asking the section
 * navigator to show the section at that position; the name argument is not used.
 */
package com.beltenex.quotes.activity;

import com.beltenex.quotes.fragment.ItemCallback;

class MainDrawerSelectListener implements ItemCallback {

    final MainActivity activity;

    MainDrawerSelectListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onItemSelected(int position, String name) {
        // Close the drawer
        activity.drawerLayout.closeDrawer(activity.drawerContainer);

        activity.sectionNavigator.showSection(position, true);
    }
}
