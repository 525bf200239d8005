/*
 * Builds one cached profile of the device's total RAM, OpenGL ES version and total internal
 * storage bytes, read through system services. getInstance returns the cached profile if there is
 * one. Otherwise it fills a new profile from ActivityManager and StorageStatsManager and caches it
 * only when every step succeeds. Service names and messages come from decode, and helper methods
 * are found by reflection through ReflectiveLoader and kept in its shared methodCache under
 * integer keys. The three getters only read the fields set during that single construction.
 */
package com.velvetec.core;

import android.app.ActivityManager;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;

import com.velvetec.client.ReflectiveLoader;
import com.velvetec.internal.DecoderState;
import com.velvetec.util.FeatureSupport;

import java.lang.reflect.Method;
import java.util.Map;

public final class DeviceProfile {
    // Counters mixed into the string decoder's opaque branches.
    public static int decodeCounter;
    /**
     * Every update of these counters takes a sum of non-negative values modulo 128, so they stay
     * within 0..127.
     */
    public static int decodeSeed = 1;
    // Counters mixed into the opaque branches of the public methods.
    public static int callCounter;
    public static int callSeed = 1;
    // Key combined with a fixed mask while decoding strings.
    public static int decodeKey = 238956976;
    /**
     * Set only at the end of a fully successful getInstance; the null-context and exception paths
     * leave it untouched, so a later call tries again.
     */
    public static DeviceProfile instance;
    /**
     * Total RAM in bytes from ActivityManager.MemoryInfo.totalMem; stays 0 when the feature check
     * fails or no ActivityManager is returned.
     */
    public long mTotalMemory;
    /**
     * Stays null when no ActivityManager or no ConfigurationInfo is available.
     */
    public String mglEsVersion;
    /**
     * Bytes on the default internal volume; stays 0 when storage stats are unsupported or the
     * service is missing.
     */
    public long totalInternalStorage;

    public DeviceProfile() {
    }

    /**
     * The int argument is ignored; getInstance builds its profile through this constructor.
     */
    public DeviceProfile(int i) {
    }

