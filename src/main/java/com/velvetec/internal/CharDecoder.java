package com.velvetec.internal;

/**
 * Loop state and key schedule of a hidden-string decoder; the key schedule is not rebuilt.
 */
public final class CharDecoder {
    public int position;
    public int shifted;

    public static char[] prepare(long key, char[] chars, int seed) {
        throw HiddenCipher.notRebuilt();
    }
}
