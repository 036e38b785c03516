/*
 * Last step of the dashboard chain. It fetches the quote of the day through the dashboard's
 * quoteOfDayStore on a background thread and shows it in the global holder, or shows the empty
 * state when the result is null. It starts no further task.
 */
package com.beltenex.quotes.fragment;

import android.os.AsyncTask;

import com.beltenex.quotes.model.Quote;

class QuoteFetchTask extends AsyncTask<String, Void, Quote>
{
	final DashboardFragment dashboard;


	QuoteFetchTask(final DashboardFragment fragment)
	{
		dashboard = fragment;
	}


	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();

		dashboard.showLoading(dashboard.globalHolder);
	}


	@Override
	protected Quote doInBackground(final String... params)
	{
		return fetchQuote(params);
	}


	protected Quote fetchQuote(final String... params)
	{
		return dashboard.quoteOfDayStore.fetchQuoteOfDay();
	}


	@Override
	protected void onPostExecute(final Quote quote)
	{
		showQuote(quote);
	}


	protected void showQuote(final Quote quote)
	{
		// Leaves the views alone if the fragment was detached during the fetch.
		if (dashboard.isAdded())
		{
			if (quote == null)
			{
				dashboard.showEmpty(dashboard.globalHolder);
			}
			else
			{
				dashboard.showContent(dashboard.globalHolder);
				dashboard.bindQuote(dashboard.globalHolder, quote);
			}
		}
	}
}
