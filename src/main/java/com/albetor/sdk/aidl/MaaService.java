/*
 * Defines a Binder IPC contract for a remote service and both ends of it: a stub that the service
 * extends to receive calls, and a proxy that callers use to send them. asInterface picks between
 * the local object and a proxy. Each proxy method writes the interface token and its arguments
 * into a Parcel, transacts with a numeric code, then reads back any exception and the result. The
 * stub's onTransact reads the same fields in the same order and dispatches to the abstract
 * methods, so the write order and read order of every call must stay matched on both ends.
 */
package com.albetor.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.albetor.sdk.proxy.Address;

public interface MaaService extends IInterface {
    int configure(ConfigParams config) throws RemoteException;

    void stop() throws RemoteException;

    void registerListener(ServiceListener listener) throws RemoteException;

    void unregisterListener(ServiceListener listener) throws RemoteException;

    Address getAddress() throws RemoteException;

    boolean setEnabled(boolean isEnabled) throws RemoteException;

    void setAutoStart(boolean enabled) throws RemoteException;

    /**
     * Service implementations extend this class and supply the seven interface methods; incoming
     * transactions reach them through onTransact.
     */
    public static abstract class MaaServiceStub extends Binder implements MaaService {
        /**
         * The proxy writes this string as the interface token and onTransact checks it with
         * enforceInterface, so both sides must use the same string.
         */
        private static final String DESCRIPTOR = "com.albetor.sdk.aidl.MaaService";

        /**
         * Each code selects one branch of onTransact, and the proxy sends the same field, so the
         * process that sends and the one that receives must agree on these numbers.
         */
        private static int TRANSACTION_configure         = 1;
        private static int TRANSACTION_stop              = 2;
        private static int TRANSACTION_registerListener  = 3;
        private static int TRANSACTION_unregisterListener = 4;
        private static int TRANSACTION_getAddress         = 5;
        private static int TRANSACTION_setEnabled         = 6;
        private static int TRANSACTION_setAutoStart       = 7;

        public MaaServiceStub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface return it, which
            // is what lets asInterface skip the proxy within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when the binder lives in this process,
         * and otherwise a new proxy that marshals each call.
         */
        public static MaaService asInterface(IBinder aBinder) {
            MaaService r;

            if (aBinder == null) {
                r = null;
            } else {
                IInterface iin = aBinder.queryLocalInterface(DESCRIPTOR);

                // A local interface registered under this descriptor that is not a MaaService
                // fails the instanceof check and gets a proxy instead.
                if ((iin != null) && (iin instanceof MaaService)) {
                    r = (MaaService) iin;
                } else {
                    r = new MaaServiceProxy(aBinder);
                }
            }

            return r;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            boolean r = true;

            // INTERFACE_TRANSACTION is the framework's descriptor query and is answered without
            // enforceInterface.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
            } else if (code == TRANSACTION_configure) {
                // enforceInterface consumes and checks the token the proxy wrote first, so it must
                // run before any argument is read.
                data.enforceInterface(DESCRIPTOR);

                int iRes;
                ConfigParams config;

                // A leading int flags presence: 0 means the proxy sent null and no ConfigParams
                // body follows; any other value means the body follows.
                if (data.readInt() != 0) {
                    config = ConfigParams.CREATOR.createFromParcel(data);
                } else {
                    config = null;
                }

                iRes = configure(config);
                reply.writeNoException();
                reply.writeInt(iRes);
            } else if (code == TRANSACTION_stop) {
                data.enforceInterface(DESCRIPTOR);
                stop();
                reply.writeNoException();
            } else if (code == TRANSACTION_registerListener) {
                data.enforceInterface(DESCRIPTOR);
                // The listener arrives as a binder. asInterface turns it into a proxy for calling
                // back into the caller's process, or into the caller's own object when both share
                // a process; a null binder stays null.
                registerListener(ServiceListener.ServiceListenerStub.asInterface(data
                        .readStrongBinder()));
                reply.writeNoException();
            } else if (code == TRANSACTION_unregisterListener) {
                data.enforceInterface(DESCRIPTOR);
                unregisterListener(ServiceListener.ServiceListenerStub.asInterface(data
                        .readStrongBinder()));
                reply.writeNoException();
            } else if (code == TRANSACTION_getAddress) {
                data.enforceInterface(DESCRIPTOR);

                Address address = getAddress();

                reply.writeNoException();

                // Address uses the same presence convention: 1 followed by the parcelled body, or
                // 0 alone for null. The flags value 1 equals PARCELABLE_WRITE_RETURN_VALUE,
                // marking a return value.
                if (address != null) {
                    reply.writeInt(1);
                    address.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
            } else if (code == TRANSACTION_setEnabled) {
                data.enforceInterface(DESCRIPTOR);

                // Booleans travel as ints, and any nonzero value reads as true. Because enabled is
                // overwritten, the reply carries setEnabled's returned value, not the requested
                // one.
                boolean enabled = (data.readInt() != 0);

                enabled = setEnabled(enabled);
                reply.writeNoException();

                reply.writeInt(enabled ? 1 : 0);
            } else if (code == TRANSACTION_setAutoStart) {
                data.enforceInterface(DESCRIPTOR);

                boolean enabled = (data.readInt() != 0);

                setAutoStart(enabled);
                reply.writeNoException();
            } else {
                // Any other code goes to Binder's default handling, and its return value is passed
                // back unchanged.
                r = super.onTransact(code, data, reply, flags);
            }

            return r;
        }

