/*
 * Gson-mapped container of quote references under the JSON keys daily, weekly and all. Each list
 * starts empty, so a key absent from the JSON leaves an empty list rather than null.
 */
package com.beltenex.quotes.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuoteGroup
{
	@SerializedName ("daily")
	ArrayList<QuoteRef> daily = new ArrayList<>();
	
	@SerializedName("weekly")
	ArrayList<QuoteRef> weekly = new ArrayList<>();
	
	@SerializedName ("all")
	ArrayList<QuoteRef> all = new ArrayList<>();


	public ArrayList<QuoteRef> getDaily()
	{
		return daily;
	}


	public ArrayList<QuoteRef> getWeekly()
	{
		return weekly;
	}


	public ArrayList<QuoteRef> getAll()
	{
		return all;
	}
}
