package com.velvetec.internal;

/**
 * Loop state of a hidden-string decoder.
 */
public final class getFloat {
    public int isNeedRetry;
}
