/*
 * Application subclass that, at startup, starts crash reporting, stores device-size flags, sets up
 * the shared image loader and keeps itself as a static context. Every static helper reads that
 * context, so each works only after onCreate has run; before then the context is null. The
 * database provider and Facebook object are each created on first request and then reused for the
 * life of the process.
 */
package com.beltenex.quotes;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.android.Facebook;
import com.beltenex.quotes.cache.AppFlags;
import com.beltenex.quotes.database.DatabaseProvider;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BQApp extends Application {

	/**
	 * Set once in onCreate; all static helpers below depend on it.
	 */
	private static Context context;
	private static DatabaseProvider database;
	private static Facebook facebook;
	
	@Override
	public void onCreate() {
		super.onCreate();
		Crashlytics.start(this);
		context = this;
		// The two booleans come from resources, so resource qualifiers pick phone or large-tablet
		// values for the current device.
		AppFlags.setFlags(getResources().getBoolean(R.bool.is_phone), getResources().getBoolean(R.bool.is_large_tablet));

		//Create default options which will be used for every
		//displayImage(...) call if no options will be passed to this method
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.author_placeholder)
			.cacheInMemory(true)
			.build();
		
	    // Every displayImage call without its own options shows the author placeholder while
	    // loading and caches images in memory.
	    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
	    	.defaultDisplayImageOptions(defaultOptions)
	        .build();
	    //Initialize ImageLoader with configuration. Do it once.
	    ImageLoader.getInstance().init(config);
	}
	
	public static DatabaseProvider getDatabase(){
		// Built from the stored context on the first call and returned unchanged on later calls.
		if (database==null){
			database = new DatabaseProvider(context);
		}
		return database;
	}
	
	public static Context getContext(){
		return context;
	}
	
	public static void showMessage(String message, int duration){
		Toast.makeText(context, message, duration).show();
	}
	
	public static void showMessageResource(int stringId, int duration){
		Toast.makeText(context, stringId, duration).show();
	}
	
	public static String getFullVersionName(){
		// The format string gets the version name and then the version code, e.g. "1.2" and 12.
		return String.format(context.getString(R.string.full_version_name), getVersionName(), getVersionCode());
	}

	public static String getVersionName(){
		PackageManager manager = context.getPackageManager();
		PackageInfo info;
		String version;

		try {
			info = manager.getPackageInfo(context.getPackageName(), 0);
			version = info.versionName;

		} catch (NameNotFoundException e) {
			e.printStackTrace();
			// On a failed package lookup the name falls back to an empty string.
			version = "";
		}

		return version;
	}

	public static int getVersionCode(){
		PackageManager manager = context.getPackageManager();
		PackageInfo info;
		int version;

		try {
			info = manager.getPackageInfo(context.getPackageName(), 0);
			version = info.versionCode;

		} catch (NameNotFoundException e) {
			e.printStackTrace();
			// On a failed package lookup the code falls back to -1.
			version = -1;
		}

		return version;
	}

	public static Facebook getFacebook() {
		if (facebook == null) {
			// Created on the first call with a fixed app id string, then reused.
			facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
		}
		return facebook;
	}
}
