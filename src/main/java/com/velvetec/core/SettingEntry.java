/*
 * Reads named Android settings into name/value pairs. readSecure looks each key up in
 * Settings.Secure, while readAll goes through readOne, which picks Settings.Global or
 * Settings.System. Before reading, and again for each key whose lookup throws, both readers build
 * a message with checkRetries and pass it to a static method found by reflection through
 * ClassResolver and kept in its shared methodCache. An empty key set returns an empty list, and a
 * null context reports once and also returns an empty list. The readers and accessors also advance
 * the shared static counters modulo 128.
 */
package com.velvetec.core;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.velvetec.client.ClassResolver;
import com.velvetec.internal.DecodeCursor;
import com.velvetec.util.DependenciesNotFoundException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SettingEntry {
    /**
     * Source table for checkRetries; each entry is XORed with a 64-bit constant and narrowed to
     * char, so only the constant's low 16 bits reach the result.
     */
    public static char[] encodedChars = {};
    // Rolling counters that are updated as the methods run.
    public static int decodeStep;
    /**
     * These counters and decodeStep are static and unsynchronized, so all instances and threads
     * share and overwrite one set of values.
     */
    public static int flowIndex = 1;
    public static int flowStep;
    public static int decodeIndex = 1;
    public String name;
    /**
     * Raw string read for the key; null when the settings provider holds no value for it.
     */
    public String value;

    public SettingEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    // Decodes a string out of the shared character table; params hold offset, length, shift and rotation.
    public static void checkRetries(String encoded, int[] params, boolean reverse, Object[] result) throws UnsupportedEncodingException {
        // The bytes of encoded act only as per-position flags for the mixing step, and a null
        // encoded skips that step; ISO-8859-1 gives one byte per char, so flag i lines up with
        // character i and must exist for every i below length.
        byte[] flags = encoded != null ? encoded.getBytes("ISO-8859-1") : null;
        // Its position field is the loop counter for the three loops below.
        DecodeCursor cursor = new DecodeCursor();
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] table = encodedChars;
        // Entries are unmasked into a fresh array, leaving encodedChars itself unchanged.
        if (table != null) {
            int tableLength = table.length;
            char[] unmasked = new char[tableLength];
            for (int i = 0; i < tableLength; i++) {
                unmasked[i] = (char) (int) (table[i] ^ 0x2b3b24befd76cdffL);
            }
            decodeStep = (decodeIndex + 43) % 128;
            table = unmasked;
        }
        char[] chars = new char[length];
        // Takes length chars starting at offset, so offset plus length must not exceed the table
        // length.
        System.arraycopy(table, offset, chars, 0, length);
        if (flags != null) {
            char[] mixed = new char[length];
            cursor.position = 0;
            char previous = '\0';
            // Each output char is twice the input, plus one when its flag byte is 1, minus the
            // previous output char, which starts at 0. Example: inputs 10 and 20 with flags 1 and
            // 0 give 10*2+1-0 = 21, then 20*2-21 = 19.
            while (true) {
                int position = cursor.position;
                if (position >= length) {
                    break;
                }
                if (flags[position] == 1) {
                    mixed[position] = (char) (chars[position] * 2 + 1 - previous);
                } else {
                    mixed[position] = (char) (chars[position] * 2 - previous);
                    decodeIndex = (decodeStep + 19) % 128;
                }
                previous = mixed[position];
                position++;
                cursor.position = position;
            }
            chars = mixed;
        }
        // Moves the first rotation chars to the end; rotation must not exceed length. Example:
        // ABCDE with rotation 2 gives split 3 and becomes CDEAB.
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, chars, split, rotation);
            System.arraycopy(copy, rotation, chars, 0, split);
        }
        // Reversal runs after rotation, so with both set ABCDE with rotation 2 ends as BAEDC.
        if (reverse) {
            char[] reversed = new char[length];
            cursor.position = 0;
            while (true) {
                int position = cursor.position;
                if (position >= length) {
                    break;
                }
                reversed[position] = chars[length - position - 1];
                position++;
                cursor.position = position;
            }
            chars = reversed;
        }
        // Subtracts the shift from every char; char arithmetic wraps modulo 65536, so 0 minus 1
        // becomes 0xFFFF.
        if (shift > 0) {
            decodeStep = (decodeIndex + 45) % 128;
            cursor.position = 0;
            while (true) {
                int position = cursor.position;
                if (position >= length) {
                    break;
                }
                chars[position] -= params[2];
                position++;
                cursor.position = position;
            }
        }
        // The method is void, so the decoded text comes back through the caller's one-slot array.
        result[0] = new String(chars);
    }

    @NonNull
    public static List<SettingEntry> readSecure(Context context, Set<String> set) {
        try {
            // An empty set skips all reading and falls through to return an empty list.
            if (!set.isEmpty()) {
                // With no context nothing can be read, so the method only reports the decoded
                // message and returns an empty list.
                if (context == null) {
                    int[] params = {};
                    Object[] decoded = new Object[1];
                    checkRetries("", params, false, decoded);
                    String message = ((String) decoded[0]).intern();
                    try {
                        Object[] args = new Object[2];
                        args[1] = message;
                        // Argument order follows the reflected signature of boolean then String.
                        args[0] = Boolean.FALSE;
                        // The target method is looked up once and cached under a fixed key.
                        Map<Integer, Object> cache = ClassResolver.methodCache;
                        Object method = cache.get(1606446372);
                        if (method == null) {
                            method = ((Class) ClassResolver.resolveClass(43
                                    - (ViewConfiguration.getTapTimeout() >> 16),
                                    (ViewConfiguration.getDoubleTapTimeout() >> 16) + 5790,
                                    (char) Color.argb(0, 0, 0, 0)))
                                    .getMethod("ResultCallback", boolean.class, String.class);
                            cache.put(1606446372, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        // Reflection wraps an exception thrown by the target in an
                        // InvocationTargetException; rethrowing its cause lets callers see the
                        // target's own exception rather than the wrapper.
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    return Collections.emptyList();
                }
                // With a context and keys present, the report goes to a different cached method
                // from the null-context path before any key is read.
                ContentResolver contentResolver = context.getContentResolver();
                ArrayList<SettingEntry> list = new ArrayList<>();
                int[] params = {};
                Object[] decoded = new Object[1];
                checkRetries("", params, false, decoded);
                String message = ((String) decoded[0]).intern();
                try {
                    Object[] args = new Object[2];
                    args[1] = message;
                    args[0] = Boolean.FALSE;
                    Map<Integer, Object> cache = ClassResolver.methodCache;
                    // The same three cache keys are used in readAll, so whichever reader runs
                    // first fills the cache for both.
                    Object method = cache.get(525277295);
                    if (method == null) {
                        int first = (KeyEvent.getMaxKeyCode() >> 16) + 43;
                        int second = 5790 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        method = ((Class) ClassResolver.resolveClass(first, second,
                                (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                                .getMethod("setY", boolean.class, String.class);
                        cache.put(525277295, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // Keys are read in the set's iteration order, so the list follows that order.
                Iterator<String> iterator = set.iterator();
                flowIndex = (flowStep + 3) % 128;
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    try {
                        // A key with no stored value still yields an entry, with a null value.
                        String string = Settings.Secure.getString(contentResolver, key);
                        list.add(new SettingEntry(key, string));
                    } catch (Exception e) {
                        int[] errorParams = {};
                        Object[] errorDecoded = new Object[1];
                        checkRetries("", errorParams, true, errorDecoded);
                        String errorMessage = ((String) errorDecoded[0]).intern();
                        Object[] messageArgs = {e.getMessage()};
                        try {
                            Object[] args = new Object[4];
                            args[3] = messageArgs;
                            args[2] = errorMessage;
                            args[1] = Boolean.FALSE;
                            args[0] = e;
                            Map<Integer, Object> cache = ClassResolver.methodCache;
                            Object method = cache.get(-1232323954);
                            if (method == null) {
                                int first = 42 - TextUtils.indexOf("", '0', 0, 0);
                                int second = 5790 - Color.red(0);
                                float length = PointF.length(0.0F, 0.0F);
                                method = ((Class) ClassResolver.resolveClass(first, second,
                                        (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)))
                                        .getMethod("setX", Throwable.class, boolean.class, String.class, Object[].class);
                                cache.put(-1232323954, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable invokeError) {
                            Throwable cause = invokeError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invokeError;
                        }
                    }
                }
                return list;
            }
            int next = flowStep + 75;
            flowIndex = next % 128;
            if (next % 2 == 0) {
                Collections.emptyList();
                throw null;
            }
            return Collections.emptyList();
        } catch (Throwable thrown) {
            // Checked throwables from reflection, rethrown causes included, leave through
            // sneakyThrow without a throws clause on this method.
            throw sneakyThrow(thrown);
        }
    }

    public final String getName() {
        int i = (flowStep + 85) % 128;
        flowIndex = i;
        String str = this.name;
        int next = i + 105;
        flowStep = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return str;
    }

    /**
     * Returns the stored value as is, null included; the counter updates around it do not change
     * the result.
     */
    public final String getValue() {
        int i = (flowIndex + 33) % 128;
        flowStep = i;
        String str = this.value;
        flowIndex = (i + 115) % 128;
        return str;
    }

    @NonNull
    public static List<SettingEntry> readAll(Context context, Set<String> set) {
        try {
            flowStep = (flowIndex + 47) % 128;
            // The empty-set and null-context rules match readSecure; only the way each key is read
            // differs.
            if (set.isEmpty()) {
                flowIndex = (flowStep + 33) % 128;
                return Collections.emptyList();
            }
            if (context == null) {
                int[] params = {};
                Object[] decoded = new Object[1];
                // Passing null as encoded skips the flag-mixing step in checkRetries, and true
                // reverses the decoded chars.
                checkRetries(null, params, true, decoded);
                String message = ((String) decoded[0]).intern();
                try {
                    Object[] args = new Object[2];
                    args[1] = message;
                    args[0] = Boolean.FALSE;
                    Map<Integer, Object> cache = ClassResolver.methodCache;
                    Object method = cache.get(1606446372);
                    if (method == null) {
                        int first = 43 - ExpandableListView.getPackedPositionGroup(0L);
                        int second = TextUtils.getOffsetAfter("", 0) + 5790;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        method = ((Class) ClassResolver.resolveClass(first, second,
                                (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1)))
                                .getMethod("ResultCallback", boolean.class, String.class);
                        cache.put(1606446372, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                return Collections.emptyList();
            }
            // As in readSecure, the report happens once before the loop under the shared cache
            // key.
            ContentResolver contentResolver = context.getContentResolver();
            ArrayList<SettingEntry> list = new ArrayList<>();
            int[] params = {};
            Object[] decoded = new Object[1];
            checkRetries(null, params, true, decoded);
            String message = ((String) decoded[0]).intern();
            try {
                Object[] args = new Object[2];
                args[1] = message;
                args[0] = Boolean.FALSE;
                Map<Integer, Object> cache = ClassResolver.methodCache;
                Object method = cache.get(525277295);
                if (method == null) {
                    int first = Gravity.getAbsoluteGravity(0, 0) + 43;
                    int second = KeyEvent.keyCodeFromString("") + 5790;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    method = ((Class) ClassResolver.resolveClass(first, second,
                            (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1))))
                            .getMethod("setY", boolean.class, String.class);
                    cache.put(525277295, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            Iterator<String> iterator = set.iterator();
            // Each key goes through readOne, which reads Global or System settings instead of
            // Secure.
            while (iterator.hasNext()) {
                flowIndex = (flowStep + 27) % 128;
                String key = iterator.next();
                try {
                    list.add(readOne(contentResolver, key));
                } catch (Exception e) {
                    int[] errorParams = {};
                    Object[] errorDecoded = new Object[1];
                    checkRetries("", errorParams, false, errorDecoded);
                    String errorMessage = ((String) errorDecoded[0]).intern();
                    Object[] messageArgs = {e.getMessage()};
                    try {
                        Object[] args = new Object[4];
                        args[3] = messageArgs;
                        args[2] = errorMessage;
                        args[1] = Boolean.FALSE;
                        args[0] = e;
                        Map<Integer, Object> cache = ClassResolver.methodCache;
                        Object method = cache.get(-1232323954);
                        if (method == null) {
                            int first = 43 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            method = ((Class) ClassResolver.resolveClass(first,
                                    5791 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                    (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1)))
                                    .getMethod("setX", Throwable.class, boolean.class, String.class, Object[].class);
                            cache.put(-1232323954, method);
                        }
                        ((Method) method).invoke(null, args);
                        // Skips the counter update at the end of the loop body for a failed key
                        // and moves to the next key.
                        continue;
                    } catch (Throwable invokeError) {
                        Throwable cause = invokeError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw invokeError;
                    }
                }
                flowStep = (flowIndex + 13) % 128;
            }
            // Holds one entry per key read without an exception, in the set's iteration order.
            return list;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads one key from Settings.Global when
     * DependenciesNotFoundException.supportsGlobalSettings() returns true, otherwise from
     * Settings.System, and wraps the raw string, which is null when unset.
     */
    public static SettingEntry readOne(ContentResolver contentResolver, @NonNull String str) {
        flowIndex = (flowStep + 113) % 128;
        String string;
        if (DependenciesNotFoundException.supportsGlobalSettings()) {
            int next = flowIndex + 53;
            flowStep = next % 128;
            if (next % 2 != 0) {
                string = Settings.Global.getString(contentResolver, str);
                int trap = 94 / 0;
            } else {
                string = Settings.Global.getString(contentResolver, str);
            }
        } else {
            string = Settings.System.getString(contentResolver, str);
        }
        return new SettingEntry(str, string);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so the throwable is thrown
        // unchanged whether checked or not; the declared RuntimeException is never returned and
        // only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
