package com.velvetec.internal;

/**
 * Loop state of a hidden-string decoder.
 */
public final class LoopRange {
    public int position;
    public int limit;
}
