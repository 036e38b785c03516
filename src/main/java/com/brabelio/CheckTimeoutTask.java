/*
 * Runs when a license check times out: removes the checker's policy from the dispatcher, then
 * finishes the check, so a later ResponseTask finds the policy gone and ignores the response.
 */
package com.brabelio;

import android.util.Log;

/** Runs when a license check times out. */
class CheckTimeoutTask implements Runnable {

    final CheckResultListener checker;
    final LicenseDispatcher validator;

    CheckTimeoutTask(CheckResultListener checker, LicenseDispatcher validator) {
        this.checker = checker;
        this.validator = validator;
    }

    @Override
    public void run() {
        Log.i("LicenseChecker", "Check timed out.");

        checker.validator.removePolicy(checker.policy);
        LicenseDispatcher.finishCheck(checker.validator, checker.policy);
    }
}
