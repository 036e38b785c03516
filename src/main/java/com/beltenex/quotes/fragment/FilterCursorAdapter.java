/*
 * Binds each filter row from a cursor to a checked text item, taking the label and the checked
 * state by column position. The check mark is set on the ListView by cursor position, not on the
 * row view, so the list's choice state follows the stored flags.
 */
package com.beltenex.quotes.fragment;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;
import android.widget.ListView;

import com.beltenex.quotes.R;

class FilterCursorAdapter extends CursorAdapter
{
	final FiltersFragment filtersFragment;
	private final ListView listView;


	public FilterCursorAdapter(final FiltersFragment fragment, final Context pContext, final ListView listView, final Cursor pCursor)
	{
		super(pContext, pCursor);

		filtersFragment = fragment;

		this.listView = listView;
	}


	@Override
	public View newView(final Context pContext, final Cursor pCursor, final ViewGroup pParent)
	{
		// Inflated with no parent, so layout params from the XML root are not applied.
		final View view = filtersFragment.layoutInflater.inflate(R.layout.simple_list_item_checked, null, false);

		// Filling the row here means a new row is complete as soon as it is created.
		bindView(view, pContext, pCursor);
		return view;
	}


	@Override
	public void bindView(final View pView, final Context pContext, final Cursor pCursor)
	{
		// Column 1 is the label and column 2 the flag, where only 1 means checked and any other
		// value unchecked.
		final String label = pCursor.getString(1);
		final int flag = pCursor.getInt(2);

		final CheckedTextView tv = (CheckedTextView) pView.findViewById(android.R.id.text1);
		tv.setText(label);

		listView.setItemChecked(pCursor.getPosition(), flag == 1);
	}
}
