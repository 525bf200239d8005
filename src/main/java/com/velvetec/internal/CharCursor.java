package com.velvetec.internal;

/**
 * Loop state of a hidden-string decoder.
 */
public final class CharCursor {
    public int index;
    public int end;
}
