/*
 * Declares an abstract client whose instances are obtained through create(context).build(), a
 * static factory that wraps the Context in a Builder. Concrete behaviour for readiness,
 * connecting, disconnecting and fetching a Response lives in the ClientImpl that build() returns.
 */
package app.remote.client;

import android.content.Context;
import android.os.RemoteException;

public abstract class RemoteClient {


    public abstract boolean isReady();

    public abstract void startConnection(Listener callback);

    public abstract void disconnect();

    public abstract Response fetchResponse() throws RemoteException;
    public static Builder create(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        public final Context context;
        public Builder(Context context) {
            this.context = context;
        }

        public RemoteClient build() {
            // A null Context fails here at build time, not later when the ClientImpl would use it.
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }

            return new ClientImpl(context) ;
        }

    }
}
