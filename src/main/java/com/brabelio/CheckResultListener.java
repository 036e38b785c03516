package com.brabelio;

import com.android.vending.licensing.ILicenseResultListener;

/**
 * Hears the licensing service's answer to one check and posts it to the dispatcher's handler as a
 * ResponseTask. A check that gets no answer within LicenseDispatcher.TIMEOUT_MS ends in
 * CheckTimeoutTask.
 */
class CheckResultListener implements ILicenseResultListener {

    final LicenseDispatcher validator;
    final LicenseValidator policy;

    private final Runnable timeoutTask;

    CheckResultListener(LicenseDispatcher validator, LicenseValidator policy) {
        this.validator = validator;
        this.policy = policy;
        timeoutTask = new CheckTimeoutTask(this, validator);
        validator.handler.postDelayed(timeoutTask, LicenseDispatcher.TIMEOUT_MS);
    }

    @Override
    public void verifyLicense(int responseCode, String signedData, String signature) {
        validator.handler.post(new ResponseTask(this, responseCode, signedData, signature));
    }

    void cancelTimeout() {
        validator.handler.removeCallbacks(timeoutTask);
    }
}
