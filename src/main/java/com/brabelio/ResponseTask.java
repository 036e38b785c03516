package com.brabelio;

import android.util.Log;

/**
 * Handles a license check response together with its signed data and signature.
 */
class ResponseTask implements Runnable {

    final CheckResultListener checker;

    final int responseCode;
    final String signedData;
    final String signature;

    ResponseTask(CheckResultListener checker, int responseCode, String signedData,
                 String signature) {
        this.checker = checker;
        this.responseCode = responseCode;
        this.signedData = signedData;
        this.signature = signature;
    }

    @Override
    public void run() {
        Log.i("LicenseChecker", "Received response.");

        // Make sure it hasn't already timed out.
        if (checker.validator.checkers.contains(checker.policy)) {
        	// Cancel the timeout before processing, so CheckTimeoutTask does not also finish this
        	// check. A response that arrives after the policy has left checkers is ignored.
        	checker.cancelTimeout();

        	checker.policy.processResponse(
        			checker.validator.context, responseCode, signedData, 
        			signature);
        	LicenseDispatcher.finishCheck(checker.validator, checker.policy);
        }
    }
}
