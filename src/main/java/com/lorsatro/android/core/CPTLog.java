/*
 * Gives a lazily created shared logger whose two Log bodies are empty, so log, debug, d and
 * logEntities all end up doing nothing. showLogs is stored and returned but is not checked by any
 * logging call here.
 */
package com.lorsatro.android.core;

/**
 * Logging utility; its logging methods currently do nothing.
 */
public final class CPTLog {

    public static CPTLog INSTANCE;
    public static final String TAG = "CPT";

    public boolean showLogs = false;


    /**
     * Returns a Singleton instance of the CPTLog object
     *
     * @return CPTLog
     */
    public static CPTLog getLogger() {
        if (INSTANCE == null) INSTANCE = new CPTLog();

        return INSTANCE;
    }

    public void Log(String message) {
    }

    public void Log(String source, String message) {
    }

    public void log(String message) {
        Log(message);
    }

    public void debug(String message) {
        Log(message);
    }

    public void d(String source, String message) {
        Log(source, message);
    }

    public void logEntities(String source, Object entity) {
        // String.valueOf turns a null entity into the text "null" instead of throwing.
        Log(source, String.valueOf(entity));
    }

    public boolean isShowLogs() {
        return showLogs;
    }

    public void setShowLogs(boolean showLogs) {
        this.showLogs = showLogs;
    }
}
