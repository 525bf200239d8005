package com.velvetec.internal;

/**
 * Loop state of a hidden-string decoder.
 */
public final class DecoderState {
    public int index;
    public int shift;
    public char current;
}
