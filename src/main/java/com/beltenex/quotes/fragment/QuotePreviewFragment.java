/*
 * Shows a swipeable pager of quotes whose cursor, section title, counts and seen ids come from
 * QuotePreviewState's static methods. onActivityCreated wires the pager, touch listener and
 * gesture detector, then starts QuotePreviewLoadTask with either the arguments cached in saved
 * state or the fragment arguments. Page selections refresh the three info lines, and menu actions
 * act on the quote at the pager's current item, read from the same shared cursor.
 * onSaveInstanceState stores the current quote id and cursor position, onPause marks cached ids as
 * seen in the database, and a Handler delays hiding the action bar until onStop cancels it.
 */
package com.beltenex.quotes.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.R;
import com.beltenex.quotes.activity.FullScreenQuoteActivity;
import com.beltenex.quotes.appwidget.WidgetUpdateService;
import com.beltenex.quotes.cache.AnalyticsTracker;
import com.beltenex.quotes.cache.AppFlags;
import com.beltenex.quotes.cache.DialogManager;
import com.beltenex.quotes.cache.Logger;
import com.beltenex.quotes.cache.Preferences;
import com.beltenex.quotes.cache.QuoteOfDayManager;
import com.beltenex.quotes.cache.QuotePreviewState;
import com.beltenex.quotes.model.Quote;

public class QuotePreviewFragment extends BaseFragment {

    public static final String TAG = QuotePreviewFragment.class.getName();

    /**
     * Pager page index equals the row position in the QuotePreviewState cursor, which is how every
     * method maps the visible page to a quote.
     */
    ViewPager pager;

    /**
     * Built in onActivityCreated and fed every pager touch by QuotePreviewTouchListener.
     */
    GestureDetector gestureDetector;

    private ViewPager.OnPageChangeListener pageChangeListener = new QuotePageChangeListener(this);

    public QuotePreviewFragment() {
    }

