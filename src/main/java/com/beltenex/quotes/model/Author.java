package com.beltenex.quotes.model;

import android.database.Cursor;

public class Author
{
	private final int id;
	private final String name;
	private final String image;
	private String bio;
	private String link1;
	private String link2;
	private String note;
	private String surname;


	/**
	 * Reads only id, name, surname and image, so bio, links and note stay null.
	 */
	public Author(final Cursor cursor)
	{
		id = cursor.getInt(cursor.getColumnIndex("_id"));
		name = cursor.getString(cursor.getColumnIndex("name"));
		surname = cursor.getString(cursor.getColumnIndex("surname"));
		image = cursor.getString(cursor.getColumnIndex("image"));
	}


	/**
	 * This constructor never sets surname, so getSurname returns null.
	 */
	public Author(final int id, final String name, final String bio, final String image, final String link1, final String link2, final String note)
	{
		this.id = id;
		this.name = name;
		this.bio = bio;
		this.image = image;
		this.link1 = link1;
		this.link2 = link2;
		this.note = note;
	}


	public int getId()
	{
		return id;
	}


	public String getName()
	{
		return name;
	}


	public String getBio()
	{
		return bio;
	}


	public String getImage()
	{
		return image;
	}


	public String getLink1()
	{
		return link1;
	}


	public String getLink2()
	{
		return link2;
	}


	/**
	 * Trims the name and replaces spaces with underscores, so " Mark Twain " gives
	 * .../wiki/Mark_Twain. A null name throws.
	 */
	public String getWikiUrl()
	{
		final String name = this.name.trim();
		final String avatarUrl = "http://en.wikipedia.org/wiki/" + name.replace(" ", "_");
		return avatarUrl;
	}


	public String getSurname()
	{
		return surname;
	}
}
