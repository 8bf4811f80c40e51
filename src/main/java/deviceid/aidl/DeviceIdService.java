/*
 * Binder client for a remote device-id service. asInterface yields the local implementation or a
 * proxy, and the proxy's getDeviceId sends one transaction and reads back a string.
 */
package deviceid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdService extends IInterface {

    abstract class DeviceIdStub extends Binder implements DeviceIdService {

        /**
         * Cast an IBinder object into an IDeviceIdService interface,
         * generating a proxy if needed.
         */
        public static DeviceIdService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            if (iin != null && iin instanceof DeviceIdService) {
                return ((DeviceIdService) iin);
            }

            return new DeviceIdProxy(obj);
        }

        public static class DeviceIdProxy implements DeviceIdService {
            public IBinder remote;

            public DeviceIdProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getDeviceId() {
                String result;

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    // Transaction code 1 with flags 0 is a blocking two-way call. readException
                    // rethrows any exception the remote side wrote into the reply, before the
                    // string is read.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (RemoteException e) {
                    // RemoteException 不经声明直接抛出
                    throw throwUnchecked(e);
                } finally {
                    // Both parcels are returned to the pool on every path, including when an
                    // exception is thrown.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException throwUnchecked(Throwable throwable) throws T {
                throw (T) throwable;
            }
        }
    }
}
