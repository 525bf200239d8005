package com.velvetec.internal;

/**
 * Loop state of a hidden-string decoder.
 */
public final class ShiftCipherState {
    public int index;
    public int rotation;
    public char current;
}
