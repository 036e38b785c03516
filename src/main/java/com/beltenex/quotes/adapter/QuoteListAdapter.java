/*
 * Adapts an author cursor to a sticky-header list: each row shows an author's name or surname with
 * an image, and headers group rows by the first character of the sort column. The cursor and
 * sortKey must match, because sortKey is used both as a column name and to choose which name a row
 * shows. Row and header lookups both move the shared cursor before reading, so its position means
 * something only within a single call.
 */
package com.beltenex.quotes.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltenex.quotes.R;
import com.beltenex.quotes.cache.AppFlags;
import com.beltenex.quotes.cache.ContentType;
import com.beltenex.quotes.cache.ResourceUtils;
import com.beltenex.quotes.model.Author;
import com.nostra13.universalimageloader.core.ImageLoader;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class QuoteListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

	private Cursor cursor;
	private String sortKey;
	private final View.OnClickListener itemClickListener;
	private LayoutInflater inflater;
	private int orientation;
	private final int layoutResId;
	private final ContentType contentType;
	private boolean headersHidden;
	
	public QuoteListAdapter(Context context, Cursor cursor, String sortKey, View.OnClickListener listener, int layoutResId, ContentType contentType) {
		this.cursor = cursor;
		this.sortKey = sortKey;
		this.itemClickListener = listener;
		this.layoutResId = layoutResId;
		this.contentType = contentType;
		inflater = LayoutInflater.from(context);
		// Read once here, so it reflects the orientation when the adapter was built.
		orientation = context.getResources().getConfiguration().orientation;
	}
	
	/**
	 * Swaps both values together but does not notify the list; the caller must refresh it.
	 */
	public void setCursor(Cursor cursor, String sortKey){
		this.cursor = cursor;
		this.sortKey = sortKey;
	}
	
	@Override
	public int getCount() {
		return cursor.getCount();
	}

	@Override
	public Object getItem(int position) {
		// Rows are read straight from the cursor, so no item object is returned.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ItemHolder holder;
		if (convertView==null){
			holder = new ItemHolder(this);
			convertView = inflater.inflate(layoutResId, parent, false);
			holder.titleView = (TextView) convertView.findViewById(R.id.list_item_title);
			holder.imageView = (ImageView) convertView.findViewById(R.id.list_item_image);
			convertView.setTag(holder);
		}
		else {
			holder = (ItemHolder)convertView.getTag();
		}
		
		cursor.moveToPosition(position);
		Author author = new Author(cursor);
		// Any sortKey other than "name" shows the surname.
		String authorName = sortKey.equals("name") ? author.getName() : author.getSurname();
		holder.titleView.setText(authorName);
		ImageLoader.getInstance().displayImage(ResourceUtils.authorImageUrl(author.getImage()), holder.imageView);
		
		// The image gets the author id as tag and the click listener on phones, on smaller tablets
		// in landscape, and for every search result.
		if (AppFlags.isPhone() || (!AppFlags.isLargeTablet() && orientation==Configuration.ORIENTATION_LANDSCAPE) || contentType==ContentType.SEARCH){
			holder.imageView.setTag(author.getId());
			holder.imageView.setOnClickListener(itemClickListener);
		}
		
		return convertView;
	}
	
	public void setHeadersHidden(boolean hidden){
		headersHidden = hidden;
	}
	
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		
		View view;
		// When headers are hidden, an empty view stands in (the list takes no null header).
		if (headersHidden) view = new View(parent.getContext());
		else {
			HeaderHolder holder;
			if (convertView==null){
				holder = new HeaderHolder(this);
				view = inflater.inflate(R.layout.simple_list_header, parent, false);
				holder.headerText = (TextView)view;
				view.setTag(holder);
			}
			else {
				holder = (HeaderHolder)convertView.getTag();
				view = convertView;
			}
			
			cursor.moveToPosition(position);
			// Takes the first character of the sort column, e.g. "Tolstoy" gives "T"; the value
			// must be non-empty.
			String sectionName = cursor.getString(cursor.getColumnIndex(sortKey)).subSequence(0, 1).charAt(0)+"";
			holder.headerText.setText(sectionName);
		}
		
		return view;
	}

	@Override
	public long getHeaderId(int position) {
		
		cursor.moveToPosition(position);
		String sectionName = cursor.getString(cursor.getColumnIndex(sortKey)).subSequence(0, 1).charAt(0)+"";
		// The character code becomes the id, so "T" gives 84 and all rows starting with T share
		// one header; case counts, since "t" gives 116.
		return sectionName.charAt(0);
	}

}
