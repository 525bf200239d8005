package com.velvetec.internal;

/**
 * Loop state of a hidden-string decoder.
 */
public final class KeystreamCursor {
    public int position;
    public int key;
}
