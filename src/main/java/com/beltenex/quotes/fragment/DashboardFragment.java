/*
 * Shows three quote cards (staff pick, local quote of the day and random), each a holder view with
 * the same child ids for title, body, author, image, progress, content and empty views.
 * onActivityCreated sets the titles and click listeners and starts DailyQuoteTask. The listener
 * and task classes get the fragment and call back into its package-private members, such as the
 * holders, bindQuote, the show* state switches, openPreview and loadRandomQuote. The random card
 * steps through the shared randomCursor one row per refresh and starts QuoteCursorTask when that
 * cursor is used up. onDestroy saves the current random quote id under "key_random_quote_id" and
 * closes the cursor.
 */
package com.beltenex.quotes.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.R;
import com.beltenex.quotes.activity.QuotePreviewActivity;
import com.beltenex.quotes.activity.SearchActivity;
import com.beltenex.quotes.activity.SettingsActivity;
import com.beltenex.quotes.cache.AnalyticsTracker;
import com.beltenex.quotes.cache.AppFlags;
import com.beltenex.quotes.cache.ContentType;
import com.beltenex.quotes.cache.DialogManager;
import com.beltenex.quotes.cache.Preferences;
import com.beltenex.quotes.cache.QuoteOfDayManager;
import com.beltenex.quotes.cache.ResourceUtils;
import com.beltenex.quotes.cache.ShareUtils;
import com.beltenex.quotes.model.Quote;

public class DashboardFragment extends BaseFragment {
    /**
     * One listener instance serves the image of all three cards; bindQuote tags each image with
     * the author id of the quote it shows.
     */
    private View.OnClickListener imageClickListener = new DashboardAuthorClickListener(this);
    private View.OnClickListener globalBodyListener = new DashboardStaffPickClickListener(this);
    private View.OnClickListener localBodyListener = new DashboardLocalQodClickListener(this);
    private View.OnClickListener randomBodyListener = new DashboardRandomQuoteClickListener(this);

    View globalHolder;
    View localHolder;
    View randomHolder;
    /**
     * Created in onActivityCreated before DailyQuoteTask starts, and package-private like the
     * holders so other classes in the package can reach it.
     */
    QuoteOfDayManager quoteOfDayStore;
    /**
     * Rows of random quotes; the current row is the quote on the random card. The fragment closes
     * it when it is used up in loadRandomQuote and again in onDestroy.
     */
    Cursor randomCursor;
    private ImageButton randomButton;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        quoteOfDayStore = new QuoteOfDayManager();

        View view = getView();
        // All three holders use the same child ids, so each lookup below runs once per holder.
        globalHolder = view.findViewById(R.id.qod_holder_global);
        localHolder = view.findViewById(R.id.qod_holder_local);
        randomHolder = view.findViewById(R.id.qod_holder_random);
        randomButton = (ImageButton) view.findViewById(R.id.dashboard_random_btn);
        // The refresh button gets its own listener and is kept in a field so showRandomQuote can
        // animate it.
        randomButton.setOnClickListener(new DashboardRefreshClickListener(this));

        ((TextView) globalHolder.findViewById(R.id.qod_title)).setText(R.string.dashboard_qod_staff_pick);
        ((TextView) localHolder.findViewById(R.id.qod_title)).setText(R.string.dashboard_qod_local);
        ((TextView) randomHolder.findViewById(R.id.qod_title)).setText(R.string.dashboard_qod_random);

        globalHolder.findViewById(R.id.qod_body).setOnClickListener(globalBodyListener);
        localHolder.findViewById(R.id.qod_body).setOnClickListener(localBodyListener);
        randomHolder.findViewById(R.id.qod_body).setOnClickListener(randomBodyListener);

        globalHolder.findViewById(R.id.qod_image).setVisibility(View.VISIBLE);
        localHolder.findViewById(R.id.qod_image).setVisibility(View.VISIBLE);
        randomHolder.findViewById(R.id.qod_image).setVisibility(View.VISIBLE);
        globalHolder.findViewById(R.id.qod_image).setOnClickListener(imageClickListener);
        localHolder.findViewById(R.id.qod_image).setOnClickListener(imageClickListener);
        randomHolder.findViewById(R.id.qod_image).setOnClickListener(imageClickListener);
        // On Honeycomb and newer, execute() runs AsyncTasks one at a time, so the thread pool
        // executor lets this load run alongside other tasks.
        if (AppFlags.isHoneycombOrNewer()) {
            new DailyQuoteTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new DailyQuoteTask(this).execute();
        }

