/*
 * Turns one answer from the licensing service into a policy update and a callback. Verified
 * LICENSED answers count as licensed, and contact or server errors become RETRY. Setup errors go
 * only to applicationError, and anything else is NOT_LICENSED.
 */
package com.brabelio;

import android.content.Context;
import android.util.Base64;

import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.Policy;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * One licence check: its nonce, the policy that decides, and the callback that hears the result.
 * A LICENSED answer counts only when its signed data carries this check's nonce and package and
 * its signature verifies with the app's public key.
 */
class LicenseValidator {

    // Response codes of the licensing service.
    private static final int LICENSED = 0x0;
    private static final int NOT_LICENSED = 0x1;
    private static final int LICENSED_OLD_KEY = 0x2;
    private static final int ERROR_NOT_MARKET_MANAGED = 0x3;
    private static final int ERROR_SERVER_FAILURE = 0x4;
    private static final int ERROR_OVER_QUOTA = 0x5;
    /**
     * LicenseDispatcher.removePolicy also uses this code for checks that got no answer, and it
     * maps to RETRY.
     */
    static final int ERROR_CONTACTING_SERVER = 0x101;
    private static final int ERROR_INVALID_PACKAGE_NAME = 0x102;
    private static final int ERROR_NON_MATCHING_UID = 0x103;

    /**
     * isSigned requires this value as the second field of the signed data.
     */
    final int nonce;

    private final Policy policy;
    private final LicenseCheckerCallback callback;
    private final String publicKey;

    LicenseValidator(Policy policy, LicenseCheckerCallback callback, int nonce, String publicKey) {
        this.policy = policy;
        this.callback = callback;
        this.nonce = nonce;
        this.publicKey = publicKey;
    }

    void processResponse(Context context, int responseCode, String signedData, String signature) {
        int response;
        switch (responseCode) {
            case LICENSED:
            case LICENSED_OLD_KEY:
                // A signature or prefix that doesn't check out yields NOT_LICENSED, not RETRY.
                response = isSigned(context, responseCode, signedData, signature) ? Policy.LICENSED : Policy.NOT_LICENSED;
                break;
            case ERROR_CONTACTING_SERVER:
            case ERROR_SERVER_FAILURE:
            case ERROR_OVER_QUOTA:
                response = Policy.RETRY;
                break;
            case ERROR_INVALID_PACKAGE_NAME:
                // These early returns leave the policy untouched and call neither allow nor
                // dontAllow.
                callback.applicationError(LicenseCheckerCallback.ERROR_INVALID_PACKAGE_NAME);
                return;
            case ERROR_NON_MATCHING_UID:
                callback.applicationError(LicenseCheckerCallback.ERROR_NON_MATCHING_UID);
                return;
            case ERROR_NOT_MARKET_MANAGED:
                callback.applicationError(LicenseCheckerCallback.ERROR_NOT_MARKET_MANAGED);
                return;
            case NOT_LICENSED:
            default:
                response = Policy.NOT_LICENSED;
        }
        policy.processServerResponse(response);
        // The verdict comes from the policy's state after this update, not from response alone, so
        // a RETRY may still reach allow.
        if (policy.allowAccess()) {
            callback.allow(response);
        } else {
            callback.dontAllow(response);
        }
    }

    // Signed data: responseCode|nonce|packageName|versionCode|userId|timestamp
    private boolean isSigned(Context context, int responseCode, String signedData, String signature) {
        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
            // A null signedData throws here and is caught below, giving false.
            sig.update(signedData.getBytes());
            // With responseCode 0, nonce 42 and package p, the data must begin "0|42|p|", and the
            // trailing bar keeps nonce 4 from matching it.
            return sig.verify(Base64.decode(signature, Base64.DEFAULT))
                    && signedData.startsWith(responseCode + "|" + nonce + "|" + context.getPackageName() + "|");
        } catch (Exception e) {
            // A key, signature or data that can't be read verifies nothing.
            return false;
        }
    }
}
