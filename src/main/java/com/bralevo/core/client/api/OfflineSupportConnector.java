/*
 * Wraps another connector and adds an offline mode: connecting, disconnecting, state, resolver and
 * event manager all pass straight to the wrapped connector, while write decides whether a request
 * goes to the network or to a local offline server. Responses from that server are dispatched on
 * the wrapped connector's event manager, so handlers receive them as if they had come from the
 * network.
 */
package com.bralevo.core.client.api;

import com.bralevo.core.messages.api.ITypeResolver;
import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.core.messages.api.ResponseMessage;

public class OfflineSupportConnector implements IConnector {

    public final IConnector connector;

    /**
     * Starts false; the flag changes only write, so connect and getState still act on the wrapped
     * connector while offline.
     */
    public boolean offline;

    public IOfflineServer offlineServer;

    public OfflineSupportConnector(IConnector connector) {
        this.connector = connector;
    }

    @Override
    public void connect() {
        connector.connect();
    }

    @Override
    public void disconnect() {
        connector.disconnect();
    }

    @Override
    public IEventManager getEventManager() {
        return connector.getEventManager();
    }

    @Override
    public ITypeResolver getResolver() {
        return connector.getResolver();
    }

    @Override
    public State getState() {
        return connector.getState();
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setOfflineServer(IOfflineServer offlineServer) {
        this.offlineServer = offlineServer;
    }

    @Override
    public <T extends RequestMessage> void write(T message) {
        // Each outgoing request is dispatched locally first, online or offline, so handlers
        // registered for request classes see it before it is sent or answered.
        connector.getEventManager().dispatchEvent(message);
        if (!offline) {
            connector.write(message);
        } else {
            // Offline: answer locally and dispatch the responses as if they came from the server
            for (ResponseMessage response : offlineServer.onRequest(message)) {
                // Requires offlineServer to be set while offline, since the loop calls it without
                // a null check; responses are dispatched in the order the server returns them.
                connector.getEventManager().dispatchEvent(response);
            }
        }
    }
}
