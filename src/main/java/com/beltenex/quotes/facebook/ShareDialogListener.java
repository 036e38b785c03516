/*
 * Reports the result of the feed publish dialog with a short toast. A returned post_id means the
 * post was sent, and a missing one is shown as a canceled request.
 */
package com.beltenex.quotes.facebook;

import android.os.Bundle;
import android.widget.Toast;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.R;

class ShareDialogListener extends BaseDialogListener {

	final FacebookSharer sharer;

	ShareDialogListener(FacebookSharer sharer) {
		super();
		this.sharer = sharer;
	}

	@Override
	public void onComplete(Bundle values) {
		final String postId = values.getString("post_id");
		if (postId != null) {
			BQApp.showMessageResource(R.string.facebook_msg_sent,
					Toast.LENGTH_SHORT);
		} else {
			BQApp.showMessageResource(R.string.facebook_canceled_request,
					Toast.LENGTH_SHORT);
		}
	}
}
