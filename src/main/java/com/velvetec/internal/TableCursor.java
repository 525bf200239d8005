package com.velvetec.internal;

/**
 * Loop state of a hidden-string decoder.
 */
public final class TableCursor {
    public int index;
    public int length;
}
