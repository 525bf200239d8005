/*
 * Reads a device identifier from a MediaDrm byte-array property and keeps it in a static cache.
 * getMediaDrmId returns the cached value when there is one; otherwise, if SdkChecks reports
 * support, it walks a list of scheme UUIDs, opens a MediaDrm for each supported scheme, reads the
 * property and turns the bytes into a string through a reflected helper. The first non-empty
 * string is stored in cachedValue before its MediaDrm is released, while empty results,
 * unsupported schemes and exceptions are reported through other reflected methods. Every text,
 * including the property name, comes from decode, which unmasks a slice of encodedChars.
 */
package com.velvetec.core;

import android.graphics.Color;
import android.media.MediaDrm;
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

import androidx.annotation.Nullable;

import com.velvetec.client.DynamicClasses;
import com.velvetec.internal.LoopCounter;
import com.velvetec.util.SdkChecks;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

public final class DrmDeviceId {
    /**
     * Static counters advanced and reduced modulo 128 by decode and getMediaDrmId; they are shared
     * across all calls without synchronization.
     */
    public static int predicateBase;
    public static int predicateValue = 1;
    public static int guardState;
    /**
     * Only the low 16 bits of this key, after it is XORed with the mask constant and multiplied by
     * the char index, affect the decoded text.
     */
    public static long decodeKey = -8488830118734768537L;
    public static int guardCounter = 1;
    /**
     * Once set, every later call returns this value without opening a MediaDrm; without
     * synchronization, two threads making a first call at the same time may both query the device.
     */
    public static String cachedValue;
    /**
     * With ordinary framework return values the calls below read the slices 0-29, 30-43, 44-69,
     * 70-87, 88-101 and 102-138, one after another with no gaps.
     */
    public static char[] encodedChars = {};

    /**
     * Decodes {@code length} characters of {@link #encodedChars} starting at {@code offset} into {@code out[0]}.
     */
    public static void decode(char base, int offset, int length, Object[] out) {
        LoopCounter counter = new LoopCounter();
        // Values are held as longs during the XOR step and narrowed to chars in a second pass.
        long[] values = new long[length];
        counter.index = 0;
        while (true) {
            int index = counter.index;
            if (index >= length) {
                break;
            }
            predicateValue = (predicateBase + 31) % 128;
            // Character i is the stored char XOR 0x23d5, the mask's low 16 bits, XOR the low 16
            // bits of i times (mask XOR decodeKey), XOR base. For i = 0 the index term vanishes,
            // so the first char is just stored ^ 0x23d5 ^ base.
            values[index] = (char) (int) (encodedChars[offset + index] ^ 0x9b29ddfdb0a623d5L)
                    ^ index * (0x9b29ddfdb0a623d5L ^ decodeKey) ^ base;
            index++;
            counter.index = index;
        }
        char[] chars = new char[length];
        counter.index = 0;
        while (true) {
            int index = counter.index;
            if (index >= length) {
                break;
            }
            int state = predicateValue = (predicateBase + 59) % 128;
            // Narrowing to char keeps the low 16 bits, so higher bits of the long from the
            // multiply and the XORs are dropped.
            chars[index] = (char) (int) values[index];
            index++;
            counter.index = index;
            predicateBase = (state + 59) % 128;
        }
        // offset + length must stay within encodedChars, or the first loop throws
        // ArrayIndexOutOfBoundsException.
        out[0] = new String(chars);
    }

