/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): not served here, and this build has no Firebase
 * project, so the service is never reached. A fetch fails (nothing is fetched), activate() answers false (nothing new), and
 * the values are the defaults the app sets, which are none. The Tasks are com.google.android.gms.tasks ones, so
 * kotlinx.coroutines.tasks.await works on them.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** The settings only shape fetches, and no fetch reaches the service. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forException(notFetched());
    }

    /** False: no fetched values are waiting to replace the active ones. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /** Fails as its fetch does, so nothing is activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(notFetched());
    }

    /** Nothing was fetched and the app sets no defaults (it calls no setDefaultsAsync), so there are no values. */
    public Map<String, FirebaseRemoteConfigValue> getAll() {
        return new HashMap<>();
    }

    private static FirebaseException notFetched() {
        return new FirebaseException("Remote Config not fetched: no Firebase project is configured for this build");
    }
}
