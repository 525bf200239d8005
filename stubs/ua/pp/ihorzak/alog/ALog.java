/*
 * Stand-in for ALog (ua.pp.ihorzak:alog): not served here. Logging through android.util.Log; initialize() takes the
 * configuration that the app's Logger gives it (on or off, tag, thread prefix).
 */
package ua.pp.ihorzak.alog;

import android.util.Log;

public final class ALog {
    public static final ALog INSTANCE = new ALog();

    private volatile ALogConfiguration configuration;

    private ALog() {
    }

    public void initialize(ALogConfiguration configuration) {
        this.configuration = configuration;
        log(Log.DEBUG, "logging on");
    }

    /** Writes the message under the configured tag, with the thread's name in front when so configured; nothing when off. */
    void log(int priority, String message) {
        ALogConfiguration config = configuration;
        if (config == null || !config.enabled) {
            return;
        }
        String text = config.threadPrefix ? "[" + Thread.currentThread().getName() + "] " + message : message;
        Log.println(priority, config.tag != null ? config.tag : "ALog", text);
    }
}
