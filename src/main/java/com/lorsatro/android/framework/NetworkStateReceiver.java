/*
 * Handles network-change broadcasts. It reads the NetworkInfo carried in the intent extras and
 * tags the Sentry scope with the connection kind. When the network is connected and the app is in
 * the foreground, it resumes the manager if already connected, then refreshes.
 */
package com.lorsatro.android.framework;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.lorsatro.android.core.CPTLog;
import com.lorsatro.android.core.LorsaTroBroadcastReceiver;

import io.sentry.Sentry;

public class NetworkStateReceiver extends LorsaTroBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        final Bundle extras = intent.getExtras();
        // The intent must carry extras holding this NetworkInfo entry, because neither the extras
        // nor the result is null-checked.
        final NetworkInfo networkInfo = (NetworkInfo) extras.getParcelable("networkInfo");
        final NetworkInfo.State status = networkInfo.getState();

        if (status == NetworkInfo.State.CONNECTED) {

            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                Sentry.configureScope(scope -> scope.setTag("internet", "mobile"));
            }

            // A connected type other than mobile or Wi-Fi leaves the internet tag unchanged.
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                Sentry.configureScope(scope -> scope.setTag("internet", "wifi"));
            }

            CPTLog.getLogger();
            status.toString();

            // Only a foreground app reacts. Refresh runs whether or not a connection exists, but
            // onResume is sent to the factory's manager only when LorsaTro.isConnected() is true.
            if (LorsaTro.isApplicationInForeground) {
                if (LorsaTro.isConnected()) {
                    LorsaTro.factory.createManager().onResume();
                }
                LorsaTro.refresh();
            }
        } else {

            // Any state other than CONNECTED, including transitional ones, is tagged
            // not-reachable.
            Sentry.configureScope(scope -> {
                scope.setTag("internet", "not-reachable");
            });

            CPTLog.getLogger();
            status.toString();
        }
    }
}
