/*
 * Stand-in for Urban Airship's Analytics (urbanairship-core, not served here): events would be uploaded to the service,
 * which is not reachable, so they are logged and dropped.
 */
package com.urbanairship.analytics;

import android.util.Log;

public class Analytics {
    public void addEvent(Event event) {
        Log.d("UAirship", "event not sent, the Airship service is not reachable: " + event);
    }
}
