package com.velvetec.internal;

/**
 * Loop state of a hidden-string decoder.
 */
public final class DecodeCursor {
    public int position;
    public int length;
}
