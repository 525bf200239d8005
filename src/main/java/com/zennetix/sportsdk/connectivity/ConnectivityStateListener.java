package com.zennetix.sportsdk.connectivity;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for handling connectivity state changes in the application. Implementations of this
 * interface can respond to network state changes and maintain connection state tracking.
 */
public interface ConnectivityStateListener {
    /**
     * Called when the network state changes.
     *
     * @param state The new network state
     */
    void onNetworkStateChange(@NotNull NetworkState state);

    /**
     * Gets the current connection state.
     *
     * @return The current connection state (ONLINE or OFFLINE)
     */
    @NotNull
    CurrentConnection getCurrentConnection();

    /**
     * Sets the current connection state.
     *
     * @param currentConnection The new connection state
     */
    void setCurrentConnection(@NotNull CurrentConnection currentConnection);
}
