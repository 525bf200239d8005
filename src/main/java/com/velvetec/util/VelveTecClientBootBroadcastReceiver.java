package com.velvetec.util;

/**
 * Writes certificate digests as lower-case hexadecimal text.
 */
public final class VelveTecClientBootBroadcastReceiver {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public static String encode(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            chars[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0xF];
            chars[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0xF];
        }
        return new String(chars);
    }
}
