package com.velvetec.internal;

/**
 * The SDK hides its strings and payloads behind ciphers whose primitives this build does not
 * rebuild: every primitive ends here, so hidden text stays hidden.
 */
public final class HiddenCipher {

    public static UnsupportedOperationException notRebuilt() {
        return new UnsupportedOperationException("hidden-string cipher is not part of this build");
    }
}
