package com.bralevo.unified.commons.webkit;

/**
 * Handler for common htcmds
 */
public interface CommonHtcmdsHandler {
    /**
     * Adds handlers
     */
    void register();

    /**
     * Removes handlers
     */
    void unregister();
}
