/*
 * Supplies the quote preview pages. For each position it reads that row of the shared
 * QuotePreviewState cursor and builds a page showing the body, category, author name, bio and
 * image. Author taps, favourite toggles, touches and tap zones go to separate listener classes
 * that reach the fragment through quotePreviewFragment. Share taps come to this adapter's own
 * onClick. The page count also comes from QuotePreviewState, so the count and the cursor must
 * describe the same rows.
 */
package com.beltenex.quotes.fragment;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltenex.quotes.R;
import com.beltenex.quotes.cache.AppFlags;
import com.beltenex.quotes.cache.Preferences;
import com.beltenex.quotes.cache.QuotePreviewState;
import com.beltenex.quotes.cache.ResourceUtils;
import com.beltenex.quotes.model.Author;
import com.beltenex.quotes.model.Quote;
import com.beltenex.quotes.view.CheckableImageButton;
import com.nostra13.universalimageloader.core.ImageLoader;

class QuotePreviewPagerAdapter extends PagerAdapter implements View.OnClickListener {

    final QuotePreviewFragment quotePreviewFragment;

    private LayoutInflater inflater;
    /**
     * Read once in the constructor, so a change to the preference affects only adapters created
     * afterwards.
     */
    private boolean tapZonesEnabled;
    /**
     * One listener instance serves both tap zones on every page and tells them apart by view id.
     */
    private View.OnClickListener tapZoneClickListener = new TapZoneClickListener(this);

    public QuotePreviewPagerAdapter(final QuotePreviewFragment fragment, final Context context) {
        this.quotePreviewFragment = fragment;
        inflater = LayoutInflater.from(context);
        tapZonesEnabled = Preferences.getBoolean2("app_preference_use_tapzones");
    }

    @Override
    public Object instantiateItem(View collection, int position) {
        Cursor cursor = QuotePreviewState.getCursor();
        // The position falls within 0 to getCount() - 1, the range the pager asks for based on
        // QuotePreviewState.getQuoteCount.
        cursor.moveToPosition(position);

        Quote quote = new Quote(cursor);
        Author author = quote.getAuthor();

        // Category, body and favourite state are read from the Quote returned by cacheQuote. The
        // author fields come from the freshly built quote.
        Quote cachedQuote = QuotePreviewState.cacheQuote(quote);
        // Inflated without a parent; the view is added to the pager further down.
        View view = inflater.inflate(R.layout.view_quote_preview, null);

        // open author info on tap
        View authorHolder = view.findViewById(R.id.author_info_holder);
        // AuthorInfoClickListener reads this author id back from the tag.
        authorHolder.setTag(author.getId());
        authorHolder.setOnClickListener(new AuthorInfoClickListener(this));

        // setup share button
        view.findViewById(R.id.quote_share).setOnClickListener(this);

        String category = String.format(quotePreviewFragment.getString(R.string.quote_preview_category),
                cachedQuote.getCategoryName());
        ((TextView) view.findViewById(R.id.quote_category)).setText(category);

        ((TextView) view.findViewById(R.id.quote_body)).setText("\"" + cachedQuote.getBody() + "\"");
        ((TextView) view.findViewById(R.id.quote_author)).setText(author.getName());
        ((TextView) view.findViewById(R.id.quote_author_bio)).setText(Html.fromHtml(author.getBio()));

        // On Honeycomb or newer the quote body becomes selectable; on older versions the bio's
        // ellipsizing is removed instead.
        if (AppFlags.isHoneycombOrNewer()) {
            ((TextView) view.findViewById(R.id.quote_body)).setTextIsSelectable(true);
        } else {
            ((TextView) view.findViewById(R.id.quote_author_bio)).setEllipsize(null);
        }

        view.findViewById(R.id.quote_holder).setOnTouchListener(new QuoteHolderTouchListener(this));

        ImageLoader.getInstance().displayImage(
                ResourceUtils.authorImageUrl(author.getImage()),
                (ImageView) view.findViewById(R.id.quote_author_img));

        CheckableImageButton isFavourite = (CheckableImageButton) view.findViewById(R.id.quote_is_favourite);
        isFavourite.setChecked(cachedQuote.isFavourite());
        // The button carries the Quote itself so FavouriteClickListener can update it and read its
        // id.
        isFavourite.setTag(cachedQuote);
        isFavourite.setOnClickListener(new FavouriteClickListener(this));

        ((ViewPager) collection).addView(view);

        // bind tapzones
        if (tapZonesEnabled) {
            View leftTapZone = view.findViewById(R.id.preview_tapzone_left);
            View rightTapZone = view.findViewById(R.id.preview_tapzone_right);

            leftTapZone.setVisibility(View.VISIBLE);
            rightTapZone.setVisibility(View.VISIBLE);
            leftTapZone.setOnClickListener(tapZoneClickListener);
            rightTapZone.setOnClickListener(tapZoneClickListener);
        }

        // The page view is also its key object: isViewFromObject matches it by identity and
        // destroyItem removes it from the pager.
        return view;
    }

    @Override
    public void destroyItem(View collection, int position, Object view) {
        ((ViewPager) collection).removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return QuotePreviewState.getQuoteCount();
    }

    /**
     * Every page's share button calls this. It shares whatever getCurrentQuote returns, not a
     * quote bound to the button, and does nothing when that is null.
     */
    @Override
    public void onClick(View v) {
        Quote quote = quotePreviewFragment.getCurrentQuote();
        if (quote != null) {
            quotePreviewFragment.showShareDialog(quote);
        }
    }
}