        setHasOptionsMenu(true);
    }

    /**
     * The receiving activity reads the quote id from "quote_id" and the ContentType enum, as a
     * Serializable, from "content_type".
     */
    void openPreview(ContentType type, int itemId) {
        Bundle bundle = new Bundle();
        bundle.putInt("quote_id", itemId);
        bundle.putSerializable("content_type", type);

        Intent intent = new Intent(getActivity(), QuotePreviewActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /*
    ** Layout and options menu functions
    */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_dashboard, menu);
    }

    /**
     * Each of the four known items logs its section name before acting and returns true. Any other
     * id returns whatever the superclass returns.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        if (item.getItemId() == R.id.action_search) {
            AnalyticsTracker.trackSectionOpened("SEARCH");
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            startActivity(intent);

        } else if (item.getItemId() == R.id.action_feedback) {
            AnalyticsTracker.trackSectionOpened("SEND_FEEDBACK");
            ShareUtils.sendFeedback(getActivity());

        } else if (item.getItemId() == R.id.action_about) {
            AnalyticsTracker.trackSectionOpened("ABOUT");
            DialogManager.showAboutDialog(getFragmentManager());
            
        } else if (item.getItemId() == R.id.action_settings) {
            AnalyticsTracker.trackSectionOpened("SETTINGS");
            Intent intent = new Intent(getActivity(), SettingsActivity.class);
            startActivity(intent);
            
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /*
     ** Qod loading and display functions
     */

    void bindQuote(View container, Quote quote) {
        ((TextView) container.findViewById(R.id.qod_body)).setText("\""+quote.getBody()+"\"");
        ((TextView) container.findViewById(R.id.qod_author)).setText(quote.getAuthor().getName());
        // The body is wrapped in literal double quotes, so Be kind shows as "Be kind". The
        // holder's tag becomes the quote id and the image's tag the author id, so click handlers
        // can recover both from the views.
        container.setTag(quote.getId());

        ImageButton image = (ImageButton) container.findViewById(R.id.qod_image);
        image.setTag(quote.getAuthor().getId());

        // When no bitmap is loaded for the author's image, the placeholder drawable is shown.
        Bitmap bmp = ResourceUtils.loadAuthorImage(quote.getAuthor().getImage());
        if (bmp != null) {
            image.setImageBitmap(bmp);
        } else {
            image.setImageResource(R.drawable.author_placeholder);
        }
        image.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in));
    }

    /**
     * Progress, content and empty are exclusive states. Each of the three show methods makes one
     * visible and sets the other two to GONE.
     */
    void showLoading(View container) {
        container.findViewById(R.id.qod_progress).setVisibility(View.VISIBLE);
        container.findViewById(R.id.qod_content).setVisibility(View.GONE);
        container.findViewById(R.id.qod_empty).setVisibility(View.GONE);
    }

    final void showContent(View container) {
        container.findViewById(R.id.qod_progress).setVisibility(View.GONE);
        container.findViewById(R.id.qod_empty).setVisibility(View.GONE);

        // Content is made visible before its fade-in starts; the empty state follows the same
        // order.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        container.findViewById(R.id.qod_content).setVisibility(View.VISIBLE);
        container.findViewById(R.id.qod_content).startAnimation(animation);
    }

    final void showEmpty(View container) {
        container.findViewById(R.id.qod_progress).setVisibility(View.GONE);
        container.findViewById(R.id.qod_content).setVisibility(View.GONE);

        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        container.findViewById(R.id.qod_empty).setVisibility(View.VISIBLE);
        container.findViewById(R.id.qod_empty).startAnimation(animation);
    }

    /*
     ** Random quote functions
     */

    final void loadRandomQuote() {

        // An open cursor is reused and advanced one row per call; a null or closed cursor, or one
        // past its last row, starts QuoteCursorTask to get a new one instead.
        if (randomCursor != null && !randomCursor.isClosed() && randomCursor.moveToNext()) {

            // The Quote is read from the row the cursor just moved to, and its id is marked as
            // seen in the database.
            Quote quote = new Quote(randomCursor);
            BQApp.getDatabase().markQuoteSeen(quote.getId());
            
            showRandomQuote(quote);
        } else {
            // A cursor past its last row is closed before the task replaces it.
            if (randomCursor != null) {
                // Until the task supplies a new cursor, the field still points at this closed one,
                // so a repeat call sees isClosed and starts another task.
                randomCursor.close();
            }
            if (AppFlags.isHoneycombOrNewer()) {
                new QuoteCursorTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                new QuoteCursorTask(this).execute();
            }
        }
    }

    /**
     * Rebinds the random card, slides its content in with the to_top animation and spins the
     * refresh button.
     */
    private void showRandomQuote(Quote quote) {
        bindQuote(randomHolder, quote);

        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.to_top);
        randomHolder.findViewById(R.id.qod_content).startAnimation(animation);

        Animation rotate = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
        randomButton.startAnimation(rotate);
    }

    /*
    ** Clean up functions
    */

    @Override
    public void onDestroy() {
        // Stores the id of the quote at the cursor's current position before closing the cursor.
        if (randomCursor != null && !randomCursor.isClosed()) {
            Preferences.putInt2("key_random_quote_id", new Quote(randomCursor).getId());
            randomCursor.close();
        }
        super.onDestroy();
    }
}
