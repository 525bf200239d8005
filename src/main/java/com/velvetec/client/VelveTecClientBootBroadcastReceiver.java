package com.velvetec.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvetec.location.WarmingUpLocationProvidersService;

/**
 * After boot (or an app update) the location providers are cold: warm them up so the first
 * geolocation check gets a fresh fix.
 */
public final class VelveTecClientBootBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (Intent.ACTION_BOOT_COMPLETED.equals(action) || Intent.ACTION_MY_PACKAGE_REPLACED.equals(action)) {
            WarmingUpLocationProvidersService.start(context, action);
        }
    }
}
