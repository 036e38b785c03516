package com.beltenex.quotes.font;

/**
 * Enumeration of available Roboto font types
 * 
 */
@SuppressWarnings("javadoc")
public enum FontType {

	/**
	 * Reordering these constants changes their ordinal values.
	 */
	RobotoLight, RobotoRegular, RobotoCondensedLight, RobotoCondensedRegular

}
