/*
 * Records an uncaught exception in the "apprate_prefs" preferences with a synchronous commit, then
 * passes it to the handler it wraps, so normal crash handling still runs.
 */
package com.beltenex.quotes.apprate;

import android.content.Context;
import android.content.SharedPreferences;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    SharedPreferences prefs;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Thread.UncaughtExceptionHandler exceptionHandler, Context context) {
        prefs = context.getSharedPreferences("apprate_prefs", Context.MODE_PRIVATE);
        defaultHandler = exceptionHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        prefs.edit().putBoolean("pref_app_has_crashed", true).commit();

        defaultHandler.uncaughtException(thread, ex);
    }
}
