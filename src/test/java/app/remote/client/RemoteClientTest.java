/*
 * Robolectric tests for RemoteClient: the binder from RemoteService is registered under the
 * component ClientImpl binds, connect() records each onSetupFinished value in setups, and the
 * tests check the ready state, a fetched answer and the refusal paths.
 */
package app.remote.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.remote.service.RemoteService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteClientTest {

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * This is the same explicit component ClientImpl builds, so the shadow's bind registration
     * matches its intent.
     */
    private final Intent service = new Intent().setClassName(ClientImpl.SERVICE_PACKAGE, ClientImpl.SERVICE_CLASS);
    private final List<Boolean> setups = new ArrayList<>();

    private RemoteClient connect() {
        RemoteClient client = RemoteClient.create(context).build();
        client.startConnection(new Listener() {
            public void onSetupFinished(boolean connected) {
                setups.add(connected);
            }

            public void onServiceDisconnected() {
            }
        });
        // Bind callbacks are posted to the main looper, and idling runs them so setups is filled
        // before connect returns.
        shadowOf(Looper.getMainLooper()).idle();
        return client;
    }

    @Test
    public void connectFetchAndDisconnect() throws Exception {
        shadowOf(context).setComponentNameAndServiceForBindService(service.getComponent(),
                Robolectric.setupService(RemoteService.class).onBind(service));
        // The installer is set for this app's own package, so the service's reply carries
        // "store.test" under "installer".
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "store.test");
        // A client that never connected has isReady false, so fetchResponse throws.
        assertThrows(IllegalStateException.class, RemoteClient.create(context).build()::fetchResponse);

        RemoteClient client = connect();
        assertEquals(List.of(true), setups);
        assertTrue(client.isReady());
        assertEquals("store.test", client.fetchResponse().bundle.getString("installer"));
        client.disconnect();
        assertFalse(client.isReady());
    }

    @Test
    public void badContextOrRefusedBindFails() {
        // A null context is refused when the client is built, with this message.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> RemoteClient.create(null).build());
        assertEquals("Please provide a valid Context.", e.getMessage());

        // An unbindable component makes bindService return false, so startConnection reports false
        // without any callback.
        shadowOf(context).declareComponentUnbindable(service.getComponent());
        connect();
        assertEquals(List.of(false), setups);
    }
}
