package com.velvetec.internal;

/**
 * Block state and primitives of a hidden-string decoder; the primitives are not rebuilt.
 */
public final class BlockState {
    public int index;
    public int left;
    public int right;

    public static void permuteKeys(int[] keys) {
        throw HiddenCipher.notRebuilt();
    }

    public static int feistel(int value) {
        throw HiddenCipher.notRebuilt();
    }
}