        /**
         * Client-side view of a remote MaaService. Each method marshals its arguments in the order
         * onTransact reads them, and flags 0 makes transact block until the reply arrives.
         */
        static final class MaaServiceProxy implements MaaService {
            private IBinder remote;

            MaaServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            private static String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public final int configure(ConfigParams config) throws RemoteException {
                // Both parcels come from the framework pool and are recycled in finally, so they
                // are returned even when transact or readException throws.
                Parcel data  = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int r;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    if (config != null) {
                        data.writeInt(1);
                        // Flags 0 writes ConfigParams as an argument rather than a return value.
                        // The stub reads it back with ConfigParams.CREATOR after the presence int.
                        config.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    this.remote.transact(TRANSACTION_configure, data, reply, 0);
                    // readException rethrows an exception the remote side reported; on success it
                    // consumes the no-exception marker, so readInt then lands on the configure
                    // result.
                    reply.readException();
                    r = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return r;
            }

            @Override
            public final void stop() throws RemoteException {
                Parcel data  = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_stop, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void registerListener(ServiceListener listener) throws RemoteException {
                Parcel data  = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder, which the stub's asInterface turns
                    // back into null.
                    data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    this.remote.transact(TRANSACTION_registerListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void unregisterListener(ServiceListener listener) throws RemoteException {
                Parcel data  = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    this.remote.transact(TRANSACTION_unregisterListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final Address getAddress() throws RemoteException {
                Parcel data  = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                Address r;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_getAddress, data, reply, 0);
                    reply.readException();

                    // Mirrors the stub: a nonzero presence int means an Address body follows, and
                    // 0 means the service returned null.
                    if (reply.readInt() != 0) {
                        r = Address.CREATOR.createFromParcel(reply);
                    } else {
                        r = null;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return r;
            }

            @Override
            public final boolean setEnabled(boolean enabled) throws RemoteException {
                Parcel data  = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean r;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(enabled ? 1 : 0);
                    this.remote.transact(TRANSACTION_setEnabled, data, reply, 0);
                    reply.readException();
                    // The returned value is the service's answer read from the reply, which may
                    // differ from the requested value.
                    r = (reply.readInt() != 0);

                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return r;
            }

            @Override
            public final void setAutoStart(boolean enabled) throws RemoteException {
                Parcel data  = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(enabled ? 1 : 0);
                    this.remote.transact(TRANSACTION_setAutoStart, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
