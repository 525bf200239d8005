package com.velvetec.internal;

/**
 * Loop state of a hidden-string decoder.
 */
public final class LoopCounter {
    public int index;
    public int limit;
}
