// Stands in for the licensing library's AIDL interface com.android.vending.licensing.
// ILicensingService: the store's licensing service as the licence client sees it once bound.
// Stub is the binder a service hands to onServiceConnected; asInterface finds it again in this
// process (no other process is served).
package com.android.vending.licensing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ILicensingService extends IInterface {

    void checkLicense(long nonce, String packageName, ILicenseResultListener listener);

    abstract class Stub extends Binder implements ILicensingService {

        private static final String DESCRIPTOR = "com.android.vending.licensing.ILicensingService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILicensingService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            return (ILicensingService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
