package com.velvetec.internal;

/**
 * Key schedule of the SDK's hidden payload streams; not rebuilt.
 */
public final class CipherKey {
    public int[] key;
    public int delta;

    public CipherKey(int[] key, int rounds, boolean decrypt, boolean swap) {
        throw HiddenCipher.notRebuilt();
    }
}
