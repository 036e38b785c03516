/*
 * Receives whether a Facebook login for sharing succeeded or failed.
 */
package com.beltenex.quotes.facebook;

public interface ShareResultListener {
	void onResult(boolean success);
}
