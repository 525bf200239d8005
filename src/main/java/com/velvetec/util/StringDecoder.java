package com.velvetec.util;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.ClassRegistry;
import com.velvetec.internal.LoopIndex;
import com.velvetec.internal.LoopRange;

import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.util.Map;

public final class StringDecoder {
    public static int stateA, prevFlowState = 1, stateB, flowState;
    public static char[] keyCharsA;
    public static boolean useByteInput;
    public static char[] keyCharsB;
    public static int xorKey;
    public static boolean useStringInput;
    public int suffixCode, dependencyOffset, counter;
    public byte[] bytesKey, keyBytes;
    public String prefix, key, decoded, label, tag, suffixDecoded, firstArg, secondArg;

    static {
        stateA = 1;
        initKeys();
        android.os.Process.getElapsedCpuTime();
        Color.argb(0, 0, 0, 0);
        Color.alpha(0);
        ViewConfiguration.getJumpTapTimeout();
        TextUtils.lastIndexOf("", '0');
        TextUtils.indexOf("", "", 0);
        Color.alpha(0);
        android.os.Process.myTid();
        ViewConfiguration.getScrollBarSize();
        stateA = (stateB + 99) % 128;
    }

    public StringDecoder(String firstArg, String secondArg, String key, byte[] keyBytes, int suffixCode,
            int dependencyOffset, String label, String tag)
            throws UnknownHostException {
        try {
            int[] posRef = {};
            Object[] out = new Object[1];
            decodeString("", posRef, false, out);
            String initialKey = this.key = ((String) out[0]).intern();
            Map<Integer, Object> cache;
            String decodedKey;
            // Reflectively resolved methods are cached by id.
            try {
                Object[] args = {initialKey};
                cache = ClassRegistry.methodCache;
                Object method = cache.get(-1666943031);
                if (method == null) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    method = ((Class) ClassRegistry.loadClass(29
                            - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            View.resolveSizeAndState(0, 0, 0) + 5997,
                            (char) (ExpandableListView.getPackedPositionChild(0L) + 62191)))
                            .getDeclaredMethod("ResultCallback", String.class);
                    cache.put(-1666943031, method);
                }
                decodedKey = (String) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            this.decoded = decodedKey;
            this.suffixCode = -1;
            this.counter = -1;
            this.dependencyOffset = dependencyOffset;
            this.label = label;
            this.tag = tag;
            this.firstArg = firstArg;
            this.secondArg = secondArg;
            this.key = key;
            String decodedParam;
            try {
                Object[] args = {key};
                Object method = cache.get(-1666943031);
                if (method == null) {
                    method = ((Class) ClassRegistry.loadClass(28 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            TextUtils.indexOf("", "") + 5997, (char) (TextUtils.getTrimmedLength("") + 62190)))
                            .getMethod("ResultCallback", String.class);
                    cache.put(-1666943031, method);
                }
                decodedParam = (String) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            this.decoded = decodedParam;
            this.suffixCode = suffixCode;
            this.keyBytes = keyBytes;
            String decodedBytes;
            try {
                Object[] args = {keyBytes};
                Object method = cache.get(-1071043456);
                if (method == null) {
                    method = ((Class) ClassRegistry.loadClass(28 - (KeyEvent.getMaxKeyCode() >> 16),
                            Color.red(0) + 5997, (char) (Gravity.getAbsoluteGravity(0, 0) + 62190)))
                            .getMethod("setX", byte[].class);
                    cache.put(-1071043456, method);
                }
                decodedBytes = (String) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            this.suffixDecoded = decodedBytes;
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    // posRef holds start, length, subtracted offset and rotation amount.
    public static void decodeString(String bytesStr, int[] posRef, boolean flipFlag, Object[] outputHolder) {
        try {
            byte[] bytes = null;
            if (bytesStr != null) {
                int i = flowState + 75;
                prevFlowState = i % 128;
                if (i % 2 == 0) {
                    bytes = bytesStr.getBytes("ISO-8859-1");
                    int trap = 9 / 0;
                } else {
                    bytes = bytesStr.getBytes("ISO-8859-1");
                }
            }
            LoopIndex strider = new LoopIndex();

            int start = posRef[0], length = posRef[1], offset = posRef[2], paddingFix = posRef[3];
            char[] keysA = StringDecoder.keyCharsA;
            if (keysA != null) {
                int state = flowState;
                prevFlowState = (state + 33) % 128;
                int keysLength = keysA.length;
                final char[] dst = new char[keysLength];
                prevFlowState = (state + 117) % 128;
                for (int idx = 0; idx < keysLength; idx++) {
                    prevFlowState = (flowState + 45) % 128;
                    dst[idx] = (char) (int) (keysA[idx] ^ 0x2b3b24befd76cdffL);
                }
                keysA = dst;
            }
            char[] decodedBuffer = new char[length];
            System.arraycopy(keysA, start, decodedBuffer, 0, length);

            if (bytes != null) {
                char[] result = new char[length];
                strider.index = 0;
                char prev = 0;
                while (strider.index < length) {
                    int pos = strider.index;
                    if (bytes[pos] == 1) {
                        result[pos] = (char) (decodedBuffer[pos] * 2 + 1 - prev);
                        prevFlowState = (flowState + 85) % 128;
                    } else {
                        result[pos] = (char) (decodedBuffer[pos] * 2 - prev);
                    }
                    prev = result[pos];
                    strider.index = pos + 1;
                }
                decodedBuffer = result;
            }
            if (paddingFix > 0) {
                int next = prevFlowState + 21;
                flowState = next % 128;
                if (next % 2 != 0) {
                    char[] swapped = new char[length];
                    System.arraycopy(decodedBuffer, 0, swapped, 1, length);
                    System.arraycopy(swapped, 1, decodedBuffer, length * paddingFix, paddingFix);
                    System.arraycopy(swapped, paddingFix, decodedBuffer, 1, length >>> paddingFix);
                } else {
                    char[] swapped = new char[length];
                    System.arraycopy(decodedBuffer, 0, swapped, 0, length);
                    int split = length - paddingFix;
                    System.arraycopy(swapped, 0, decodedBuffer, split, paddingFix);
                    System.arraycopy(swapped, paddingFix, decodedBuffer, 0, split);
                }
            }
            if (flipFlag) {
                char[] reversed = new char[length];
                strider.index = 0;
                while (strider.index < length) {
                    flowState = (prevFlowState + 9) % 128;
                    reversed[strider.index] = decodedBuffer[length - strider.index - 1];
                    strider.index++;
                }
                decodedBuffer = reversed;
            }
            if (offset > 0) {
                int next = flowState + 51;
                prevFlowState = next % 128;
                if (next % 2 == 0) {
                    strider.index = 1;
                } else {
                    strider.index = 0;
                }
                while (strider.index < length) {
                    int step = prevFlowState + 63;
                    flowState = step % 128;
                    if (step % 2 != 0) {
                        decodedBuffer[strider.index] >>= posRef[2];
                    } else {
                        decodedBuffer[strider.index] -= posRef[2];
                    }
                    strider.index++;
                }
            }
            outputHolder[0] = new String(decodedBuffer);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public static void decodeWithKey(int modShift, int[] lengthRef, String keyMaterial, String bytesStr, Object[] outputHolder) {
        try {
            byte[] keyBytes = null;
            char[] keyChars = null;
            if (bytesStr != null) {
                keyBytes = bytesStr.getBytes("ISO-8859-1");
            }
            if (keyMaterial != null) {
                keyChars = keyMaterial.toCharArray();
            }
            LoopRange ctx = new LoopRange();
            char[] keysA = StringDecoder.keyCharsB;
            if (keysA != null) {
                int next = flowState + 117;
                prevFlowState = next % 128;
                final int len;
                char[] dst;
                if (next % 2 == 0) {
                    len = keysA.length;
                    dst = new char[len];
                } else {
                    len = keysA.length;
                    dst = new char[len];
                }
                int i2 = 0;
                while (i2 < len) {
                    int step = prevFlowState + 63;
                    flowState = step % 128;
                    if (step % 2 != 0) {
                        dst[i2] = (char) (int) (keysA[i2] ^ 0xf7c4303b78d1ea5cL);
                        continue;
                    }
                    dst[i2] = (char) (int) (keysA[i2] ^ 0xf7c4303b78d1ea5cL);
                    i2++;
                }
                keysA = dst;
            }
            int keyA = (int) (0xf7c4303b78d1ea5cL ^ xorKey);
            if (StringDecoder.useByteInput) {
                final char[] chars = new char[ctx.limit = keyBytes.length];
                ctx.position = 0;
                prevFlowState = (flowState + 89) % 128;
                while (true) {
                    int pos = ctx.position;
                    int end = ctx.limit;
                    if (pos >= end) {
                        break;
                    }
                    int step = flowState + 25;
                    prevFlowState = step % 128;
                    if (step % 2 == 0) {
                        chars[pos] = (char) (keysA[keyBytes[(end >>> 1) / pos] % modShift] - keyA);
                        pos--;
                    } else {
                        end--;
                        chars[pos] = (char) (keysA[keyBytes[end - pos] + modShift] - keyA);
                        pos++;
                    }
                    ctx.position = pos;
                }
                outputHolder[0] = new String(chars);
                return;
            }
            if (StringDecoder.useStringInput) {
                final char[] chars = new char[ctx.limit = keyChars.length];
                ctx.position = 0;
                while (true) {
                    int pos = ctx.position;
                    int end = ctx.limit;
                    if (pos >= end) {
                        break;
                    }
                    flowState = (prevFlowState + 105) % 128;
                    end--;
                    chars[pos] = (char) (keysA[keyChars[end - pos] - modShift] - keyA);
                    pos++;
                    ctx.position = pos;
                }
                outputHolder[0] = new String(chars);
                return;
            }
            final char[] chars = new char[ctx.limit = lengthRef.length];
            ctx.position = 0;
            while (true) {
                int pos = ctx.position;
                int end = ctx.limit;
                if (pos >= end) {
                    break;
                }
                end--;
                chars[pos] = (char) (keysA[lengthRef[end - pos] - modShift] - keyA);
                pos++;
                ctx.position = pos;
            }
            outputHolder[0] = new String(chars);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public final String getLabel() {
        int state = stateB;
        String result = label;
        stateA = (state + 17) % 128;
        return result;
    }

    public final String composeWithCounter() {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);

        int[] args = {};
        Object[] out = new Object[1];
        decodeString("", args, false, out);

        String s = ((String) out[0]).intern();

        sb.append(s);
        sb.append(counter);

        stateB = (stateA + 99) % 128;
        return sb.toString();
    }

    public final String composeWithSuffix() {
        String a;
        String b = suffixDecoded;

        int[] args = {};
        Object[] out = new Object[1];
        decodeString("", args, false, out);
        a = ((String) out[0]).intern();

        String result = b + a + suffixCode;
        int next = stateB + 59;
        stateA = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }

    public final String getPrefix() {
        int next = stateA + 23;
        int state = next % 128;
        stateB = state;
        if (next % 2 != 0) {
            throw null;
        }
        String result = prefix;
        state += 11;
        stateA = state % 128;
        return result;
    }

    public final boolean isKeyChanged() {
        String localA = key;

        int[] args = {};
        Object[] out = new Object[1];
        decodeString("", args, false, out);

        if (!localA.equalsIgnoreCase(((String) out[0]).intern())) {
            stateB = (stateA + 105) % 128;
            String A = key;
            int shift = KeyEvent.normalizeMetaState(0) + 127;

            Object[] outB = new Object[1];
            decodeWithKey(shift, null, null, "", outB);

            if (!A.equalsIgnoreCase(((String) outB[0]).intern())) {
                return true;
            }
        }
        stateA = (stateB + 91) % 128;
        return false;
    }

    public final void setKeyAndCounter(byte[] keyBytes, int counterVal) throws UnknownHostException {
        try {
            stateB = (stateA + 17) % 128;
            counter = counterVal;
            bytesKey = keyBytes;
            String decodedPrefix;
            try {
                Object[] holder = {keyBytes};
                Map<Integer, Object> cache = ClassRegistry.methodCache;
                Object method = cache.get(-1071043456);
                if (method == null) {
                    method = ((Class) ClassRegistry.loadClass(28 - TextUtils.getOffsetBefore("", 0),
                            5997 - (KeyEvent.getMaxKeyCode() >> 16),
                            (char) (62190 - (ViewConfiguration.getMaximumFlingVelocity() >> 16))))
                            .getDeclaredMethod("setX", byte[].class);
                    cache.put(-1071043456, method);
                }
                decodedPrefix = (String) ((Method) method).invoke(null, holder);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            prefix = decodedPrefix;
            stateB = (stateA + 87) % 128;
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public static void initKeys() {
        keyCharsA = new char[]{};
        useByteInput = true;
        keyCharsB = new char[]{};
        xorKey = 2027023078;
        useStringInput = true;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
