// Stands in for com.facebook.android.Facebook of the old Facebook Android SDK (the sign-in service),
// which no registry serves. Plain: authorize signs in at once (a session token, no expiry) and
// calls onComplete; dialog calls onComplete with a post_id, as after a post; isSessionValid holds
// while a token set by authorize or setAccessToken has not expired.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Facebook {

    private String accessToken;
    private long accessExpires;
    private int postCount;

    public Facebook(String appId) {
    }

    public void authorize(Activity activity, String[] permissions, DialogListener listener) {
        setAccessToken("stand-in-token");
        setAccessExpires(0);
        Bundle values = new Bundle();
        values.putString("access_token", accessToken);
        values.putString("expires_in", "0");
        listener.onComplete(values);
    }

    public void authorizeCallback(int requestCode, int resultCode, Intent data) {
    }

    public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
        Bundle values = new Bundle();
        values.putString("post_id", String.valueOf(++postCount));
        listener.onComplete(values);
    }

    public boolean isSessionValid() {
        return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String token) {
        accessToken = token;
    }

    public long getAccessExpires() {
        return accessExpires;
    }

    public void setAccessExpires(long time) {
        accessExpires = time;
    }

    public interface DialogListener {

        void onComplete(Bundle values);

        void onFacebookError(FacebookError e);

        void onError(DialogError e);

        void onCancel();
    }
}
