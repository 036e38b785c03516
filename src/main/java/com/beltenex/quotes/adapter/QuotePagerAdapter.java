/*
 * Turns an array of cursors into ViewPager pages, one quote list per cursor, titled from a
 * parallel titles array. A page shows a loading problem for a null cursor, a no-results message
 * for an empty one, and otherwise a list. Its rows send favourite actions to quoteActions, and
 * clicks are resolved back to the page's cursor and reported to pageListener as page index and
 * quote id. setCursors must run before the pager asks for the count. Afterwards, setting
 * currentPage and calling notifyDataSetChanged lets getItemPosition swap fresh cursors into that
 * page.
 */
package com.beltenex.quotes.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltenex.quotes.R;
import com.beltenex.quotes.cache.AppFlags;
import com.beltenex.quotes.cache.Logger;
import com.beltenex.quotes.model.Quote;

public class QuotePagerAdapter extends PagerAdapter implements AdapterView.OnItemClickListener
{
    private static final String logTag = QuotePagerAdapter.class.getName();

    private final Context context;

    private LayoutInflater inflater;

    /**
     * Indexed by page position; getCount returns its length, so it has to be set before the
     * adapter is attached.
     */
    private Cursor[] cursors;

    private final String[] titles;

    private final QuoteFavouriteListener quoteActions;

    private QuoteSelectionListener pageListener;

    /**
     * The page whose list getItemPosition refreshes; defaults to the first page.
     */
    private int currentPage = 0;

    public QuotePagerAdapter(Context context, String[] titles, QuoteFavouriteListener quoteActions)
    {
        this.context = context;
        this.titles = titles;
        this.quoteActions = quoteActions;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return titles[position];
    }

    public void setCursors(Cursor[] cursors)
    {
        this.cursors = cursors;
    }

    @Override
    public Object instantiateItem(View collection, int position)
    {
        // A new view is built for each page; it also serves as the page's key object, compared in
        // isViewFromObject and removed in destroyItem.
        View pageView = inflater.inflate(R.layout.view_quotes_page, null, false);
        TextView emptyView = (TextView) pageView.findViewById(android.R.id.empty);
        ListView listView = (ListView) pageView.findViewById(R.id.listview);
        listView.setEmptyView(emptyView);

        // Padding is only applied while AppFlags.isPhone() is false. Landscape uses the
        // extra-large side padding, portrait the large one.
        if (!AppFlags.isPhone())
        {
            int vertPadding = context.getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                int sidePadding = context.getResources().getDimensionPixelSize(R.dimen.quotes_list_side_padding_large);
                listView.setPadding(sidePadding, vertPadding, sidePadding, vertPadding);
            }
            else
            {
                int sidePadding = context.getResources().getDimensionPixelSize(
                        R.dimen.quotes_list_side_padding_extra_large);
                listView.setPadding(sidePadding, vertPadding, sidePadding, vertPadding);
            }
        }

        Cursor cursor = cursors[position];
        if (cursor == null)
        {
            emptyView.setText(R.string.quotes_problem_loading);
        }
        else if (cursor.getCount() == 0)
        {
            emptyView.setText(R.string.quotes_no_results);
        }
        else
        {
            // The tag records the page index so that onItemClick and getItemPosition can find the
            // cursor behind this list.
            listView.setTag(position);
            listView.setOnItemClickListener(this);
            final QuotesAdapter quotesAdapter = new QuotesAdapter(context, cursor, R.layout.quote_list_item);
            quotesAdapter.setListener(quoteActions);
            listView.setAdapter(quotesAdapter);
        }
        ((ViewPager) collection).addView(pageView);
        return pageView;
    }

    @Override
    public void destroyItem(View collection, int position, Object object)
    {
        ((ViewPager) collection).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public int getCount()
    {
        return cursors.length;
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View view, int position, long id)
    {
        // The clicked list's tag gives its page, and the row position moves that page's cursor:
        // for example, row 3 on page 1 reads cursors[1] at position 3.
        int page = (Integer) listView.getTag();
        Cursor cursor = cursors[page];
        cursor.moveToPosition(position);
        Quote q = new Quote(cursor);
        // The page index travels as the request code, and pageListener must be set before any
        // click arrives.
        pageListener.onQuoteSelected(page, q.getId());
    }

    /**
     * Refreshes the adapter of the current page in place with its latest cursor.
     */
    @Override
    public int getItemPosition(Object object)
    {
        Logger.logDebug(logTag, "getItemPosition, currentPage: " + currentPage);
        if (object instanceof View)
        {
            Logger.logDebug(logTag, "is ListView");
            final View pageView = (View) object;
            final ListView listView = (ListView) pageView.findViewById(R.id.listview);
            // A page with a null or empty cursor has no tag and no adapter to refresh.
            final Integer position = (Integer) listView.getTag();
            if (position != null && position == currentPage)
            {
                Logger.logDebug(logTag, "updating page: " + currentPage);
                final QuotesAdapter adapter = (QuotesAdapter) listView.getAdapter();
                // The adapter takes cursors[position], so a cursor array replaced through
                // setCursors reaches the visible page here.
                adapter.changeCursor(cursors[position]);
                adapter.notifyDataSetChanged();
            }
        }
        // The superclass returns POSITION_UNCHANGED, so the pager keeps every existing page view
        // instead of recreating it.
        return super.getItemPosition(object);
    }

    public void setPageListener(QuoteSelectionListener pageListener)
    {
        this.pageListener = pageListener;
    }

    public void setCurrentPage(int currentPage)
    {
        this.currentPage = currentPage;
    }
}
