package com.velvetec.client;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.velvetec.internal.GeofencingApi;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * The geolocation-compliance client the lobby drives before real-money play. It keeps the request
 * settings (user, license, reason, custom fields, listeners), checks that the device can be
 * located, sends the device's location fix with the request to the geolocation server and hands
 * the geopacket the server answers to the listener; it also watches network changes for IP
 * changes, which the same server looks up. The server's address is the app's string resource
 * named {@link #SERVER_SETTING}.
 */
public final class VelveTecClient {
    public static final String SERVER_SETTING = "velvetec_server";
    private static final int TIMEOUT_MS = 30000;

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
        Location location = locationManager == null ? null : lastFix(locationManager);
        if (location == null) {
            eventListener.onGeolocationFailed(Error.UNEXPECTED, "the device has no location fix");
            return;
        }
        final VelveTecClientListener listener = eventListener;
        final String request;
        try {
            request = geolocationRequest(location);
        } catch (JSONException e) {
            listener.onGeolocationFailed(Error.UNEXPECTED, e.getMessage());
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String geopacket = callServer("/geolocate", request);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onGeolocationAvailable(geopacket);
                        }
                    });
                } catch (final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onGeolocationFailed(Error.SERVER_COMMUNICATION, e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * The freshest location fix of the device's enabled providers, or null.
     */
    @SuppressLint("MissingPermission")
    private static Location lastFix(LocationManager locationManager) {
        Location freshest = null;
        for (String provider : locationManager.getProviders(true)) {
            Location fix = locationManager.getLastKnownLocation(provider);
            if (fix != null && (freshest == null || fix.getElapsedRealtimeNanos() > freshest.getElapsedRealtimeNanos())) {
                freshest = fix;
            }
        }
        return freshest;
    }

    /**
     * What the geolocation server gets: the request settings and the location fix, as JSON.
     */
    private String geolocationRequest(Location location) throws JSONException {
        JSONObject fix = new JSONObject()
                .put("latitude", location.getLatitude())
                .put("longitude", location.getLongitude())
                .put("accuracy", location.getAccuracy())
                .put("provider", location.getProvider())
                .put("time", location.getTime());
        return new JSONObject()
                .put("license", license)
                .put("userId", userId)
                .put("reason", geolocationReason)
                .put("customFields", new JSONObject(customFields))
                .put("location", fix)
                .toString();
    }

    /**
     * One call to the geolocation server (a POST of JSON when there is a body); its one-line answer.
     */
    private String callServer(String path, String body) throws IOException {
        int setting = context.getResources().getIdentifier(SERVER_SETTING, "string", context.getPackageName());
        if (setting == 0) {
            throw new IOException("the app has no " + SERVER_SETTING + " setting");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(context.getString(setting) + path).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("the geolocation server answered " + connection.getResponseCode());
            }
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                String answer = reader.readLine();
                if (answer == null) {
                    throw new IOException("the geolocation server gave no answer");
                }
                return answer;
            }
        } finally {
            connection.disconnect();
        }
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
        return callServer("/myip?reason=" + URLEncoder.encode(reason, "UTF-8"), null);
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
