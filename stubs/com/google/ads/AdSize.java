// Stands in for com.google.ads.AdSize of the legacy AdMob SDK, which no registry serves.
package com.google.ads;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}
