/*
 * Handles login results for one FacebookSharer. On success it saves the session, reports true to
 * the sharer's result listener and publishes if a share was waiting for login. On error it shows
 * any message and reports false.
 */
package com.beltenex.quotes.facebook;

import android.widget.Toast;

import com.beltenex.quotes.BQApp;

class FacebookCallbacks implements LoginListener,
SessionListener {
	
	final FacebookSharer sharer;

	FacebookCallbacks(FacebookSharer sharer) {
		this.sharer = sharer;
	}

	@Override
	public void onLoginSuccess() {

		FacebookSessionHelper.saveSession(sharer.facebook,
				sharer.activity.getApplicationContext());

		if (sharer.listener != null) {
			sharer.listener.onResult(true);
		}

		if (sharer.pendingPublish) {
			sharer.publish();			
		}

	}

	@Override
	public void onLoginError(String message) {

		if (message != null) {
			BQApp.showMessage(message, Toast.LENGTH_SHORT);
		}

		if (sharer.listener != null) {
			sharer.listener.onResult(false);
		}

	}
}
