/*
 * Named, timestamped snapshot holding three string arrays of ids, for quotes, authors and
 * categories. The getters return the arrays as stored.
 */
package com.beltenex.quotes.model;

public class Backup
{
	private String name;
	private long time;
	private String[] firstList;
	private String[] secondList;
	private String[] thirdList;


	public Backup(final String name, final long time, final String[] quoteIds, final String[] authorIds, final String[] categoryIds)
	{
		this.name = name;
		this.time = time;
		// Constructor order matters: quoteIds, authorIds and categoryIds become the first, second
		// and third lists returned by getQuotes, getAuthors and getCategories.
		this.firstList = quoteIds;
		this.secondList = authorIds;
		this.thirdList = categoryIds;
	}


	public String getName()
	{
		return name;
	}


	public void setName(final String name)
	{
		this.name = name;
	}


	public long getTime()
	{
		return time;
	}


	public void setTime(final long time)
	{
		this.time = time;
	}


	public String[] getQuotes()
	{
		return firstList;
	}


	public String[] getAuthors()
	{
		return secondList;
	}


	public String[] getCategories()
	{
		return thirdList;
	}
}
