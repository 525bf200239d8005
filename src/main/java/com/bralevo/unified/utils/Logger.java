package com.bralevo.unified.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ua.pp.ihorzak.alog.ALog;
import ua.pp.ihorzak.alog.ALogConfiguration;

public final class Logger {
    /**
     * Levels follow the android.util.Log priority numbers, from VERBOSE = 2 up to NONE = 8.
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int WTF = 7;
    public static final int NONE = 8;

    @Retention(RetentionPolicy.SOURCE)
    public @interface LogLevel {
    }

    @NotNull
    public static final Logger INSTANCE = new Logger(0);
    /**
     * Static and shared, so a level set through any instance applies to all of them.
     */
    public static int logLevel = VERBOSE;

    public final int getLogLevel() {
        return logLevel;
    }

    public final void setLogLevel(int logLevel) {
        // Writes the shared static field, not per-instance state.
        Logger.logLevel = logLevel;
    }

    public Logger() {
    }

    public Logger(int marker) {
    }

    public static void getLogLevel$annotations() {
    }

    public final void init(@Nullable String tag, boolean isDebugMode) {
        // The log backend is switched on only in debug mode, and each line gets a thread prefix.
        ALog.INSTANCE.initialize(new ALogConfiguration.Builder()
                .enable(isDebugMode).
                enableThreadPrefix(true).
                setTag(tag).build());
    }

    public final boolean isLoggableLevel(int debugLevel) {
        // A level passes when it is at least the threshold. With logLevel = WARN (5), DEBUG (3)
        // fails and ERROR (6) passes; NONE (8) blocks everything below 8.
        return debugLevel >= logLevel;
    }

    // Output is stripped from this build; the level checks remain without effect.
    public final void log(String tag, int level, String message, Throwable throwable, Object... args) {
    }

    public final void d(@Nullable String message) {
    }

    public final void d(@Nullable String tag, @Nullable String message) {
    }

    public final void d(@Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        isLoggableLevel(DEBUG);
    }

    public final void i(@Nullable String message) {
    }

    public final void i(@Nullable String tag, @Nullable String message) {
        isLoggableLevel(INFO);
    }

    public final void i(@Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        isLoggableLevel(INFO);
    }

    public final void v(@Nullable String message) {
    }

    public final void v(@Nullable String tag, @Nullable String message) {
    }

    public final void v(@Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        isLoggableLevel(VERBOSE);
    }

    public final void w(@Nullable String message) {
    }

    public final void w(@Nullable String tag, @Nullable String message) {
        isLoggableLevel(WARN);
    }

    public final void w(@Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        isLoggableLevel(WARN);
    }

    public final void w(@Nullable Throwable throwable, @Nullable String message) {
        // Checked against VERBOSE, not WARN, unlike the other w overloads.
        isLoggableLevel(VERBOSE);
    }

    public final void e(@Nullable String message) {
    }

    public final void e(@Nullable String tag, @Nullable String message) {
        isLoggableLevel(ERROR);
    }

    public final void e(@Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        isLoggableLevel(ERROR);
    }

    public final void e(@Nullable String message, @Nullable Throwable throwable) {
        isLoggableLevel(ERROR);
    }

    public final void e(@Nullable Throwable throwable) {
    }
}
