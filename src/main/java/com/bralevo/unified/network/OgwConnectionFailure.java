/*
 * Error event for a failed connection that adds a nullable socket address string to the message
 * and cause kept by ErrorEvent; the no-argument constructor leaves all three null, and the setter
 * can fill the address later.
 */
package com.bralevo.unified.network;

import com.bralevo.core.client.api.ErrorEvent;

import org.jetbrains.annotations.Nullable;

public final class OgwConnectionFailure extends ErrorEvent {
    @Nullable
    public String socketAddressStr;

    public OgwConnectionFailure() {
        super(null, null);
    }

    public OgwConnectionFailure(@Nullable String socketAddressStr, @Nullable String message, @Nullable Throwable exception) {
        super(message, exception);
        this.socketAddressStr = socketAddressStr;
    }

    @Nullable
    public final String getSocketAddressStr() {
        return socketAddressStr;
    }

    public final void setSocketAddressStr(@Nullable String socketAddressStr) {
        this.socketAddressStr = socketAddressStr;
    }
}
