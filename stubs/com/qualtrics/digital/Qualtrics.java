/*
 * Stand-in for the Qualtrics Digital SDK (com.qualtrics:digital): not served here, and a project's intercepts come
 * from a Qualtrics server. Here the brand id names that server's address: initializeProject reads the project
 * ({projectId}.json under it: each intercept id with its survey URL), and an intercept the project holds evaluates to
 * passed with that URL; without that address or project nothing is initialised, and every intercept evaluates to not
 * passed with an error, so no survey is offered. Embedded-data properties are kept on the device.
 */
package com.qualtrics.digital;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class Qualtrics {
    private static final Qualtrics INSTANCE = new Qualtrics();

    private final Properties properties = new Properties();
    /** The survey URL of each intercept of the initialised project. */
    private final Map<String, String> surveyUrls = new ConcurrentHashMap<>();
    private volatile QualtricsLogLevel logLevel;

    public static Qualtrics instance() {
        return INSTANCE;
    }

    public void initializeProject(String brandId, String projectId, Context context, IQualtricsProjectInitializationCallback callback) {
        surveyUrls.clear();
        new Thread(() -> {
            boolean initialized = false;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(brandId + "/" + projectId + ".json").openConnection();
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    in.transferTo(body);
                    JSONObject intercepts = new JSONObject(body.toString(StandardCharsets.UTF_8.name())).getJSONObject("intercepts");
                    for (String id : (Iterable<String>) intercepts::keys) {
                        surveyUrls.put(id, intercepts.getJSONObject(id).getString("surveyUrl"));
                    }
                    initialized = true;
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                android.util.Log.w("Qualtrics", "Project " + projectId + " not initialised: " + e);
            }
            callback.run(initialized);
        }, "qualtrics-init").start();
    }

    public void setLogLevel(QualtricsLogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public Properties getProperties() {
        return properties;
    }

    public void evaluateIntercept(String interceptId, IQualtricsCallback callback) {
        String surveyUrl = interceptId == null ? null : surveyUrls.get(interceptId);
        callback.run(surveyUrl != null ? new TargetingResult(surveyUrl) : new TargetingResult(new IllegalStateException(
                "Intercept " + interceptId + " not evaluated: no initialised project holds it")));
    }
}
