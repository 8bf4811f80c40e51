/*
 * Binder glue for a remote interface identified by a fixed descriptor string. asInterface returns
 * the in-process implementation when the binder carries one, and otherwise wraps the binder in a
 * proxy. That proxy exposes only asBinder and makes no remote calls of its own.
 */
package deviceid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface AsusDidInterface extends IInterface {

    abstract class AsusDidStub extends Binder implements AsusDidInterface {

        /**
         * Cast an IBinder object into an IDidAidlInterface interface,
         * generating a proxy if needed.
         */
        public static AsusDidInterface asInterface(IBinder obj) {
            // A null binder gives null rather than a proxy.
            if ((obj == null)) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            if (iin != null && iin instanceof AsusDidInterface) {
                return ((AsusDidInterface) iin);
            }

            return new AsusDidProxy(obj);
        }

        public static class AsusDidProxy implements AsusDidInterface {
            public IBinder remote;

            public AsusDidProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
