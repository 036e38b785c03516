/*
 * Shared base for the app's activities. It applies the user's chosen theme before the window is
 * created and pairs analytics start and stop with onStart and onStop. It sends the action bar home
 * button back to the main screen. It also owns the banner ad manager, which subclasses create
 * through initAds and onDestroy tears down.
 */
package com.beltenex.quotes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.beltenex.quotes.R;
import com.beltenex.quotes.cache.AdManager;
import com.beltenex.quotes.cache.AnalyticsTracker;
import com.beltenex.quotes.cache.Preferences;

/**
 * Base class of all in-app activities. Contains common methods like themeing
 * and navigation handling.
 */
public class BaseActivity extends ActionBarActivity
{
    /**
     * Stays null until a subclass calls initAds, which is why onDestroy checks it first.
     */
    protected AdManager adManager;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // setTheme has to run before super.onCreate so views are built with it; a stored true
        // selects the orange theme, anything else the nightly one.
        if (!hasCustomTheme())
        {
            int theme = Preferences.getBoolean2("user_selected_theme") ? R.style.Theme_Orange
                    : R.style.Theme_Nightly;
            setTheme(theme);
        }

        super.onCreate(savedInstanceState);
    }

    protected void initAds()
    {
        adManager = new AdManager(this, R.id.ad_container);
        adManager.refreshBanner();
    }

    @Override
    protected void onDestroy()
    {
        // An exception from ad teardown is printed and swallowed.
        try
        {
            if (adManager != null)
                adManager.destroyBanner();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Subclasses return true to skip applying the user-selected theme.
     */
    protected boolean hasCustomTheme()
    {
        return false;
    }

    /**
     * The splash screen returns true.
     */
    protected boolean isSplashScreen()
    {
        return false;
    }

    @Override
    public void setTitle(CharSequence title)
    {
        super.setTitle(title);
        // A null title updates only the window title and leaves the action bar unchanged.
        if (title != null)
            getSupportActionBar().setTitle(title);
    }

    @Override
    public void setTitle(int titleId)
    {
        // Resolves the resource and goes through the CharSequence overload, so both forms update
        // the action bar.
        setTitle(getText(titleId));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
        case android.R.id.home:
            Intent upIntent = new Intent(this, MainActivity.class);
            // CLEAR_TOP brings back an existing main activity and drops the activities above it;
            // finish also removes this one.
            upIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(upIntent);
            finish();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        AnalyticsTracker.stopTracking(this);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        AnalyticsTracker.startTracking(this);
    }
}
