// Stands in for com.google.ads.AdListener of the legacy AdMob SDK, which no registry serves. The
// stand-in ads never load, so nothing calls it.
package com.google.ads;

public interface AdListener {

    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode);

    void onPresentScreen(Ad ad);

    void onDismissScreen(Ad ad);

    void onLeaveApplication(Ad ad);
}
