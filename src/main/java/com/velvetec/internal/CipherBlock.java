package com.velvetec.internal;

/**
 * Block state and primitives of a hidden-string decoder; the primitives are not rebuilt.
 */
public final class CipherBlock {
    public int index;
    public int position;
    public int left;
    public int right;

    public static void updateKeys(int[] keys) {
        throw HiddenCipher.notRebuilt();
    }

    public static void permuteKeys(int[] keys) {
        throw HiddenCipher.notRebuilt();
    }

    public static int roundFunction(int value) {
        throw HiddenCipher.notRebuilt();
    }
}
