/*
 * Holds one string, one long and a map from strings to string arrays, and converts that state to
 * and from org.json objects whose field names come from decryptString rather than literals.
 * filterMap and excludeMap split a caller's string into a key list and return the map entries
 * whose keys are in it, or are not in it; hasEntries is built on excludeMap. Most methods step the
 * static counters flagState and nextState modulo 128, and these are shared by every instance. When
 * toJson, fromJson, filterMap or excludeMap fail, they hand the exception, a tag string and its
 * message to a method found by reflection and cached in ReflectionCache.methodCache, then rethrow.
 */
package com.velvetec.core;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.CipherState;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Instances are mutable holders with no locking; the static counters below are read and written by
 * all instances and threads alike.
 */
public final class ValueMapConfig {
    // Shared counters stepped on every call; some parities take the throwing branches below.
    public static int flagState = 1;
    /**
     * Paired with flagState: a method reads one counter, adds a constant and stores the sum modulo
     * 128 in the other, so both stay within 0..127 because every input is non-negative.
     */
    public static int nextState;
    /**
     * stateA and stateB are stepped only inside decryptString, and only when an argument is
     * non-null; they never feed into the decoded characters.
     */
    public static int stateA;
    public static int stateB = 1;
    /**
     * Defaults: the empty string, zero and an empty HashMap, which fromJson relies on when it adds
     * entries through getMapValue.
     */
    public String stringValue = "";
    public long numberValue = 0L;
    /**
     * setMapValue may replace this with null, which toJson, filterMap and excludeMap test for
     * before they iterate.
     */
    public Map<String, String[]> mapValue = new HashMap<>();

    /**
     * keyChar, keyInt and keyLong are set by initConstants and are folded into every character
     * decryptString produces.
     */
    public static char keyChar;
    public static int keyInt;
    public static long keyLong;
    static {
        // Runs first during class initialization, so the key fields hold their values before any
        // static method of the class can be called.
        initConstants();
        android.os.Process.myTid();
        SystemClock.currentThreadTimeMillis();
        ViewConfiguration.getMaximumDrawingCacheSize();
        android.os.Process.myPid();
        ViewConfiguration.getMaximumFlingVelocity();
        ExpandableListView.getPackedPositionChild(0L);
        // With flagState still 1 this gives nextState = (1 + 109) % 128 = 110.
        nextState = (flagState + 109) % 128;
    }

    /**
     * Public and idempotent: calling it again writes the same three values back.
     */
    public static void initConstants() {
        keyLong = -888098268025954005L;
        keyInt = 257369844;
        keyChar = '\u26f4';
    }

