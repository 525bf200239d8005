package com.velvetec.internal;

/**
 * What one integration self-check is asked to verify: whether indoor geolocation (Bluetooth) is
 * enabled and whether the app requires a reason code listener.
 */
public final class IntegrationCheckRequest {
    public final boolean settings;
    public final boolean extras;

    public IntegrationCheckRequest(boolean enableIndoorGeolocation, boolean requiresReasonCode) {
        this.settings = enableIndoorGeolocation;
        this.extras = requiresReasonCode;
    }
}
