/*
 * Posts a quote and link to the Facebook feed through the stream.publish dialog, logging in first
 * when needed. The constructor restores the saved session and registers a FacebookCallbacks for
 * this sharer in the static registry. share builds the JSON attachment and publishes at once if
 * the session is valid. Otherwise it marks the publish pending and opens the login dialog, whose
 * AuthDialogListener sends success back through the registry to publish.
 */
package com.beltenex.quotes.facebook;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.android.Facebook;
import com.beltenex.quotes.BQApp;

import org.json.JSONArray;
import org.json.JSONObject;

public class FacebookSharer {

	Activity activity;

	ShareResultListener listener;

	private String attachment;

	/**
	 * Static, so every sharer instance shares it; share sets it when a login is needed first.
	 */
	static boolean pendingPublish = false;

	Facebook facebook;

	public FacebookSharer(Activity activity) {

		this.activity = activity;

		facebook = BQApp.getFacebook();

		FacebookSessionHelper.restoreSession(facebook, activity.getApplicationContext());

		FacebookCallbacks callbacks = new FacebookCallbacks(this);

		FacebookCallbackRegistry.setLoginListener(callbacks);
		FacebookCallbackRegistry.setSessionListener(callbacks);

	}

	public void share(String text, String link) {

		attachment = buildAttachment(text, link);

		if (facebook.isSessionValid()) {
			publish();
		} else {
			pendingPublish = true;
			authorize();
		}
	}

	public void authorize() {

		if (facebook != null && !facebook.isSessionValid()) {

			facebook.authorize(activity, new String[] {},
					new AuthDialogListener(this));
		}
	}

	final void publish() {

		if (attachment != null) {

			Bundle bundle = new Bundle();

			bundle.putString("attachment", attachment);

			facebook.dialog(activity, "stream.publish", bundle,
					new ShareDialogListener(this));

		}

	}

	private String buildAttachment(String quote, String link) {

		String feedAttachment = null;
		try {
			JSONObject attachment = new JSONObject();
			attachment.put("name", "Quote of the Day");
			attachment.put("href", link);
			attachment.put("caption", quote);

			JSONArray media = new JSONArray();
			JSONObject image = new JSONObject();
			image.put("type", "image");
			image.put(
					"src",
					"http://www.quotes-app.example/images/icon.png");
			image.put("href", link);
			media.put(image);

			attachment.put("media", media);

			feedAttachment = attachment.toString();

		} catch (Exception e) {
			// if anything fails, will just not post
		}
		// Null when building the JSON failed, and then publish opens no dialog.
		return feedAttachment;

	}
}
