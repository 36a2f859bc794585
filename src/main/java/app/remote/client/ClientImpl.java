/*
 * Binds by explicit package and class name to a service in another app, keeps the binder it hands
 * back, and makes one transaction on it that sends this app's package name and reads a Bundle from
 * the reply. startConnection must come first: isReady turns true only once onServiceConnected
 * stores the binder, and fetchResponse throws IllegalStateException until then. The Listener hears
 * true when the binder arrives, false when bindService refuses at once, and onServiceDisconnected
 * when the link drops, which also clears the binder.
 */
package app.remote.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ClientImpl extends RemoteClient {

    static final String SERVICE_PACKAGE = "app.remote.service";
    static final String SERVICE_CLASS = "app.remote.service.RemoteService";

    private final Context context;
    private ServiceConnection connection;
    private IBinder service;

    ClientImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean isReady() {
        return service != null;
    }

    @Override
    public void startConnection(final Listener callback) {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = binder;
                callback.onSetupFinished(true);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
                callback.onServiceDisconnected();
            }
        };
        Intent intent = new Intent().setClassName(SERVICE_PACKAGE, SERVICE_CLASS);
        // A false return means no connection callback will follow, so the listener is told false
        // here instead.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            callback.onSetupFinished(false);
        }
    }

    @Override
    public void disconnect() {
        // Android sends no onServiceDisconnected for an unbind the client asks for itself, so the
        // binder is cleared here to make isReady false at once.
        context.unbindService(connection);
        service = null;
    }

    /**
     * One call to the service: it is sent this app's package name and answers with a Bundle.
     */
    @Override
    public Response fetchResponse() throws RemoteException {
        if (!isReady()) {
            throw new IllegalStateException("The service is not connected.");
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeString(context.getPackageName());
            // The receiving binder must handle FIRST_CALL_TRANSACTION, and flags 0 makes this call
            // wait until the reply parcel is filled.
            service.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            return new Response(reply.readBundle(getClass().getClassLoader()));
        } finally {
            // Both parcels go back to the pool even when transact throws RemoteException.
            data.recycle();
            reply.recycle();
        }
    }
}
