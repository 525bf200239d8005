/*
 * Stand-in for Urban Airship's UAirship (com.urbanairship.android:urbanairship-core): not served here, and the service needs
 * an Airship account. takeOff() sets the SDK up locally; the push setting and channel tags are kept on the device, and
 * analytics events are not sent (logged).
 */
package com.urbanairship;

import android.app.Application;

import com.urbanairship.analytics.Analytics;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.PushManager;

public class UAirship {
    private static volatile UAirship shared;

    private final PushManager pushManager = new PushManager();
    private final Analytics analytics = new Analytics();
    private final AirshipChannel channel = new AirshipChannel();

    private UAirship() {
    }

    public static synchronized void takeOff(Application application, AirshipConfigOptions options) {
        if (shared == null) {
            shared = new UAirship();
        }
    }

    public static UAirship shared() {
        UAirship airship = shared;
        if (airship == null) {
            throw new IllegalStateException("Take off must be called before shared()");
        }
        return airship;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public Analytics getAnalytics() {
        return analytics;
    }

    public AirshipChannel getChannel() {
        return channel;
    }
}