    /**
     * Decodes a string from two key seeds and an encoded payload.
     * @param stateSeed Seed of the second key state
     * @param seedOffset Added to the third character of the second key state
     * @param encryptedData Encoded characters; the result has the same length
     * @param keySeed Seed of the first key state
     * @param keyMask XORed into the first character of the first key state
     * @param result Array whose first slot receives the decoded string
     */
    public static void decryptString(String stateSeed, int seedOffset, String encryptedData,
            String keySeed, char keyMask, Object[] result) {
        // Convert strings to character arrays for processing
        char[] keyArray = null;
        char[] dataArray = null;
        char[] stateArray = null;
        // keySeed, stateSeed and encryptedData are converted only when non-null; a null keySeed or
        // stateSeed leaves its array null, and the copy below then throws NullPointerException.
        if (keySeed != null) {
            stateA = (stateB + 103) % 128;
            keyArray = keySeed.toCharArray();
        }
        if (encryptedData != null) {
            stateB = (stateA + 55) % 128;
            dataArray = encryptedData.toCharArray();
            stateA = (stateB + 11) % 128;
        }
        if (stateSeed != null) {
            stateA = (stateB + 69) % 128;
            stateArray = stateSeed.toCharArray();
        }
        CipherState cipherState = new CipherState();
        // Initialize arrays with correct sizes
        char[] tempKey = new char[keyArray.length];
        char[] tempState = new char[stateArray.length];
        System.arraycopy(keyArray, 0, tempKey, 0, keyArray.length);
        System.arraycopy(stateArray, 0, tempState, 0, stateArray.length);
        // Apply key transformations
        tempKey[0] = (char)(tempKey[0] ^ keyMask);
        tempState[2] = (char)(tempState[2] + (char)seedOffset);
        // Decrypt the data
        char[] resultChars = new char[dataArray.length];
        // cipherState.position serves as the loop index, and cipherState.currentKey records the
        // most recent key character.
        for (cipherState.position = 0; cipherState.position < resultChars.length; cipherState.position++) {
            // The three slots rotate with the position: at position 5, index0 is 1, index2 is 3
            // and index3 is 0. All of them stay within 0..3.
            int index0 = cipherState.position % 4;
            int index2 = (cipherState.position + 2) % 4;
            int index3 = (cipherState.position + 3) % 4;
            // Character manipulation with bitwise operations
            char nextKey = (char)((tempKey[index0] * 32718 + tempState[index2]) % 65535);
            cipherState.currentKey = nextKey;
            // The quotient (at most 32719) becomes the carry in the state slot. It must read
            // tempKey[index3] before the next line overwrites that slot, or the carry would be
            // taken from the new key.
            tempState[index3] = (char)((tempKey[index3] * 32718 + tempState[index2]) / 65535);
            tempKey[index3] = nextKey;
            // Perform the final XOR operation
            resultChars[cipherState.position] = (char)(int)(dataArray[cipherState.position] ^ nextKey
                    ^ (keyLong ^ 0xbfe327ec0f5726f4L)
                    ^ (int)(keyInt ^ 0xbfe327ec0f5726f4L)
                    ^ (char)(int)(keyChar ^ 0xbfe327ec0f5726f4L));
        }
        // The caller must pass an array with at least one slot. The result always has the same
        // length as encryptedData.
        result[0] = new String(resultChars);
    }

    public final String getStringValue() {
        // Example: with nextState 110, state is 199 and flagState becomes 71; 199 is odd, so the
        // stored string is returned.
        int state = nextState + 89;
        flagState = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return stringValue;
    }

    public final Map<String, String[]> getMapValue() {
        // Returns the live map and not a copy, so a put through the result changes this object.
        // fromJson fills its new instance this way.
        int state = flagState = (nextState + 23) % 128;
        Map<String, String[]> map = mapValue;
        int next = state + 93;
        nextState = next % 128;
        if (next % 2 != 0) {
            int trap = 59 / 0;
        }
        return map;
    }

