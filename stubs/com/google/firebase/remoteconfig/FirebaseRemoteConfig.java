/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): not served here, and this build has no Firebase
 * project. In its place a fetch reads the parameters from remote_config.json beside the configuration that the app's
 * configs_CDN setting names (the CDN stand-in on this machine): a JSON object of key to value, an object or array value
 * standing for its JSON text. Without that file (or server) a fetch fails, activate() answers false (nothing new) and the
 * values are the defaults the app sets, which are none. The Tasks are com.google.android.gms.tasks ones, so
 * kotlinx.coroutines.tasks.await works on them.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private static final String VALUES_FILE = "remote_config.json";

    private final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "remote-config");
        thread.setDaemon(true);
        return thread;
    });
    private Map<String, String> fetched;
    private Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** The settings only shape how often the service is asked; each fetch here asks the server. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.call(executor, () -> {
            Map<String, String> values = download();
            synchronized (this) {
                fetched = values;
            }
            return null;
        });
    }

    /** True when fetched values that differ from the active ones became active. */
    public synchronized Task<Boolean> activate() {
        boolean changed = fetched != null && !fetched.equals(active);
        if (fetched != null) {
            active = fetched;
            fetched = null;
        }
        return Tasks.forResult(changed);
    }

    public Task<Boolean> fetchAndActivate() {
        return fetch(0).onSuccessTask(executor, ignored -> activate());
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        active.forEach((key, value) -> all.put(key, () -> value));
        return all;
    }

    private static Map<String, String> download() throws Exception {
        URL url = new URL(new URL(configsCdn()), VALUES_FILE);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new FirebaseException("Remote Config not fetched: " + url + " answered " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            JSONObject json = new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, String.valueOf(json.get(key)));
            }
            return values;
        } finally {
            connection.disconnect();
        }
    }

    /** The app's configs_CDN setting; the application is the one the process runs, as Firebase finds it at start. */
    private static String configsCdn() throws Exception {
        Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        return app.getString(app.getResources().getIdentifier("configs_CDN", "string", app.getPackageName()));
    }
}
