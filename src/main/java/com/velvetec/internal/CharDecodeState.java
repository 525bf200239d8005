package com.velvetec.internal;

/**
 * Loop state of a hidden-string decoder.
 */
public final class CharDecodeState {
    public int position;
    public int index;
    public int count;
    public char current;
    public char previous;
}
