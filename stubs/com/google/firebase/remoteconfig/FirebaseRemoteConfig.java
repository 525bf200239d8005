/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): not served here, and this build has no Firebase
 * project, so no parameters are published for it. A fetch brings nothing, activate() answers false (nothing new), and the
 * values are the defaults the app sets with setDefaultsAsync, e.g. a single-app build's single_app_config. The Tasks are
 * com.google.android.gms.tasks ones, so kotlinx.coroutines.tasks.await works on them.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, FirebaseRemoteConfigValue> defaults = new LinkedHashMap<>();
    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Values are kept as their text, as the service keeps them. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        synchronized (this.defaults) {
            this.defaults.clear();
            for (Map.Entry<String, Object> entry : defaults.entrySet()) {
                this.defaults.put(entry.getKey(), new FirebaseRemoteConfigValue(String.valueOf(entry.getValue())));
            }
        }
        return Tasks.forResult(null);
    }

    /** No parameters are published for this build, so there is nothing to fetch. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    /** False: no fetched values are waiting to replace the active ones. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public Task<Boolean> fetchAndActivate() {
        return activate();
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        synchronized (defaults) {
            return new LinkedHashMap<>(defaults);
        }
    }
}
