package com.velvetec.client;

/**
 * Told by the client's IP service when the device's IP address was looked up after a network
 * change, or why the look-up failed.
 */
public interface VelveTecClientIpChangeListener {
    void onMyIpSuccess(String ipAddress);

    void onMyIpFailure(int errorCode, String errorMessage, long expiration);
}
