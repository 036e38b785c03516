package com.beltenex.quotes.facebook;

import android.content.Context;

import com.facebook.android.Facebook;
import com.beltenex.quotes.cache.Preferences;

/**
 * Keeps the Facebook session (access token and its expiry) in the app's preferences, so a new
 * sharer starts with the last login.
 */
public class FacebookSessionHelper {

	public static void saveSession(Facebook session, Context context) {
		Preferences.putString2("facebook_access_token", session.getAccessToken());
		Preferences.putLong2("facebook_access_expires", session.getAccessExpires());
	}

	/**
	 * Leaves the session as it is when nothing was saved.
	 */
	public static void restoreSession(Facebook session, Context context) {
		String accessToken = Preferences.getString2("facebook_access_token", null);
		if (accessToken != null) {
			session.setAccessToken(accessToken);
			session.setAccessExpires(Preferences.getLong2("facebook_access_expires"));
		}
	}
}
