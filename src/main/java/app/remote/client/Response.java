/*
 * Holds the Bundle that fetchResponse reads from the service's reply.
 */
package app.remote.client;

import android.os.Bundle;

public final class Response {
    public final Bundle bundle;
    public Response(Bundle bundle) {
        this.bundle = bundle;
    }
}
