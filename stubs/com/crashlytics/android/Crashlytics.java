// Stands in for com.crashlytics.android.Crashlytics, which no registry serves. Plain: no crash
// report leaves the device.
package com.crashlytics.android;

import android.content.Context;

public class Crashlytics {

    public static void start(Context context) {
    }
}
