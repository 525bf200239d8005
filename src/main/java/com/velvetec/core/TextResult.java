package com.velvetec.core;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.KeystreamCursor;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TextResult {
    // Counters that drive the opaque branch predicates.
    public static int decodeState;
    public static int decodeSeed = 1;
    public static int branchState;
    public static int keyInt = -1075799628;
    public static int branchSeed = 1;
    public static char keyChar = '\u26f4';
    public static long keyLong = -4619804897928861964L;
    public String text;

    public TextResult() {
    }

    // Decodes dataText with a keystream built from keyText and stateText; the result is stored in out[0].
    public static void decode(String stateText, int stateOffset, String dataText, String keyText, char keyMask,
            Object[] out) {
        decodeState = (decodeSeed + 73) % 128;
        char[] keyChars = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
        Object dataValue;
        if (dataText != null) {
            decodeState = (decodeSeed + 75) % 128;
            dataValue = dataText.toCharArray();
        } else {
            dataValue = dataText;
        }
        char[] data = (char[]) dataValue;
        Object stateValue;
        if (stateText != null) {
            decodeSeed = (decodeState + 63) % 128;
            stateValue = stateText.toCharArray();
        } else {
            stateValue = stateText;
        }
        char[] stateChars = (char[]) stateValue;
        KeystreamCursor cursor = new KeystreamCursor();
        int keyLength = keyChars.length;
        char[] keys = new char[keyLength];
        int stateLength = stateChars.length;
        char[] state = new char[stateLength];
        System.arraycopy(keyChars, 0, keys, 0, keyLength);
        System.arraycopy(stateChars, 0, state, 0, stateLength);
        keys[0] ^= keyMask;
        state[2] += (char) stateOffset;
        int dataLength = data.length;
        char[] output = new char[dataLength];
        cursor.position = 0;
        while (true) {
            int position = cursor.position;
            if (position >= dataLength) {
                break;
            }
            decodeSeed = (decodeState + 27) % 128;
            int nextIndex = (position + 2) % 4;
            int lastIndex = (position + 3) % 4;
            int product = keys[position % 4] * 32718;
            char carry = state[nextIndex];
            char key = (char) ((product + carry) % 65535);
            cursor.key = key;
            state[lastIndex] = (char) ((keys[lastIndex] * 32718 + carry) / 65535);
            keys[lastIndex] = key;
            output[position] = (char) (int) (data[position] ^ key ^ (keyLong ^ 0xbfe327ec0f5726f4L)
                    ^ (int) (keyInt ^ 0xbfe327ec0f5726f4L) ^ (char) (int) (keyChar ^ 0xbfe327ec0f5726f4L));
            position++;
            cursor.position = position;
        }
        out[0] = new String(output);
    }

    public static TextResult create(String input) {
        try {
            branchSeed = (branchState + 37) % 128;
            Throwable failure;
            collect: {
                StringBuilder builder;
                Iterator iterator;
                try {
                    int offset = TextUtils.getCapsMode("", 0, 0) + 136009392;
                    char mask = (char) (1239 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                    Object[] decoded = new Object[1];
                    decode("\0\0\0\0", offset, "", "", mask, decoded);
                    String argument = ((String) decoded[0]).intern();
                    Map<Integer, Object> cache;
                    Object lines;
                    try {
                        Object[] args = {input, argument};
                        cache = ReflectionCache.methods;
                        Object method = cache.get(847948180);
                        if (method == null) {
                            method = ((Class) ReflectionCache.resolveClass(TextUtils.getOffsetBefore("", 0) + 36,
                                    6335 - Color.blue(0), (char) (KeyEvent.getMaxKeyCode() >> 16)))
                                    .getMethod("", String.class, String.class);
                            cache.put(847948180, method);
                        }
                        lines = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    List list;
                    try {
                        Object[] args = {lines};
                        Object method = cache.get(-147185172);
                        if (method == null) {
                            int classIndex = android.os.Process.getGidForName("") + 37;
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            method = ((Class) ReflectionCache.resolveClass(classIndex,
                                    6336 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    (char) (ViewConfiguration.getTouchSlop() >> 8)))
                                    .getMethod("", String[].class);
                            cache.put(-147185172, method);
                        }
                        list = (List) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (list.isEmpty()) {
                        return null;
                    }
                    builder = new StringBuilder();
                    iterator = list.iterator();
                } catch (Exception e) {
                    failure = e;
                    break collect;
                }
                while (true) {
                    String line;
                    try {
                        // Skips blank lines; once all lines are read, the joined text is returned.
                        do {
                            if (!iterator.hasNext()) {
                                String joined = builder.toString();
                                int prefixOffset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 136009392;
                                char prefixMask = (char) (KeyEvent.getDeadChar(0, 0) + 1239);
                                Object[] decoded = new Object[1];
                                decode("\0\0\0\0", prefixOffset, "", "", prefixMask, decoded);
                                String trimmed = joined.replaceFirst(((String) decoded[0]).intern(), "");
                                if (!TextUtils.isEmpty(trimmed.trim())) {
                                    TextResult result = new TextResult(0);
                                    result.text = trimmed;
                                    return result;
                                }
                                return null;
                            }
                            line = (String) iterator.next();
                        } while (line.trim().isEmpty());
                    } catch (Exception e) {
                        failure = e;
                        break;
                    }
                    int step = branchState + 105;
                    branchSeed = step % 128;
                    int parity = step % 2;
                    try {
                        if (parity == 0) {
                            int separatorOffset = 136009392 << KeyEvent.normalizeMetaState(1);
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            char separatorMask = (char) (6479
                                    << (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                            Object[] separator = new Object[1];
                            decode("\0\0\0\0", separatorOffset, "", "", separatorMask, separator);
                            builder.append(((String) separator[0]).intern());
                        } else {
                            int separatorOffset = 136009392 - KeyEvent.normalizeMetaState(0);
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            char separatorMask = (char) ((threadTime < -1L ? -1
                                    : threadTime == -1L ? 0 : 1) + 1238);
                            Object[] separator = new Object[1];
                            decode("\0\0\0\0", separatorOffset, "", "", separatorMask, separator);
                            builder.append(((String) separator[0]).intern());
                        }
                        builder.append(line);
                    } catch (Exception e) {
                        failure = e;
                        break;
                    }
                }
            }
            int formatOffset = TextUtils.getOffsetAfter("", 0) + 1866272376;
            char formatMask = (char) (-16762930 - Color.rgb(0, 0, 0));
            Object[] decoded = new Object[1];
            decode("\0\0\0\0", formatOffset, "", "", formatMask, decoded);
            String format = ((String) decoded[0]).intern();
            Object[] formatArgs = {failure.getMessage()};
            try {
                Object[] args = new Object[4];
                args[3] = formatArgs;
                args[2] = format;
                args[1] = Boolean.FALSE;
                args[0] = failure;
                Map<Integer, Object> cache = ReflectionCache.methods;
                Object method = cache.get(-1232323954);
                if (method == null) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    method = ((Class) ReflectionCache.resolveClass((elapsedRealtime < 0L ? -1
                            : elapsedRealtime == 0L ? 0 : 1) + 42,
                            5790 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            (char) (TextUtils.indexOf("", '0', 0) + 1)))
                            .getMethod("", Throwable.class, boolean.class, String.class, Object[].class);
                    cache.put(-1232323954, method);
                }
                ((Method) method).invoke(null, args);
                return null;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final String getText() {
        int step = branchSeed + 33;
        branchState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return text;
    }

    public TextResult(int ignored) {
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
