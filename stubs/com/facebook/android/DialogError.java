// Stands in for com.facebook.android.DialogError of the old Facebook Android SDK, which no registry
// serves. The stand-in Facebook never fails, so none is made.
package com.facebook.android;

public class DialogError extends Throwable {
}
