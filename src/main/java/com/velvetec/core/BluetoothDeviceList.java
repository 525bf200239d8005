/*
 * Holds a mutable list of Bluetooth devices with an int position into it; both fields are public,
 * so callers can bypass these accessors.
 */
package com.velvetec.core;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;

public final class BluetoothDeviceList {
    public List<BluetoothDevice> devices = new ArrayList();
    public int index = 0;

    public final int getIndex() {
        return this.index;
    }

    public final List<BluetoothDevice> getDevices() {
        return this.devices;
    }

    public final void setIndex(int i) {
        this.index = i;
    }
}
