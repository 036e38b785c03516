package com.brabelio;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

import com.android.vending.licensing.ILicensingService;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.Policy;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

/**
 * Licence client. Each checkAccess becomes a LicenseValidator that is sent to the store's licensing
 * service; its answer (ResponseTask) or the timeout (CheckTimeoutTask) ends the check, on the
 * main looper.
 *
 * The service is reached as on a device: bindService with action
 * "com.android.vending.licensing.ILicensingService" in package "com.android.vending", and the
 * binder (an ILicensingService.Stub) handed to onServiceConnected. Under Robolectric the start and
 * the tests hand over the store's stand-in the way the device does:
 *
 *   shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
 *           new Intent("com.android.vending.licensing.ILicensingService").setPackage("com.android.vending"),
 *           new ComponentName("com.android.vending", "com.android.vending.licensing.LicensingService"),
 *           new com.android.vending.licensing.LicensingService());
 *
 * When the bind fails or hands over no service, each check ends as one the service never answered
 * (removePolicy: RETRY).
 */
public class LicenseDispatcher implements ServiceConnection {

    static final long TIMEOUT_MS = 10 * 1000;

    private static final SecureRandom RANDOM = new SecureRandom();

    final Context context;
    final Handler handler;

    /** Checks sent to the service and neither answered nor timed out yet. */
    final Set<LicenseValidator> checkers = new HashSet<LicenseValidator>();

    private final Queue<LicenseValidator> pendingChecks = new LinkedList<LicenseValidator>();
    private final Policy licensePolicy;
    private final String publicKey;
    private ILicensingService service;

    public LicenseDispatcher(Context context, Policy licensePolicy, String publicKey) {
        this.context = context;
        this.licensePolicy = licensePolicy;
        this.publicKey = publicKey;
        handler = new Handler(context.getMainLooper());
    }

    public void checkAccess(LicenseCheckerCallback callback) {
        LicenseValidator policy = new LicenseValidator(licensePolicy, callback, RANDOM.nextInt(), publicKey);
        if (service != null) {
            pendingChecks.offer(policy);
            runChecks();
        } else if (context.bindService(new Intent("com.android.vending.licensing.ILicensingService")
                .setPackage("com.android.vending"), this, Context.BIND_AUTO_CREATE)) {
            pendingChecks.offer(policy);
        } else {
            removePolicy(policy);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = ILicensingService.Stub.asInterface(binder);
        runChecks();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    private void runChecks() {
        LicenseValidator policy;
        while ((policy = pendingChecks.poll()) != null) {
            if (service == null) {
                removePolicy(policy);
            } else {
                service.checkLicense(policy.nonce, context.getPackageName(), new CheckResultListener(this, policy));
                checkers.add(policy);
            }
        }
    }

    /**
     * Ends a check the service did not answer, as when the service can't be reached: RETRY goes to
     * the policy, and the callback hears allow or dontAllow.
     */
    void removePolicy(LicenseValidator policy) {
        policy.processResponse(context, LicenseValidator.ERROR_CONTACTING_SERVER, null, null);
    }

    /**
     * The check leaves checkers, so a later answer to it is ignored. The service is unbound once no
     * check waits for it.
     */
    static void finishCheck(LicenseDispatcher validator, LicenseValidator policy) {
        validator.checkers.remove(policy);
        if (validator.checkers.isEmpty() && validator.service != null) {
            validator.context.unbindService(validator);
            validator.service = null;
        }
    }
}
