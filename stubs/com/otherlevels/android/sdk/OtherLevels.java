/*
 * Stand-in for the OtherLevels SDK (com.otherlevels.android.sdk, a vendor AAR that no registry serves); the service needs
 * an OtherLevels account. init() sets the SDK up locally and the tracking id is kept on the device, but nothing reaches
 * the service: device registration answers not registered, events, tags and opens are not sent, and OtherLevels pushes
 * are not shown (all logged).
 */
package com.otherlevels.android.sdk;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;
import com.otherlevels.android.sdk.tracking.tag.TagType;

public class OtherLevels {
    private static final String TAG = "OtherLevels";
    private static volatile OtherLevels instance;

    private volatile String trackingId;

    private OtherLevels() {
    }

    /** Told whether the device was registered for pushes. */
    public interface RegistrationCallback {
        void onComplete(boolean registered);
    }

    public static boolean isInitialised() {
        return instance != null;
    }

    public static synchronized void init(Application application, Options options) {
        if (instance == null) {
            instance = new OtherLevels();
        }
    }

    public static OtherLevels getInstance() {
        OtherLevels initialised = instance;
        if (initialised == null) {
            throw new IllegalStateException("Please initialise the OtherLevels SDK with init() before getting the singleton.");
        }
        return initialised;
    }

    public void setTrackingID(String trackingId) {
        this.trackingId = trackingId;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void registerDeviceWithToken(String token, RegistrationCallback callback) {
        notSent("device registration");
        callback.onComplete(false);
    }

    public void registerEvent(String name, String event) {
        notSent("event " + name + " " + event);
    }

    public void setTag(String name, String value, TagType type) {
        notSent("tag " + name + "=" + value + " (" + type + ")");
    }

    public void trackNotificationOpen(Intent intent) {
        notSent("notification open");
    }

    public void displayFirebaseNotification(RemoteMessage message) {
        Log.w(TAG, "push " + message.getMessageId() + " not shown: the OtherLevels service is not reachable");
    }

    private static void notSent(String what) {
        Log.d(TAG, "not sent, the OtherLevels service is not reachable: " + what);
    }
}
