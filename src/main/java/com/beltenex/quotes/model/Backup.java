package com.beltenex.quotes.model;

/**
 * Holds a named, timestamped set of three string lists. The arrays are kept and returned as they
 * are, so callers share them.
 */
public class Backup
{
	private String name;
	private long time;
	private String[] firstList;
	private String[] secondList;
	private String[] thirdList;


	public Backup(final String name, final long time, final String[] firstList, final String[] secondList, final String[] thirdList)
	{
		this.name = name;
		this.time = time;
		this.firstList = firstList;
		this.secondList = secondList;
		this.thirdList = thirdList;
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


	public String[] getFirstList()
	{
		return firstList;
	}


	public String[] getSecondList()
	{
		return secondList;
	}


	public String[] getThirdList()
	{
		return thirdList;
	}
}
