// Stands in for com.google.ads.AdView of the legacy AdMob SDK, which no registry serves. Plain: an
// empty view that never loads or shows an ad.
package com.google.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {

    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void destroy() {
    }
}
