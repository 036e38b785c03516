package com.beltenex.quotes.cache;

import android.os.Build;

/**
 * Process-wide flags kept only in memory, so both are false again after the process restarts.
 */
public class AppFlags {
	private static boolean prepared;
	private static boolean loaded;
	
	public static boolean getPrepared() {
		return prepared;
	}
	
	public static boolean getLoaded() {
		return loaded;
	}
	
	public static void setFlags(boolean prepared, boolean loaded) {
		AppFlags.prepared = prepared;
		AppFlags.loaded = loaded;
	}
	
	/**
	 * Honeycomb is API level 11.
	 */
	public static boolean isHoneycombOrNewer() {
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB);
	}
}
