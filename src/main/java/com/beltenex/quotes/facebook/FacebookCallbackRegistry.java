/*
 * Holds process-wide static login and session listeners and passes login results to the login
 * listener. Each FacebookSharer constructor replaces both listeners with its own callbacks, so a
 * notify call reaches whichever sharer registered last.
 */
package com.beltenex.quotes.facebook;

/**
 * Static registry for the callbacks available to the facebook extension.
 * 
 */
public class FacebookCallbackRegistry {

	private static LoginListener loginListener;

	private static SessionListener sessionListener;

	public static void setLoginListener(LoginListener loginListener) {
		FacebookCallbackRegistry.loginListener = loginListener;
	}

	public static void setSessionListener(SessionListener sessionListener) {
		FacebookCallbackRegistry.sessionListener = sessionListener;
	}

	public static void notifyLoginSuccess() {
		loginListener.onLoginSuccess();
	}

	public static void notifyLoginError(String error) {
		loginListener.onLoginError(error);
	}

}
