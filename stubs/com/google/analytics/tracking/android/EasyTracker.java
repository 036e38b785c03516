// Stands in for com.google.analytics.tracking.android.EasyTracker of Google Analytics v3, which no
// registry serves. Nothing leaves the device: the one tracker keeps every hit it is sent, in order,
// in sent (read by tests).
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EasyTracker {

    private static EasyTracker instance;

    public final List<Map<String, String>> sent = new ArrayList<Map<String, String>>();

    public static synchronized EasyTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    public static void setResourcePackageName(String resourcePackageName) {
    }

    public void activityStart(Activity activity) {
    }

    public void activityStop(Activity activity) {
    }

    public synchronized void send(Map<String, String> params) {
        sent.add(params);
    }
}
