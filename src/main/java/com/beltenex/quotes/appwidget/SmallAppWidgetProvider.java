/*
 * Provider for the small widget: each callback logs a debug line tagged with this class and then
 * defers to BaseAppWidgetProvider, so behaviour matches the base. WidgetUpdateService finds this
 * provider's ids by class name and fills them with the small layout.
 */
package com.beltenex.quotes.appwidget;

import android.annotation.TargetApi;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.beltenex.quotes.cache.Logger;

public class SmallAppWidgetProvider extends BaseAppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Logs how many ids the system passed before the base class checks whether the app is
        // prepared.
        Logger.logDebug("SmallAppWidgetProvider", "onUpdate -> ids: " + appWidgetIds.length);
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The null check guards only the log line; the intent is still passed to the base class as
        // it came.
        if (intent != null) {
            Logger.logDebug("SmallAppWidgetProvider", "onReceive -> action: " + intent.getAction());
        } else {
            Logger.logDebug("SmallAppWidgetProvider", "onReceive -> action: intent is null");
        }
        super.onReceive(context, intent);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        Logger.logDebug("SmallAppWidgetProvider", "onDeleted, count: " + appWidgetIds.length);
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        Logger.logDebug("SmallAppWidgetProvider", "onDisabled");
        super.onDisabled(context);
    }


    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        Logger.logDebug("SmallAppWidgetProvider", "onAppWidgetOptionsChanged");
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }
}
