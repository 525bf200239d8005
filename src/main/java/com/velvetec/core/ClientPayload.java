/*
 * Stores twelve string values on a mutable instance, turns a string array into a sorted set of
 * trimmed non-empty entries, and writes the twelve values into a JSONObject whose keys come from
 * decodeString. Each accessor also moves the two shared static counters cursor and guard, which
 * stay within 0..127 because every update is a non-negative sum taken modulo 128. Being static,
 * those counters are shared by all instances and threads. When building the set or the JSON fails,
 * the error message is passed to a static method that is found by reflection and cached in
 * MethodCache.methods under a fixed integer key. toSortedSet then returns what it had collected,
 * while toJson rethrows.
 */
package com.velvetec.core;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.velvetec.client.MethodCache;
import com.velvetec.internal.HiddenCipher;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONObject;

/**
 * Instances carry no locking, so the twelve fields and the static counters can be changed
 * concurrently without any coordination.
 */
public final class ClientPayload {
    // Rolling counters updated on every call.
    public static int cursor = 1;
    public static long seed;
    public static char[] charTable;
    /**
     * Works as the partner of cursor: most methods derive one counter from the other, so a call's
     * result depends on which accessor ran before it.
     */
    public static int guard;
    /**
     * Every field starts as the empty string, so a fresh instance still yields all twelve keys in
     * toJson; a field set to null drops its key, as described there.
     */
    public String first = "";
    public String second = "";
    public String third = "";
    public String fourth = "";
    public String fifth = "";
    public String sixth = "";
    public String seventh = "";
    public String eighth = "";
    public String ninth = "";
    public String tenth = "";
    public String eleventh = "";
    public String twelfth = "";

