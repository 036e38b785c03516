/*
 * Turns the two alarm broadcasts set up by AlarmScheduler into service starts: the quote-of-day
 * action starts NotificationService, and the widget action starts WidgetUpdateService with a
 * request to load a random quote.
 */
package com.beltenex.quotes.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beltenex.quotes.appwidget.WidgetUpdateService;
import com.beltenex.quotes.cache.Logger;

public class AlarmReceiver extends BroadcastReceiver{
	
	@Override
	public void onReceive(Context context, Intent intent){
		Logger.logDebug("AlarmReceiver", "onReceive -> "+intent.getAction());
		if(intent.getAction().equals(AlarmScheduler.QOD_ALARM_RECEIVED)){
			context.startService(new Intent(context, NotificationService.class));
		}else	if(intent.getAction().equals(AlarmScheduler.WIDGET_ALARM_RECEIVED)){
			Intent updateIntent = new Intent(context, WidgetUpdateService.class);
			// The request travels as a plain string extra named "action", not as the intent's own
			// action.
			updateIntent.putExtra("action", "com.beltenex.quotes.appwidget.BaseAppWidgetProvider.ACTION_LOAD_RANDOM_QUOTE");
			context.startService(updateIntent);
		}
	}

}
