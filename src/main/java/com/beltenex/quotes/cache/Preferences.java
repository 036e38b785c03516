/*
 * Static wrappers around the app's default SharedPreferences, fetched through the application
 * context on every call. Each put commits synchronously, so the value is on disk and readable as
 * soon as the call returns. Missing keys read as false, 0 or the given default.
 */
package com.beltenex.quotes.cache;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.beltenex.quotes.BQApp;

public class Preferences
{
	public static void putString2(String key, String str)
	{
		getPreferences().edit().putString(key, str).commit();
	}

	public static String getString2(String key, String defaultStr)
	{
		return getPreferences().getString(key, defaultStr);
	}
	
	public static SharedPreferences getPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(BQApp.getContext());
	}

	public static boolean getBoolean2(String key)
	{
		return getPreferences().getBoolean(key, false);
	}

	public static void putBoolean2(String key, boolean value)
	{
		getPreferences().edit().putBoolean(key, value).commit();
	}
    
    public static int getInt2(String key)
    {
		return getPreferences().getInt(key, 0);
	}
	
	public static void putInt2(String key, int value)
	{
		getPreferences().edit().putInt(key, value).commit();
	}
	
	public static long getLong2(String key)
    {
		return getPreferences().getLong(key, 0);
	}
	
	public static void putLong2(String key, long value)
	{
		getPreferences().edit().putLong(key, value).commit();
	}

	public static void remove2(String key)
	{
		getPreferences().edit().remove(key).commit();
	}

	/**
	 * Stays false until something stores true under key_app_is_prepared.
	 */
	public static boolean isAppPrepared() {
		return getPreferences().getBoolean("key_app_is_prepared", false);
	}
}
