// Stands in for com.google.ads.AdRequest of the legacy AdMob SDK, which no registry serves.
package com.google.ads;

public class AdRequest {

    public enum ErrorCode {
    }
}
