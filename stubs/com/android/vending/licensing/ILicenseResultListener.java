// Stands in for the licensing library's AIDL interface com.android.vending.licensing.
// ILicenseResultListener: how the store's licensing service answers a check. The stand-in service
// runs in this process, so it is called directly.
package com.android.vending.licensing;

public interface ILicenseResultListener {

    void verifyLicense(int responseCode, String signedData, String signature);
}
