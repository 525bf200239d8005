package com.velvetec.client;

/**
 * Told when a geolocation request cannot start because Bluetooth, which indoor geolocation needs,
 * is off.
 */
public interface VelveTecClientBluetoothListener {
    void onBluetoothDisabled();
}
