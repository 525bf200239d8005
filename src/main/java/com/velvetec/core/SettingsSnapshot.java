/*
 * Builds a snapshot of five string values read from Android's global, system and secure settings
 * tables, using decodeString to produce the setting keys and message texts from stored codes and a
 * shared key table. readSettings is the entry point: with a null context it passes one message to
 * a reflectively found static method and returns null; otherwise it passes another message and, if
 * a static availability check passes, reads each setting through the context's ContentResolver
 * into a new instance. Reflected Method objects are kept in a shared map under fixed integer keys
 * and reused on later calls. The static counters are stepped modulo 128 by most methods and are
 * shared by every instance and caller.
 */
package com.velvetec.core;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import com.velvetec.internal.DecodeState;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Snapshot of selected global, system and secure settings values.
 */
public final class SettingsSnapshot {
    // Rolling counters whose parity decides some branches below.
    public static int decodeIndexA;
    public static int decodeIndexB = 1;
    public static char[] keyChars = {};
    /**
     * XORed with the same 64-bit constant used on keyChars; the int cast keeps only the low 32
     * bits, and the result is subtracted from every looked-up key character.
     */
    public static int keyMask = 2027022910;
    /**
     * Picks decodeString's input: the byte text when true; otherwise the char string when
     * useStringSource is true, else the int code array.
     */
    public static boolean useBytesSource = true;
    public static boolean useStringSource = true;
    public static int stateIndex;
    public static int stateCounter = 1;
    /**
     * The five value fields hold the raw setting strings, or null when a setting is not present.
     */
    public String globalA;
    public String globalB;
    public String globalC;
    public String systemA;
    public String secureA;

    public SettingsSnapshot() {}

