package com.beltenex.quotes.cache;

import android.content.Context;
import android.provider.Settings;

import com.google.android.vending.licensing.AESObfuscator;
import com.brabelio.LicenseDispatcher;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;

public class LicenseCheckManager {

    // Placeholder salt; replace with the app's own 20 random bytes.
    private static final byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    // Base64-encoded licensing public key (placeholder).
    private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";

    private static final int VALID_PERIOD = 30; //days
    private static final int RETEST_PERIOD = 5; //days
    private LicenseCheckerCallback licenseChecker;
    private LicenseDispatcher licenseManager;
    LicenseResultListener resultListener;

    public void checkLicense(final Context context) {
        //check for stored valid License
        if (Preferences.getBoolean2("has_valid_License")) {
            Logger.logDebug("LicenseCheckManager", "has stored valid license");
            //check if validation period expired - revalidate if did expire
            int daysSinceValidResponse = daysSince(Preferences.getLong2("time_since_valid_response"));
            Logger.logDebug("LicenseCheckManager", "days since valid response: " + daysSinceValidResponse);
            if (daysSinceValidResponse > VALID_PERIOD) {
                Logger.logDebug("LicenseCheckManager", "the cached license expired. Verify it again");
                Preferences.putBoolean2("has_valid_License", false);
                Preferences.remove2("time_since_last_invalid_response");
                verifyLicense(context);
            } else {
                Logger.logDebug("LicenseCheckManager", "the cached license is still valid -> allow access");
                resultListener.onLicenseResult(LicenseResult.ALLOW, 0);
            }
        } else {
            Logger.logDebug("LicenseCheckManager", "no valid license");
            verifyLicense(context);
        }
    }

    private void verifyLicense(final Context context) {
		String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        //make a new callback for each verification
        licenseChecker = new LicenseCallback(this);
        licenseManager = new LicenseDispatcher(context, new ServerManagedPolicy(context, new AESObfuscator(
                        SALT, context.getPackageName(), deviceId)), BASE64_PUBLIC_KEY);
        licenseManager.checkAccess(licenseChecker);
    }

    private int daysSince(long since) {
        int days = (int)Math.floor(((float)(System.currentTimeMillis() - since))/(24*3600*1000));
        return days;
    }

    public void setResultListener(LicenseResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Handle invalid response. Access stays allowed for a grace period after the first invalid response.
     */
    final void handleInvalidLicense(LicenseResult result, int resultCode) {
        //get the date of last invalid response
        long sinceInvalid = Preferences.getLong2("time_since_last_invalid_response");
        if (sinceInvalid == 0) {
            //if time stamp not set - set it now
            sinceInvalid = System.currentTimeMillis();
            Preferences.putLong2("time_since_last_invalid_response", sinceInvalid);
        }
        int daysSinceInvalid = daysSince(sinceInvalid);
        Logger.logDebug("LicenseCheckManager", "days since invalid response: " + daysSinceInvalid);
        if (daysSinceInvalid > RETEST_PERIOD) {
            //grace period is over - block access
            Logger.logDebug("LicenseCheckManager", "Invalid License. Didn't validate the app -> block access");
            resultListener.onLicenseResult(result, resultCode);
        } else {
            //still within the grace period - allow access
            Logger.logDebug("LicenseCheckManager", "Invalid License. Can use the app for " + (RETEST_PERIOD - daysSinceInvalid) + " more days without veryfing license -> allow access");
            resultListener.onLicenseResult(LicenseResult.ALLOW, 0);
        }
    }
}
