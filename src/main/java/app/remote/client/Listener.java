package app.remote.client;

public interface Listener {

    /**
     * Tells whether the remote service was bound.
     */
    void onSetupFinished(boolean connected);

    void onServiceDisconnected();
}
