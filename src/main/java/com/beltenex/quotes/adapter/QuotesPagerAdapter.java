/*
 * Supplies the fragments and tab titles for a pager in one of three modes: 1 for latest and all
 * quotes, 2 for top-quote ranges, 3 for quote and author search results. The mode sets the page
 * count from the size of the matching enum and the titles from a string array. Each page is built
 * on demand as a new fragment whose bundle names its content type. Any other mode leaves titles
 * null and the count at zero, and getItem returns null.
 */
package com.beltenex.quotes.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.beltenex.quotes.R;
import com.beltenex.quotes.cache.ContentType;
import com.beltenex.quotes.cache.Logger;
import com.beltenex.quotes.fragment.AuthorsListFragment;
import com.beltenex.quotes.fragment.BaseFragment;
import com.beltenex.quotes.fragment.FilteredQuotesFragment;

public class QuotesPagerAdapter extends FragmentStatePagerAdapter {

	private final int listType;
	private final Bundle args;
	private String[] sectionTitles;
	private int pageCount;
	
	public QuotesPagerAdapter(FragmentActivity activity, int listType, Bundle args) {
		super(activity.getSupportFragmentManager());
		this.listType = listType;
		// A null bundle becomes an empty one so the search pages can add to it.
		this.args = args==null ? new Bundle() : args;
		Logger.logDebug("DEXT", "adapter type: "+listType);
		// Titles are indexed by page position, so each array needs at least as many entries as its
		// enum has values.
		switch (listType) {
			case 1:
				this.sectionTitles = activity.getResources().getStringArray(R.array.quotes_section_titles);
				this.pageCount = QuoteListType.values().length;
				break;
			case 2:
				this.sectionTitles = activity.getResources().getStringArray(R.array.world_quotes_section_titles);
				this.pageCount = QuoteRange.values().length;
				break;
			case 3:
				this.sectionTitles = activity.getResources().getStringArray(R.array.search_section_titles);
				this.pageCount = SearchResultType.values().length;
				break;
		}
	}

	@Override
	public Fragment getItem(int position) {
		Logger.logDebug("DEXT", "get item: "+position);
		Fragment fragment = null;
		switch (listType) {
		case 1:
			fragment = getLatestQuotesFragment(position);
			break;
		case 2:
			fragment = getTopQuotesFragment(position);
			break;
		case 3:
			fragment = getSearchFragment(position);
			break;
		}
		
		return fragment;
	}

	private Fragment getSearchFragment(int position) {
		BaseFragment fragment = null;
		Logger.logDebug("DEXT", "preparing search item");
		// Page position maps onto enum order; both search pages receive the same args bundle,
		// which is changed in place.
		SearchResultType resultType = SearchResultType.values()[position];
		switch(resultType) {
		case QUOTES:
			args.putSerializable("content_type", ContentType.SEARCH);
			fragment = FilteredQuotesFragment.newInstance(args);
			break;
		case AUTHORS:
			args.putSerializable("content_type", ContentType.SEARCH);
			fragment = AuthorsListFragment.newInstance(args);
			break;
		}
		return fragment;
	}

	private Fragment getTopQuotesFragment(int position) {
		QuoteRange range = QuoteRange.values()[position];
		
		Bundle args = new Bundle();
		// item_id holds the position, the only value here that tells the three TOP50 pages apart.
		args.putInt("item_id", position);
		
		FilteredQuotesFragment fragment = null;
		switch (range) {
		case DAILY_QUOTES:
			args.putSerializable("content_type", ContentType.TOP50);
			fragment = FilteredQuotesFragment.newInstance(args);
			break;
		case WEEKLY_QUOTES:
			args.putSerializable("content_type", ContentType.TOP50);
			fragment = FilteredQuotesFragment.newInstance(args);
			break;
		case ALL_QUOTES:
			args.putSerializable("content_type", ContentType.TOP50);
			fragment = FilteredQuotesFragment.newInstance(args);
			break;
		}
		return fragment;
	}

	private Fragment getLatestQuotesFragment(int position) {
		// This local hides the field of the same name; it holds the enum value for the page.
		QuoteListType listType = QuoteListType.values()[position];
		Bundle args = new Bundle();
		FilteredQuotesFragment fragment = null;
		switch (listType) {
		case LATEST_QUOTES:
			args.putSerializable("content_type", ContentType.LATEST);
			fragment = FilteredQuotesFragment.newInstance(args);
			break;
		case ALL_QUOTES:
			args.putSerializable("content_type", ContentType.ALL);
			fragment = FilteredQuotesFragment.newInstance(args);
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return sectionTitles[position];
	}

}
