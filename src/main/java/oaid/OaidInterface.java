/*
 * Binder interface for reading an OAID, and whether it is supported, from a service that uses the
 * "com.bun.lib.MsaIdInterface" descriptor. asInterface returns a same-process implementation when
 * one is registered under that descriptor. Otherwise it returns an OaidProxy that sends each call
 * as a Parcel transaction. If the remote side does not handle a call and a default implementation
 * has been set, the proxy delegates to that default instead.
 */
package oaid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OaidInterface extends IInterface {
    String getOAID() throws RemoteException;

    boolean isSupported() throws RemoteException;

    abstract class OaidStub extends Binder implements OaidInterface {
        public static OaidInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                // queryLocalInterface gives an object only when the binder lives in this process;
                // a remote binder is wrapped in a proxy.
                IInterface iInterface = binder.queryLocalInterface("com.bun.lib.MsaIdInterface");
                return  iInterface instanceof OaidInterface ? (OaidInterface) iInterface : new OaidProxy(binder);
            }
        }

        public static OaidInterface getDefaultImpl() {
            return OaidProxy.defaultInstance;
        }

        public static class OaidProxy implements OaidInterface {
            private IBinder remote;
            /**
             * Fallback for calls the remote does not handle; nothing in this class assigns it, so
             * it is null until set from outside.
             */
            public static OaidInterface defaultInstance;

            public OaidProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getOAID() throws RemoteException {
                // Parcels come from a pool and are recycled in finally, both on success and on
                // exceptions.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String res;

                try {
                    data.writeInterfaceToken("com.bun.lib.MsaIdInterface");

                    // Code 3 is getOAID. When transact returns false, the call was not handled,
                    // and only then, with a default set, is the reply skipped.
                    if (this.remote.transact(3, data, reply, 0) || OaidStub.getDefaultImpl() == null) {
                        // Rethrows any exception the remote side wrote before the result.
                        reply.readException();
                        res = reply.readString();
                        return res;
                    } else {
                        res = OaidStub.getDefaultImpl().getOAID();
                        return res;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isSupported() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
                    boolean res;
                    if (this.remote.transact(1, data, reply, 0) || OaidStub.getDefaultImpl() == null) {
                        reply.readException();
                        // The boolean arrives as an int, and any nonzero value counts as true.
                        res = 0 != reply.readInt();
                        return res;
                    } else {
                        res = OaidStub.getDefaultImpl().isSupported();
                        return res;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
