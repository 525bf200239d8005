/*
 * Stand-in for the Qualtrics Digital SDK (com.qualtrics:digital): not served here, and intercepts need a Qualtrics project
 * reached over the network. initializeProject answers not initialised, and every intercept evaluates to not passed with
 * an error, so no survey is offered. Embedded-data properties are kept on the device.
 */
package com.qualtrics.digital;

import android.content.Context;

public class Qualtrics {
    private static final Qualtrics INSTANCE = new Qualtrics();

    private final Properties properties = new Properties();
    private volatile QualtricsLogLevel logLevel;

    public static Qualtrics instance() {
        return INSTANCE;
    }

    public void initializeProject(String brandId, String projectId, Context context, IQualtricsProjectInitializationCallback callback) {
        callback.run(false);
    }

    public void setLogLevel(QualtricsLogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public Properties getProperties() {
        return properties;
    }

    public void evaluateIntercept(String interceptId, IQualtricsCallback callback) {
        callback.run(new TargetingResult(new IllegalStateException(
                "Intercept " + interceptId + " not evaluated: the Qualtrics service is not reachable")));
    }
}
