package com.beltenex.quotes;

/**
 * Global switches, all false by default. They are public and non-final, so they can change at run
 * time.
 */
public class BuildFlags {

public static boolean loggingEnabled = false;
public static boolean debugEnabled = false;
public static boolean PLAY_STORE_VERSION = false;
	
}
