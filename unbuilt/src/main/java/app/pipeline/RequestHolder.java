/*
 * Bundles a network client with a mutable item list, a counter and a lock object, and exposes the
 * client's result and that lock through the Handle interface.
 */
package app.pipeline;

import app.net.Client;
import app.net.ClientSettings;
import java.util.ArrayList;

public final class RequestHolder implements Handle {

    public final Client client;
    public final ArrayList items;
    public int count;
    public final Object lock;
    public boolean enabled;

    public RequestHolder(ClientSettings settings, boolean enabled) {
        this.client = new Client(settings, enabled);
        this.items = new ArrayList();
        this.lock = new Object();
    }

    @Override
    public final Result result() {
        // Reads the client's field on every call, so callers see whatever result it holds at that
        // moment.
        return this.client.result;
    }

    @Override
    public final Object lock() {
        return this.lock;
    }
}
