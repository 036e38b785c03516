// Stands in for com.google.ads.InterstitialAd of the legacy AdMob SDK, which no registry serves.
// Plain: it never gets ready, so it is never shown.
package com.google.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {

    public InterstitialAd(Activity activity, String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
    }
}
