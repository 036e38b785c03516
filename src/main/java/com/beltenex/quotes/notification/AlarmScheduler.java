/*
 * Schedules, checks and cancels the app's two repeating wake-up alarms, each a broadcast to
 * AlarmReceiver told apart by its action string and request code. The daily quote-of-day alarm
 * fires at a time of day read from preferences. The widget alarm either fires daily at a picked
 * time or repeats at a stored frequency. Each set call first cancels the matching PendingIntent
 * and then builds a new one, and isAlarmSet only sees a PendingIntent that still exists.
 */
package com.beltenex.quotes.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.R;
import com.beltenex.quotes.appwidget.WidgetContent;
import com.beltenex.quotes.cache.Logger;
import com.beltenex.quotes.cache.Preferences;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AlarmScheduler{

	public static final String QOD_ALARM_RECEIVED = "com.beltenex.quotes.notification.AlarmScheduler.QOD_ALARM_RECEIVED";
	public static final String WIDGET_ALARM_RECEIVED = "com.beltenex.quotes.notification.AlarmScheduler.WIDGET_ALARM_RECEIVED";

	/**
	 * One day in milliseconds (24 × 60 × 60 × 1000), used as the repeat interval of both daily
	 * alarms.
	 */
	private static final int NOTIFICATION_INTERVAL = 86400000;// daily
	/**
	 * Together with the action, these request codes identify each alarm's PendingIntent, so
	 * setting, checking and cancelling must all use the same pair.
	 */
	private static final int NOTIFICATION_RECEIVER_ID = 11871187;
	private static final int WIDGET_RECEIVER_ID = 87228722;

	/**
	 * Sets the alarm only when no matching PendingIntent exists, so repeated calls do not move a
	 * trigger time that is already scheduled.
	 */
	public static void ensureNotificationAlarm(Context context, boolean notifyUser){
		if(!isAlarmSet(context, QOD_ALARM_RECEIVED, NOTIFICATION_RECEIVER_ID)){
			setNotificationAlarm(context, notifyUser);
		}else{
			Logger.logDebug("AlarmScheduler", "notification alarm is set");
		}
	}        

	public static void setNotificationAlarm(Context context, boolean notifyUser){
		cancelNotificationAlarm(context); //cleareance
		PendingIntent pi = getAlarmPendingIntent(context, QOD_ALARM_RECEIVED, NOTIFICATION_RECEIVER_ID);
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		long triggerTime = AlarmScheduler.getNextNotificationTime();
		// RTC_WAKEUP uses wall-clock time and wakes the device; a setting of "8,00" read at 09:30
		// gives tomorrow 08:00, then every 24 hours.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, NOTIFICATION_INTERVAL, pi);  

		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		String date = sdf.format(new Date(triggerTime));
		if(notifyUser){
			BQApp.showMessage(String.format(context.getString(R.string.notifications_sheduled_update), date), Toast.LENGTH_LONG);
		}
		Logger.logDebug("AlarmScheduler", "notification alarm is NOT set | setting it for: "+date+" | interval:"+NOTIFICATION_INTERVAL);
	}

	public static void setWidgetAlarm(Context context, boolean notifyUser){
		cancelWidgetAlarm(context); //cleareance
		PendingIntent pi = getAlarmPendingIntent(context, WIDGET_ALARM_RECEIVED, WIDGET_RECEIVER_ID);
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

		DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		String date = null;
		// Boolean.valueOf is true only for "true" in any letter case, so any other stored text
		// selects the frequency branch.
		if(Boolean.valueOf(Preferences.getString2("key_settings_content_type_use_multiple", "false"))){
			Date triggerTime = parseTriggerTime(Preferences.getString2("key_settings_time_picker_value", "8,0"));
			date = sdf.format(triggerTime);
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime.getTime(), NOTIFICATION_INTERVAL, pi);
			Logger.logDebug("AlarmScheduler", "Setting widget update for: "+date+" | interval:"+NOTIFICATION_INTERVAL);
		}else{
			long frequency = Preferences.getLong2(WidgetContent.updateFrequencyValueKey);
			// With a frequency of 3600000 the first update comes one hour from now and then every
			// hour.
			Date triggerTime = new Date(System.currentTimeMillis() + frequency);
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime.getTime(), frequency, pi);
			date = sdf.format(triggerTime);
			Logger.logDebug("AlarmScheduler", "Setting widget update for: "+date+" | interval:"+frequency);
		}  

		if(notifyUser){
			BQApp.showMessage(String.format(context.getString(R.string.notifications_sheduled_update), date), Toast.LENGTH_LONG);
		}
	}

	/**
	 * Turns "hour,minute" into the next moment with that time of day: today if it is still ahead,
	 * otherwise tomorrow, so "8,0" read at 10:00 gives tomorrow 08:00. A value without a comma, or
	 * with non-digits, throws.
	 */
	private static Date parseTriggerTime(String value) {
		String[] raw = value.split(",");
		int hour = Integer.valueOf(raw[0]);
		int minute = Integer.valueOf(raw[1]);
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		if(c.before(Calendar.getInstance())){
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
		Logger.logDebug("AlarmScheduler", "Widgtet trigger Alarm set for: "+c.getTime().toGMTString());
		return c.getTime();
	}

	public static void cancelNotificationAlarm(Context context){
		Logger.logDebug("AlarmScheduler", "Stopping Notification alarm...");
		PendingIntent pi = getAlarmPendingIntent(context, QOD_ALARM_RECEIVED, NOTIFICATION_RECEIVER_ID);	
		cancelAlarm(context, pi);
	}

	public static void cancelWidgetAlarm(Context context){
		Logger.logDebug("AlarmScheduler", "Stopping Widget alarm...");
		PendingIntent pi = getAlarmPendingIntent(context, WIDGET_ALARM_RECEIVED, WIDGET_RECEIVER_ID);
		cancelAlarm(context, pi);	
	}

	private static void cancelAlarm(Context context, PendingIntent pi){
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pi);
		// Cancelling the PendingIntent itself is what makes isAlarmSet report false afterwards.
		pi.cancel();
	}

	private static PendingIntent getAlarmPendingIntent(Context context, String action, int receiverId) {
		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.setAction(action);
		// FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent and replaces its extras
		// instead of making a second one.
		return PendingIntent.getBroadcast(context, receiverId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	private static boolean isAlarmSet(Context context, String action, int receiverId){
		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.setAction(action);
		// FLAG_NO_CREATE returns null instead of creating a PendingIntent, so this checks whether
		// a matching PendingIntent exists, not the alarm itself.
		return PendingIntent.getBroadcast(context, receiverId, intent, PendingIntent.FLAG_NO_CREATE) != null;
	}

	/**
	 * Reads the quote-of-day time as "hour,minute", with 8:00 as the default. It moves the time 24
	 * hours ahead when today's occurrence has already passed.
	 */
	public static long getNextNotificationTime(){
		String stringTime = Preferences.getString2("app_preference_qod_notification_time", "8,00");
		String[] timeAsArray = stringTime.split(",");
		int hour = Integer.parseInt(timeAsArray[0]);
		int min = Integer.parseInt(timeAsArray[1]);
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, min);
		if(c.before(Calendar.getInstance())){
			c.add(Calendar.HOUR_OF_DAY, 24);
		}
		return c.getTimeInMillis();
	}
}
