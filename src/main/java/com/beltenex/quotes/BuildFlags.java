package com.beltenex.quotes;

/**
 * Global switches, both false by default. They are public and non-final, so they can change at run
 * time.
 */
public class BuildFlags {

public static boolean loggingEnabled = false;
public static boolean debugEnabled = false;
	
}
