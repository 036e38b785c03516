/*
 * Toggles an author bio between a four-line preview and its full length on each tap.
 */
package com.beltenex.quotes.fragment;

import android.view.View;
import android.widget.TextView;

import com.beltenex.quotes.R;

class BioToggleListener implements View.OnClickListener
{
	final FilteredQuotesFragment filteredFragment;


	BioToggleListener(final FilteredQuotesFragment fragment)
	{
		filteredFragment = fragment;
	}


	@Override
	public void onClick(final View view)
	{
		// The clicked view's tag must already hold a Boolean, or the unboxing here fails.
		final boolean expanded = (boolean) view.getTag();

		// Change full bio collapsed state
		final TextView bioTextView = (TextView) view.findViewById(R.id.quote_author_bio);
		bioTextView.setMaxLines(expanded ? 4 : Integer.MAX_VALUE);

		view.setTag(!expanded);
	}
}
