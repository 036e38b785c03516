/*
 * Opens QuotePreviewActivity for a tapped quote in the filtered list. It passes the quote id
 * together with the fragment's content id, title and type, so the preview knows which list the
 * quote came from. Search results also carry the search term.
 */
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
	public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long quoteId)
	{
		final Bundle args = new Bundle();
		// The adapter's row id serves as the quote id, narrowed from long to int.
		args.putInt("quote_id", (int) quoteId);
		args.putInt("content_id", filteredFragment.itemId);
		args.putString("content_title", filteredFragment.title);
		args.putSerializable("content_type", filteredFragment.contentType);

		if (filteredFragment.contentType == ContentType.SEARCH)
		{
			// Only search lists forward the term, read from the fragment's own arguments.
			args.putString("search_term", filteredFragment.getArguments().getString("search_term"));
		}

		final Intent intent = new Intent(filteredFragment.getActivity(), QuotePreviewActivity.class);
		intent.putExtras(args);
		filteredFragment.startActivity(intent);
	}
}