    /**
     * Returns null instead of a profile when the context is null or an Exception is raised while
     * building; in both cases a decoded message goes to a reflectively loaded static method first.
     */
    @Nullable
    public static DeviceProfile getInstance(Context context) {
        try {
            int i = (callCounter + 111) % 128;
            callSeed = i;
            DeviceProfile cached = instance;
            // A cached profile short-circuits everything, so the context is not used at all on
            // later calls.
            if (cached != null) {
                i += 41;
                callSeed = ((callCounter = i % 128) + 79) % 128;
                return cached;
            }
            // A null context cannot supply system services, so the method passes a decoded message
            // to setX and returns null without caching anything.
            if (context == null) {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int rotation = 15 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                float scrollFriction1 = ViewConfiguration.getScrollFriction();
                int offset = 96 - (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1);
                int length = 50 - TextUtils.getOffsetBefore("", 0);
                Object[] objArr = new Object[1];
                decode(false, rotation, "", offset, length, objArr);
                String message = ((String) objArr[0]).intern();
                try {
                    Object[] args = {message};
                    Map<Integer, Object> cache = ReflectiveLoader.methodCache;
                    // Method lookups are cached by integer key so reflection happens once per key
                    // for the process lifetime.
                    Object method = cache.get(-2037345944);
                    if (method == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        int classId = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 42;
                        int classKey = View.resolveSizeAndState(0, 0, 0) + 5790;
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class<?>) ReflectiveLoader.loadClass(classId, classKey,
                                (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                .getMethod("setX", String.class);
                        cache.put(-2037345944, method);
                    }
                    ((Method) method).invoke(null, args);
                    return null;
                } catch (Throwable t) {
                    // Reflective invoke wraps the target's exception in InvocationTargetException;
                    // taking the cause rethrows the target's own exception. Here it reaches the
                    // outer catch and is rethrown unchecked.
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
            try {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int rotation = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 4;
                int offset = KeyEvent.getDeadChar(0, 0) + 100;
                int length = 37 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                Object[] objArr = new Object[1];
                decode(true, rotation, "", offset, length, objArr);
                String tag = ((String) objArr[0]).intern();
                Map<Integer, Object> cache;
                try {
                    // Argument order must match the looked-up signature setY(boolean, String):
                    // index 0 is the boolean, index 1 the tag.
                    Object[] args = new Object[2];
                    args[1] = tag;
                    args[0] = Boolean.FALSE;
                    cache = ReflectiveLoader.methodCache;
                    Object method = cache.get(525277295);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        method = ((Class<?>) ReflectiveLoader.loadClass((scrollFriction > 0.0F
                                ? 1 : scrollFriction == 0.0F ? 0 : -1) + 42,
                                KeyEvent.keyCodeFromString("") + 5790, (char) TextUtils.getOffsetAfter("", 0)))
                                .getMethod("setY", boolean.class, String.class);
                        cache.put(525277295, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    // An Exception rethrown here is still inside the main try, so it lands in the
                    // catch below and makes getInstance return null; an Error escapes through
                    // rethrow.
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // Built before any fields are read so partial results can be filled in one by one.
                DeviceProfile deviceProfile = new DeviceProfile(0);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int rotation1 = 6 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                int offset1 = 112 - TextUtils.getOffsetAfter("", 0);
                int length1 = 8 - Color.argb(0, 0, 0, 0);
                Object[] objArr2 = new Object[1];
                decode(true, rotation1, "", offset1, length1, objArr2);
                // The decoded string serves as the service name; the result is cast, so a service
                // of another type would throw ClassCastException and land in the catch below.
                ActivityManager activityManager = (ActivityManager) context.getSystemService(((String) objArr2[0]).intern());
                // A missing ActivityManager only skips memory and GL fields after notifying
                // isNeedRetry; construction continues and the profile is still cached.
                if (activityManager == null) {
                    int rotation2 = 42 - MotionEvent.axisFromString("");
                    int offset2 = 98 - View.getDefaultSize(0, 0);
                    int length2 = 44 - TextUtils.indexOf("", "");
                    Object[] objArr3 = new Object[1];
                    decode(false, rotation2, "", offset2, length2, objArr3);
                    String warning = ((String) objArr3[0]).intern();
                    try {
                        Object[] args = {warning};
                        Object method = cache.get(1175808230);
                        if (method == null) {
                            // These arguments evaluate to 43, 5790 and char 0, since Color.red(0)
                            // and View.resolveSizeAndState(0, 0, 0) both return 0.
                            method = ((Class<?>) ReflectiveLoader.loadClass(43 - Color.red(0),
                                    5790 - View.resolveSizeAndState(0, 0, 0), (char) Color.red(0)))
                                    .getMethod("isNeedRetry", String.class);
                            cache.put(1175808230, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                } else {
                    // MemoryInfo is filled in place by getMemoryInfo, so the object must be
                    // created before the call.
                    if (FeatureSupport.totalMemoryAvailable()) {
                        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                        activityManager.getMemoryInfo(memoryInfo);
                        deviceProfile.mTotalMemory = memoryInfo.totalMem;
                    }
                    ConfigurationInfo deviceConfigurationInfo = activityManager.getDeviceConfigurationInfo();
                    if (deviceConfigurationInfo != null) {
                        deviceProfile.mglEsVersion = deviceConfigurationInfo.getGlEsVersion();
                        callCounter = (callSeed + 23) % 128;
                    }
                }
                // Storage is queried only when FeatureSupport reports StorageStatsManager can be
                // used; otherwise totalInternalStorage stays 0.
                if (FeatureSupport.storageStatsAvailable()) {
                    callSeed = (callCounter + 69) % 128;
                    int rotation3 = 5 - Drawable.resolveOpacity(0, 0);
                    int offset3 = TextUtils.indexOf("", '0') + 113;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int length3 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 11;
                    Object[] objArr4 = new Object[1];
                    decode(false, rotation3, "", offset3, length3, objArr4);
                    StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(((String) objArr4[0]).intern());
                    // As with the ActivityManager case, a missing service is passed to isNeedRetry
                    // but does not stop caching the profile.
                    if (storageStatsManager == null) {
                        int rotation4 = ImageFormat.getBitsPerPixel(0) + 5;
                        int offset4 = 99 - (ViewConfiguration.getTouchSlop() >> 8);
                        int length4 = 48 - KeyEvent.normalizeMetaState(0);
                        Object[] objArr5 = new Object[1];
                        decode(true, rotation4, "", offset4, length4, objArr5);
                        String warning = ((String) objArr5[0]).intern();
                        try {
                            Object[] args = {warning};
                            Object method = cache.get(1175808230);
                            if (method == null) {
                                method = ((Class<?>) ReflectiveLoader.loadClass(AndroidCharacter.getMirror('0')
                                        - 5, 5790 - View.combineMeasuredStates(0, 0),
                                        (char) View.resolveSizeAndState(0, 0, 0)))
                                        .getMethod("isNeedRetry", String.class);
                                cache.put(1175808230, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                    } else {
                        // getTotalBytes can throw IOException, which the catch below turns into a
                        // null result with no cached profile.
                        deviceProfile.totalInternalStorage = storageStatsManager.getTotalBytes(StorageManager.UUID_DEFAULT);
                    }
                }
                // Caching happens only here, after all steps, so a failure part way never leaves a
                // half-built shared instance.
                instance = deviceProfile;
                return deviceProfile;
            } catch (Exception e) {
                int rotation = 12 - TextUtils.getOffsetAfter("", 0);
                int offset = TextUtils.indexOf("", '0', 0, 0) + 99;
                int length = 47 - (android.os.Process.myTid() >> 22);
                Object[] objArr6 = new Object[1];
                decode(false, rotation, "", offset, length, objArr6);
                String str2 = ((String) objArr6[0]).intern();
                Object[] messageArgs = {e.getMessage()};
                try {
                    // Slots follow the signature setX(Throwable, boolean, String, Object[]); the
                    // Object[] slot holds the exception message wrapped in its own array.
                    Object[] args = new Object[4];
                    args[3] = messageArgs;
                    args[2] = str2;
                    args[1] = Boolean.FALSE;
                    args[0] = e;
                    Map<Integer, Object> cache = ReflectiveLoader.methodCache;
                    Object method = cache.get(-1232323954);
                    if (method == null) {
                        method = ((Class<?>) ReflectiveLoader.loadClass(Color.argb(0, 0, 0, 0) + 43,
                                5790 - View.getDefaultSize(0, 0), (char) (ViewConfiguration.getLongPressTimeout() >> 16)))
                                .getMethod("setX", Throwable.class, boolean.class, String.class, Object[].class);
                        cache.put(-1232323954, method);
                    }
                    ((Method) method).invoke(null, args);
                    return null;
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable that gets this far, checked or not, leaves the method unchanged
            // through rethrow.
            throw rethrow(thrown);
        }
    }

    // Decodes an obfuscated string and stores the result in out[0].
    public static void decode(boolean reverse, int rotation, String encoded, int offset, int length, Object[] out) {
        // Only a non-null input is turned into a char array; each output char comes from source at
        // the same index, so source must hold at least length chars.
        Object chars = encoded;
        if (encoded != null) {
            decodeCounter = (decodeSeed + 41) % 128;
            chars = encoded.toCharArray();
        }
        char[] source = (char[]) chars;
        DecoderState state = new DecoderState();
        char[] cArr2 = new char[length];
        state.index = 0;
        while (true) {
            int index = state.index;
            if (index >= length) {
                break;
            }
            decodeCounter = (decodeSeed + 79) % 128;
            // Each char is shifted by adding offset and then subtracting the low 32 bits of
            // decodeKey XOR the 64-bit mask, with the char cast wrapping the result to 16 bits.
            cArr2[index] = (char) ((cArr2[index] = (char) ((state.current = source[index]) + offset))
                    - (int) (decodeKey ^ 0x855fcffe0e3e31b3L));
            index++;
            state.index = index;
        }
        // Rotates left by rotation positions: with length 5 and rotation 2, "abcde" becomes
        // "cdeab". A rotation above length would make the copy length negative and throw.
        if (rotation > 0) {
            state.shift = rotation;
            char[] cArr3 = new char[length];
            System.arraycopy(cArr2, 0, cArr3, 0, length);
            int tail = state.shift;
            System.arraycopy(cArr3, 0, cArr2, length - tail, tail);
            int head = state.shift;
            System.arraycopy(cArr3, head, cArr2, 0, length - head);
            decodeSeed = (decodeCounter + 37) % 128;
        }
        // When set, the rotated chars are written in reverse order into a fresh array.
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (true) {
                int index = state.index;
                if (index >= length) {
                    break;
                }
                int i3 = decodeSeed + 21;
                decodeCounter = i3 % 128;
                if (i3 % 2 != 0) {
                    reversed[index] = cArr2[length << index];
                } else {
                    // Index i reads from length - i - 1, so with length 3 the result is chars 2,
                    // 1, 0.
                    reversed[index] = cArr2[length - index - 1];
                    index++;
                }
                state.index = index;
            }
            cArr2 = reversed;
        }
        // The result is returned through out[0] rather than a return value; callers intern it
        // before use.
        out[0] = new String(cArr2);
    }

    /**
     * Returns the RAM total stored by getInstance, 0 when it could not be read.
     */
    public final long getTotalMemory() {
        int i = callCounter = (callSeed + 9) % 128;
        long j = this.mTotalMemory;
        int i1 = i + 61;
        callSeed = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 69 / 0;
        }
        return j;
    }

    /**
     * Returns the internal storage total stored by getInstance, 0 when it could not be read.
     */
    public final long getTotalStorage() {
        int i = callCounter;
        long j = this.totalInternalStorage;
        callSeed = (i + 119) % 128;
        return j;
    }

    /**
     * Returns the GL ES version string stored by getInstance, null when it could not be read.
     */
    public final String getGlEsVersion() {
        int i = callCounter;
        String str = this.mglEsVersion;
        int i2 = i + 75;
        callSeed = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return str;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked, and T is inferred as RuntimeException at the
        // call site, so checked throwables escape undeclared; the return type lets callers write
        // throw rethrow(t).
        throw (T) thrown;
    }
}
