/*
 * Background task that calls BQApp.getDatabase off the UI thread and discards the result, then, on
 * the UI thread, lets the splash activity carry on with prepareApp once that call has returned.
 */
package com.beltenex.quotes.activity;

import android.os.AsyncTask;

import com.beltenex.quotes.BQApp;

class SplashInitTask extends AsyncTask<String, Integer, Void> {

    final SplashScreenActivity splashActivity;

    SplashInitTask(SplashScreenActivity splashScreenActivity) {
        splashActivity = splashScreenActivity;
    }

    @Override
    protected Void doInBackground(String... params) {
        BQApp.getDatabase();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        this.splashActivity.prepareApp();
    }
}
