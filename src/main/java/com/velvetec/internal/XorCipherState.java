package com.velvetec.internal;

/**
 * Loop state of a hidden-string decoder.
 */
public final class XorCipherState {
    public int index;
    public int key;
}
