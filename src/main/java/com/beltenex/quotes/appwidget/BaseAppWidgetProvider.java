/*
 * Shared provider for both widget sizes: it turns widget broadcasts into starts of
 * WidgetUpdateService, which picks and renders the quote. Periodic updates become an
 * update-current-quote request, but only once the app is prepared. When the last widget of a
 * provider goes, the widget alarm is cancelled.
 */
package com.beltenex.quotes.appwidget;

import android.annotation.TargetApi;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.beltenex.quotes.cache.Logger;
import com.beltenex.quotes.cache.Preferences;
import com.beltenex.quotes.notification.AlarmScheduler;

public class BaseAppWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Before the app is prepared the update is only logged, so no service starts and widgets
        // keep what they last showed.
        if (!Preferences.isAppPrepared()) {
            Logger.logDebug("BaseAppWidgetProvider", "onUpdate -> app hasn't been initialised yet");
        } else {
            startUpdateService(context, "com.beltenex.quotes.appwidget.BaseAppWidgetProvider.ACTION_UPDATE_CURRENT_QUOTE");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive runs first so standard widget broadcasts still reach onUpdate, onDeleted
        // and onDisabled.
        super.onReceive(context, intent);
        String action = intent.getAction();
        // Only these five custom actions start the service directly; any other action is left to
        // the dispatch above.
        if (action.equals("com.beltenex.quotes.appwidget.BaseAppWidgetProvider.ACTION_LOAD_RANDOM_QUOTE")
                || action.equals("com.beltenex.quotes.appwidget.BaseAppWidgetProvider.ACTION_SET_FAVOURITE_QUOTE")
                || action.equals("com.beltenex.quotes.appwidget.BaseAppWidgetProvider.ACTION_UPDATE_CURRENT_QUOTE")
                || action.equals("com.beltenex.quotes.appwidget.BaseAppWidgetProvider.ACTION_LOAD_NEXT_QUOTE")
                || action.equals("com.beltenex.quotes.appwidget.BaseAppWidgetProvider.ACTION_LOAD_PREVIOUS_QUOTE")) {
            startUpdateService(context, action);
        }
    }

    private void startUpdateService(Context context, String action) {
        if (action != null) {
            // The action goes in the "action" string extra, which
            // WidgetUpdateService.onStartCommand reads back to choose the quote.
            Intent serviceIntent = new Intent(context, WidgetUpdateService.class);
            serviceIntent.putExtra("action", action);
            context.startService(serviceIntent);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // onDisabled runs when the last instance of this provider is removed, so the scheduled
        // widget alarm is cancelled then.
        AlarmScheduler.cancelWidgetAlarm(context);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }
}
