package com.velvetec.workmanager.datatypes;

/**
 * The options that are available to program the SDK to select the background thread
 * in which the workers will perform work and return the observers to.
 */
public enum ObserversOnOpt {
    /** A thread used for disk I/O.  */
    IO,
    /** A thread used for network operations.  */
    NETWORK,
    /** The main thread.  */
    MAIN
}