    public final void setStringValue(String stringValue) {
        // The field is assigned before the parity test that follows.
        int state = nextState = (flagState + 9) % 128;
        this.stringValue = stringValue;
        int next = state + 25;
        flagState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Builds up to three entries: the map as a nested object of string arrays (left out when
     * mapValue is null), the string and the number. Any failure goes through the reporting path
     * below and is then rethrown.
     */
    public final JSONObject toJson() throws Exception {
        try {
            JSONObject jsonObject = new JSONObject();
            try {
                if (mapValue != null) {
                    JSONObject mapObject = new JSONObject();
                    // Keys whose value array is null are skipped, so they do not appear in the
                    // nested object at all.
                    Iterator<String> it = mapValue.keySet().iterator();
                    while (it.hasNext()) {
                        flagState = (nextState + 71) % 128;
                        String next = it.next();
                        String[] strArr = mapValue.get(next);
                        if (strArr != null) {
                            JSONArray jsonArray = new JSONArray();
                            for (String value : strArr) {
                                jsonArray.put(value);
                            }
                            mapObject.put(next, jsonArray);
                        }
                        nextState = (flagState + 57) % 128;
                    }
                    Object[] mapKey = new Object[1];
                    // Each field name is the interned result of decryptString. Its int and char
                    // arguments are computed from framework calls instead of being written as
                    // literals.
                    decryptString("", Drawable.resolveOpacity(0, 0), "", "",
                        (char)(TextUtils.indexOf("", '0', 0) + 1), mapKey);
                    jsonObject.put(((String) mapKey[0]).intern(), mapObject);
                }
                Object[] stringKey = new Object[1];
                decryptString("", View.MeasureSpec.getMode(0), "", "",
                    (char)(android.os.Process.myTid() >> 22), stringKey);
                jsonObject.put(((String) stringKey[0]).intern(), stringValue);
                float minVolume = AudioTrack.getMinVolume();
                Object[] numberKey = new Object[1];
                decryptString("", (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 716587118, "", "",
                    (char)(KeyEvent.normalizeMetaState(0) + 48056), numberKey);
                jsonObject.put(((String) numberKey[0]).intern(), numberValue);
                return jsonObject;
            } catch (Exception e) {
                Object[] tagHolder = new Object[1];
                decryptString("", 1976266400 - ExpandableListView.getPackedPositionGroup(0L), "", "",
                    (char)(Color.red(0) + 34410), tagHolder);
                String str = ((String) tagHolder[0]).intern();
                Object[] messageArgs = new Object[]{e.getMessage()};
                try {
                    Object[] objArr = new Object[]{e, str, messageArgs};
                    Map<Integer, Object> cache = ReflectionCache.methodCache;
                    // All four reporting blocks share the cache key 832676477, so whichever block
                    // runs first loads the method and stores it for the rest.
                    Object obj = cache.get(832676477);
                    if (obj == null) {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        // On a cache miss the class comes from ReflectionCache.loadClass, and the
                        // method is looked up by its parameter types Throwable, String and
                        // Object[].
                        obj = ((Class<?>) ReflectionCache.loadClass(
                                44 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                5790 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                (char)(KeyEvent.getMaxKeyCode() >> 16)))
                                .getMethod("", Throwable.class, String.class, Object[].class);
                        cache.put(832676477, obj);
                    }
                    ((Method) obj).invoke(null, objArr);
                } catch (Throwable th) {
                    // Method.invoke wraps an exception thrown inside the target in
                    // InvocationTargetException, so the cause is unwrapped to surface the target's
                    // own exception. A failure without a cause is thrown as it is. Either one
                    // takes the place of e.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                throw e;
            }
        } catch (Throwable th2) {
            // Every throwable from the block above, whether checked or not, leaves unchanged
            // through rethrowUnchecked.
            throw rethrowUnchecked(th2);
        }
    }

    /**
     * Each field is read only when json has its key, so missing fields keep their defaults. Each
     * key name is produced twice, once for has and once for the getter. The string and the number
     * go through their setters, which step the counters.
     */
    public static ValueMapConfig fromJson(@NonNull JSONObject json) throws Exception {
        try {
            ValueMapConfig config = new ValueMapConfig();
            try {
                Object[] stringKey = new Object[1];
                decryptString("", -1 - MotionEvent.axisFromString(""), "", "",
                        (char)(-1 - ImageFormat.getBitsPerPixel(0)), stringKey);
                if (json.has(((String) stringKey[0]).intern())) {
                    Object[] stringKeyAgain = new Object[1];
                    decryptString("", AndroidCharacter.getMirror('0') - 48, "", "",
                        (char)(ViewConfiguration.getLongPressTimeout() >> 16), stringKeyAgain);
                    config.setStringValue(json.getString(((String) stringKeyAgain[0]).intern()));
                }
                Object[] numberKey = new Object[1];
                decryptString("", -716587118 - TextUtils.getCapsMode("", 0, 0), "", "",
                    (char)(48056 - TextUtils.indexOf("", "")), numberKey);
                if (json.has(((String) numberKey[0]).intern())) {
                    // PointF.length(0, 0) is 0, so the sign term is 0 and offset works out to
                    // -716587118.
                    float length = PointF.length(0.0F, 0.0F);
                    int offset = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) - 716587118;
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    char mask = (char)(48056
                            - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                    Object[] numberKeyAgain = new Object[1];
                    decryptString("", offset, "", "", mask, numberKeyAgain);
                    config.setNumberValue(json.getLong(((String) numberKeyAgain[0]).intern()));
                }
                Object[] mapKey = new Object[1];
                decryptString("", View.MeasureSpec.getMode(0), "", "",
                        (char)View.resolveSizeAndState(0, 0, 0), mapKey);
                if (json.has(((String) mapKey[0]).intern())) {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    // When the elapsed CPU time is positive the offset is 1 - 1 = 0. The mask is
                    // the sign of a zero length, which is also 0.
                    int offset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1;
                    float length = PointF.length(0.0F, 0.0F);
                    char mask = (char)(length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                    Object[] mapKeyAgain = new Object[1];
                    decryptString("", offset, "", "", mask, mapKeyAgain);
                    JSONObject mapObject = json.getJSONObject(((String) mapKeyAgain[0]).intern());
                    // Each nested key must map to a JSONArray; getJSONArray throws JSONException
                    // otherwise, and the catch below reports that.
                    Iterator<String> keys = mapObject.keys();
                    while (keys.hasNext()) {
                        int state = nextState + 101;
                        flagState = state % 128;
                        String next = keys.next();
                        JSONArray valuesArray = mapObject.getJSONArray(next);
                        if (state % 2 == 0) {
                            int trap = 59 / 0;
                        }
                        if (valuesArray == null) {
                            continue;
                        }
                        // The array is sized to the JSON array, so an empty JSON array yields a
                        // zero-length String[] and not a skipped key.
                        String[] strArr = new String[valuesArray.length()];
                        int i = 0;
                        while (i < valuesArray.length()) {
                            int step = nextState + 109;
                            flagState = step % 128;
                            // The cast requires string elements. A number or a nested object
                            // throws ClassCastException, which the catch below reports and
                            // rethrows.
                            strArr[i] = (String) valuesArray.get(i);
                            if (step % 2 == 0) {
                                i += 99;
                            } else {
                                i++;
                            }
                        }
                        // The put goes into the new instance's own map through the live reference
                        // that getMapValue returns.
                        config.getMapValue().put(next, strArr);
                    }
                }
                return config;
            } catch (Exception e) {
                // This is the same reporting path as in toJson, with its arguments computed from
                // different framework calls.
                long uptimeMillis = SystemClock.uptimeMillis();
                Object[] tagHolder = new Object[1];
                decryptString("", -867569962 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), "", "",
                    (char)((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 61991), tagHolder);
                String str = ((String) tagHolder[0]).intern();
                Object[] messageArgs = new Object[]{e.getMessage()};
                try {
                    Object[] objArr = new Object[]{e, str, messageArgs};
                    Map<Integer, Object> cache = ReflectionCache.methodCache;
                    Object obj = cache.get(832676477);
                    if (obj == null) {
                        obj = ((Class<?>) ReflectionCache.loadClass(
                                43 - (ViewConfiguration.getTapTimeout() >> 16),
                                5790 - Color.argb(0, 0, 0, 0),
                                (char)(ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                                .getMethod("", Throwable.class, String.class, Object[].class);
                        cache.put(832676477, obj);
                    }
                    ((Method) obj).invoke(null, objArr);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                throw e;
            }
        } catch (Throwable th2) {
            throw rethrowUnchecked(th2);
        }
    }

    /**
     * Example: with nextState 110, flagState becomes (110 + 49) % 128 = 31, and nextState becomes
     * (31 + 89) % 128 = 120.
     */
    public final void setNumberValue(long numberValue) {
        int state = flagState = (nextState + 49) % 128;
        this.numberValue = numberValue;
        nextState = (state + 89) % 128;
    }

    public final long getNumberValue() {
        // Example: with flagState 31, nextState becomes 42, next is 141 and flagState becomes 13;
        // 141 is odd, so the stored number is returned.
        int state = nextState = (flagState + 11) % 128;
        long value = numberValue;
        int next = state + 99;
        flagState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * This is true when excludeMap(str) is non-empty, meaning some stored key is missing from
     * str's list. A null str makes excludeMap return the stored map, so the result then only tells
     * whether the map has entries. A null mapValue gives false.
     */
    public final boolean hasEntries(String str) {
        int state = flagState + 1;
        nextState = state % 128;
        int parity = state % 2;
        // excludeMap is called before the parity is tested, so its own counter updates happen on
        // every call.
        Map<String, String[]> excluded = excludeMap(str);
        if (parity != 0) {
            excluded.isEmpty();
            throw null;
        }
        if (!excluded.isEmpty()) {
            int next = flagState + 113;
            nextState = next % 128;
            if (next % 2 != 0) {
                int trap = 4 / 0;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the caller's map by reference, and null is accepted. Later changes the caller makes
     * to that map show through this object.
     */
    public final void setMapValue(Map<String, String[]> map) {
        int state = flagState;
        int next = state + 25;
        nextState = next % 128;
        int parity = next % 2;
        mapValue = map;
        if (parity != 0) {
            throw null;
        }
        state += 63;
        nextState = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns the entries whose keys occur in str's list. The value arrays are shared with the
     * stored map, not copied. A null mapValue or a null str gives an empty map.
     */
    public final Map<String, String[]> filterMap(String str) {
        try {
            HashMap<String, String[]> hashMap = new HashMap<>();
            try {
                if (mapValue != null) {
                    int state = flagState + 69;
                    int next = state % 128;
                    nextState = next;
                    if (state % 2 != 0) {
                        int trap = 92 / 0;
                    }
                    if (str == null) {
                        flagState = (next + 5) % 128;
                        return hashMap;
                    }
                    Object[] removedText = new Object[1];
                    decryptString("", -69047751 - ExpandableListView.getPackedPositionType(0L), "", "",
                        (char)(35215 - TextUtils.lastIndexOf("", '0', 0)), removedText);
                    // One decoded substring is removed from str before splitting, so it never ends
                    // up inside a list item.
                    String cleaned = str.replace(((String) removedText[0]).intern(), "");
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Object[] separator = new Object[1];
                    decryptString("", 1224108439 - TextUtils.getOffsetAfter("", 0), "", "",
                        (char)(42395 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                        separator);
                    // String.split reads the separator as a regular expression. Trailing empty
                    // items are dropped, and a key is kept only on an exact, case-sensitive match.
                    List<String> asList = Arrays.asList(cleaned.split(((String) separator[0]).intern()));
                    // List.contains is a linear scan, so the cost grows with the number of keys
                    // times the number of list items.
                    for (String next2 : mapValue.keySet()) {
                        if (asList.contains(next2)) {
                            hashMap.put(next2, mapValue.get(next2));
                        }
                    }
                }
            } catch (Exception e) {
                // This is the same reporting path, with its arguments computed from yet another
                // set of framework calls.
                Object[] tagHolder = new Object[1];
                decryptString("", android.os.Process.getThreadPriority(0) + 20 >> 6, "", "",
                    (char)(ViewConfiguration.getKeyRepeatDelay() >> 16), tagHolder);
                String str2 = ((String) tagHolder[0]).intern();
                Object[] messageArgs = new Object[]{e.getMessage()};
                try {
                    Object[] objArr = new Object[]{e, str2, messageArgs};
                    Map<Integer, Object> cache = ReflectionCache.methodCache;
                    Object obj = cache.get(832676477);
                    if (obj == null) {
                        int first = android.os.Process.getGidForName("") + 44;
                        int second = KeyEvent.getDeadChar(0, 0) + 5790;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        obj = ((Class<?>) ReflectionCache.loadClass(first, second,
                                (char)((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1)))
                                .getMethod("", Throwable.class, String.class, Object[].class);
                        cache.put(832676477, obj);
                    }
                    ((Method) obj).invoke(null, objArr);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                throw e;
            }
            int state = nextState + 31;
            flagState = state % 128;
            if (state % 2 == 0) {
                throw null;
            }
            return hashMap;
        } catch (Throwable th2) {
            throw rethrowUnchecked(th2);
        }
    }

    /**
     * This is the complement of filterMap: it keeps the stored entries whose keys are not in str's
     * list, after the same removal and split. A null mapValue gives a new empty map.
     */
    public final Map<String, String[]> excludeMap(String str) {
        try {
            HashMap<String, String[]> hashMap = new HashMap<>();
            try {
                Map<String, String[]> stored = mapValue;
                if (stored == null) {
                    nextState = (flagState + 41) % 128;
                    return hashMap;
                }
                if (str == null) {
                    // Without a key list nothing is excluded: the stored map itself is returned
                    flagState = (nextState + 115) % 128;
                    return stored;
                }
                float scrollFriction = ViewConfiguration.getScrollFriction();
                // When the scroll friction is positive, the offset is -69047752 + 1 = -69047751.
                int removedOffset = -69047752 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                Object[] removedText = new Object[1];
                decryptString("", removedOffset, "", "",
                    (char)(ExpandableListView.getPackedPositionType(0L) + 35216), removedText);
                String cleaned = str.replace(((String) removedText[0]).intern(), "");
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                // A positive timeout makes the offset 1224108438 + 1 = 1224108439.
                int separatorOffset = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                        + 1224108438;
                Object[] separator = new Object[1];
                decryptString("", separatorOffset, "", "",
                    (char)((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 42394), separator);
                List<String> asList = Arrays.asList(cleaned.split(((String) separator[0]).intern()));
                // The loop re-reads the field instead of the local stored, so both name the same
                // map unless another thread replaces it during the call.
                for (String next : mapValue.keySet()) {
                    nextState = (flagState + 11) % 128;
                    if (asList.contains(next)) {
                        continue;
                    }
                    int state = nextState + 99;
                    flagState = state % 128;
                    // The value arrays are shared with the stored map, as in filterMap.
                    hashMap.put(next, mapValue.get(next));
                    if (state % 2 == 0) {
                        throw null;
                    }
                }
                nextState = (flagState + 41) % 128;
                return hashMap;
            } catch (Exception e) {
                // This is the same reporting path as the other catch blocks, which ends by
                // rethrowing e.
                Object[] tagHolder = new Object[1];
                decryptString("", TextUtils.getCapsMode("", 0, 0), "", "",
                    (char)(Color.rgb(0, 0, 0) + 16816392), tagHolder);
                String str2 = ((String) tagHolder[0]).intern();
                Object[] messageArgs = new Object[]{e.getMessage()};
                try {
                    Object[] objArr = new Object[]{e, str2, messageArgs};
                    Map<Integer, Object> cache = ReflectionCache.methodCache;
                    Object obj = cache.get(832676477);
                    if (obj == null) {
                        float length = PointF.length(0.0F, 0.0F);
                        obj = ((Class<?>) ReflectionCache.loadClass(
                                (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 43,
                                5789 - android.os.Process.getGidForName(""),
                                (char)ExpandableListView.getPackedPositionType(0L)))
                                .getMethod("", Throwable.class, String.class, Object[].class);
                        cache.put(832676477, obj);
                    }
                    ((Method) obj).invoke(null, objArr);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                throw e;
            }
        } catch (Throwable th2) {
            throw rethrowUnchecked(th2);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
