/*
 * Binds quote cursor rows to list items showing the quoted body, the author, a favourite toggle
 * and an optional vote count. Colours and icons come from one of two themes chosen by a stored
 * preference, and read quotes are dimmed when the mark-read preference is on. Both preferences and
 * the colour table are read once in the constructor, so a change takes effect only in a new
 * adapter. Favourite taps go through one shared FavouriteClickListener, which passes them on to
 * the listener given to setListener.
 */
package com.beltenex.quotes.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.beltenex.quotes.R;
import com.beltenex.quotes.cache.Preferences;
import com.beltenex.quotes.model.Quote;
import com.beltenex.quotes.view.CheckableImageButton;

import java.text.NumberFormat;

public class QuotesAdapter extends CursorAdapter {

	private LayoutInflater inflater;
	private final int layoutResId;
	private int[] colors;
	private int likesIconSize;
	private NumberFormat numberFormat;
	private boolean markReadEnabled;
	private boolean isOrangeTheme;
	{
		this.favouriteByIdListener = new FavouriteClickListener(this);
	}
	QuoteFavouriteListener listener;
	private View.OnClickListener favouriteByIdListener;
	
	public QuotesAdapter(Context context, Cursor cursor, int layoutResId) {
		super(context, cursor);
		this.layoutResId = layoutResId;
		this.inflater = LayoutInflater.from(context);
		markReadEnabled = Preferences.getBoolean2("app_preference_mark_read_quotes");
		isOrangeTheme = Preferences.getBoolean2("user_selected_theme");
		// Index 0 is normal text, 1 dimmed text, 2 active count text and 3 inactive count text.
		colors = new int[4];
		//themed
		colors[0] = context.getResources().getColor(isOrangeTheme?R.color.primary_text_color_orange:R.color.primary_text_color_nightly);
		colors[1] = context.getResources().getColor(isOrangeTheme?R.color.secondary_text_color_semitransparent_orange:R.color.secondary_text_color_semitransparent_nightly);
		colors[2] = context.getResources().getColor(isOrangeTheme?R.color.quote_count_text_orange:R.color.quote_count_text_nightly);
		colors[3] = context.getResources().getColor(isOrangeTheme?R.color.quote_count_semitransparent_text_orange:R.color.quote_count_semitransparent_text_nightly);
		likesIconSize = context.getResources().getDimensionPixelSize(R.dimen.likes_count_icon_size);
		numberFormat = NumberFormat.getInstance();
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		final View view = inflater.inflate(layoutResId, parent, false);
		bindView(view, context, cursor);
		return view;
	}

	public void setListener(QuoteFavouriteListener listener) {
		this.listener = listener;
	}

	@Override
	public void bindView(View view, Context context, final Cursor cursor) {
		
		Quote quote = new Quote(cursor);
		
		// A negative count such as -1 hides the count view; zero and above are shown in the
		// locale's number format, e.g. 12345 as "12,345" in English.
		if (quote.getVotes()>-1){
			TextView countView = (TextView) view.findViewById(R.id.quote_list_item_count);
			countView.setVisibility(View.VISIBLE);
			countView.setText(numberFormat.format(quote.getVotes()));
			Drawable countIcon;
			// Seen quotes get the inactive icon and dimmed count colour; unseen ones get the
			// active pair.
			if (quote.hasLastSeen()){
				countIcon = context.getResources().getDrawable(isOrangeTheme?R.drawable.ic_fave_count_inactive_orange:R.drawable.ic_fave_count_inactive_nightly);
				countView.setTextColor(colors[3]);
			}
			else {
				countIcon = context.getResources().getDrawable(isOrangeTheme?R.drawable.ic_fave_count_active_orange:R.drawable.ic_fave_count_active_nightly);
				countView.setTextColor(colors[2]);
			}
			// setCompoundDrawables draws with the drawable's own bounds, so the icon is sized here
			// to a square of the configured dimension.
			countIcon.setBounds(0, 0, likesIconSize, likesIconSize);
			countView.setCompoundDrawables(countIcon, null, null, null);
		}
		else {
			View countView = view.findViewById(R.id.quote_list_item_count);
			countView.setVisibility(View.GONE);
		}
		TextView textView = (TextView) view.findViewById(R.id.quote_list_item_body);
		TextView authorView = (TextView) view.findViewById(R.id.quote_list_item_author);
		CheckableImageButton favouriteView = (CheckableImageButton) view.findViewById(R.id.quote_list_item_favourite);
		favouriteView.setChecked(quote.isFavourite());
		favouriteView.setOnClickListener(favouriteByIdListener);
		// The tag carries the id that FavouriteClickListener reads back as an Integer.
		favouriteView.setTag(quote.getId());
		// Kept unfocusable so the list row itself can still receive clicks.
		favouriteView.setFocusable(false);
		
		// Text is dimmed only when the quote was seen and mark-read is enabled.
		if (!quote.hasLastSeen() || !markReadEnabled) {
			textView.setTextColor(colors[0]);
			authorView.setTextColor(colors[0]);
		}
		else {
			textView.setTextColor(colors[1]);
			authorView.setTextColor(colors[1]);
		}
		
		textView.setText("\"" + quote.getBody() + "\"");
		authorView.setText(quote.getAuthor().getName());
	}
}
