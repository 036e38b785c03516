/*
 * Hosts the backup screen: the activity sets its title and layout, places a single backup fragment
 * in the fragment container, then starts banner ads through its base class.
 */
package com.beltenex.quotes.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.beltenex.quotes.R;
import com.beltenex.quotes.fragment.BackupFragment;

public class BackupActivity extends BaseActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setTitle("Backup");

        setContentView(R.layout.activity_backup);

        final FragmentManager fragmentManager = this.getSupportFragmentManager();

        BackupFragment fragment = (BackupFragment) fragmentManager.findFragmentByTag(BackupFragment.TAG);

        // Prevent multiple additions on rotate
        if (fragment == null)
        {
            fragment = BackupFragment.newInstance();
            fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment, BackupFragment.TAG).commit();
        }

        // initAds comes after setContentView so that the ad container view from the layout already
        // exists.
        initAds();
    }
}
