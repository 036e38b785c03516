/*
 * Loads the locally stored quote of the day on a background thread and shows it in the dashboard's
 * local holder, moving from loading to empty or content. When a quote is found, it starts
 * QuoteCursorTask, the next step of a chain that fills the dashboard's holders one after another.
 */
package com.beltenex.quotes.fragment;

import android.os.AsyncTask;

import com.beltenex.quotes.cache.AppFlags;
import com.beltenex.quotes.model.Quote;

class DailyQuoteTask extends AsyncTask<String, Void, Quote>
{
	final DashboardFragment dashboard;


	DailyQuoteTask(final DashboardFragment fragment)
	{
		dashboard = fragment;
	}


	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();

		dashboard.showLoading(dashboard.localHolder);
	}


	@Override
	protected Quote doInBackground(final String... params)
	{
		return fetchDailyQuote(params);
	}


	protected Quote fetchDailyQuote(final String... params)
	{
		return dashboard.quoteOfDayStore.getLocalQuoteOfDay();
	}


	@Override
	protected void onPostExecute(final Quote quote)
	{
		showDailyQuote(quote);
	}


	protected void showDailyQuote(final Quote quote)
	{
		// Skips all view work if the fragment was detached while the task ran.
		if (dashboard.isAdded())
		{
			if (quote == null)
			{
				dashboard.showEmpty(dashboard.localHolder);
			}
			else
			{
				dashboard.showContent(dashboard.localHolder);
				dashboard.bindQuote(dashboard.localHolder, quote);

				if (AppFlags.isHoneycombOrNewer())
				{
					// On Honeycomb and later, execute() runs tasks one at a time, so the thread
					// pool lets this next load run alongside other tasks.
					new QuoteCursorTask(dashboard).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
				else
				{
					new QuoteCursorTask(dashboard).execute();
				}
			}
		}
	}
}
