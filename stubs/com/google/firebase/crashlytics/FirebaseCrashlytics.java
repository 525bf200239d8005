/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): served (19.3.0), but the real getInstance()
 * asks the default FirebaseApp for its component, which this build's app (a local placeholder project, no real one) does
 * not hold, and throws; LobbyApplication.onCreate calls it first. Reports would need a real Firebase project, so nothing
 * is ever sent: while collection is on, log lines go to android.util.Log only.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile boolean collectionEnabled = true;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void log(String message) {
        if (collectionEnabled) {
            Log.i(TAG, message);
        }
    }
}
