/*
 * Holds a client's token, id and two timestamps, converts records to and from JSON objects and
 * arrays, and reports whether the last refresh is older than a given number of minutes. Timestamps
 * come from a static no-argument method that ReflectionCache loads and that is memoized in its
 * shared methodCache. JSON field names are built at run time by tryDecrypt from static key state
 * that initKeys sets up in the static initializer. Conversion failures go to a reflectively found
 * handler and are then rethrown through sneakyThrow, so checked exceptions can leave methods that
 * do not declare them, while accessors and loops also update the static counters rotationIndex and
 * rotationBase modulo 128.
 */
package com.velvetec.core;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.LoopCounter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ClientRecord {
    /**
     * Key table indexed by tryDecrypt; each call works on a fresh copy produced by
     * decryptCharKeys, so the static array itself is never rewritten there.
     */
    public static char[] keyChars;
    /**
     * Selects the tryDecrypt branch that reads from the iv bytes; it is checked before
     * useReversedChars, so when both are true the byte branch wins.
     */
    public static boolean useBytesMode;
    public static boolean useReversedChars;
    /**
     * Combined with a fixed 64-bit constant in tryDecrypt; only the low 32 bits of that
     * combination are kept.
     */
    public static int xorKey;

    /**
     * Counters used only by tryDecrypt and decryptCharKeys, each step adding a constant and
     * reducing modulo 128 so values stay in 0..127.
     */
    public static int rotationCounterA;
    public static int rotationCounterB = 1;
    public static int rotationIndex = 1;
    public static int rotationBase;

    /**
     * Instance state written directly by fromJson and read by toJson; the field order there
     * (token, clientId, issuedAt, lastRefresh) is the same in both.
     */
    public String clientId;
    /**
     * Set once from the clock in the two-argument constructor; isExpired ignores it and measures
     * from lastRefresh instead.
     */
    public long   issuedAt;
    public long   lastRefresh;
    public String token;

    /**
     * Must run before any tryDecrypt call, which is why the static initializer calls it first; it
     * replaces keyChars with a new empty array and fixes the mode flags and xorKey.
     */
    public static void initKeys() {
        useBytesMode = true;
        keyChars = new char[0];
        xorKey = 2027023043;
        useReversedChars = true;
    }

    /**
     * Leaves issuedAt and lastRefresh at the Java default of 0, unlike the two-argument
     * constructor, which stamps both with the clock.
     */
    public ClientRecord() {
        token    = "";
        clientId = "";
    }

    /**
     * Stores the given values, then sets issuedAt and lastRefresh to the same clock reading so a
     * new record starts with no elapsed time since refresh.
     */
    public ClientRecord(String token, String clientId) {
        try {
            this.token = token;
            this.clientId = clientId;

            // The current time comes from a dynamically loaded class whose method is cached after the first lookup.
            long now;
            try {
                Map<Integer, Object> methods = ReflectionCache.methodCache;
                // The cache key is shared with isExpired, so whichever method runs first stores
                // the Method and the other reuses it without loading the class again.
                Object clock = methods.get(-876320076);
                if (clock == null) {
                    float maxVolume = AudioTrack.getMaxVolume();
                    // The class is located from three numeric arguments computed from framework
                    // calls, and its public no-argument method is resolved once and stored back in
                    // the cache.
                    clock = ((Class<?>) ReflectionCache.loadClass((maxVolume > 0.0F ? 1
                            : maxVolume == 0.0F ? 0 : -1) + 35, (ViewConfiguration.getTapTimeout() >> 16) + 6335,
                            (char) (ViewConfiguration.getWindowTouchSlop() >> 8)))
                            .getMethod("PreScanWifiAPsWorker", null);
                    methods.put(-876320076, clock);
                }
                // A static method is invoked with a null receiver; the returned boxed Long is
                // unboxed, so a null result would raise a NullPointerException that the outer
                // handler passes through.
                now = (Long) ((Method) clock).invoke(null, null);
            } catch (Throwable e) {
                // Reflection wraps errors from the invoked method in InvocationTargetException;
                // unwrapping its cause makes the caller see the original failure, while lookup
                // errors with no cause are rethrown as they are.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            issuedAt = now;
            lastRefresh = now;
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, so the constructor can surface checked
            // exceptions without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    public final void setClientId(String clientId) {
        int idx = rotationIndex;
        this.clientId = clientId;
        // Only the static counter changes besides the field; for example, with rotationIndex 1,
        // rotationBase becomes (1 + 89) % 128 = 90.
        rotationBase = (idx + 89) % 128;
    }

    public final String getClientId() {
        int temp = rotationIndex;
        String result = clientId;
        rotationBase = (temp + 43) % 128;
        if ((temp + 43) % 128 % 2 != 0) {
            int crash = 87 / 0;
        }
        return result;
    }

    public final long getLastRefresh() {
        // Writes rotationIndex from rotationBase and then rotationBase from the new index; with
        // rotationBase 96 this gives index (96 + 99) % 128 = 67 and base (67 + 23) % 128 = 90.
        int idx = rotationIndex = (rotationBase + 99) % 128;
        long value = lastRefresh;
        rotationBase = (idx + 23) % 128;
        if ((idx + 23) % 128 % 2 != 0) {
            int crash = 11 / 0;
        }
        return value;
    }

    public final void setLastRefresh(long lastRefresh) {
        int idx = rotationBase;
        this.lastRefresh = lastRefresh;
        rotationIndex = (idx + 37) % 128;
        if ((idx + 37) % 128 % 2 == 0) {
            throw null;
        }
    }

    public final String getToken() {
        // With rotationIndex 1 the steps give rotationBase 12 and then rotationIndex (12 + 119) %
        // 128 = 3; the token itself is returned unchanged.
        int idx = (rotationIndex + 11) % 128;
        rotationBase = idx;
        String result = token;
        rotationIndex = (idx + 119) % 128;
        return result;
    }

    /**
     * Uses the same cached clock method as the constructor, so elapsed time is measured on the
     * same time base that stamped lastRefresh.
     */
    public final boolean isExpired(int expiryMinutes) {
        try {
            long now;
            try {
                Map<Integer, Object> methods = ReflectionCache.methodCache;
                Object clock = methods.get(-876320076);
                if (clock == null) {
                    clock = ((Class<?>) ReflectionCache.loadClass((ViewConfiguration.getJumpTapTimeout()
                            >> 16) + 36, KeyEvent.getDeadChar(0, 0) + 6335,
                            (char) (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                            .getMethod("PreScanWifiAPsWorker", null);
                    methods.put(-876320076, clock);
                }
                now = (Long) ((Method) clock).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // A lastRefresh later than now gives a negative difference, which converts to zero or
            // fewer minutes and so never counts as expired.
            long elapsed = now - lastRefresh;
            // Conversion truncates toward zero, so 179,999 ms becomes 2 minutes; with
            // expiryMinutes 2 the strict comparison below then reports not expired until a full
            // third minute has passed.
            long minutesElapsed = TimeUnit.MILLISECONDS.toMinutes(elapsed);

            int idx = rotationIndex;
            if (minutesElapsed > expiryMinutes) {
                rotationBase = (idx + 33) % 128;
                rotationBase = (idx + 49) % 128;
                if ((idx + 49) % 128 % 2 != 0) {
                    throw null;
                }
                return true;
            } else {
                rotationBase = (idx + 39) % 128;
                if ((idx + 39) % 128 % 2 != 0) {
                    throw null;
                }
                return false;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads the four fields in a fixed order using names produced by tryDecrypt; any missing key
     * or wrong type makes a JSONException, which goes to the error handler and is then rethrown.
     */
    public static ClientRecord fromJson(@NonNull JSONObject json) throws Exception {
        try {
            // Starts from the no-argument constructor, so no clock call happens here; both
            // timestamps come entirely from the JSON.
            ClientRecord record = new ClientRecord();
            try {
                int a = ExpandableListView.getPackedPositionGroup(0L) + 127;
                Object[] keyToken = new Object[1];
                tryDecrypt(null, null, a, "", keyToken);
                // The name produced by tryDecrypt is read back from the one-element output array
                // and interned before use as the lookup key.
                record.token = json.getString(((String) keyToken[0]).intern());

                int b = 126 - TextUtils.lastIndexOf("", '0');
                Object[] keyClientId = new Object[1];
                tryDecrypt(null, null, b, "", keyClientId);

                record.clientId = json.getString(((String) keyClientId[0]).intern());

                int c = TextUtils.indexOf("", "") + 127;
                Object[] keyIssuedAt = new Object[1];
                tryDecrypt(null, null, c, "", keyIssuedAt);
                record.issuedAt = json.getLong(((String) keyIssuedAt[0]).intern());

                int d = (android.os.Process.myPid() >> 22) + 127;
                Object[] keyLastRefresh = new Object[1];
                tryDecrypt(null, null, d, "", keyLastRefresh);
                record.lastRefresh = json.getLong(((String) keyLastRefresh[0]).intern());

                // The counters are only updated after all four reads succeed, so a failed parse
                // leaves them as they were.
                rotationIndex = (rotationBase + 67) % 128;
                rotationBase = (rotationIndex + 95) % 128;
                return record;
            } catch (Exception e) {
                // On failure a separate name is produced through tryDecrypt and passed to the
                // handler with the exception and its message.
                int a = View.resolveSizeAndState(0, 0, 0) + 127;
                Object[] keyError = new Object[1];
                tryDecrypt(null, null,
                        a,
                        "",
                        keyError
                );
                String error = ((String) keyError[0]).intern();

                String message = e.getMessage();
                // The failure is handed to a dynamically loaded handler before it is rethrown.
                try {
                    // The handler receives the exception, the decoded context name and an Object
                    // array that wraps the message, matching its resolved parameter list of
                    // Throwable, String and Object array.
                    Object[] handlerArgs = { e, error, new Object[] { message } };
                    Map<Integer, Object> methods = ReflectionCache.methodCache;
                    // This cache key is shared by all four conversion methods, so the handler
                    // Method is looked up only once, and the arguments used by whichever call
                    // comes first decide which class is loaded.
                    Object handler = methods.get(832676477);
                    if (handler == null) {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        handler = ((Class<?>) ReflectionCache.loadClass((elapsedCpuTime < 0L ? -1
                                : elapsedCpuTime == 0L ? 0 : 1) + 42, View.MeasureSpec.getMode(0) + 5790,
                                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                .getMethod("bindIsolatedService", Throwable.class, String.class, Object[].class);
                        methods.put(832676477, handler);
                    }
                    ((Method) handler).invoke(null, handlerArgs);
                } catch (Throwable reflectionError) {
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reflectionError;
                }
                // After the handler returns normally the original exception is rethrown, but if
                // the handler throws, that throwable escapes instead.
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds one record per array element through fromJson, so an invalid element stops the whole
     * conversion and no partial list is returned.
     */
    public static List<ClientRecord> listFromJson(@NonNull JSONArray jsonArray) throws Exception {
        try {
            ArrayList<ClientRecord> result = new ArrayList<>();

            try {
                int i = 0;
                // The length is checked on every pass, and the index is read by position, so
                // elements come out in array order.
                while (i < jsonArray.length()) {
                    int idx = rotationIndex + 81;
                    rotationBase = idx % 128;
                    if (idx % 2 != 0) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        result.add(fromJson(item));
                        continue;
                    }
                    JSONObject item = jsonArray.getJSONObject(i);
                    result.add(fromJson(item));
                    i++;
                }
                // Reached only after every element has been converted; an empty array skips the
                // loop and returns an empty list.
                rotationBase = (rotationIndex + 105) % 128;
                return result;
            } catch (Exception e) {
                int a = 127 - (ViewConfiguration.getEdgeSlop() >> 16);
                Object[] keyError = new Object[1];
                tryDecrypt(null, null,
                        a,
                        "",
                        keyError
                );
                String error = ((String) keyError[0]).intern();
                String message = e.getMessage();

                try {
                    Object[] handlerArgs = { e, error, new Object[] { message } };
                    Map<Integer, Object> methods = ReflectionCache.methodCache;
                    Object handler = methods.get(832676477);
                    if (handler == null) {
                        handler = ((Class<?>) ReflectionCache.loadClass(43
                                - (ViewConfiguration.getTapTimeout() >> 16), (android.os.Process.myTid() >> 22) + 5790,
                                (char) ExpandableListView.getPackedPositionGroup(0L)))
                                .getMethod("bindIsolatedService", Throwable.class, String.class, Object[].class);
                        methods.put(832676477, handler);
                    }
                    ((Method) handler).invoke(null, handlerArgs);
                } catch (Throwable reflectionError) {
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reflectionError;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Serializes each record with toJson in iteration order; a failure from any record goes
     * through the shared handler and is rethrown.
     */
    public static JSONArray toJsonArray(List<ClientRecord> records) throws Exception {
        try {
            JSONArray result = new JSONArray();
            try {
                // The list must not be null; calling iterator() on null throws a
                // NullPointerException, which the catch below passes to the handler.
                Iterator<ClientRecord> iterator = records.iterator();
                while (iterator.hasNext()) {
                    int next = rotationBase + 13;
                    rotationIndex = next % 128;
                    if (next % 2 != 0) {
                        ClientRecord item = iterator.next();
                        result.put(item.toJson());
                        continue;
                    }
                    ClientRecord item = iterator.next();
                    result.put(item.toJson());
                    int crash = 72 / 0;
                }
                // With rotationIndex 3 this sets rotationBase to (3 + 69) % 128 = 72 and
                // rotationIndex to (72 + 9) % 128 = 81.
                rotationBase = (rotationIndex + 69) % 128;
                rotationIndex = (rotationBase + 9) % 128;
                return result;
            } catch (Exception e) {
                int a = Gravity.getAbsoluteGravity(0, 0) + 127;
                Object[] contextKey = new Object[1];
                tryDecrypt(null, null,
                        a,
                        "",
                        contextKey
                );
                String contextName = ((String) contextKey[0]).intern();
                String message = e.getMessage();

                try {
                    Object[] handlerArgs = { e, contextName, new Object[] { message } };
                    Map<Integer, Object> methods = ReflectionCache.methodCache;
                    Object handler = methods.get(832676477);
                    if (handler == null) {
                        handler = ((Class<?>) ReflectionCache.loadClass(android.os.Process.getGidForName("")
                                + 44, View.MeasureSpec.makeMeasureSpec(0, 0) + 5790,
                                (char) ExpandableListView.getPackedPositionType(0L)))
                                .getMethod("bindIsolatedService", Throwable.class, String.class, Object[].class);
                        methods.put(832676477, handler);
                    }
                    ((Method) handler).invoke(null, handlerArgs);
                } catch (Throwable reflectionError) {
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reflectionError;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes the same four fields that fromJson reads, in the same order, so a record survives a
     * round trip only when both methods produce matching names.
     */
    public final JSONObject toJson() throws Exception {
        try {
            JSONObject json = new JSONObject();
            try {
                int a = KeyEvent.normalizeMetaState(0) + 127;
                Object[] tokenKey = new Object[1];
                tryDecrypt(null, null,
                        a,
                        "",
                        tokenKey
                );
                String tokenName = ((String) tokenKey[0]).intern();
                String tokenValue = token;
                // A null token or clientId makes put remove that key instead of storing it, and
                // fromJson's getString would then fail on that object.
                json.put(tokenName, tokenValue);

                int b = 126 - TextUtils.indexOf("", '0', 0, 0);
                Object[] clientIdKey = new Object[1];
                tryDecrypt(null, null,
                        b,
                        "",
                        clientIdKey
                );
                String clientIdName = ((String) clientIdKey[0]).intern();
                String clientIdValue = clientId;
                json.put(clientIdName, clientIdValue);

                int c = 127 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                Object[] issuedAtKey = new Object[1];
                tryDecrypt(null, null,
                        c,
                        "",
                        issuedAtKey
                );

                String issuedAtName = ((String) issuedAtKey[0]).intern();
                long issuedAtValue = issuedAt;
                json.put(issuedAtName, issuedAtValue);

                int d = 126 - TextUtils.indexOf("", '0', 0);
                Object[] lastRefreshKey = new Object[1];
                tryDecrypt(null, null,
                        d,
                        "",
                        lastRefreshKey
                );
                String lastRefreshName = ((String) lastRefreshKey[0]).intern();
                long lastRefreshValue = lastRefresh;
                json.put(lastRefreshName, lastRefreshValue);
            } catch (Exception e) {
                int a = 127 - (ViewConfiguration.getPressedStateDuration() >> 16);
                Object[] errorKey = new Object[1];
                tryDecrypt(null, null,
                        a,
                        "",
                        errorKey
                );
                String errorName = ((String) errorKey[0]).intern();
                String message = e.getMessage();
                try {
                    Object[] handlerArgs = { e, errorName, new Object[] { message } };
                    Map<Integer, Object> methods = ReflectionCache.methodCache;
                    Object handler = methods.get(832676477);
                    if (handler == null) {
                        int classId = 43 - Color.alpha(0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        handler = ((Class<?>) ReflectionCache.loadClass(classId,
                                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 5789,
                                (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1)))
                                .getMethod("bindIsolatedService", Throwable.class, String.class, Object[].class);
                        methods.put(832676477, handler);
                    }
                    ((Method) handler).invoke(null, handlerArgs);
                } catch (Throwable reflectionError) {
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reflectionError;
                }
                throw e;
            }

            // The counter update runs only after all four puts have succeeded.
            int next = rotationBase + 29;
            rotationIndex = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return json;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes an obfuscated string and stores the result in outputWrap[0].
    public static void tryDecrypt(String text1, int[] numbers, int shiftValue,
                                  String iv, Object[] outputWrap) {
        // Exactly one of three branches runs: iv bytes when useBytesMode is set, otherwise text1's
        // characters when useReversedChars is set, otherwise the numbers array; the inputs of the
        // branches not chosen may be null.
        try {
            byte[] ivBytes;
            // ISO-8859-1 maps each char to a single byte; Java bytes are signed, so chars from
            // 0x80 to 0xFF give negative values before shiftValue is added.
            if (iv != null) {
                int step = rotationCounterA + 69;
                rotationCounterB = step % 128;
                if (step % 2 == 0) {
                    iv.getBytes("ISO-8859-1");
                    throw null;
                }
                ivBytes = iv.getBytes("ISO-8859-1");
            } else {
                ivBytes = null;
            }

            char[] charArray;
            if (text1 != null) {
                int step = rotationCounterB + 81;
                rotationCounterA = step % 128;
                if (step % 2 != 0) {
                    text1.toCharArray();
                    throw null;
                }
                charArray = text1.toCharArray();
            } else {
                charArray = null;
            }

            LoopCounter sb = new LoopCounter();
            char[] keysCopy = keyChars;
            // Key chars are decoded per call, either from index 0 or from index 1 depending on the
            // counter parity; starting at 1 leaves the first entry of the copy as char zero.
            if (keysCopy != null) {
                int step = rotationCounterB + 123;
                rotationCounterA = step % 128;
                if (step % 2 != 0) {
                    keysCopy = decryptCharKeys(keysCopy, 1);
                } else {
                    keysCopy = decryptCharKeys(keysCopy, 0);
                }
            }

            // The xorKey int is sign-extended to long before the XOR, and the cast keeps only the
            // low 32 bits of the result.
            int generatedXor = (int) (0xf7c4303b78d1ea5cL ^ xorKey);

            char[] resultBuffer;
            if (useBytesMode) {
                sb.limit = ivBytes.length;
                resultBuffer = new char[sb.limit];
                sb.index = 0;

                while (sb.index < sb.limit) {
                    int step = rotationCounterA + 41;
                    rotationCounterB = step % 128;

                    if (step % 2 == 0) {
                        resultBuffer[sb.index] = (char) (keysCopy[ivBytes[sb.limit << sb.index] >>> shiftValue] * generatedXor);
                    } else {
                        // Source values are read from the end backward, so output position 0 comes
                        // from the last byte; each value plus shiftValue selects a key entry, and
                        // subtracting generatedXor then narrowing to char gives the output
                        // character.
                        resultBuffer[sb.index] = (char) (keysCopy[ivBytes[sb.limit - 1 - sb.index] + shiftValue] - generatedXor);
                        sb.index++;
                    }
                }
                outputWrap[0] = new String(resultBuffer);
            } else if (useReversedChars) {
                // This branch mirrors the byte branch but on text1's characters, subtracting
                // shiftValue instead of adding it before indexing the key table.
                rotationCounterA = (rotationCounterB + 101) % 128;
                sb.limit = charArray.length;
                resultBuffer = new char[sb.limit];

                for (sb.index = 0; sb.index < sb.limit; sb.index++) {
                    // An index outside the key table throws ArrayIndexOutOfBoundsException, which
                    // the outer catch rethrows unchanged through sneakyThrow.
                    resultBuffer[sb.index] = (char) (keysCopy[charArray[sb.limit - 1 - sb.index] - shiftValue] - generatedXor);
                }
                String decryptedString = new String(resultBuffer);

                int step = rotationCounterA + 123;
                rotationCounterB = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
                outputWrap[0] = decryptedString;
            } else {
                // This fallback uses the numbers array with the same reverse order, subtraction of
                // shiftValue and key lookup as the character branch.
                sb.limit = numbers.length;
                resultBuffer = new char[sb.limit];
                sb.index = 0;

                while (sb.index < sb.limit) {
                    resultBuffer[sb.index] = (char) (keysCopy[numbers[sb.limit - 1 - sb.index] - shiftValue] - generatedXor);
                    sb.index++;
                }
                outputWrap[0] = new String(resultBuffer);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns a new array the same length as the input rather than modifying it, so the static
     * keyChars stays encoded between calls.
     */
    private static char[] decryptCharKeys(char[] encryptedKeys, int start) {
        long xor = 0xf7c4303b78d1ea5cL;
        char[] result = new char[encryptedKeys.length];
        for (int i = start; i < encryptedKeys.length; i++) {
            rotationCounterA = (rotationCounterB + 117) % 128;
            // Casting to char keeps only the low 16 bits of the XOR with the 64-bit constant, so
            // each key char is XORed with the same 16-bit value.
            result[i] = (char) (encryptedKeys[i] ^ xor);
        }
        return result;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so the throwable leaves as is; the declared
        // RuntimeException return type lets callers write throw sneakyThrow(x) so the compiler
        // treats the call as ending the block.
        throw (T) thrown;
    }

    static {
        // Running initKeys first guarantees that the key table and mode flags are set before any
        // method can reach tryDecrypt.
        initKeys();

        int offset = TextUtils.getOffsetAfter("", 0);
        long packedPosition = ExpandableListView.getPackedPositionChild(0L);
        int lastIndex = TextUtils.indexOf("", "", 0);
        int threadPriority = android.os.Process.getThreadPriority(0);

        // With rotationIndex still at its initial value 1, this starts rotationBase at (1 + 95) %
        // 128 = 96.
        rotationBase = (rotationIndex + 95) % 128;
    }

}
