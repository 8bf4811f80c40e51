/*
 * Binder client for a remote service keyed by a fixed descriptor string. asInterface gives the
 * local implementation or an OpenIdProxy. getSerID marshals three strings, sends transaction 1 and
 * returns the reply string. A static default implementation, reached through getDefault, answers
 * instead when the remote side does not handle the transaction.
 */
package openid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenIdService extends IInterface {

    String getSerID(String packageName, String appName, String timeStamp)
            throws RemoteException;

    abstract class OpenIdStub extends Binder implements OpenIdService {

        /**
         * Cast an IBinder object into an IOpenID interface,
         * generating a proxy if needed.
         */
        public static OpenIdService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = (android.os.IInterface)
                    obj.queryLocalInterface("com.heytap.openid.IOpenID");
            if (((iin != null) && (iin instanceof OpenIdService))) {
                return ((OpenIdService) iin);
            }
            return new OpenIdService.OpenIdStub.OpenIdProxy(obj);
        }

        public static OpenIdService getDefault() {
            return OpenIdService.OpenIdStub.OpenIdProxy.defaultImpl;
        }

        public static class OpenIdProxy implements OpenIdService {
            /**
             * Public and static, so every proxy shares it; while it is null, no fallback is used.
             */
            public static OpenIdService defaultImpl;
            private IBinder remote;

            public OpenIdProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getSerID(String packageName, String serviceSet, String timeStamp) throws RemoteException {
                String result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    //将当前接口token写入data中，这个token会被之后收到请求的进程读取
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    // The write order packageName, serviceSet, timeStamp must match the order in
                    // which the receiving side reads them.
                    data.writeString(packageName);
                    data.writeString(serviceSet);
                    data.writeString(timeStamp);

                    boolean status = remote.transact(1, data, reply, 0);
                    // transact returns false when the remote side did not handle the call; the
                    // default implementation then answers, and finally still recycles both
                    // parcels. If no default is set, the reply is read anyway.
                    if (!status && OpenIdService.OpenIdStub.getDefault() != null) {
                        return OpenIdService.OpenIdStub.getDefault().getSerID(packageName, serviceSet, timeStamp);
                    }
                    // Rethrows a remote-side exception locally; a RemoteException from transact
                    // itself propagates as declared.
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }
}
