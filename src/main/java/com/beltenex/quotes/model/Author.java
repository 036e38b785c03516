/*
 * Holds an author's id, name, image and optional details. The two constructors fill different
 * fields: one reads a database row, and the other takes explicit values but leaves surname null.
 * getWikiUrl builds an English Wikipedia link from the name.
 */
package com.beltenex.quotes.model;

import android.database.Cursor;

public class Author
{
	private final int id;
	private final String name;
	private final String image;
	private String bio;
	private String born;
	private String died;
	private String occupation;
	private String surname;


	/**
	 * Reads only id, name, surname and image, so bio, born, died and occupation stay null.
	 */
	public Author(final Cursor cursor)
	{
		id = cursor.getInt(cursor.getColumnIndex("_id"));
		name = cursor.getString(cursor.getColumnIndex("name"));
		surname = cursor.getString(cursor.getColumnIndex("surname"));
		image = cursor.getString(cursor.getColumnIndex("image"));
	}


	/**
	 * Surname is not a parameter, so getSurname returns null for authors built here.
	 */
	public Author(final int id, final String name, final String bio, final String image, final String born, final String died, final String occupation)
	{
		this.id = id;
		this.name = name;
		this.bio = bio;
		this.image = image;
		this.born = born;
		this.died = died;
		this.occupation = occupation;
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


	public String getBorn()
	{
		return born;
	}


	public String getDied()
	{
		return died;
	}


	public String getWikiUrl()
	{
		// Trims the name and turns spaces into underscores; for example, " Jane Austen " gives a
		// link ending in Jane_Austen. A null name throws here.
		final String name = this.name.trim();
		return "http://en.wikipedia.org/wiki/" + name.replace(" ", "_");
	}


	public String getSurname()
	{
		return surname;
	}
}
