package com.beltenex.quotes.facebook;

/**
 * Defines the callbacks necessary for login authorization.
 * 
 */
public interface LoginListener {

	void onLoginSuccess();

	/**
	 * The error text may be null, because getMessage can return null.
	 */
	void onLoginError(String error);

}
