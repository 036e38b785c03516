/*
 * Builds a quote with an embedded Author from one cursor row, falling back to defaults where
 * optional columns are missing. After construction, only favourite can change. Equality and
 * hashing use the id alone, so two quotes with the same id are equal even when their other fields
 * differ.
 */
package com.beltenex.quotes.model;

import android.database.Cursor;

public class Quote
{
	private final int id;
	private final String body;
	private final int votes;
	private final String categoryName;
	private final boolean lastSeen;
	private final int unseen;
	private final Author author;
	private boolean favourite;


	public Quote(final Cursor cursor)
	{
		id = cursor.getInt(cursor.getColumnIndex("_id"));
		body = cursor.getString(cursor.getColumnIndex("body"));

		final int votesColumnIndex = cursor.getColumnIndex("votes");
		// Without a votes column, votes is -1, which marks the count as unknown.
		if (votesColumnIndex > 0)
		{
			votes = cursor.getInt(votesColumnIndex);
		}
		else
		{
			votes = -1;
		}

		final int lastSeenColumnIndex = cursor.getColumnIndex("last_seen");
		if (lastSeenColumnIndex > 0)
		{
			// Any positive last_seen value counts as seen; 0 or a negative value does not.
			lastSeen = cursor.getLong(lastSeenColumnIndex) > 0;
		}
		else
		{
			lastSeen = false;
		}

		final int unseenColumnIndex = cursor.getColumnIndex("unseen");
		if (unseenColumnIndex > 0)
		{
			unseen = cursor.getInt(unseenColumnIndex);
		}
		else
		{
			unseen = 0;
		}

		final int categoryColumnIndex = cursor.getColumnIndex("category_name");
		if (categoryColumnIndex > -1)
		{
			categoryName = cursor.getString(categoryColumnIndex);
		}
		else
		{
			categoryName = null;
		}

		final int favouriteColumnIndex = cursor.getColumnIndex("is_favourite");
		// Without an is_favourite column, favourite keeps its default of false; with one, only 1
		// means true, so a stored 2 reads as false.
		if (favouriteColumnIndex > -1)
		{
			favourite = cursor.getInt(favouriteColumnIndex) == 1;
		}

		// Unlike the other author columns, author_name is read with no check that the column
		// exists.
		final String authorName = cursor.getString(cursor.getColumnIndex("author_name"));

		final int imageColumnIndex = cursor.getColumnIndex("image");
		final String authorImage = imageColumnIndex > -1 ? cursor.getString(imageColumnIndex) : null;

		final int bioColumnIndex = cursor.getColumnIndex("bio");
		final String authorBio = bioColumnIndex > -1 ? cursor.getString(bioColumnIndex) : null;

		final int authorIdColumnIndex = cursor.getColumnIndex("author_id");
		// author_id falls back to 0 when the column is absent.
		final int authorId = (authorIdColumnIndex > -1) ? cursor.getInt(authorIdColumnIndex) : 0;

		// The author gets no surname, born, died or occupation.
		author = new Author(authorId, authorName, authorBio, authorImage, null, null, null);
	}


	public int getId()
	{
		return id;
	}


	public String getBody()
	{
		return body;
	}


	public String getQuotedBody()
	{
		// Wraps the body in double quotes; a null body gives the text null inside quotes.
		return "\"" + body + "\"";
	}


	public String getCategoryName()
	{
		return categoryName;
	}


	public void setFavourite(final boolean favourite)
	{
		this.favourite = favourite;
	}


	public boolean isFavourite()
	{
		return favourite;
	}


	public void toggleFavourite()
	{
		favourite = !favourite;
	}


	public int getUnseen()
	{
		return unseen;
	}


	public boolean hasLastSeen()
	{
		return lastSeen;
	}


	public Author getAuthor()
	{
		return author;
	}


	@Override
	public int hashCode()
	{
		// The hash works out to 31 + id, so id 7 gives 38, which agrees with equals comparing ids
		// only.
		final int prime = 31;
		int result = 1;
		result = prime * result + id;
		return result;
	}


	@Override
	public boolean equals(final Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		// Requires the exact same class, so a subclass instance never equals a Quote.
		if (getClass() != obj.getClass())
		{
			return false;
		}
		Quote other = (Quote) obj;
		if (id != other.id)
		{
			return false;
		}
		return true;
	}


	public int getVotes()
	{
		return votes;
	}
}
