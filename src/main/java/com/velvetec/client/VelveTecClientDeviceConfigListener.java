package com.velvetec.client;

/**
 * Told when a geolocation request cannot start because the device has no location provider
 * enabled.
 */
public interface VelveTecClientDeviceConfigListener {
    void onLocationServicesDisabled();
}
