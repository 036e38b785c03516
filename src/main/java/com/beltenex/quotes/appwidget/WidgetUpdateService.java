/*
 * Started service doing one widget refresh per start: it reads the requested action from the
 * intent, finds the ids of the large and small widgets, picks one quote for the action, renders it
 * into each size's layout and stops itself. Quote choice depends on the action and on content-type
 * preferences, either one fixed type or a per-weekday type. It keeps no fields, so each start
 * works only from the intent, Preferences and the database.
 */
package com.beltenex.quotes.appwidget;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.R;
import com.beltenex.quotes.activity.WidgetSize;
import com.beltenex.quotes.cache.Logger;
import com.beltenex.quotes.cache.Preferences;
import com.beltenex.quotes.cache.QuoteOfDayManager;
import com.beltenex.quotes.cache.WorldQuotesCache;
import com.beltenex.quotes.database.QuoteType;
import com.beltenex.quotes.model.Quote;

import java.util.Calendar;

public class WidgetUpdateService extends Service {

    @Override
    public void onCreate() {
        Logger.logDebug("service", "onCreate");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Logger.logDebug("service", "onDestroy");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getExtras().getString("action");
        WidgetSize widgetSize = intent.getExtras().getParcelable("widgetType");
        Logger.logDebug("service", "onStartCommand -> action: " + action);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        ComponentName largeWidgetName = new ComponentName(this, LargeAppWidgetProvider.class);
        ComponentName smallWidgetName = new ComponentName(this, SmallAppWidgetProvider.class);
        int[] largeAppWidgetIds = appWidgetManager.getAppWidgetIds(largeWidgetName);
        int[] smallAppWidgetIds = appWidgetManager.getAppWidgetIds(smallWidgetName);
        // With no widgets of either size placed, no quote is loaded, so a favourite toggle is not
        // applied either.
        if ((largeAppWidgetIds == null || largeAppWidgetIds.length == 0)
                && (smallAppWidgetIds == null || smallAppWidgetIds.length == 0)) {
            Logger.logDebug("service", "onStartCommand -> no widgets to update");
            stopSelf();
            return Service.START_NOT_STICKY;
        }
        // The same quote goes to both sizes, so large and small widgets always match after an
        // update.
        Quote quote = loadQuoteForAction(action);
        updateWidgets(quote, largeAppWidgetIds, action, WidgetSize.LARGE);
        updateWidgets(quote, smallAppWidgetIds, action, WidgetSize.SMALL);
        stopSelf();
        return Service.START_NOT_STICKY;
    }

    private void updateWidgets(Quote quote, int[] appWidgetIds, String action, WidgetSize widgetSize) {
        // A null quote leaves the existing widget content as it was instead of drawing an empty
        // view.
        if (appWidgetIds == null || appWidgetIds.length == 0 || quote == null) {
            return;
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        // One RemoteViews is filled once and pushed to every id of this size, so all widgets of a
        // size show identical content.
        WidgetContent widgetContent = new WidgetContent(this, widgetSize);
        RemoteViews updateViews;
        if (widgetSize == WidgetSize.SMALL) {
            updateViews = new RemoteViews(this.getPackageName(), R.layout.widget_content);
        } else {
            updateViews = new RemoteViews(this.getPackageName(), R.layout.widget_content_large);
        }
        widgetContent.updateRemoteViews(updateViews, quote, widgetSize);
        for (int i = 0; i < appWidgetIds.length; ++i) {
            appWidgetManager.updateAppWidget(appWidgetIds[i], updateViews);
        }
        Logger.logDebug("service", "updateWidget completed");
    }

    private void persistFavourite(int quoteId, boolean fav) {
        BQApp.getDatabase().setQuoteFavourite(quoteId, fav);
        WorldQuotesCache.saveFavourite(quoteId, fav);
    }

    /**
     * Order of decisions: favourite toggling first, then the quote-of-day content type, then
     * re-reading the current id, and only otherwise a collection lookup in selectQuote.
     */
    private Quote loadQuoteForAction(String action) {
        Quote quote;
        int currentQuoteId = Preferences.getInt2("key_current_widget_quote");
        if (action.equals("com.beltenex.quotes.appwidget.BaseAppWidgetProvider.ACTION_SET_FAVOURITE_QUOTE")) {
            // The quote currently shown is toggled and returned, so the widget redraws the same
            // quote with the new flag, stored in both the database and WorldQuotesCache.
            quote = BQApp.getDatabase().getQuote(currentQuoteId);
            quote.toggleFavourite();
            persistFavourite(quote.getId(), quote.isFavourite());
        } else {
            // Boolean.valueOf is true only for "true" in any letter case, so any other stored text
            // means single-type mode.
            boolean enabledMultipleTypes = Boolean.valueOf(Preferences.getString2("key_settings_content_type_use_multiple", "false"));
            String selectedContentType;
            if (enabledMultipleTypes) {
                selectedContentType = getWeekdayContentType();
            } else {
                selectedContentType = Preferences.getString2("key_settings_content_type_single", getString(R.string.widgte_default_content_type));
            }
            Logger.logDebug("service", "get NewQuote() -> WeekDayMode is " + (enabledMultipleTypes ? "ON" : "OFF")
                    + " selectedValue: " + selectedContentType);
            String[] contentTypeValues = getResources().getStringArray(R.array.appwidget_settings_content_type_values);
            // Entry 3 of the values array selects the quote of the day and overrides the action,
            // so next, previous, random and update all return it.
            if (selectedContentType.equals(contentTypeValues[3])) {
                QuoteOfDayManager quoteOfDayManager = new QuoteOfDayManager();
                quote = quoteOfDayManager.getLocalQuoteOfDay();
            } else if (action.equals("com.beltenex.quotes.appwidget.BaseAppWidgetProvider.ACTION_UPDATE_CURRENT_QUOTE")) {
                quote = BQApp.getDatabase().getQuote(currentQuoteId);
            } else {
                QuoteType collectionType;
                // Entries 0, 2 and 1 map to all, filtered and favourite quotes; any other value
                // uses BY_CATEGORY, with the value itself passed on to selectQuote.
                if (selectedContentType.equals(contentTypeValues[0])) {
                    collectionType = QuoteType.ALL_QUOTES;
                } else if (selectedContentType.equals(contentTypeValues[2])) {
                    collectionType = QuoteType.FILTERED_QUOTES;
                } else if (selectedContentType.equals(contentTypeValues[1])) {
                    collectionType = QuoteType.FAVOURITE_QUOTES;
                } else {
                    collectionType = QuoteType.BY_CATEGORY;
                }
                Logger.logDebug("service", "get NewQuote() -> CollectionType is " + collectionType);
                quote = selectQuote(collectionType, selectedContentType, action, currentQuoteId);
            }
        }
        return quote;
    }

    /**
     * Reads today's day of week from Calendar in the device's default time zone and returns that
     * day's preference, or an empty string if unset.
     */
    private String getWeekdayContentType() {
        String selectedValue;
        Calendar calendar = Calendar.getInstance();
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                selectedValue = Preferences.getString2("key_settings_content_type_sunday", "");
                break;
            case Calendar.MONDAY:
                selectedValue = Preferences.getString2("key_settings_content_type_monday", "");
                break;
            case Calendar.TUESDAY:
                selectedValue = Preferences.getString2("key_settings_content_type_tuesday", "");
                break;
            case Calendar.WEDNESDAY:
                selectedValue = Preferences.getString2("key_settings_content_type_wednesday", "");
                break;
            case Calendar.THURSDAY:
                selectedValue = Preferences.getString2("key_settings_content_type_thursday", "");
                break;
            case Calendar.FRIDAY:
                selectedValue = Preferences.getString2("key_settings_content_type_friday", "");
                break;
            case Calendar.SATURDAY:
                selectedValue = Preferences.getString2("key_settings_content_type_saturday", "");
                break;
            default:
                selectedValue = Preferences.getString2("key_settings_content_type_monday", "");
        }
        return selectedValue;
    }

