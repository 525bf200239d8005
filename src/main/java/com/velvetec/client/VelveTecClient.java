package com.velvetec.client;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import com.velvetec.internal.GeofencingApi;

import java.io.IOException;
import java.util.HashMap;

/**
 * The geolocation-compliance client the lobby drives before real-money play. It keeps the request
 * settings (user, license, reason, custom fields, listeners), checks that the device can be
 * located and hands the request to the geolocation core; it also watches network changes for IP
 * changes. Neither the geolocation core (its classes are hidden) nor the geolocation server is
 * part of this build, so requests end in onGeolocationFailed and IP look-ups fail.
 */
public final class VelveTecClient {
    public static final String NOT_IN_BUILD = "the geolocation core and server are not part of this build";

    public static VelveTecClient instance;

    public final Context context;
    private final HashMap<String, String> customFields = new HashMap<>();
    public String userId;
    public String license;
    public String geolocationReason;
    public VelveTecClientListener eventListener;
    public VelveTecClientDeviceConfigListener deviceConfigEventListener;
    public VelveTecClientBluetoothListener bluetoothListener;
    public VelveTecClientIpChangeListener ipChangeListener;
    public VelveTecClientBroadcastReceiver networkReceiver;
    public volatile String lastIpAddress;
    public volatile boolean ipChangePending;

    public VelveTecClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        GeofencingApi.setContext(this.context);
    }

    /**
     * The one client of the process; the first call needs a context.
     */
    public static synchronized VelveTecClient getInstance(Context context) {
        if (instance == null) {
            if (context == null) {
                throw new IllegalStateException("VelveTecClient needs a context on first use");
            }
            instance = new VelveTecClient(context);
        }
        return instance;
    }

    public void setEventListener(VelveTecClientListener listener) {
        eventListener = listener;
    }

    public void setDeviceConfigEventListener(VelveTecClientDeviceConfigListener listener) {
        deviceConfigEventListener = listener;
    }

    public void setBluetoothListener(VelveTecClientBluetoothListener listener) {
        bluetoothListener = listener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setGeolocationReason(String reason) {
        geolocationReason = reason;
    }

    /**
     * The custom fields sent with each request; they stay on the client between requests.
     */
    public HashMap<String, String> getCustomFields() {
        return customFields;
    }

    /**
     * Starts one geolocation check. A device without an enabled location provider goes to the
     * device config listener, a set Bluetooth listener is told when Bluetooth is off; otherwise the
     * outcome goes to the event listener.
     */
    public void requestGeolocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null || (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            if (deviceConfigEventListener != null) {
                deviceConfigEventListener.onLocationServicesDisabled();
                return;
            }
        }
        if (bluetoothListener != null) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null || !adapter.isEnabled()) {
                bluetoothListener.onBluetoothDisabled();
                return;
            }
        }
        if (eventListener == null) {
            return;
        }
        if (license == null || license.isEmpty()) {
            eventListener.onGeolocationFailed(Error.UNEXPECTED, "no license set");
            return;
        }
        eventListener.onGeolocationFailed(Error.SERVER_COMMUNICATION, NOT_IN_BUILD);
    }

    /**
     * The device's IP address: the last one looked up, else a fresh look-up.
     */
    public String getMyIPAddress(String reason) throws IOException {
        String known = lastIpAddress;
        return known != null ? known : getMyIPAddressBlocking(reason);
    }

    /**
     * Looks the device's public IP address up at the geolocation server.
     */
    public String getMyIPAddressBlocking(String reason) throws IOException {
        throw new IOException(NOT_IN_BUILD);
    }

    public synchronized boolean isMyIpServiceRunning() {
        return networkReceiver != null;
    }

    /**
     * Looks the IP address up again after every network change and reports it to the listener.
     */
    @SuppressWarnings("deprecation")
    public synchronized void startMyIpService(VelveTecClientIpChangeListener listener) {
        ipChangeListener = listener;
        if (networkReceiver == null) {
            networkReceiver = new VelveTecClientBroadcastReceiver();
            context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * The listener took the last reported IP change.
     */
    public void ackMyIpSuccess() {
        ipChangePending = false;
    }

    /**
     * Called on a network change while the IP service runs: a changed address is reported once.
     */
    public void checkMyIp() {
        final VelveTecClientIpChangeListener listener = ipChangeListener;
        if (listener == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String ip = getMyIPAddressBlocking("ip_change");
                    if (!ip.equals(lastIpAddress)) {
                        lastIpAddress = ip;
                        ipChangePending = true;
                        listener.onMyIpSuccess(ip);
                    }
                } catch (IOException e) {
                    listener.onMyIpFailure(Error.SERVER_COMMUNICATION.getCode(), e.getMessage(), 0L);
                }
            }
        }).start();
    }
}
