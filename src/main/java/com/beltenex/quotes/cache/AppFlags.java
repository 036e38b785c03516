/*
 * Holds process-wide device flags set once through setFlags and read statically, plus a check that
 * the Android API level is Honeycomb or newer.
 */
package com.beltenex.quotes.cache;

import android.os.Build;

public class AppFlags {
	private static boolean phone;
	private static boolean largeTablet;
	
	public static boolean isPhone() {
		return phone;
	}
	
	public static boolean isLargeTablet() {
		return largeTablet;
	}
	
	public static void setFlags(boolean phone, boolean largeTablet) {
		AppFlags.phone = phone;
		AppFlags.largeTablet = largeTablet;
	}
	
	public static boolean isHoneycombOrNewer() {
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB);
	}
}
