/*
 * Main screen with a navigation drawer. onCreate builds the drawer toggle, attaches the sliding
 * menu fragment to the drawer container and hands section switching to a SectionNavigator built
 * from the saved state. The current section is written back in onSaveInstanceState, and the back
 * key is offered to the navigator first. The app-rating prompt is checked on each creation.
 */
package com.beltenex.quotes.activity;

import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.beltenex.quotes.R;
import com.beltenex.quotes.cache.SectionNavigator;
import com.beltenex.quotes.apprate.AppRater;
import com.beltenex.quotes.fragment.SlidingMenuFragment;
import com.beltenex.quotes.fragment.ItemCallback;

public class MainActivity extends BaseActivity
{
    SectionNavigator sectionNavigator;

    private ActionBarDrawerToggle drawerToggle;

    DrawerLayout drawerLayout;

    FrameLayout drawerContainer;

    SlidingMenuFragment slidingMenu;

    private AppRater appRater;

    private ItemCallback sectionListener = new MainDrawerSelectListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_content);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerContainer = (FrameLayout) findViewById(R.id.left_drawer_container);

        drawerToggle = new MainDrawerToggle(this, this, drawerLayout, R.drawable.ic_drawer,
                R.string.drawer_open, R.string.drawer_close);

        drawerLayout.setDrawerListener(drawerToggle);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        final FragmentManager fragmentManager = this.getSupportFragmentManager();
        slidingMenu = (SlidingMenuFragment) fragmentManager.findFragmentByTag(SlidingMenuFragment.TAG);

        // Prevent multiple additions on rotate
        if (slidingMenu == null)
        {
            slidingMenu = new SlidingMenuFragment();
            fragmentManager.beginTransaction()
                    .add(R.id.left_drawer_container, slidingMenu, SlidingMenuFragment.TAG).commit();
        }

        // This is set outside the null check so that a fragment restored after rotation is also
        // wired to this new activity instance.
        slidingMenu.setMenuListener(sectionListener);

        // The navigator gets the saved state, which holds the "current_section" value written in
        // onSaveInstanceState.
        sectionNavigator = new SectionNavigator(savedInstanceState, this, new MainPageSelectListener(this));

        initAppRater();
    }

    @Override
    public void onDestroy()
    {
        // This activity never calls initAds, so its ads are the navigator's and are released here;
        // the base onDestroy then finds adManager null.
        sectionNavigator.destroyAds();
        super.onDestroy();
        if (appRater != null)
        {
            appRater.dismissDialog();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        // syncState matches the drawer indicator to the drawer's restored open or closed state,
        // which is only settled after onCreate.
        drawerToggle.syncState();

        if (drawerLayout.isDrawerOpen(drawerContainer) && slidingMenu != null)
        {
            slidingMenu.startSocialAnimation();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        outState.putInt("current_section", sectionNavigator.getCurrentSection());

        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // A true result from showDashboardIfMissing consumes the back press; otherwise normal back
        // handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && sectionNavigator.showDashboardIfMissing())
        {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The drawer toggle sees the home button first, so here it opens and closes the drawer
        // instead of running BaseActivity's return to the main screen.
        if (drawerToggle.onOptionsItemSelected(item))
        {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initAppRater()
    {
        appRater = new AppRater(this);

        // Thresholds are one day and six launches; checkAndShow decides whether the prompt appears
        // now.
        appRater.setMinDays(1).setMinLaunches(6).checkAndShow();
    }
}
