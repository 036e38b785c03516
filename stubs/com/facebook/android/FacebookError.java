// Stands in for com.facebook.android.FacebookError of the old Facebook Android SDK, which no
// registry serves. The stand-in Facebook never fails, so none is thrown.
package com.facebook.android;

public class FacebookError extends RuntimeException {
}