    /**
     * Next, previous and random each fill quote from the database; any other action leaves it null
     * and goes straight to the fallback.
     */
    private Quote selectQuote(QuoteType collectionType, String selectedValue, String action, int currentQuoteId) {
        Quote quote = null;
        if (action.equals("com.beltenex.quotes.appwidget.BaseAppWidgetProvider.ACTION_LOAD_NEXT_QUOTE")) {
            quote = BQApp.getDatabase().getNextRandomQuote(collectionType, selectedValue, currentQuoteId);
            Logger.logDebug("service", "NEXT QUOTE...");
        }
        if (action.equals("com.beltenex.quotes.appwidget.BaseAppWidgetProvider.ACTION_LOAD_PREVIOUS_QUOTE")) {
            quote = BQApp.getDatabase().getPreviousRandomQuote(collectionType, selectedValue, currentQuoteId);
            Logger.logDebug("service", "PREVIOUS QUOTE...");
        }
        if (action.equals("com.beltenex.quotes.appwidget.BaseAppWidgetProvider.ACTION_LOAD_RANDOM_QUOTE")) {
            quote = BQApp.getDatabase().getRandomQuote(collectionType, selectedValue);
            Logger.logDebug("service", "RANDOM QUOTE...");
        }
        // An empty favourite or filtered list gets a long notice; otherwise a null from next or
        // previous is reported as the end of the list. A random quote from all quotes then
        // replaces it.
        if (quote == null) {
            boolean loadFromAllQuotes = false;
            if (collectionType == QuoteType.FAVOURITE_QUOTES) {
                BQApp.showMessage("Your favourite list is empty. Loading random quote instead...", Toast.LENGTH_LONG);
                loadFromAllQuotes = true;
            } else if (collectionType == QuoteType.FILTERED_QUOTES) {
                BQApp.showMessage("Your filtered quotes list is empty. Loading random quote instead...", Toast.LENGTH_LONG);
                loadFromAllQuotes = true;
            }
            if (!loadFromAllQuotes) {
                if (action.equals("com.beltenex.quotes.appwidget.BaseAppWidgetProvider.ACTION_LOAD_NEXT_QUOTE")) {
                    BQApp.showMessage("This is the last quote.", Toast.LENGTH_SHORT);
                } else if (action.equals("com.beltenex.quotes.appwidget.BaseAppWidgetProvider.ACTION_LOAD_PREVIOUS_QUOTE")) {
                    BQApp.showMessage("This is the first quote.", Toast.LENGTH_SHORT);
                }
            }
            quote = BQApp.getDatabase().getRandomQuote(QuoteType.ALL_QUOTES, null);
        }
        return quote;
    }
}
