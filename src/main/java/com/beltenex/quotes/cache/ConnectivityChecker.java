/*
 * Reports whether the system has an active network: ConnectivityManager returns null for none, so
 * any returned NetworkInfo counts as online.
 */
package com.beltenex.quotes.cache;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.beltenex.quotes.BQApp;

public class ConnectivityChecker {

	public static boolean isOnline() {
		ConnectivityManager connectivityManager = (ConnectivityManager) 
				BQApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		return (activeNetwork != null);
	}
}
