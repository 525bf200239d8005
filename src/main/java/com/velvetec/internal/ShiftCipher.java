package com.velvetec.internal;

/**
 * Loop state of a hidden-string decoder.
 */
public final class ShiftCipher {
    public int index;
    public int rotation;
    public char current;
}
