/*
 * Runs a search across a tabbed pager. The term comes from saved state or the intent extras, the
 * pager adapter gets those same extras, and the action bar search field opens pre-filled with the
 * term. A new term goes through runSearch, which pushes it to the quotes page and the authors page
 * and keeps it for the next saved state.
 */
package com.beltenex.quotes.activity;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.beltenex.quotes.R;
import com.beltenex.quotes.adapter.QuotesPagerAdapter;
import com.beltenex.quotes.cache.AnalyticsTracker;
import com.beltenex.quotes.cache.Logger;
import com.beltenex.quotes.fragment.AuthorsListFragment;
import com.beltenex.quotes.fragment.FilteredQuotesFragment;
import com.beltenex.quotes.view.PagerSlidingTabStrip;

import java.lang.reflect.Field;

public class SearchActivity extends BaseActivity
{
    private String searchTerm;

    private ViewPager viewPager;

    private QuotesPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setTitle(R.string.section_search);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_search);

        // Saved state wins over the intent because onSaveInstanceState stores the latest term
        // under the same "search_term" key the intent uses.
        Bundle extras = savedInstanceState;
        if (savedInstanceState == null)
        {
            extras = getIntent().getExtras();
        }

        if (extras != null)
        {
            this.searchTerm = extras.getString("search_term");
        }
        else
        {
            // With neither source available the term is empty, so the search field starts blank.
            this.searchTerm = "";
        }

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new QuotesPagerAdapter(this, 3, extras);
        viewPager.setAdapter(pagerAdapter);
        final PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setViewPager(viewPager);

        initAds();
        adManager.showInterstitialIfNeeded();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        final MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        MenuItemCompat.expandActionView(searchMenuItem);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        // Passing false sets the text without submitting it, so restoring the field does not start
        // a new search.
        searchView.setQuery(this.searchTerm, false);
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new SearchQueryListener(this, searchView));

        setSearchIcon(searchView);

        return super.onCreateOptionsMenu(menu);
    }

    private void setSearchIcon(final SearchView searchView)
    {
        try
        {
            // Reads the support SearchView's private "mSearchButton" field by reflection; if that
            // field is missing or of another type, the error is logged and the default icon stays.
            Field searchField = SearchView.class.getDeclaredField("mSearchButton");
            searchField.setAccessible(true);
            ImageView searchBtn = (ImageView) searchField.get(searchView);
            searchBtn.setImageResource(R.drawable.ic_action_search);
        }
        catch (Exception e)
        {
            Logger.logError("SearchView", "", e);
        }
    }

    public void runSearch(String searchTerm)
    {
        AnalyticsTracker.trackSearch(searchTerm);

        // Storing the term lets onSaveInstanceState keep the newest one. The casts below need page
        // 0 of the adapter to be a FilteredQuotesFragment and page 1 an AuthorsListFragment.
        this.searchTerm = searchTerm;

        ((FilteredQuotesFragment) pagerAdapter.instantiateItem(viewPager, 0))
                .search(searchTerm);
        ((AuthorsListFragment) pagerAdapter.instantiateItem(viewPager, 1))
                .setSearchTerm(searchTerm);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        outState.putString("search_term", this.searchTerm);
        super.onSaveInstanceState(outState);
    }
}