    /**
     * Returns a TreeSet, so the result is sorted in natural String order and holds no duplicates.
     * A null or empty input gives a new empty set. For example, {" b", "a", "", "a "} becomes [a,
     * b], because the blank entry normalizes to null and the two "a" forms collapse into one
     * element.
     */
    public static Set<String> toSortedSet(String[] strArr) {
        try {
            int i = cursor + 57;
            guard = i % 128;
            // Breaking out of this labelled block skips the collecting step and falls through to
            // the empty-set return below.
            checkInput: {
                if (i % 2 != 0) {
                    int trap = 78 / 0;
                    if (strArr == null) {
                        break checkInput;
                    }
                } else if (strArr == null) {
                    break checkInput;
                }
                // A zero-length array also leaves the block and ends in a new empty set instead of
                // the set allocated here.
                if (strArr.length != 0) {
                    TreeSet<String> treeSet = new TreeSet<>();
                    Throwable error;
                    // Any exception inside this block saves itself into error and breaks out,
                    // which routes control to the reporting code that follows the block.
                    collect: {
                        int length;
                        try {
                            length = strArr.length;
                        } catch (Exception e) {
                            error = e;
                            break collect;
                        }
                        cursor = (guard + 57) % 128;
                        int index = 0;
                        while (true) {
                            if (index >= length) {
                                return treeSet;
                            }
                            cursor = (guard + 111) % 128;
                            try {
                                // Entries that normalizeEntry turns into null (null, empty or
                                // whitespace-only) are skipped instead of added, since TreeSet.add
                                // would throw on a null element.
                                String entry = normalizeEntry(strArr[index]);
                                if (entry != null) {
                                    treeSet.add(entry);
                                }
                                // The index only advances after a successful add, so when an
                                // exception occurs, error refers to the entry at the current
                                // index.
                                index++;
                            } catch (Exception e) {
                                error = e;
                                break;
                            }
                        }
                    }
                    // Log the failure and return what was collected so far
                    char c = (char) ((android.os.Process.myPid() >> 22) + 19895);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int offset = 13201 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                    float minVolume = AudioTrack.getMinVolume();
                    int count = 44 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    // decodeString hands its result back through the one-slot array; the result is
                    // interned so that equal message strings share one instance.
                    Object[] objArr = new Object[1];
                    decodeString(c, offset, count, objArr);
                    String str = ((String) objArr[0]).intern();
                    // The caught exception's message is wrapped as a one-element array to fill the
                    // Object[] parameter of the reflective call.
                    Object[] objArr2 = {error.getMessage()};
                    try {
                        Object[] logArgs = new Object[3];
                        logArgs[2] = objArr2;
                        logArgs[1] = str;
                        logArgs[0] = Boolean.FALSE;
                        // The reflected Method is cached in a shared map under a constant key, so
                        // the class lookup and getMethod run only on the first failure.
                        Map<Integer, Object> cache = MethodCache.methods;
                        Object method = cache.get(-392781915);
                        if (method == null) {
                            // The class comes from MethodCache.findClass, and its method
                            // "isNeedRetry" is resolved with the signature (boolean, String,
                            // Object[]) and called statically, since the receiver is null.
                            method = ((Class) MethodCache.findClass(43
                                    - (KeyEvent.getMaxKeyCode() >> 16),
                                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 5790,
                                    (char) (AndroidCharacter.getMirror('0') - 48)))
                                    .getMethod("isNeedRetry", boolean.class, String.class, Object[].class);
                            cache.put(-392781915, method);
                        }
                        ((Method) method).invoke(null, logArgs);
                        // The set is returned with only the entries gathered before the failure;
                        // the error is reported, not propagated.
                        return treeSet;
                    } catch (Throwable th) {
                        // Method.invoke wraps exceptions thrown by the target in
                        // InvocationTargetException, so the cause is rethrown to surface the real
                        // error. Any other failure, such as a missing method, is rethrown
                        // unchanged.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }
            }
            return new TreeSet<>();
        } catch (Throwable thrown) {
            // Passing every Throwable through rethrow$ lets checked exceptions leave without being
            // declared.
            throw rethrow$(thrown);
        }
    }

    public final void setFirst(String str) {
        // The new cursor comes from guard and the new guard from cursor. Starting from the initial
        // guard of 0: cursor = 77, then next = 120 and guard = 120.
        int i = cursor = (guard + 77) % 128;
        this.first = str;
        int next = i + 43;
        guard = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public final String getFirst() {
        // Starting from the initial cursor of 1: guard = (1 + 79) % 128 = 80, then cursor = (80 +
        // 75) % 128 = 27.
        int i = guard = (cursor + 79) % 128;
        String str = this.first;
        cursor = (i + 75) % 128;
        return str;
    }

    public final void setSecond(String str) {
        int i = cursor = (guard + 109) % 128;
        this.second = str;
        int next = i + 39;
        guard = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public final String getSecond() {
        // Only cursor changes here, derived from the current guard; guard itself is left as it
        // was.
        int current = guard;
        String str = this.second;
        cursor = (current + 53) % 128;
        return str;
    }

    public final void setThird(String str) {
        // The value is stored before the parity check, so the field is already updated whichever
        // branch runs.
        int i = cursor + 65;
        int next = i % 128;
        guard = next;
        int parity = i % 2;
        this.third = str;
        if (parity != 0) {
            throw null;
        }
        next += 11;
        cursor = next % 128;
    }

    public final void setFourth(String str) {
        int i = cursor + 61;
        int next = i % 128;
        guard = next;
        int parity = i % 2;
        this.fourth = str;
        if (parity != 0) {
            throw null;
        }
        next += 107;
        cursor = next % 128;
    }

    public final String getFourth() {
        int i = cursor + 47;
        guard = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return this.fourth;
    }

    public final void setFifth(String str) {
        // Unlike most setters, this one derives guard from cursor and then cursor from guard.
        int i = guard = (cursor + 71) % 128;
        this.fifth = str;
        int next = i + 49;
        cursor = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public final String getFifth() {
        int current = guard;
        int i = current + 33;
        cursor = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        String str = this.fifth;
        current += 37;
        cursor = current % 128;
        return str;
    }

    public final void setSixth(String str) {
        int i = cursor + 99;
        guard = i % 128;
        int parity = i % 2;
        this.sixth = str;
        if (parity != 0) {
            throw null;
        }
    }

    public final String getSixth() {
        int i = cursor = (guard + 51) % 128;
        String str = this.sixth;
        int next = i + 45;
        guard = next % 128;
        if (next % 2 != 0) {
            int trap = 69 / 0;
        }
        return str;
    }

    public final void setSeventh(String str) {
        int current = cursor;
        this.seventh = str;
        int i = current + 23;
        guard = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public final String getSeventh() {
        int i = cursor + 17;
        guard = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return this.seventh;
    }

    public final void setEighth(String str) {
        int i = cursor = (guard + 59) % 128;
        this.eighth = str;
        int next = i + 37;
        guard = next % 128;
        if (next % 2 != 0) {
            int trap = 52 / 0;
        }
    }

    public final String getEighth() {
        int current = cursor;
        String str = this.eighth;
        int i = current + 81;
        guard = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return str;
    }

    public final void setNinth(String str) {
        int i = cursor + 37;
        int next = i % 128;
        guard = next;
        if (i % 2 != 0) {
            throw null;
        }
        // A null argument is stored as the empty string, so this field, like tenth and eleventh,
        // never holds null through its setter and always keeps its key in toJson.
        if (str != null) {
            next += 41;
            cursor = next % 128;
            if (next % 2 == 0) {
                this.ninth = str;
                int trap = 98 / 0;
                return;
            }
            this.ninth = str;
            return;
        }
        this.ninth = "";
    }

    public final String getNinth() {
        int i = guard = (cursor + 17) % 128;
        String str = this.ninth;
        int next = i + 3;
        cursor = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return str;
    }

    public final void setTenth(String str) {
        int i = (guard + 1) % 128;
        cursor = i;
        // cursor is updated before the null check, so the counter moves even when null is replaced
        // by "".
        if (str != null) {
            this.tenth = str;
            i += 83;
            guard = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return;
        }
        this.tenth = "";
    }

    public final String getTenth() {
        int current = cursor;
        String str = this.tenth;
        // Only guard is updated here, from the cursor value read at entry.
        guard = (current + 121) % 128;
        return str;
    }

    public final void setEleventh(String str) {
        int i = cursor + 77;
        int next = i % 128;
        guard = next;
        if (i % 2 != 0) {
            int trap = 22 / 0;
            // As with ninth and tenth, null becomes "" and the method returns early, so the cursor
            // update below happens only for non-null input.
            if (str == null) {
                this.eleventh = "";
                return;
            }
        } else if (str == null) {
            this.eleventh = "";
            return;
        }
        this.eleventh = str;
        next += 79;
        cursor = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public final String getEleventh() {
        int current = cursor;
        String str = this.eleventh;
        int i = current + 59;
        guard = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return str;
    }

    public final void setTwelfth(String str) {
        int i = guard + 105;
        cursor = i % 128;
        int parity = i % 2;
        this.twelfth = str;
        if (parity == 0) {
            int trap = 93 / 0;
        }
    }

    public final String getTwelfth() {
        int i = cursor + 81;
        guard = i % 128;
        String str;
        if (i % 2 != 0) {
            str = this.twelfth;
            int trap = 81 / 0;
        } else {
            str = this.twelfth;
        }
        return str;
    }

    // Builds a JSON object of the twelve values under decoded keys.
    public final JSONObject toJson() throws Exception {
        try {
            // A new object is built on each call; each field is read at the moment it is put, so
            // later changes to the instance do not affect a JSONObject already returned.
            JSONObject jSONObject = new JSONObject();
            try {
                char c = (char) TextUtils.getCapsMode("", 0, 0);
                int offset = KeyEvent.normalizeMetaState(0);
                int count = 10 - TextUtils.indexOf("", '0', 0, 0);
                Object[] objArr = new Object[1];
                decodeString(c, offset, count, objArr);
                // Android's JSONObject.put(String, Object) removes the mapping when the value is
                // null, so a field that holds null is simply absent from the output. Equal decoded
                // keys would overwrite earlier entries.
                jSONObject.put(((String) objArr[0]).intern(), first);

                c = (char) View.resolveSizeAndState(0, 0, 0);
                offset = (android.os.Process.myTid() >> 22) + 11;
                count = 3 - ImageFormat.getBitsPerPixel(0);
                objArr = new Object[1];
                decodeString(c, offset, count, objArr);
                jSONObject.put(((String) objArr[0]).intern(), second);

                c = (char) (android.os.Process.getGidForName("") + 1);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                offset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 14;
                count = 8 - KeyEvent.getDeadChar(0, 0);
                objArr = new Object[1];
                decodeString(c, offset, count, objArr);
                jSONObject.put(((String) objArr[0]).intern(), third);

                c = (char) (Color.rgb(0, 0, 0) + 16777216);
                offset = 23 - (ViewConfiguration.getTouchSlop() >> 8);
                count = 8 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                objArr = new Object[1];
                decodeString(c, offset, count, objArr);
                jSONObject.put(((String) objArr[0]).intern(), fourth);

                float maxVolume = AudioTrack.getMaxVolume();
                c = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1928);
                offset = 31 - (ViewConfiguration.getTapTimeout() >> 16);
                float complexToFloat = TypedValue.complexToFloat(0);
                count = 9 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                objArr = new Object[1];
                decodeString(c, offset, count, objArr);
                jSONObject.put(((String) objArr[0]).intern(), fifth);

                c = (char) (41830 - TextUtils.getOffsetAfter("", 0));
                offset = 40 - View.MeasureSpec.getMode(0);
                count = 11 - TextUtils.indexOf("", "", 0, 0);
                objArr = new Object[1];
                decodeString(c, offset, count, objArr);
                jSONObject.put(((String) objArr[0]).intern(), sixth);

                c = (char) (15595 - View.MeasureSpec.makeMeasureSpec(0, 0));
                offset = Color.red(0) + 51;
                count = (ViewConfiguration.getPressedStateDuration() >> 16) + 7;
                objArr = new Object[1];
                decodeString(c, offset, count, objArr);
                jSONObject.put(((String) objArr[0]).intern(), seventh);

                c = (char) (35887 - Gravity.getAbsoluteGravity(0, 0));
                offset = 58 - Color.red(0);
                float pointLength = PointF.length(0.0F, 0.0F);
                count = 9 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                objArr = new Object[1];
                decodeString(c, offset, count, objArr);
                jSONObject.put(((String) objArr[0]).intern(), eighth);

                c = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                offset = 67 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                count = Color.red(0) + 10;
                objArr = new Object[1];
                decodeString(c, offset, count, objArr);
                jSONObject.put(((String) objArr[0]).intern(), ninth);

                c = (char) (4571 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                offset = 125 - AndroidCharacter.getMirror('0');
                count = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 8;
                objArr = new Object[1];
                decodeString(c, offset, count, objArr);
                jSONObject.put(((String) objArr[0]).intern(), tenth);

                c = (char) (52298 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                offset = TextUtils.indexOf("", '0') + 86;
                count = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 16;
                objArr = new Object[1];
                decodeString(c, offset, count, objArr);
                jSONObject.put(((String) objArr[0]).intern(), eleventh);

                c = (char) (35979 - View.combineMeasuredStates(0, 0));
                offset = -16777115 - Color.rgb(0, 0, 0);
                count = 9 - View.getDefaultSize(0, 0);
                objArr = new Object[1];
                decodeString(c, offset, count, objArr);
                // Fields are written in a fixed order from first to twelfth, each under its own
                // decoded key with its own key, offset and length arguments.
                jSONObject.put(((String) objArr[0]).intern(), twelfth);
            } catch (Exception e) {
                // If any put or decode step fails, a message string is decoded for the report
                // before the original exception is rethrown.
                char c = (char) View.getDefaultSize(0, 0);
                int offset = 110 - Color.red(0);
                int count = 66 - (ViewConfiguration.getScrollBarSize() >> 8);
                Object[] objArr = new Object[1];
                decodeString(c, offset, count, objArr);
                String str = ((String) objArr[0]).intern();
                Object[] objArr2 = {e.getMessage()};
                // Report the failure through a reflectively resolved logger, then rethrow
                try {
                    // The argument order here is (Throwable, String, Object[]), which matches the
                    // parameter types requested from getMethod below.
                    Object[] logArgs = {e, str, objArr2};
                    Map<Integer, Object> cache = MethodCache.methods;
                    Object method = cache.get(832676477);
                    if (method == null) {
                        int classOffset = android.os.Process.getGidForName("") + 44;
                        int classKey = (android.os.Process.myPid() >> 22) + 5790;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        // This uses a different cache key and method name from toSortedSet, so the
                        // two reporting paths resolve and cache separate Method objects.
                        method = ((Class) MethodCache.findClass(classOffset, classKey,
                                (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1))))
                                .getMethod("bindIsolatedService", Throwable.class, String.class, Object[].class);
                        cache.put(832676477, method);
                    }
                    ((Method) method).invoke(null, logArgs);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // After reporting, the original exception is rethrown, so toJson either returns a
                // complete object or fails; it never returns a partly filled one.
                throw e;
            }
            // The counter step runs only on the success path, after all twelve puts have finished.
            int i = guard + 111;
            cursor = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return jSONObject;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Trims an entry; an empty or null entry gives null.
     */
    public static String normalizeEntry(String entry) {
        // Null and blank inputs both return null, which lets callers such as toSortedSet treat "no
        // usable value" with a single check.
        if (entry == null) {
            return null;
        }
        // String.trim removes leading and trailing characters up to U+0020, so "  x\t" gives "x"
        // and "\t " gives null.
        String trimmed = entry.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }

    /**
     * Decoder of this class's hidden strings (length chars of its table from offset, keyed); its
     * table is not in the tree and the decoder is not rebuilt.
     */
    public static void decodeString(char key, int offset, int length, Object[] out) {
        throw HiddenCipher.notRebuilt();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so any Throwable, checked ones included,
        // propagates unchanged. The RuntimeException return type lets callers write "throw
        // rethrow$(...)" so the compiler treats the path as ending there.
        throw (T) thrown;
    }
}
