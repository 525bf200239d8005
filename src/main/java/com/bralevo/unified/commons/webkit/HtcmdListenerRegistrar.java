package com.bralevo.unified.commons.webkit;

import org.jetbrains.annotations.NotNull;

/**
 * Handlers are added one by one but removed only all together.
 */
public interface HtcmdListenerRegistrar {

    /**
     * Adds htcmd HtcmdCommandHandler
     *
     * @param handler
     */
    void registerHtcmdCommandHandler(@NotNull HtcmdCommandEventHandler handler);

    /**
     * Removes all handlers
     */
    void clearAllHandlers();


}
