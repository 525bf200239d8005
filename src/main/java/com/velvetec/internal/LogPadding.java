package com.velvetec.internal;

/**
 * Per-level padding of the core log; the file logger of this SDK keeps none, so
 * FileCoreLogger.getPadding() returns null.
 */
public final class LogPadding {
}
