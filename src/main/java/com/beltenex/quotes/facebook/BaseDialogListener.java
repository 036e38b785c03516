package com.beltenex.quotes.facebook;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;
import com.beltenex.quotes.cache.Logger;

/**
 * Dialog listener that only logs errors and ignores a cancel; subclasses handle onComplete.
 */
abstract class BaseDialogListener implements DialogListener {

	@Override
	public void onFacebookError(FacebookError e) {
		Logger.logDebug("BaseDialogListener", "Facebook error: " + e.getMessage());
	}

	@Override
	public void onError(DialogError e) {
		Logger.logDebug("BaseDialogListener", "Dialog error: " + e.getMessage());
	}

	@Override
	public void onCancel() {
		// Empty
	}
}
