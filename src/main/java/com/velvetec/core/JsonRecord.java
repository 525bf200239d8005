/*
 * Stores one string, one long and one int per instance and maps them to and from JSONObject
 * entries. Key names are not literals: each one is rebuilt at call time by decode, which reads the
 * table that initTables sets up in the static initializer, using arguments computed from platform
 * calls. toJson writes all three values, and fromJson reads each value through its setter only
 * when its decoded key is present. If either path fails, it decodes a message, passes the
 * exception, the message and the exception text to a reflectively found static method cached in
 * DynamicClasses.methodCache, then rethrows through sneakyThrow. The static counters are shared by
 * all instances and are updated by every accessor.
 */
package com.velvetec.core;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.velvetec.client.DynamicClasses;
import com.velvetec.internal.DecodeState;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds a string, a long and an int value and converts them to and from a JSONObject.
 */
public final class JsonRecord {
    /**
     * Written by decode on each pass of its loops; shared by every decode call.
     */
    public static int decodeFlowState;
    public static int decodeFlowSeed = 1;
    /**
     * Masked string table read by decode. Each string's characters are stored as a run of bytes
     * that decode walks backwards.
     */
    public static byte[] encodedBytes;
    /**
     * lengthBase, offsetBase and charBase are never used raw: each use XORs them with the same
     * 64-bit constant and narrows the result to int.
     */
    public static int lengthBase;
    public static int offsetBase;
    public static int charBase;
    /**
     * Second table that decode falls back to only when encodedBytes is null.
     */
    public static short[] encodedShorts;
    /**
     * flowCounter and flowState are static, so calls on any instance change them for all
     * instances.
     */
    public static int flowCounter;
    public static int flowState;
    /**
     * The three values carried by a record; they keep their defaults (0, 0, null) when fromJson
     * finds no matching key.
     */
    public long longValue;
    public int intValue;
    public String stringValue;

    static {
        // flowState is set first, and initTables must run before any decode call, because decode
        // reads encodedBytes and the three bases.
        flowState = 1;
        initTables();
        // The results of these platform calls are discarded; only the calls themselves run.
        ExpandableListView.getPackedPositionChild(0L);
        ViewConfiguration.getScrollBarSize();
        ViewConfiguration.getScrollBarFadeDuration();
        AndroidCharacter.getMirror('0');
        KeyEvent.keyCodeFromString("");
        android.os.Process.myTid();
        ExpandableListView.getPackedPositionChild(0L);
        Gravity.getAbsoluteGravity(0, 0);
        TextUtils.getOffsetBefore("", 0);
        View.MeasureSpec.makeMeasureSpec(0, 0);
        ViewConfiguration.getLongPressTimeout();
        ViewConfiguration.getLongPressTimeout();
        TextUtils.indexOf("", '0', 0, 0);
        ViewConfiguration.getMaximumDrawingCacheSize();
        View.getDefaultSize(0, 0);
        // flowCounter still holds its default 0 here, so i is 93, flowState becomes 93, and 93 is
        // odd, so the branch below is skipped.
        int i = flowCounter + 93;
        flowState = i % 128;
        if (i % 2 == 0) {
            int i1 = 30 / 0;
        }
    }

    /**
     * Sets up the encoded string table and the values used to decode it.
     */
    public static void initTables() {
        charBase = 988172120;
        offsetBase = 1849910380;
        lengthBase = 2081220628;
        // The byte values are kept masked; decode XORs each byte it reads before use.
        encodedBytes = new byte[]{-27, 76, -116, -88, 127, -81, 113, 71, -93, 31, 127, 70, 121, 120, 101, 36, -98, 93,
                65, 125, 110, 73, 68, 87, 120, 116, 78, 124, 10, 89, 86, 35, 32, 55, 116, 14, 79, 75, 47, 62, 77, 84,
                45, 94, 48, 68, 50, 82, 88, 80, 1, 119, 34, 37, 83, 47, 39, 80, 91, -89, -69, -93, -127, 20, 53, 117,
                105, 126, 27, 125, 87, 82, 24, 22, -19, -22, 127, 80, -89, -31, -126, -38, 116, 127, 29, 71, -77, -40,
                -19, 116, -29, 121, 29, 71, -25, 113, 25, 104, -122, 2, -19, -29, 46, -81, -17, 115, -29, 104, 123, 29,
                126, -19, 122, -87, -95, -17, 105, 119, -25, -123, -86, -19, 25, 118, -21, 120, 118, -30, -67, -36, 105,
                -21, 118, 123, -77, -40, 91, 91, -33, 51, -37, 57, -114, -83, 109, 97, 104, -109, 117, 79, 76, -110,
                -38, 110, 119, -107, 127, 43, -46, 101, 110, -101, 113, -107, 127, -97, 105, -111, 98, 48, -68, 101,
                -101, 88, -33, -103, 60, -78, 101, 100, 119, 74, -89, 103, 107, -101, 98, 115, -107, 104, 101, 116, 33,
                -39, 103, 97, 111, -97, 61, -92, 101, -111, 96, 99, 114, 96, -100, 53, -42, 97, 99, 96, 115, 43, -46,
                83};
    }