    public static QuotePreviewFragment newInstance(Bundle args) {
        QuotePreviewFragment fragment = new QuotePreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A Handler created with no Looper argument uses the creating thread's Looper, so
     * hideActionBarTask runs on the UI thread.
     */
    private Handler handler = new Handler();
    private Runnable hideActionBarTask = new HideActionBarTask(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_quote_preview, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Establish view pager
        pager = (ViewPager) getView().findViewById(R.id.viewpager);
        // The pager does not restore its own position; the position is restored through the
        // cached_arguments bundle instead.
        pager.setSaveEnabled(false);
        pager.setOnPageChangeListener(pageChangeListener);

        gestureDetector = new GestureDetector(getActivity(), new QuotePreviewGestureListener(this));

        pager.setOnTouchListener(new QuotePreviewTouchListener(this));

        // Try to restore cached arguments first before loading quotes
        Bundle launchArgs = null;
        // A bundle saved by onSaveInstanceState wins over the launch arguments, so recreation
        // reopens on the quote last shown.
        if (savedInstanceState != null) {
            launchArgs = savedInstanceState.getBundle("cached_arguments");
        }

        if (launchArgs == null) {
            launchArgs = getArguments();
        }

        if (AppFlags.isHoneycombOrNewer()) {
            // From Honeycomb on, execute() runs tasks one at a time, so the pool executor keeps
            // this load from waiting behind other tasks; executeOnExecutor does not exist on older
            // versions.
            new QuotePreviewLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, launchArgs);
        } else {
            new QuotePreviewLoadTask(this).execute(launchArgs);
        }

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_quote_preview, menu);
    }

    void cacheArguments( Bundle args ) {
        // Hands the launch arguments to QuotePreviewState; the fragment keeps no copy of its own.
        QuotePreviewState.loadFromBundle(args);
    }

    // Shows the position and unseen count for the quote at the given position
    void updateQuotePositionInfo(int position) {
        Logger.logDebug(TAG, "updateQuotePositionInfo: " + position);

        // Does nothing until a cursor has been loaded.
        Cursor cursor = QuotePreviewState.getCursor();
        if (cursor != null) {
            // Moves the shared cursor; getCurrentQuote and onSaveInstanceState move it too, so
            // each caller positions it before reading.
            cursor.moveToPosition(position);
            Quote quote = new Quote(cursor);

            String info1 = QuotePreviewState.getSectionTitle();
            // The zero-based position is shown one-based: position 4 of 20 quotes gives 5 and 20
            // in the stats string.
            String info2 = getString(R.string.quote_preview_items_stats, position + 1, QuotePreviewState.getQuoteCount());

            // Example: getUnseen 12 and current index 3 show 9 unseen; a result of 0 or less shows
            // the all-seen string.
            int unseen = quote.getUnseen() - QuotePreviewState.getCurrentIndex();
            String info3 = unseen > 0 ? getString(R.string.quote_preview_unseen_count, unseen) : getString(R.string.quote_preview_seen_all);

            ((TextView)getView().findViewById(R.id.info1)).setText(info1);
            ((TextView)getView().findViewById(R.id.info2)).setText(info2);
            ((TextView)getView().findViewById(R.id.info3)).setText(info3);
        }
    }

    /**
     * Returns null while no cursor is loaded, otherwise the quote at the pager's current item.
     */
    final Quote getCurrentQuote() {
        Cursor cursor = QuotePreviewState.getCursor();
        Quote quote = null;
        if (cursor != null) {
            cursor.moveToPosition(pager.getCurrentItem());
            quote = new Quote(cursor);
        }

        return quote;
    }

    private void requestWidgetUpdate() {
        // The action extra tells WidgetUpdateService to refresh the widget's current quote.
        Intent serviceIntent = new Intent(getActivity(), WidgetUpdateService.class);
        serviceIntent.putExtra("action", "com.beltenex.quotes.appwidget.BaseAppWidgetProvider.ACTION_UPDATE_CURRENT_QUOTE");
        getActivity().startService(serviceIntent);
    }

    private void showInWidget() {
        Quote quote = getCurrentQuote();
        if (quote != null) {
            // The chosen id is stored under key_current_widget_quote before the widget update is
            // requested.
            Preferences.putInt2("key_current_widget_quote", quote.getId());

            requestWidgetUpdate();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves the item unconsumed; that happens for unknown ids and whenever no
        // quote is loaded.
        boolean result = false;

        Quote quote = getCurrentQuote();

        switch (item.getItemId()) {

            case R.id.action_full_screen:
                if (quote != null) {
                    openFullScreen(quote);
                    result = true;
                }
                break;
            case R.id.action_set_as_qod:
                if (quote != null) {
                    AnalyticsTracker.trackQuotePreviewOption("SET_AS_QOD");

                    QuoteOfDayManager manager = new QuoteOfDayManager();
                    // Stores the quote as the local quote of the day, then asks the widget service
                    // to refresh.
                    manager.setLocalQuoteOfDayId(quote.getId());
                    requestWidgetUpdate();
                    result = true;
                }
                break;
            case R.id.action_show_in_widget:
                if (quote != null) {
                    AnalyticsTracker.trackQuotePreviewOption("SHOW_IN_APPWIDGET");

                    showInWidget();
                    result = true;
                }
                break;
            case R.id.action_report_mistake:
                if (quote != null) {
                    AnalyticsTracker.trackQuotePreviewOption("REPORT_MISTAKE");

                    DialogManager.showReportMistakeDialog(getFragmentManager(), quote);
                    result = true;
                }
                break;
        }

        return result;
    }

    private void openFullScreen(Quote quote) {
        AnalyticsTracker.trackQuotePreviewOption("FULL_SCREEN");

        Intent intent = new Intent(getActivity(), FullScreenQuoteActivity.class);
        // Only the quote id is passed; the full-screen activity gets nothing else from this
        // fragment.
        intent.putExtra("quote_id", quote.getId());
        startActivity(intent);
    }

    void showShareDialog( Quote shareQuote ) {
        // The listener captures shareQuote, so the dialog acts on that quote whatever page is
        // shown when a choice is made.
        DialogManager.showSharingDialog(getFragmentManager(), new ShareDialogListener(this, shareQuote));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing is written without a cursor, and restore then falls back to getArguments.
        if (outState != null) {
            Cursor cursor = QuotePreviewState.getCursor();
            if (cursor != null) {
                cursor.moveToPosition(pager.getCurrentItem());
                Quote quote = new Quote(cursor);

                // When the fragment has arguments, that same bundle is reused, so it also gains
                // the quote_id and position keys.
                Bundle arguments = getArguments();
                if (arguments == null) {
                    arguments = new Bundle();
                }

                arguments.putInt("quote_id", quote.getId());
                // After moveToPosition this matches the pager's current item and lets the load
                // task reopen on the same row.
                arguments.putInt("position_in_cursor", cursor.getPosition());

                outState.putBundle("cached_arguments", arguments);
            }
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Removing any pending run first means repeated calls restart the delay instead of stacking:
     * calls with 3000 at 0 ms and again at 1000 ms hide the bar at 4000 ms.
     */
    void scheduleActionBarHide(int delay) {
        handler.removeCallbacks(hideActionBarTask);
        handler.postDelayed(hideActionBarTask, delay);
    }

    /**
     * HideActionBarTask calls this only on Honeycomb or newer, which is what the annotation relies
     * on.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    void setFullScreenMode( boolean fullScreen ) {
        if (fullScreen) {
            // LOW_PROFILE dims the status and navigation bar icons without changing the layout.
            pager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        } else {
            pager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    @Override
    public void onPause() {
        // save items
        String cachedIdsCsv = QuotePreviewState.getCachedIdsCsv();

        Logger.logDebug("DEXT", "Items: " + cachedIdsCsv);

        if (!TextUtils.isEmpty(cachedIdsCsv)) {
            BQApp.getDatabase().markQuotesSeen(cachedIdsCsv);
        }

        super.onPause();
    }

    @Override
    public void onStop() {
        // cancel actionbar hide
        handler.removeCallbacks(hideActionBarTask);

        super.onStop();
    }
}
