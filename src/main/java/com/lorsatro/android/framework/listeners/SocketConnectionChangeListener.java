package com.lorsatro.android.framework.listeners;

/**
 * A listener interface for triggers when the socket connection state changes.
 */
public interface SocketConnectionChangeListener extends LorsaTroUserListener {
    /**
     * The two callbacks report socket state changes. Neither one carries any details.
     */
    void socketConnected();
    void socketDisconnected();
}
