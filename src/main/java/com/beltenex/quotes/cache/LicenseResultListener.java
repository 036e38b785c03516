/*
 * Gets each license outcome; code 0 marks a cached or grace-period allow.
 */
package com.beltenex.quotes.cache;

public interface LicenseResultListener {
	
	public void onLicenseResult(LicenseResult result, int responseCode);
}
