package com.velvetec.internal;

/**
 * Loop state of a hidden-string decoder.
 */
public final class CipherState {
    public int index;
    public int key;
    public int position;
    public int currentKey;
}
