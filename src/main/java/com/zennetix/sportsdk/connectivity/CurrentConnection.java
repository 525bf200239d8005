package com.zennetix.sportsdk.connectivity;

/**
 * Enum representing the current connection state of the application. Used to track whether the
 * device is currently online and connected to the network.
 */
public enum CurrentConnection {
    /** Indicates the device is currently online and has network connectivity */
    ONLINE,

    /** Indicates the device is currently offline and has no network connectivity */
    OFFLINE
}
