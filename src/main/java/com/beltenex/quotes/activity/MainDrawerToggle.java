/*
 * Drawer toggle for the main activity that changes the title as the drawer opens and closes, and
 * forces the options menu to be prepared again each time.
 */
package com.beltenex.quotes.activity;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class MainDrawerToggle extends ActionBarDrawerToggle {

    final MainActivity activity;

    /**
     * mainActivity is kept for its fields; the plain activity parameter goes only to the base
     * toggle.
     */
    MainDrawerToggle(MainActivity mainActivity, Activity activity, DrawerLayout drawerLayout,
                     int drawerImageRes, int openDrawerContentDescRes,
                     int closeDrawerContentDescRes) {
        super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes,
                closeDrawerContentDescRes);
        this.activity = mainActivity;
    }

    @Override
    public void onDrawerClosed(View view) {
        // On close the title goes back to the current section's title, replacing the fixed title
        // set on open.
        activity.setTitle(activity.sectionNavigator.getCurrentTitle());
        activity.supportInvalidateOptionsMenu(); // creates call to
        // onPrepareOptionsMenu()
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.setTitle("Brilliant Quotes");

        activity.supportInvalidateOptionsMenu(); // creates call to
        // onPrepareOptionsMenu()

        if (activity.slidingMenu != null) {
            // slidingMenu may be null, so its social animation starts only when it exists.
            activity.slidingMenu.startSocialAnimation();
        }
    }
}
