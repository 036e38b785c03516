/*
 * Whatever broadcast it receives, this reschedules the daily quote-of-day alarm without a message
 * to the user. It sets the widget alarm only if at least one small or large widget is placed.
 */
package com.beltenex.quotes.notification;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.beltenex.quotes.appwidget.LargeAppWidgetProvider;
import com.beltenex.quotes.appwidget.SmallAppWidgetProvider;
import com.beltenex.quotes.cache.Logger;

public class BootReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent){
		Logger.logDebug("BootReceiver", "onReceive");
		AlarmScheduler.setNotificationAlarm(context, false);

		AppWidgetManager wm = AppWidgetManager.getInstance(context);
		int[] small = wm.getAppWidgetIds(new ComponentName(context, SmallAppWidgetProvider.class));
		int[] large = wm.getAppWidgetIds(new ComponentName(context, LargeAppWidgetProvider.class));

		Logger.logDebug("BootReceiver", "onReceive, widgets: "+(small.length + large.length));
		// With no placed widgets there is nothing to refresh, so no widget alarm is set.
		if((small.length + large.length) > 0){
			AlarmScheduler.setWidgetAlarm(context, false);
		}

	}

}
