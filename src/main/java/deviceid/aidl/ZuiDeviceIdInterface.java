/*
 * Links a binder to an interface identified by a fixed descriptor. asInterface returns an
 * in-process implementation when the binder holds one of the right type, or else a proxy wrapping
 * the binder. That proxy offers only asBinder.
 */
package deviceid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ZuiDeviceIdInterface extends IInterface {
    
    abstract class ZuiDeviceIdStub extends Binder implements ZuiDeviceIdInterface {

        /**
         * Cast an IBinder object into an IDeviceidInterface interface,
         * generating a proxy if needed.
         */
        public static ZuiDeviceIdInterface asInterface(IBinder obj) {
            // A null binder yields null instead of a proxy.
            if ((obj == null)) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            if (iin != null && iin instanceof ZuiDeviceIdInterface) {
                return ((ZuiDeviceIdInterface) iin);
            }

            return new ZuiDeviceIdProxy(obj);
        }

        public static class ZuiDeviceIdProxy implements ZuiDeviceIdInterface {
            public IBinder remote;

            public ZuiDeviceIdProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
