/*
 * Wraps android.util.Log so messages are written only when BuildFlags.debugEnabled is set, and
 * keeps an in-memory text buffer that appendLog extends.
 */
package com.beltenex.quotes.cache;

import android.util.Log;

import com.beltenex.quotes.BuildFlags;

public class Logger {

    private static StringBuilder logBuffer;

	public static void logDebug(String tag, String message) {
		if (BuildFlags.debugEnabled) {
            Log.d(tag, message);
        }
	}

    /**
     * The buffer is created on first use and grows on each call, whatever the debug flag says.
     */
    public static void appendLog(String tag, String message) {
        if (logBuffer == null) {
            logBuffer = new StringBuilder();
        }
        logBuffer.append(tag + ": " + message + "\n");
    }

	public static void logError(String tag, String message, Exception exception) {
		if (BuildFlags.debugEnabled) {
            Log.e(tag, message, exception);
        }
	}
}
