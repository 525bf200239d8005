package com.velvetec.internal;

/**
 * Loop state and key schedule of a hidden-string decoder; the key schedule is not rebuilt.
 */
public final class CharCodec {
    public int offset;
    public int position;

    public static char[] transform(long key, char[] chars, int seed) {
        throw HiddenCipher.notRebuilt();
    }
}
