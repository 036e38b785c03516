/*
 * Forwards the outcome of the Facebook login dialog to FacebookCallbackRegistry. Success becomes a
 * login-success notice. A Facebook error, a dialog error or a cancel becomes a login-error notice
 * with a message. For a cancel, that message is a string resource read through the sharer's
 * activity.
 */
package com.beltenex.quotes.facebook;

import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;
import com.beltenex.quotes.R;

final class AuthDialogListener implements DialogListener {
	
	final FacebookSharer sharer;

	AuthDialogListener(FacebookSharer sharer) {
		this.sharer = sharer;
	}

	@Override
	public void onComplete(Bundle values) {
		FacebookCallbackRegistry.notifyLoginSuccess();
	}

	@Override
	public void onFacebookError(FacebookError e) {
		FacebookCallbackRegistry.notifyLoginError(e.getMessage());
	}

	@Override
	public void onError(DialogError e) {
		FacebookCallbackRegistry.notifyLoginError(e.getMessage());
	}

	@Override
	public void onCancel() {
		FacebookCallbackRegistry
				.notifyLoginError(sharer.activity
						.getString(R.string.facebook_canceled_request));
	}
}
