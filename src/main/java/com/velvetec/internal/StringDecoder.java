package com.velvetec.internal;

/**
 * Loop state and key schedule of a hidden-string decoder; the key schedule is not rebuilt.
 */
public final class StringDecoder {
    public int index;
    public int position;

    public static char[] decode(long key, char[] chars, int seed) {
        throw HiddenCipher.notRebuilt();
    }
}
