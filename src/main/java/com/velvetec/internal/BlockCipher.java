package com.velvetec.internal;

/**
 * Block decipher of the SDK's hidden payload streams; not rebuilt.
 */
public final class BlockCipher {

    public static void decipher(int v0, int v1, boolean encrypt, int rounds, int[] key, int delta, int[] out) {
        throw HiddenCipher.notRebuilt();
    }
}
