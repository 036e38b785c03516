/*
 * Second step of the dashboard chain. It reads the stored random quote id and loads a cursor of
 * quotes with that one first into the dashboard's shared randomCursor. It then shows the current
 * row in the random holder. Whether content or empty was shown, it next starts QuoteFetchTask for
 * the global holder. The cursor is written on a background thread and read on the main thread in
 * onPostExecute.
 */
package com.beltenex.quotes.fragment;

import android.os.AsyncTask;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.cache.AppFlags;
import com.beltenex.quotes.cache.Preferences;
import com.beltenex.quotes.model.Quote;

class QuoteCursorTask extends AsyncTask<Integer, Void, Void>
{
	final DashboardFragment dashboard;


	QuoteCursorTask(final DashboardFragment fragment)
	{
		dashboard = fragment;
	}


	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();

		dashboard.showLoading(dashboard.randomHolder);
	}


	@Override
	protected Void doInBackground(final Integer... params)
	{
		return loadRandomQuote(params);
	}


	protected Void loadRandomQuote(final Integer... params)
	{
		int quoteId = Preferences.getInt2("key_random_quote_id");
		// No stored id yet: fall back to the first quote
		if (quoteId == 0)
		{
			quoteId++;
		}

		// The stored id is never checked against the table; an unknown id only means no quote
		// comes first.
		dashboard.randomCursor = BQApp.getDatabase().getQuotesSelectedFirst(quoteId);

		// Nothing is returned; the result reaches onPostExecute through dashboard.randomCursor.
		return null;
	}


	@Override
	protected void onPostExecute(final Void results)
	{
		showRandomQuote(results);
	}


	protected void showRandomQuote(final Void results)
	{
		if (dashboard.isAdded())
		{
			// Content is shown only for an open, non-empty cursor, and new Quote reads the row the
			// cursor currently points at.
			if (dashboard.randomCursor != null && !dashboard.randomCursor.isClosed() && dashboard.randomCursor.getCount() != 0)
			{
				dashboard.showContent(dashboard.randomHolder);
				final Quote quote = new Quote(dashboard.randomCursor);
				dashboard.bindQuote(dashboard.randomHolder, quote);
			}
			else
			{
				// An unusable cursor is closed and cleared, so the dashboard is not left holding a
				// closed or empty one.
				if (dashboard.randomCursor != null)
				{
					dashboard.randomCursor.close();
				}
				dashboard.randomCursor = null;
				dashboard.showEmpty(dashboard.randomHolder);
			}

			// Reached after both outcomes, so the global quote loads even when no random quote was
			// found.
			if (AppFlags.isHoneycombOrNewer())
			{
				new QuoteFetchTask(dashboard).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			else
			{
				new QuoteFetchTask(dashboard).execute();
			}
		}
	}
}
