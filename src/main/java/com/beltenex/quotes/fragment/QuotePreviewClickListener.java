package com.beltenex.quotes.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.beltenex.quotes.activity.QuotePreviewActivity;
import com.beltenex.quotes.cache.ContentType;

class QuotePreviewClickListener implements AdapterView.OnItemClickListener
{
	final FilteredQuotesFragment filteredFragment;


	QuotePreviewClickListener(final FilteredQuotesFragment fragment)
	{
		filteredFragment = fragment;
	}


	@Override
	public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long quoteId)
	{
		final Bundle b = new Bundle();
		// The adapter's row id is used as the quote id. It is cast to int, so ids outside the int
		// range would wrap.
		b.putInt("quote_id", (int) quoteId);
		b.putInt("content_id", filteredFragment.itemId);
		b.putString("content_title", filteredFragment.title);
		b.putSerializable("content_type", filteredFragment.contentType);

		if (filteredFragment.contentType == ContentType.SEARCH)
		{
			// Only searches pass the search term, read from the fragment's arguments, which must
			// be set in that case.
			b.putString("search_term", filteredFragment.getArguments().getString("search_term"));
		}

		final Intent intent = new Intent(filteredFragment.getActivity(), QuotePreviewActivity.class);
		intent.putExtras(b);
		filteredFragment.startActivity(intent);
	}
}
