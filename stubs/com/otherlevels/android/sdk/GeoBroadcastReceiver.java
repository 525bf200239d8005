/*
 * Stand-in for the OtherLevels SDK's GeoBroadcastReceiver (com.otherlevels.android.sdk, not served here): the receiver the
 * app enables for geofence events. The events would be reported to the OtherLevels service, which is not reachable, so
 * they are logged and dropped.
 */
package com.otherlevels.android.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class GeoBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("OtherLevels", "geofence event not reported, the OtherLevels service is not reachable: " + intent);
    }
}
