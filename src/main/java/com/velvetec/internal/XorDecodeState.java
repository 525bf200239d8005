package com.velvetec.internal;

/**
 * Loop state and key schedule of a hidden-string decoder; the key schedule is not rebuilt.
 */
public final class XorDecodeState {
    public int index;
    public int position;
    public int rotation;
    public char current;

    public static char[] transform(long key, char[] chars, int seed) {
        throw HiddenCipher.notRebuilt();
    }
}