    /**
     * Decodes an obfuscated string and stores the result in {@code out[0]}.
     */
    public static void decodeString(String chars, int[] codes, int offset, String bytesText, Object[] out) {
        // Each output character at position i comes from the input code at the mirrored position
        // n-1-i, used as an index into the XOR-decoded key and reduced by mask, so the input is
        // read back to front; for example, with int codes {5, 9} and offset 3, decoded[0] is
        // key[6] - mask and decoded[1] is key[2] - mask.
        try {
            Object bytesSource = bytesText;
            int counter = decodeIndexA;
            decodeIndexB = (counter + 1) % 128;
            // ISO-8859-1 maps each character to exactly one byte, so the byte count equals the
            // string length.
            if (bytesText != null) {
                counter += 51;
                decodeIndexB = counter % 128;
                if (counter % 2 == 0) {
                    bytesText.getBytes("ISO-8859-1");
                    throw null;
                }
                bytesSource = bytesText.getBytes("ISO-8859-1");
            }
            byte[] bytes = (byte[]) bytesSource;
            // A null chars argument stays null; it is only read on the char-string branch.
            char[] charCodes = (char[]) (chars != null ? chars.toCharArray() : chars);
            DecodeState state = new DecodeState();
            char[] key = SettingsSnapshot.keyChars;
            // The key is decoded into a new array on each call, leaving keyChars itself unchanged.
            if (key != null) {
                int step = decodeIndexB + 33;
                int next = step % 128;
                decodeIndexA = next;
                int length;
                char[] decodedKey;
                int start;
                if (step % 2 != 0) {
                    length = key.length;
                    decodedKey = new char[length];
                    start = 1;
                } else {
                    length = key.length;
                    decodedKey = new char[length];
                    start = 0;
                }
                next += 57;
                decodeIndexB = next % 128;
                for (; start < length; start++) {
                    decodeIndexB = (decodeIndexA + 13) % 128;
                    // XOR with a 64-bit constant, then the casts keep only the low 16 bits of the
                    // result as the character.
                    decodedKey[start] = (char) (int) (key[start] ^ 0xf7c4303b78d1ea5cL);
                }
                decodeIndexA = (decodeIndexB + 81) % 128;
                key = decodedKey;
            }
            int mask = (int) (0xf7c4303b78d1ea5cL ^ keyMask);
            if (!useBytesSource) {
                if (useStringSource) {
                    char[] decoded = new char[state.length = charCodes.length];
                    state.index = 0;
                    while (true) {
                        int index = state.index;
                        int end = state.length;
                        if (index >= end) {
                            break;
                        }
                        end--;
                        // Char codes are shifted down by offset before indexing the key, unlike
                        // the byte branch, which adds it.
                        decoded[index] = (char) (key[charCodes[end - index] - offset] - mask);
                        index++;
                        state.index = index;
                    }
                    String result = new String(decoded);
                    decodeIndexB = (decodeIndexA + 119) % 128;
                    out[0] = result;
                    return;
                }
                char[] decoded = new char[state.length = codes.length];
                state.index = 0;
                while (true) {
                    int index = state.index;
                    int end = state.length;
                    if (index >= end) {
                        break;
                    }
                    decodeIndexB = (decodeIndexA + 59) % 128;
                    end--;
                    decoded[index] = (char) (key[codes[end - index] - offset] - mask);
                    index++;
                    state.index = index;
                }
                out[0] = new String(decoded);
                return;
            }
            int step = decodeIndexB + 7;
            decodeIndexA = step % 128;
            int parity = step % 2;
            char[] decoded = new char[state.length = bytes.length];
            state.index = 0;
            while (true) {
                int index = state.index;
                int end = state.length;
                if (index >= end) {
                    break;
                }
                end--;
                // Bytes are signed (-128 to 127), so adding an offset near 128 moves them into a
                // non-negative index range; a byte of -5 with offset 128 reads key[123].
                decoded[index] = (char) (key[bytes[end - index] + offset] - mask);
                index++;
                state.index = index;
            }
            out[0] = new String(decoded);
        } catch (Throwable thrown) {
            // Rethrows any exception, including the checked one from getBytes, unchanged and
            // without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a filled snapshot, or null when the context is null, the availability check fails,
     * or an Exception is caught and reported.
     */
    @Nullable
    public static SettingsSnapshot readSettings(Context context) {
        try {
            if (context == null) {
                stateCounter = (stateIndex + 69) % 128;
                // getDefaultSize(0, 0) returns 0 for an unspecified measure spec, so the offset is
                // 127.
                int offset = View.getDefaultSize(0, 0) + 127;
                Object[] decoded = new Object[1];
                decodeString(null, null, offset,
                        "",
                        decoded);
                String message = ((String) decoded[0]).intern();
                try {
                    Object[] args = {message};
                    Map<Integer, Object> cache = com.velvetec.client.ReflectionCache.cache;
                    // A cache miss builds the Method with getMethod and stores it under the same
                    // key, so later calls skip the class and method lookup.
                    Object target = cache.get(-2037345944);
                    if (target == null) {
                        // AndroidCharacter.getMirror('0') returns '0' (48), giving 43; on the next
                        // line Color.rgb(0, 0, 0) is -16777216, giving 5790; complexToFraction of
                        // zero is 0, so the char argument is 0.
                        int first = AndroidCharacter.getMirror('0') - 5;
                        int second = -16771426 - Color.rgb(0, 0, 0);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        target = ((Class) com.velvetec.client.ReflectionCache.findClass(first, second,
                                (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                                .getMethod("setX", String.class);
                        cache.put(-2037345944, target);
                    }
                    ((Method) target).invoke(null, args);
                } catch (Throwable invokeError) {
                    // Unwraps the exception the reflected method itself threw so callers see it
                    // rather than the reflective wrapper; errors without a cause are rethrown as
                    // they are.
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
                int step = stateCounter + 15;
                stateIndex = step % 128;
                if (step % 2 != 0) {
                    throw null;
                }
                return null;
            }
            try {
                long uptimeMillis = SystemClock.uptimeMillis();
                // Uptime is positive on a running device, so the offset is normally 127.
                int offset = 128 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                Object[] decoded = new Object[1];
                decodeString(null, null, offset,
                        "",
                        decoded);
                String message = ((String) decoded[0]).intern();
                try {
                    // Argument order matches the setY(boolean, String) signature looked up below.
                    Object[] args = new Object[2];
                    args[1] = message;
                    args[0] = Boolean.FALSE;
                    Map<Integer, Object> cache = com.velvetec.client.ReflectionCache.cache;
                    Object target = cache.get(525277295);
                    if (target == null) {
                        int first = 43 - TextUtils.getCapsMode("", 0, 0);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        // The positive scroll friction makes the sign term 1, giving 5790;
                        // lastIndexOf on an empty string returns -1, so the char argument is 0.
                        target = ((Class) com.velvetec.client.ReflectionCache.findClass(first,
                                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 5789,
                                (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0))))
                                .getMethod("setY", boolean.class, String.class);
                        cache.put(525277295, target);
                    }
                    ((Method) target).invoke(null, args);
                } catch (Throwable invokeError) {
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
                // When this check fails, no settings are read and control falls through to the
                // final null return.
                if (com.velvetec.util.DependenciesNotFoundException.isAvailable()) {
                    ContentResolver contentResolver = context.getContentResolver();
                    SettingsSnapshot snapshot = new SettingsSnapshot(0);
                    // For drawing cache sizes below 16 MiB the shift yields 0, so the offset is
                    // 127; each following key uses a similar expression that is 0 in common cases.
                    int globalAOffset = 127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    Object[] globalAKey = new Object[1];
                    decodeString(null, null, globalAOffset,
                            "",
                            globalAKey);
                    // Settings.Global.getString returns null for a key that is not set, which
                    // leaves that field null.
                    snapshot.globalA = Settings.Global.getString(contentResolver, ((String) globalAKey[0]).intern());
                    // Thread ids below 4194304 shift to 0, giving offset 127.
                    int globalBOffset = 127 - (android.os.Process.myTid() >> 22);
                    Object[] globalBKey = new Object[1];
                    decodeString(null, null, globalBOffset,
                            "",
                            globalBKey);
                    snapshot.globalB = Settings.Global.getString(contentResolver, ((String) globalBKey[0]).intern());
                    // getCapsMode with no requested modes returns 0, so the offset is 127.
                    int globalCOffset = TextUtils.getCapsMode("", 0, 0) + 127;
                    Object[] globalCKey = new Object[1];
                    decodeString(null, null, globalCOffset,
                            "",
                            globalCKey);
                    snapshot.globalC = Settings.Global.getString(contentResolver, ((String) globalCKey[0]).intern());
                    // combineMeasuredStates(0, 0) is 0, giving 127.
                    int systemAOffset = 127 - View.combineMeasuredStates(0, 0);
                    Object[] systemAKey = new Object[1];
                    decodeString(null, null, systemAOffset, "", systemAKey);
                    snapshot.systemA = Settings.System.getString(contentResolver, ((String) systemAKey[0]).intern());
                    // The long-press timeout is well under 65536 ms, so the shift gives 0 and the
                    // offset 127.
                    int secureAOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 127;
                    Object[] secureAKey = new Object[1];
                    decodeString(null, null, secureAOffset,
                            "",
                            secureAKey);
                    snapshot.secureA = Settings.Secure.getString(contentResolver,
                            ((String) secureAKey[0]).intern());
                    return snapshot;
                }
            } catch (Exception error) {
                int offset = 127 - (android.os.Process.myTid() >> 22);
                Object[] decoded = new Object[1];
                decodeString(null, null, offset,
                        "",
                        decoded);
                String message = ((String) decoded[0]).intern();
                // getMessage may be null, and that null is passed through inside the argument
                // array.
                Object[] formatArgs = {error.getMessage()};
                try {
                    // Argument order matches setX(Throwable, boolean, String, Object[]); this
                    // signature differs from the one-argument setX used for a null context.
                    Object[] args = new Object[4];
                    args[3] = formatArgs;
                    args[2] = message;
                    args[1] = Boolean.FALSE;
                    args[0] = error;
                    Map<Integer, Object> cache = com.velvetec.client.ReflectionCache.cache;
                    Object target = cache.get(-1232323954);
                    if (target == null) {
                        target = ((Class) com.velvetec.client.ReflectionCache.findClass(43
                                - TextUtils.indexOf("", "", 0, 0), Color.argb(0, 0, 0, 0) + 5790,
                                (char) TextUtils.indexOf("", "", 0, 0)))
                                .getMethod("setX", Throwable.class, boolean.class, String.class, Object[].class);
                        cache.put(-1232323954, target);
                    }
                    ((Method) target).invoke(null, args);
                } catch (Throwable invokeError) {
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
            }
            int step = stateIndex + 75;
            stateCounter = step % 128;
            if (step % 2 == 0) {
                int unused = 2 / 0;
            }
            // Reached after a caught Exception has been reported or when the availability check
            // failed.
            return null;
        } catch (Throwable thrown) {
            // Any throwable, including a cause unwrapped from a reflective call, leaves this
            // method unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the stored globalC and advances both shared counters by fixed steps modulo 128.
     */
    public final String getGlobalC() {
        int step = stateCounter + 105;
        int next = stateIndex = step % 128;
        String globalC;
        if (step % 2 != 0) {
            globalC = this.globalC;
            int unused = 68 / 0;
        } else {
            globalC = this.globalC;
        }
        int nextStep = next + 17;
        stateCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            int unused = 17 / 0;
        }
        return globalC;
    }

    /**
     * Returns globalB after stepping stateIndex from stateCounter.
     */
    public final String getGlobalB() {
        int step = stateCounter + 7;
        stateIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return globalB;
    }

    /**
     * Returns globalA after stepping stateCounter from stateIndex.
     */
    public final String getGlobalA() {
        int step = stateIndex + 87;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return globalA;
    }

    /**
     * Reads the field before updating stateIndex, so the returned value does not depend on the
     * counter step.
     */
    public final String getSecureA() {
        int counter = SettingsSnapshot.stateCounter;
        String secureA = this.secureA;
        stateIndex = (counter + 113) % 128;
        return secureA;
    }

    /**
     * Same pattern as getSecureA, with a different step added to the counter.
     */
    public final String getSystemA() {
        int counter = SettingsSnapshot.stateCounter;
        String systemA = this.systemA;
        stateIndex = (counter + 105) % 128;
        return systemA;
    }

    /**
     * The parameter is not read; readSettings builds its snapshot through this constructor.
     */
    public SettingsSnapshot(int ignored) {}

    /**
     * The cast to the erased type parameter is unchecked, so a checked throwable propagates
     * without being declared; the RuntimeException return type lets callers write throw
     * sneakyThrow(...) to end control flow.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
