package com.velvetec.internal;

/**
 * Loop state and key schedule of a hidden-string decoder; the key schedule is not rebuilt.
 */
public final class CharCipher {
    public int index;
    public int position;

    public static char[] prepare(long key, char[] chars, int seed) {
        throw HiddenCipher.notRebuilt();
    }
}
