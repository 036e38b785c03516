/*
 * Lists quotes in a single fragment configured by the intent extras, titled with their
 * "content_title" value, and shows banner and interstitial ads.
 */
package com.beltenex.quotes.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.beltenex.quotes.R;
import com.beltenex.quotes.fragment.FilteredQuotesFragment;

/**
 * This activity shows a list of Quote
 */
public class QuotesListActivity extends BaseActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_quotes_list);
        final FragmentManager fragmentManager = getSupportFragmentManager();

        // The intent must carry extras; they supply the title and are passed whole to the
        // fragment.
        final Bundle extras = getIntent().getExtras();

        setTitle(extras.getString("content_title"));

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it under the same tag.
        if (savedInstanceState == null)
        {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            FilteredQuotesFragment fragment = FilteredQuotesFragment.newInstance(extras);
            transaction.add(R.id.quotes_list_container, fragment, "quotesListFragment");
            transaction.commit();
        }
        else
        {
            FilteredQuotesFragment fragment = (FilteredQuotesFragment) fragmentManager.findFragmentByTag("quotesListFragment");
        }

        initAds();
        adManager.showInterstitialIfNeeded();
    }
}
