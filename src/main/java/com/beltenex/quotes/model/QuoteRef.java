/*
 * Gson-mapped reference pairing a quote id with a count, both kept as strings as read from the
 * quote_id and count keys.
 */
package com.beltenex.quotes.model;

import com.google.gson.annotations.SerializedName;

public class QuoteRef
{
	@SerializedName ("quote_id")
	private String quoteId;

	@SerializedName ("count")
	private String count;


	public String getQuoteId()
	{
		return quoteId;
	}


	public String getCount()
	{
		return count;
	}
}