    /**
     * Returns the encoded MediaDrm device property, cached after the first success; null if unavailable.
     */
    @Nullable
    public static String getMediaDrmId() {
        try {
            int n = (guardState + 109) % 128;
            guardCounter = n;
            // A cache hit returns at once, without checking SDK support or opening any MediaDrm.
            String cached = DrmDeviceId.cachedValue;
            if (cached != null) {
                n += 111;
                guardState = n % 128;
                if (n % 2 != 0) {
                    int unused = 42 / 0;
                }
                return cached;
            }
            boolean supported = SdkChecks.isMediaDrmSupported();
            MediaDrm drm = null;
            // When SdkChecks reports no support, control skips to the final return null and no
            // report is made.
            if (supported) {
                // Both entries are built from the same two longs, so the loop tries one scheme and
                // then that same scheme again.
                ArrayList<UUID> schemes = new ArrayList<>();
                schemes.add(new UUID(-1301668207276963122L, -6645017420763422227L));
                schemes.add(new UUID(-1301668207276963122L, -6645017420763422227L));
                MediaDrm current;
                // Labels route the exits: releaseCurrent releases current and returns null; failed
                // releases drm if set and rethrows failure; logFailure reports the caught
                // exception and then releases the last instance.
                releaseCurrent: {
                    Throwable failure;
                    failed: {
                        MediaDrm pending = null;
                        Throwable error;
                        logFailure: {
                            int index;
                            try {
                                try {
                                    // drm and pending track the most recent MediaDrm, so whichever
                                    // failure path runs knows which instance to release.
                                    pending = null;
                                    // The opening report uses base 49680, offset 0 and 30 chars,
                                    // the long-press timeout being below 65536 ms, and goes to
                                    // setY(false, message) before any scheme is tried.
                                    char c = (char) (49680 - Color.green(0));
                                    int offset = View.combineMeasuredStates(0, 0);
                                    int length = (ViewConfiguration.getLongPressTimeout() >> 16) + 30;
                                    Object[] out = new Object[1];
                                    decode(c, offset, length, out);
                                    String message = ((String) out[0]).intern();
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = message;
                                        args[0] = Boolean.FALSE;
                                        Object[] callArgs = args;
                                        Map<Integer, Object> cache = DynamicClasses.methodCache;
                                        Object method = cache.get(525277295);
                                        if (method == null) {
                                            // A thread id below 2^22 shifted right by 22 gives 0,
                                            // and thread CPU time is never below -1, so the sign
                                            // term is 1 and 1 - 1 = 0: the lookup is load(43,
                                            // 5790, 0).
                                            int classId = (android.os.Process.myTid() >> 22) + 43;
                                            int group = (ViewConfiguration.getPressedStateDuration() >> 16) + 5790;
                                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                            method = ((Class) DynamicClasses.load(classId, group,
                                                    (char) ((currentThreadTimeMillis < -1L ? -1
                                                    : currentThreadTimeMillis == -1L ? 0 : 1) - 1)))
                                                    .getMethod("setY", boolean.class, String.class);
                                            cache.put(525277295, method);
                                        }
                                        ((Method) method).invoke(null, callArgs);
                                        // index walks the scheme list, and current holds an
                                        // instance kept open after an empty result.
                                        index = 0;
                                        current = null;
                                    } catch (Throwable e) {
                                        pending = null;
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                } catch (Exception e) {
                                    error = e;
                                    break logFailure;
                                }
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            while (true) {
                                MediaDrm created;
                                String id;
                                found: {
                                    try {
                                        try {
                                            drm = current;
                                            pending = current;
                                            if (index < schemes.size()) {
                                                UUID uuid = schemes.get(index);
                                                // Unsupported schemes go to the else branch, which
                                                // only reports; a MediaDrm is constructed only for
                                                // supported ones.
                                                if (MediaDrm.isCryptoSchemeSupported(uuid)) {
                                                    created = new MediaDrm(uuid);
                                                    drm = created;
                                                    pending = created;
                                                    char c = (char) (30169 - (android.os.Process.myPid() >> 22));
                                                    int offset = TextUtils.getCapsMode("", 0, 0) + 30;
                                                    int length = 14 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                                    Object[] out = new Object[1];
                                                    decode(c, offset, length, out);
                                                    // The property name comes from base 30169, for
                                                    // process ids below 2^22, offset 30 and 14 chars.
                                                    byte[] property = created.getPropertyByteArray(((String) out[0])
                                                            .intern());
                                                    Map<Integer, Object> cache;
                                                    try {
                                                        Object[] args = new Object[2];
                                                        // The helper is the reflected isNeedRetry(byte[],
                                                        // int), called with the property bytes and 2; its
                                                        // result is cast to String and may be null or empty.
                                                        args[1] = 2;
                                                        args[0] = property;
                                                        Object[] callArgs = args;
                                                        cache = DynamicClasses.methodCache;
                                                        Object method = cache.get(1506496615);
                                                        if (method == null) {
                                                            // resolveSizeAndState, the fling velocity shifted by
                                                            // 16 and getAbsoluteGravity(0, 0) all give 0 here,
                                                            // so this lookup is load(36, 6335, 0), a different
                                                            // class from the reporting calls.
                                                            method = ((Class) DynamicClasses.load(36
                                                                    - View.resolveSizeAndState(0, 0, 0),
                                                                    6335 - (ViewConfiguration.getMinimumFlingVelocity()
                                                                    >> 16), (char) Gravity.getAbsoluteGravity(0, 0)))
                                                                    .getMethod("isNeedRetry", byte[].class, int.class);
                                                            cache.put(1506496615, method);
                                                        }
                                                        id = (String) ((Method) method).invoke(null, callArgs);
                                                    } catch (Throwable e) {
                                                        // Resetting drm and pending before rethrowing makes
                                                        // sure a failure path releases the instance created
                                                        // on this pass.
                                                        drm = created;
                                                        pending = created;
                                                        Throwable cause = e.getCause();
                                                        if (cause != null) {
                                                            throw cause;
                                                        }
                                                        throw e;
                                                    }
                                                    // TextUtils.isEmpty is true for null as well as for
                                                    // an empty string, so both fall through to the
                                                    // report.
                                                    if (!TextUtils.isEmpty(id)) {
                                                        break found;
                                                    }
                                                    StringBuilder builder = new StringBuilder();
                                                    char prefixBase = (char) (45876 - KeyEvent.keyCodeFromString(""));
                                                    int prefixOffset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 44;
                                                    int prefixLength = TextUtils.indexOf("", '0', 0, 0) + 27;
                                                    Object[] prefixOut = new Object[1];
                                                    decode(prefixBase, prefixOffset, prefixLength, prefixOut);
                                                    // The report numbers schemes from 1: on the first
                                                    // pass index is 0 and the text shows 1 between
                                                    // prefix and suffix.
                                                    StringBuilder withIndex = builder.append(((String) prefixOut[0]).intern())
                                                            .append(index + 1);
                                                    char suffixBase = (char) (32519 - View.MeasureSpec.makeMeasureSpec(0, 0));
                                                    int suffixOffset = ExpandableListView.getPackedPositionGroup(0L) + 70;
                                                    int suffixLength = KeyEvent.getDeadChar(0, 0) + 18;
                                                    Object[] suffixOut = new Object[1];
                                                    decode(suffixBase, suffixOffset, suffixLength, suffixOut);
                                                    String message = withIndex.append(((String) suffixOut[0]).intern()).toString();
                                                    try {
                                                        Object[] args = {message};
                                                        Object method = cache.get(1175808230);
                                                        if (method == null) {
                                                            // getMirror('0') returns '0', which is 48, so the
                                                            // class id is 43; a positive scroll friction gives
                                                            // 5791 - 1 = 5790 and complexToFraction of 0 gives
                                                            // char 0.
                                                            int classId = AndroidCharacter.getMirror('0') - 5;
                                                            float scrollFriction = ViewConfiguration.getScrollFriction();
                                                            float complexToFraction = TypedValue.complexToFraction(0,
                                                                    0.0F, 0.0F);
                                                            method = ((Class) DynamicClasses.load(classId,
                                                                    5791 - (scrollFriction > 0.0F ? 1
                                                                    : scrollFriction == 0.0F ? 0 : -1),
                                                                    (char) (complexToFraction > 0.0F ? 1
                                                                    : complexToFraction == 0.0F ? 0 : -1)))
                                                                    .getMethod("isNeedRetry", String.class);
                                                            cache.put(1175808230, method);
                                                        }
                                                        ((Method) method).invoke(null, args);
                                                        // The instance is kept as current rather than
                                                        // released, so the code after the loop can release
                                                        // it when no scheme produces an id.
                                                        current = created;
                                                    } catch (Throwable e) {
                                                        drm = created;
                                                        pending = created;
                                                        Throwable cause = e.getCause();
                                                        if (cause != null) {
                                                            throw cause;
                                                        }
                                                        throw e;
                                                    }
                                                } else {
                                                    StringBuilder builder = new StringBuilder();
                                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                                    // With a positive global-action timeout the base is
                                                    // 45877 - 1 = 45876, and indexOf and resolveSize
                                                    // give offset 44 and 26 chars, the same prefix as
                                                    // the empty-result branch; the suffix starts at
                                                    // offset 88 with base 0.
                                                    char prefixBase = (char) (45877 - (globalActionKeyTimeout < 0L ? -1
                                                            : globalActionKeyTimeout == 0L ? 0 : 1));
                                                    int prefixOffset = TextUtils.indexOf("", '0', 0) + 45;
                                                    int prefixLength = View.resolveSize(0, 0) + 26;
                                                    Object[] prefixOut = new Object[1];
                                                    decode(prefixBase, prefixOffset, prefixLength, prefixOut);
                                                    StringBuilder withIndex = builder.append(((String) prefixOut[0]).intern())
                                                            .append(index + 1);
                                                    char suffixBase = (char) KeyEvent.getDeadChar(0, 0);
                                                    int suffixOffset = TextUtils.getCapsMode("", 0, 0) + 88;
                                                    int suffixLength = 13 - TextUtils.indexOf("", '0', 0);
                                                    Object[] suffixOut = new Object[1];
                                                    decode(suffixBase, suffixOffset, suffixLength, suffixOut);
                                                    String message = withIndex.append(((String) suffixOut[0]).intern()).toString();
                                                    try {
                                                        Object[] args = {message};
                                                        Map<Integer, Object> cache = DynamicClasses.methodCache;
                                                        Object method = cache.get(1175808230);
                                                        if (method == null) {
                                                            // lastIndexOf and indexOf on an empty string both
                                                            // return -1, giving 44 - 1 = 43 and 5789 + 1 = 5790,
                                                            // the same arguments as the other
                                                            // isNeedRetry(String) lookup.
                                                            method = ((Class) DynamicClasses.load(TextUtils.lastIndexOf("",
                                                                    '0') + 44, 5789 - TextUtils.indexOf("", '0', 0),
                                                                    (char) (ViewConfiguration.getScrollBarFadeDuration()
                                                                    >> 16))).getMethod("isNeedRetry", String.class);
                                                            cache.put(1175808230, method);
                                                        }
                                                        ((Method) method).invoke(null, args);
                                                    } catch (Throwable e) {
                                                        drm = current;
                                                        pending = current;
                                                        Throwable cause = e.getCause();
                                                        if (cause != null) {
                                                            throw cause;
                                                        }
                                                        throw e;
                                                    }
                                                }
                                                index++;
                                                continue;
                                            }
                                            // The list is done without an id; if no instance was
                                            // kept, nothing needs releasing and null is returned.
                                            if (current == null) {
                                                return null;
                                            }
                                        } catch (Exception e) {
                                            error = e;
                                            break;
                                        }
                                    } catch (Throwable e) {
                                        failure = e;
                                        break failed;
                                    }
                                    // On either SDK outcome current is released and null returned;
                                    // the newer-SDK case gets there through the release after
                                    // releaseCurrent.
                                    if (SdkChecks.isNewerSdk()) {
                                        int step = guardCounter + 7;
                                        guardState = step % 128;
                                        if (step % 2 != 0) {
                                            current.release();
                                            int unused = 0 / 0;
                                            return null;
                                        }
                                        break releaseCurrent;
                                    }
                                    current.release();
                                    guardState = (guardCounter + 3) % 128;
                                    return null;
                                }
                                // An id was found: it goes into cachedValue and the parity of
                                // guardCounter + 71 picks the branch that follows.
                                int step = guardCounter + 71;
                                guardState = step % 128;
                                if (step % 2 == 0) {
                                    try {
                                        try {
                                            DrmDeviceId.cachedValue = id;
                                        } catch (Exception e) {
                                            error = e;
                                            break;
                                        }
                                    } catch (Throwable e) {
                                        failure = e;
                                        break failed;
                                    }
                                    // Both branches make the same release call, so the instance
                                    // that produced the id is closed before the id is returned.
                                    if (SdkChecks.isNewerSdk()) {
                                        created.release();
                                    } else {
                                        created.release();
                                    }
                                    return id;
                                }
                                try {
                                    try {
                                        DrmDeviceId.cachedValue = id;
                                    } catch (Exception e) {
                                        error = e;
                                        break;
                                    }
                                } catch (Throwable e) {
                                    failure = e;
                                    break failed;
                                }
                                SdkChecks.isNewerSdk();
                                throw null;
                            }
                        }
                        try {
                            // Taking pending as current lets the code after the report release the
                            // instance that was open when the exception hit.
                            current = pending;
                            drm = current;
                            StringBuilder builder = new StringBuilder();
                            // Base 44284, offset 103 - 1 = 102 and 36 + 1 = 37 chars, since
                            // axisFromString of an unknown name is -1; the exception's message
                            // follows the prefix with no separator.
                            char c = (char) (TextUtils.getOffsetBefore("", 0) + 44284);
                            int offset = TextUtils.indexOf("", '0') + 103;
                            int length = 36 - MotionEvent.axisFromString("");
                            Object[] out = new Object[1];
                            decode(c, offset, length, out);
                            String message = builder.append(((String) out[0]).intern()).append(error.getMessage()).toString();
                            try {
                                Object[] args = {message};
                                Map<Integer, Object> cache = DynamicClasses.methodCache;
                                Object method = cache.get(1425319197);
                                if (method == null) {
                                    // indexOf of an empty string within an empty string is 0 and
                                    // lastIndexOf is -1, so this lookup for
                                    // bindIsolatedService(String) is load(43, 5790, 0).
                                    method = ((Class) DynamicClasses.load(TextUtils.indexOf("",
                                            "") + 43, (ViewConfiguration.getTapTimeout() >> 16) + 5790,
                                            (char) (TextUtils.lastIndexOf("", '0', 0) + 1)))
                                            .getMethod("bindIsolatedService", String.class);
                                    cache.put(1425319197, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                drm = current;
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            // If the exception came before any MediaDrm was created, nothing is
                            // released and null is returned.
                            if (current == null) {
                                return null;
                            }
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        if (SdkChecks.isNewerSdk()) {
                            break releaseCurrent;
                        }
                        current.release();
                        return null;
                    }
                    // drm is null only when no instance was ever created, so release is skipped
                    // just in that case before failure propagates.
                    if (drm != null) {
                        if (SdkChecks.isNewerSdk()) {
                            drm.release();
                            guardCounter = (guardState + 71) % 128;
                        } else {
                            drm.release();
                        }
                    }
                    // The rethrown throwable reaches the outer catch and leaves the method
                    // unchecked through sneakyThrow.
                    throw failure;
                }
                // Target of releaseCurrent: the kept instance is released here, then the method
                // returns null.
                current.release();
            }
            return null;
        } catch (Throwable t) {
            // Any throwable reaching here, including those rethrown from reflective calls,
            // propagates unchanged without being declared.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no cast check happens and the original throwable is thrown
        // as it is.
        throw (T) thrown;
    }
}
