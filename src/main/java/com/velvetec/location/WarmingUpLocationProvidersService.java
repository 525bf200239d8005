package com.velvetec.location;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Warms up the location providers: asks each enabled provider (GPS, network) for one fix, so the
 * next geolocation check finds them running, and stops when all answered or after a timeout.
 */
public final class WarmingUpLocationProvidersService extends Service {
    public static final String EXTRA_SOURCE = "warm_up_source";
    public static final long TIMEOUT_MS = 30_000L;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<LocationListener> pending = new ArrayList<>();
    public LocationManager locationManager;

    public static void start(Context context, String source) {
        context.startService(new Intent(context, WarmingUpLocationProvidersService.class).putExtra(EXTRA_SOURCE, source));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!pending.isEmpty()) {
            return START_NOT_STICKY;
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    requestOneFix(provider);
                }
            }
        }
        if (pending.isEmpty()) {
            stopSelf();
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopSelf();
                }
            }, TIMEOUT_MS);
        }
        return START_NOT_STICKY;
    }

    @SuppressWarnings("deprecation")
    public final void requestOneFix(String provider) {
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                pending.remove(this);
                locationManager.removeUpdates(this);
                if (pending.isEmpty()) {
                    stopSelf();
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            locationManager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
            pending.add(listener);
        } catch (SecurityException | IllegalArgumentException e) {
            // no location permission, or the provider vanished: nothing to warm up
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (locationManager != null) {
            for (LocationListener listener : pending) {
                locationManager.removeUpdates(listener);
            }
        }
        pending.clear();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
