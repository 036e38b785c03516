// Stands in for com.google.ads.Ad of the legacy AdMob SDK, which no registry serves. Plain: no ad
// is ever loaded or shown.
package com.google.ads;

public interface Ad {
}
