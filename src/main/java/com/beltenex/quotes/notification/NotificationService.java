/*
 * Started through the quote-of-day alarm, this picks a local quote of the day and, if the
 * notification preference allows, posts it as a notification that opens QuotePreviewActivity for
 * that quote. API 16 and later build it with Notification.Builder and BigTextStyle, and older
 * versions use NotificationCompat. Both paths post under id 1, so a new quote replaces the
 * previous one. The service stops itself at the end of each start.
 */
package com.beltenex.quotes.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.beltenex.quotes.R;
import com.beltenex.quotes.activity.QuotePreviewActivity;
import com.beltenex.quotes.cache.ContentType;
import com.beltenex.quotes.cache.Logger;
import com.beltenex.quotes.cache.Preferences;
import com.beltenex.quotes.cache.QuoteOfDayManager;
import com.beltenex.quotes.model.Quote;

import java.io.IOException;
import java.io.InputStream;

public class NotificationService extends Service{
	
	@Override
	public IBinder onBind(Intent intent){
		// Returning null means the service cannot be bound and runs only through startService.
		return null;
	}

    @Override
    public void onCreate() {
        super.onCreate();      
        
    }
    
	@Override
	public void onStart(Intent intent,int startId) { 
		super.onStart(intent, startId);
		Logger.logDebug("NotificationService", "service started");
		Logger.logDebug("NotificationService", "running service");
		QuoteOfDayManager qodManager = new QuoteOfDayManager();
		Quote q = qodManager.chooseLocalQuoteOfDay();
		// An empty favourite or filtered source gives no quote, and nothing is posted.
		if (q == null) {
			stopSelf();
			return;
		}
		String title = "From "+q.getAuthor().getName()+":";
		String text = q.getBody();
		
		// The quote is still chosen when notifications are off; only the posting is skipped.
		if(isNotificationEnabled()){
			Logger.logDebug("NotificationService", "post notification");
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
				showNotification(title, text, q.getId(), q.getAuthor().getImage());
			} else {
				showCompatNotification(title, text, q.getId(), q.getAuthor().getImage());
			}
			
		}
		stopSelf();
	}
	
	private boolean isNotificationEnabled(){
		return Preferences.getBoolean2("app_preference_qod_show_notification");
	}

	@SuppressWarnings("deprecation")
	private void showCompatNotification(String title, String text, int quoteId, String authorImage){
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
		builder.setSmallIcon(R.drawable.ic_notification);
		builder.setContentTitle(title);
		builder.setContentText(text);		
		builder.setAutoCancel(true);
		Bitmap picture = null;
		// A missing or undecodable author image gives null, and the notification then has no large
		// icon.
		if((picture = loadAssetBitmap(this, "authors/"+authorImage+".jpg")) != null){
			picture = scaleLargeIcon(picture);
			builder.setLargeIcon(picture);
		}
		
		Intent next = new Intent(this, QuotePreviewActivity.class);
		next.putExtra("quote_id", quoteId);
		next.putExtra("content_type", ContentType.ALL);
		builder.setContentIntent(createContentIntent(next));
		
		Notification n = builder.getNotification(); //compat for <=JB
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(1, n);       
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void showNotification(String title, String text, int quoteId, String authorImage){

		Notification.Builder builder = new Notification.Builder(this);
         builder.setContentTitle(title);
         builder.setContentText(text);        
         builder.setAutoCancel(true);         
         builder.setSmallIcon(R.drawable.ic_notification);
         Bitmap picture = null;
         if((picture = loadAssetBitmap(this, "authors/"+authorImage+".jpg")) != null){
 			builder.setLargeIcon(scaleLargeIcon(picture));
         }
          
         Notification.BigTextStyle s = new Notification.BigTextStyle();
         // BigTextStyle shows the whole quote when the notification is expanded, where the plain
         // content text is cut to one line.
         builder.setStyle(s.bigText(text));
         
         Intent next = new Intent(this, QuotePreviewActivity.class);
         next.putExtra("quote_id", quoteId);
         next.putExtra("content_type", ContentType.ALL);
         
         // On KitKat only, any existing PendingIntent for this intent is cancelled first, so the
         // next call creates a new one instead of updating the old one's extras.
         if(android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.KITKAT){
        	 createContentIntent(next).cancel();
         }
         builder.setContentIntent(createContentIntent(next));
         
         Notification n = builder.build(); 
         NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
         notificationManager.notify(1, n);
	}

	/**
	 * On API 11 and later this stretches the picture to a square whose side is the larger of the
	 * system's large-icon width and height, with no filtering. Older versions keep the original
	 * size.
	 */
	private Bitmap scaleLargeIcon(Bitmap picture){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			int w = getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
			int h = getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
			int size = Math.max(w, h);
			picture = Bitmap.createScaledBitmap(picture, size, size, false);
		}
		return picture;
	}
	
	/**
	 * Puts the parent activities declared for QuotePreviewActivity under the target intent, so
	 * Back from the opened quote leads to its parent. Request code 0 with FLAG_UPDATE_CURRENT
	 * makes every call share one PendingIntent whose extras are replaced by the latest quote id.
	 */
	private PendingIntent createContentIntent(Intent intent){
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
		stackBuilder.addParentStack(QuotePreviewActivity.class);
		stackBuilder.addNextIntent(intent);
		return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	 
    /**
     * Returns null when the asset cannot be opened; BitmapFactory also returns null when the data
     * cannot be decoded.
     */
    private static Bitmap loadAssetBitmap(Context context, String assetPath){
    	AssetManager assets = context.getAssets();
    	Bitmap bitmap = null;
    	try {
			InputStream stream = assets.open(assetPath);
			bitmap = BitmapFactory.decodeStream(stream);
			stream.close();
			
		} catch (IOException e) {
			bitmap = null;
		}
    	return bitmap;
    }  	

}
