package com.velvetec.internal;

/**
 * Loop state of a hidden-string decoder.
 */
public final class DecodeState {
    public int position;
    public int index;
    public int length;
    public int count;
    public char current;
    public char previous;
}