    /**
     * Decodes one string from the encoded table and stores it in out[0].
     */
    public static void decode(int charOffset, byte mask, int start, int lengthSeed, short delta, Object[] out) {
        // state carries the read index, the current and previous characters, and the number of
        // characters produced.
        DecodeState state = new DecodeState();
        StringBuilder builder = new StringBuilder();
        // A computed length of -1 means the real length is stored in the table at the start of the
        // string's run.
        int length = lengthSeed + (int) (lengthBase ^ 0xd5e875c17c0ce818L);
        int readLength;
        if (length == -1) {
            readLength = 1;
        } else {
            readLength = 0;
        }
        // True only when readLength is 1, meaning the length must be read from the table.
        if ((readLength ^ 1) == 0) {
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                int count = bytes.length;
                byte[] copy = new byte[count];
                for (int k = 0; k < count; k++) {
                    copy[k] = (byte) (int) (bytes[k] ^ 0xd5e875c17c0ce818L);
                }
                bytes = copy;
            }
            if (bytes != null) {
                // The stored length byte sits at the unmasked offsetBase plus start. It is
                // unmasked, shifted by lengthBase and narrowed to a byte, so the length falls in
                // -128..127.
                length = (byte) ((byte) (int) (encodedBytes[(int) (offsetBase ^ 0xd5e875c17c0ce818L) + start]
                        ^ 0xd5e875c17c0ce818L) + (int) (lengthBase ^ 0xd5e875c17c0ce818L));
            } else {
                length = (short) ((short) (int) (encodedShorts[(int) (offsetBase
                        ^ 0xd5e875c17c0ce818L) + start] ^ 0xd5e875c17c0ce818L)
                        + (int) (lengthBase ^ 0xd5e875c17c0ce818L));
            }
        }
        // A length of zero or less appends nothing, so out[0] receives an empty string.
        if (length > 0) {
            // Points at the last byte of the run so the loop can read backwards. For example, with
            // length 3 and readLength 1, reading starts at base+start+2 and then base+start+1,
            // which skips the length byte at base+start. With readLength 0 it reads base+start+1
            // and then base+start.
            state.index = start + length - 2 + (int) (offsetBase ^ 0xd5e875c17c0ce818L) + readLength;
            // The first character does not come from the table: it is the unmasked charBase plus
            // charOffset.
            builder.append(state.current = (char) ((int) (charBase ^ 0xd5e875c17c0ce818L) + charOffset));
            state.previous = state.current;
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                int count = bytes.length;
                byte[] copy = new byte[count];
                int k = 0;
                while (k < count) {
                    int flow = decodeFlowSeed + 87;
                    decodeFlowState = flow % 128;
                    if (flow % 2 != 0) {
                        copy[k] = (byte) (int) (bytes[k] | 0xd5e875c17c0ce818L);
                        k >>>= 1;
                        continue;
                    }
                    copy[k] = (byte) (int) (bytes[k] ^ 0xd5e875c17c0ce818L);
                    k++;
                }
                bytes = copy;
            }
            int useBytes;
            // useBytes selects the table for the loop below. It is 1 whenever the copy step
            // produced an array.
            if (bytes != null) {
                useBytes = 1;
            } else {
                decodeFlowState = (decodeFlowSeed + 117) % 128;
                useBytes = 0;
            }
            // count starts at 1 because the first character is already appended, so the loop adds
            // length-1 more.
            state.count = 1;
            while (state.count < length) {
                int flow = decodeFlowSeed + 121;
                decodeFlowState = flow % 128;
                if (flow % 2 != 0) {
                    throw null;
                }
                // Each character is the previous one plus the stored byte, shifted by delta,
                // narrowed and XORed with mask. For example, previous 'a' (97), stored 5, delta 0
                // and mask 0 give 102, 'f'.
                if (useBytes != 0) {
                    byte encoded = (byte) (int) (encodedBytes[state.index--] ^ 0xd5e875c17c0ce818L);
                    state.current = (char) (state.previous + ((byte) (encoded + delta) ^ mask));
                } else {
                    short encoded = (short) (int) (encodedShorts[state.index--] ^ 0xd5e875c17c0ce818L);
                    state.current = (char) (state.previous + ((short) (encoded + delta) ^ mask));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        // Callers pass a fresh one-slot array and read slot 0 right after the call.
        out[0] = builder.toString();
    }

    /**
     * Returns longValue while stepping the shared counters. For example, with flowState 93, i is
     * 94, flowCounter becomes 94, and flowState becomes (94+107)%128 = 73.
     */
    public final long getLongValue() {
        int i = flowState + 1;
        int i1 = i % 128;
        flowCounter = i1;
        if (i % 2 != 0) {
            throw null;
        }
        long longValue = this.longValue;
        i1 += 107;
        flowState = i1 % 128;
        return longValue;
    }

    /**
     * Returns intValue and sets only flowCounter. For example, flowState 73 gives (73+109)%128 =
     * 54.
     */
    public final int getIntValue() {
        int i = flowState + 109;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return intValue;
    }

    /**
     * Builds a new JSONObject holding the three values under freshly decoded keys, in string,
     * long, int order. Any failure goes to the reporting branch and is then rethrown, so callers
     * never receive a partly filled object.
     */
    public final JSONObject toJson() throws Exception {
        try {
            JSONObject object = new JSONObject();
            try {
                // Each decode argument is a fixed constant offset by a platform call result, so
                // the key depends on what those calls return at run time.
                int i = -1189783246 - ImageFormat.getBitsPerPixel(0);
                byte b = (byte) (92 - TextUtils.getCapsMode("", 0, 0));
                int i1 = -307203188 + (ViewConfiguration.getEdgeSlop() >> 16);
                int i2 = -13 - TextUtils.indexOf("", "");
                short s = (short) (Drawable.resolveOpacity(0, 0) - 13);
                Object[] result = new Object[1];
                decode(i, b, i1, i2, s, result);
                // With org.json, putting a null value removes the key, so a null stringValue
                // leaves that key absent.
                object.put(((String) result[0]).intern(), stringValue);
                int i3 = (ViewConfiguration.getWindowTouchSlop() >> 8) - 1189783259;
                byte b1 = (byte) (-126 - KeyEvent.getDeadChar(0, 0));
                int i4 = -307203178 + TextUtils.lastIndexOf("", '0', 0);
                int i5 = -13 - Color.blue(0);
                short s1 = (short) (TextUtils.getTrimmedLength("") + 33);
                Object[] result1 = new Object[1];
                decode(i3, b1, i4, i5, s1, result1);
                object.put(((String) result1[0]).intern(), longValue);
                int i6 = ExpandableListView.getPackedPositionGroup(0L) - 1189783246;
                byte b2 = (byte) (TextUtils.lastIndexOf("", '0') + 120);
                int i7 = Drawable.resolveOpacity(0, 0) - 307203160;
                int i8 = (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 13;
                float maxVolume = AudioTrack.getMaxVolume();
                short s2 = (short) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 59);
                Object[] result2 = new Object[1];
                decode(i6, b2, i7, i8, s2, result2);
                object.put(((String) result2[0]).intern(), intValue);
            } catch (Exception e) {
                // This message string is decoded the same way as the keys, with its own argument
                // set.
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int i = -1189783294 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                byte b = (byte) (-68 - View.getDefaultSize(0, 0));
                float complexToFloat = TypedValue.complexToFloat(0);
                int i1 = -307203130 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                int i2 = -14 - MotionEvent.axisFromString("");
                short s = (short) (Color.red(0) + 78);
                Object[] result;
                Object[] message = result = new Object[1];
                decode(i, b, i1, i2, s, result);
                String format = ((String) message[0]).intern();
                // The exception message can be null; it is passed through as the only format
                // argument.
                Object[] formatArgs = {e.getMessage()};
                // Reports the error through a reflectively resolved static method.
                try {
                    Object[] callArgs = {e, format, formatArgs};
                    Map<Integer, Object> cache = DynamicClasses.methodCache;
                    // The method is looked up by a fixed integer key. It is resolved and stored on
                    // the first miss and reused on later calls.
                    Object method = cache.get(832676477);
                    if (method == null) {
                        // The method is found by the name bindIsolatedService with a (Throwable,
                        // String, Object[]) signature. It is invoked with a null receiver, so it
                        // must be static.
                        method = ((Class<?>) DynamicClasses.resolveClass(43
                                - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                5790 - TextUtils.getOffsetBefore("", 0), (char) (ViewConfiguration.getTouchSlop() >> 8)))
                                .getMethod("bindIsolatedService", Throwable.class, String.class, Object[].class);
                        cache.put(832676477, method);
                    }
                    ((Method) method).invoke(null, callArgs);
                } catch (Throwable e1) {
                    // Method.invoke wraps an exception thrown by the target, so the cause is
                    // rethrown in place of the wrapper when there is one.
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                // If reporting returns normally, the original exception still propagates.
                throw e;
            }
            // Runs only on success, after all three puts.
            flowCounter = (flowState + 1) % 128;
            return object;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw statement itself never completes.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads stringValue and sets flowCounter from flowState, with no branch.
     */
    public final String getStringValue() {
        int flowState = JsonRecord.flowState;
        String stringValue = this.stringValue;
        flowCounter = (flowState + 93) % 128;
        return stringValue;
    }

    /**
     * Stores intValue. The local flowCounter shadows the static field, so only flowState changes.
     * For example, with flowCounter 54, i is 131 and flowState is 3; the local then becomes 97,
     * flowState is 97, and 97 is odd, so the method returns.
     */
    public final void setIntValue(int intValue) {
        int flowCounter = JsonRecord.flowCounter;
        int i = flowCounter + 77;
        flowState = i % 128;
        int i1 = i % 2;
        this.intValue = intValue;
        if (i1 == 0) {
            int i2 = 89 / 0;
        }
        flowCounter += 43;
        flowState = flowCounter % 128;
        if (flowCounter % 2 == 0) {
            throw null;
        }
    }

    /**
     * The value is stored before the counter check runs. For example, flowState 97 gives 184, so
     * flowCounter becomes 56, which is even.
     */
    public final void setLongValue(long longValue) {
        int flowState = JsonRecord.flowState;
        this.longValue = longValue;
        int i = flowState + 87;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * The value is stored before the check, and the static flowCounter is left unchanged. For
     * example, with flowCounter 56, i is 141, so flowState becomes 13 and then (56+37)%128 = 93.
     */
    public final void setStringValue(String stringValue) {
        int flowCounter = JsonRecord.flowCounter;
        int i = flowCounter + 85;
        flowState = i % 128;
        int i1 = i % 2;
        this.stringValue = stringValue;
        if (i1 == 0) {
            throw null;
        }
        flowCounter += 37;
        flowState = flowCounter % 128;
    }

    /**
     * Reads the string, long and int values in that order. Each is set only when its decoded key
     * is present, so missing keys leave the defaults. The labeled blocks route control: "failed"
     * collects any Exception into e and jumps to the reporting code, while "afterLong" skips the
     * long read.
     */
    public static JsonRecord fromJson(@NonNull JSONObject object) throws Exception {
        try {
            JsonRecord record = new JsonRecord();
            Throwable e;
            failed: {
                afterLong: {
                    try {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int i = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1189783246;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        byte b = (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 91);
                        int i1 = -307203188 + TextUtils.indexOf("", "", 0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int i2 = -12 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                        short s = (short) (-13 - View.MeasureSpec.makeMeasureSpec(0, 0));
                        Object[] result = new Object[1];
                        decode(i, b, i1, i2, s, result);
                        // The has check avoids the JSONException that getString raises for a
                        // missing key. The key for the read is decoded again with its own
                        // arguments.
                        if (object.has(((String) result[0]).intern())) {
                            int i3 = View.MeasureSpec.makeMeasureSpec(0, 0) - 1189783245;
                            byte b1 = (byte) (ExpandableListView.getPackedPositionType(0L) + 92);
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            int i4 = -307203187
                                    - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                            int i5 = -14 - android.os.Process.getGidForName("");
                            short s1 = (short) (-13 - KeyEvent.normalizeMetaState(0));
                            Object[] result1 = new Object[1];
                            decode(i3, b1, i4, i5, s1, result1);
                            // Going through the setter also steps the shared counters.
                            record.setStringValue(object.getString(((String) result1[0]).intern()));
                        }
                        int i3 = (ViewConfiguration.getEdgeSlop() >> 16) - 1189783259;
                        byte b1 = (byte) (-126 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                        int i4 = -307203179 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        int i5 = -13 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        short s1 = (short) (33 - KeyEvent.normalizeMetaState(0));
                        Object[] result1 = new Object[1];
                        decode(i3, b1, i4, i5, s1, result1);
                        // An absent long key leaves longValue at 0 and skips the counter updates
                        // around the long read.
                        if (!object.has(((String) result1[0]).intern())) {
                            break afterLong;
                        }
                    } catch (Exception e1) {
                        e = e1;
                        break failed;
                    }
                    flowState = (flowCounter + 71) % 128;
                    try {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int i = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 1189783258;
                        byte b = (byte) (-127 - TextUtils.indexOf("", '0', 0));
                        int i1 = -307203179 - KeyEvent.getDeadChar(0, 0);
                        int i2 = (ViewConfiguration.getPressedStateDuration() >> 16) - 13;
                        short s = (short) (33 - TextUtils.getTrimmedLength(""));
                        Object[] result = new Object[1];
                        decode(i, b, i1, i2, s, result);
                        // getLong throws when the value cannot be read as a long; that exception
                        // is caught and reported below.
                        record.setLongValue(object.getLong(((String) result[0]).intern()));
                    } catch (Exception e1) {
                        e = e1;
                        break failed;
                    }
                    flowState = (flowCounter + 91) % 128;
                }
                try {
                    int i = -1189783246 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    byte b = (byte) ((ViewConfiguration.getTapTimeout() >> 16) + 119);
                    int i1 = View.combineMeasuredStates(0, 0) - 307203160;
                    int i2 = -13 - View.combineMeasuredStates(0, 0);
                    short s = (short) (60 - View.MeasureSpec.makeMeasureSpec(0, 0));
                    Object[] result = new Object[1];
                    decode(i, b, i1, i2, s, result);
                    // Read last. An absent key leaves intValue at 0.
                    if (object.has(((String) result[0]).intern())) {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int i3 = -1189783245 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                        byte b1 = (byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 119);
                        int i4 = -307203160 - TextUtils.getTrimmedLength("");
                        int i5 = TextUtils.indexOf("", '0', 0) - 12;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        short s1 = (short) (61 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                        Object[] result1;
                        Object[] key = result1 = new Object[1];
                        decode(i3, b1, i4, i5, s1, result1);
                        record.setIntValue(object.getInt(((String) key[0]).intern()));
                    }
                } catch (Exception e1) {
                    e = e1;
                    break failed;
                }
                // Reached only when all three reads succeed without an exception.
                flowCounter = (flowState + 59) % 128;
                return record;
            }
            // Reached only through break failed, so e is always assigned here.
            int i = -1189783295 - View.MeasureSpec.getSize(0);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            byte b = (byte) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 124);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int i1 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 307203052;
            int i2 = TextUtils.getTrimmedLength("") - 13;
            short s = (short) ((ViewConfiguration.getTouchSlop() >> 8) + 5);
            Object[] result;
            Object[] message = result = new Object[1];
            decode(i, b, i1, i2, s, result);
            String format = ((String) message[0]).intern();
            Object[] formatArgs = {e.getMessage()};
            // Reports the error through a reflectively resolved static method.
            try {
                // This does the same reflective lookup and cache step as in toJson, sharing the
                // same cache key.
                Object[] callArgs = {e, format, formatArgs};
                Map<Integer, Object> cache = DynamicClasses.methodCache;
                Object method = cache.get(832676477);
                if (method == null) {
                    method = ((Class<?>) DynamicClasses.resolveClass(43
                            - ExpandableListView.getPackedPositionType(0L), 5838 - AndroidCharacter.getMirror('0'),
                            (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                            .getMethod("bindIsolatedService", Throwable.class, String.class, Object[].class);
                    cache.put(832676477, method);
                }
                ((Method) method).invoke(null, callArgs);
            } catch (Throwable e1) {
                Throwable cause = e1.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e1;
            }
            // The original exception is rethrown once reporting returns.
            throw e;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check runs and the original throwable, checked or not,
        // propagates unchanged. The declared RuntimeException return is never produced.
        throw (T) thrown;
    }
}
