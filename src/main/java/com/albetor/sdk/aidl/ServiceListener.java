/*
 * Defines the Binder callback contract a service uses to notify a client, with the same
 * stub-and-proxy split: the client extends the stub to receive callbacks, and the service holds a
 * proxy built by asInterface to send them. Each proxy method writes the interface token and its
 * arguments, transacts synchronously, and checks for a remote exception; only isSupported reads a
 * value back. The stub's onTransact reads fields in the order the proxy writes them and calls the
 * abstract method that matches the code.
 */
package com.albetor.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ServiceListener extends IInterface {
    void onMessage(String msg) throws RemoteException;

    void onCode(int code) throws RemoteException;

    void onStateChanged(  boolean    isEnabled) throws RemoteException;

    boolean isSupported(int requestedCode) throws RemoteException;

    void onReady() throws RemoteException;

    void onError(int errorCode, String errorMsg) throws RemoteException;

    /**
     * The receiving side extends this abstract class. The descriptor attached in the constructor
     * lets asInterface return the object itself when it is used within the same process.
     */
    abstract class ServiceListenerStub extends Binder implements ServiceListener {
        private static final String DESCRIPTOR = "com.albetor.sdk.aidl.ServiceListener";

        /**
         * These codes are numbered independently of MaaService's, and they do not follow the
         * interface's declaration order (onStateChanged is 2, onCode is 3). Proxy and stub both
         * use these fields, so they stay consistent with each other.
         */
        private static int TRANSACTION_onMessage           = 1;
        private static int TRANSACTION_onStateChanged      = 2;
        private static int TRANSACTION_onCode              = 3;
        private static int TRANSACTION_isSupported         = 4;
        private static int TRANSACTION_onReady             = 5;
        private static int TRANSACTION_onError             = 6;

        public ServiceListenerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Uses the same selection as MaaServiceStub.asInterface. Each call with a remote binder
         * builds a new proxy, so two calls with the same binder give distinct objects, each
         * returning that binder from asBinder.
         */
        public static ServiceListener asInterface(IBinder aBinder) {
            ServiceListener r;

            if (aBinder == null) {
                r = null;
            } else {
                IInterface iin = aBinder.queryLocalInterface(DESCRIPTOR);
                if ((iin != null) && (iin instanceof ServiceListener)) {
                    r = (ServiceListener)iin;
                } else {
                    r = new ServiceListenerProxy(aBinder);
                }
            }

            return r;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean r = true;

            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
            } else if (code == TRANSACTION_onStateChanged) {
                data.enforceInterface(DESCRIPTOR);

               // Any nonzero int is read as true, matching the 1 or 0 the proxy writes.
               final boolean enabled = (data.readInt() != 0);

                onStateChanged( enabled);

                reply.writeNoException();
            } else if (code == TRANSACTION_onMessage) {
                data.enforceInterface(DESCRIPTOR);

                // If the proxy wrote a null message, readString returns null, so onMessage must
                // accept null.
                String msg = data.readString();

                onMessage(msg);

                reply.writeNoException();
            } else if (code == TRANSACTION_onCode) {
                data.enforceInterface(DESCRIPTOR);

                final int mediaCode = data.readInt();

                onCode(mediaCode);

                reply.writeNoException();
            } else if (code == TRANSACTION_isSupported) {
                data.enforceInterface(DESCRIPTOR);

                // The answer goes back as 1 or 0 after the no-exception marker, which is the order
                // in which the proxy reads it.
                int requestedCode = data.readInt();
                boolean isSupported = isSupported(requestedCode);

                reply.writeNoException();
                reply.writeInt(isSupported ? 1 : 0);
            } else if (code == TRANSACTION_onReady) {
                data.enforceInterface(DESCRIPTOR);

                onReady();

                reply.writeNoException();
            } else if (code == TRANSACTION_onError) {
                data.enforceInterface(DESCRIPTOR);

                // errorCode is read before errorMsg because the proxy writes them in that order;
                // changing the order on only one side would misread the parcel.
                final int errorCode = data.readInt();
                final String errorMsg = data.readString();

                onError(errorCode, errorMsg);

                reply.writeNoException();
            } else {
                // Any other code is passed to Binder's default handler, and its result is
                // returned.
                r = super.onTransact(code, data, reply, flags);
            }

            return r;
        }

        /**
         * Sender of callbacks on the service side. Because flags are 0, each call waits until the
         * client has handled it, and readException rethrows any exception the client reported.
         */
        static final class ServiceListenerProxy implements ServiceListener {
            private IBinder remote;

            ServiceListenerProxy(IBinder remote) {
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
            public final void onMessage(String msg) throws RemoteException {
                // The pooled parcels are recycled in finally, on both normal and exceptional exit.
                Parcel data  = android.os.Parcel.obtain();
                Parcel reply = android.os.Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(msg);
                    remote.transact(TRANSACTION_onMessage, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void onCode(int code) throws RemoteException {
                Parcel data  = android.os.Parcel.obtain();
                Parcel reply = android.os.Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(code);
                    remote.transact(TRANSACTION_onCode, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void onStateChanged( boolean enabled) throws RemoteException {
                Parcel data  = android.os.Parcel.obtain();
                Parcel reply = android.os.Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(enabled ? 1 : 0);
                    remote.transact(TRANSACTION_onStateChanged, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean isSupported(int requestedCode) throws RemoteException {
                // The initial false is never returned on failure, because an exception skips the
                // return. A reply of 0 gives false, and any other int gives true.
                boolean result = false;
                Parcel data  = android.os.Parcel.obtain();
                Parcel reply = android.os.Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(requestedCode);
                    remote.transact(TRANSACTION_isSupported, data, reply, 0);
                    reply.readException();
                    int iresult = reply.readInt();
                    result = (iresult != 0);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public final void onReady() throws RemoteException {
                Parcel data  = android.os.Parcel.obtain();
                Parcel reply = android.os.Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onReady, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void onError(int errorCode, String errorMsg) throws RemoteException {
                Parcel data  = android.os.Parcel.obtain();
                Parcel reply = android.os.Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(errorCode);
                    // errorMsg may be null, in which case the stub's readString yields null again.
                    data.writeString(errorMsg);
                    remote.transact(TRANSACTION_onError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
