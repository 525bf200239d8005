/*
 * Lists every media codec on the device as a JSON array of objects holding the codec name and its
 * comma-joined supported types. It hands that JSON text to a static method found through
 * reflection and keeps the returned string and the codec count in a lazily built singleton. The
 * JSON keys and other strings come from decode(), which reads the cipherData table and cipherKey
 * that initCipher sets in the static initializer. Reflected methods are cached in
 * ReflectionCache.methodCache under fixed integer ids, so each is resolved once. An Exception
 * while building is reported through another reflected method and clears the singleton, so the
 * next call starts again.
 */
package com.velvetec.core;

import android.annotation.SuppressLint;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.IndexHolder;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MediaCodecInfoCollector {
    
    /**
     * Codec count from MediaCodecList at build time; stays 0 on instances made any other way.
     */
    public int codecCount;
    /**
     * String returned by the reflected method for the codec JSON; null until getInstance fills it.
     */
    public String result;
    /**
     * Set only in getInstance and only when at least one codec exists; an Exception during the
     * build resets it to null.
     */
    public static MediaCodecInfoCollector instance;

    // Counters used by the string decoder
    public static int decodeState;
    public static int decodeCounter = 1;

    // Control-flow counters
    public static int flowState;
    public static int flowCounter;

    // Encoded string table and key used by decode()
    public static char[] cipherData;
    public static long cipherKey;

    static {
        flowCounter = 1;
        initCipher();
        ViewConfiguration.getMaximumFlingVelocity();
        View.resolveSize(0, 0);
        ExpandableListView.getPackedPositionForGroup(0);
        KeyEvent.getModifierMetaStateMask();
        ViewConfiguration.getTouchSlop();
        ViewConfiguration.getMinimumFlingVelocity();
        flowCounter = (flowState + 51) % 128;
    }

    public MediaCodecInfoCollector() {
    }

    public MediaCodecInfoCollector(int ignored) {
    }

    // Decodes length chars of cipherData starting at offset into out[0]
    public static void decode(char key, int offset, int length, Object[] out) {
        IndexHolder holder = new IndexHolder();
        long[] values = new long[length];
        holder.index = 0;
        while (holder.index < length) {
            int index = holder.index;
            // The (char) cast applies only to the data-XOR-mask term. The other terms are XORed as
            // longs, and their high bits are dropped later when narrowing to char.
            values[index] = (char) (cipherData[offset + index] ^ 0x9b29ddfdb0a623d5L)
                    ^ index * (0x9b29ddfdb0a623d5L ^ cipherKey) ^ key;
            holder.index = index + 1;
        }
        char[] chars = new char[length];
        holder.index = 0;
        while (holder.index < length) {
            int index = holder.index;
            int step = decodeCounter + 81;
            int state = step % 128;
            decodeState = state;
            // Both branches store the same char, and the index moves on only for an even step.
            // decodeCounter starts at 1 and stays odd: odd + 81 is even, and that even value + 97,
            // taken mod 128, is odd again. So every pass moves forward one position. For example,
            // 1 gives step 82, state 82 and next counter 51.
            if (step % 2 != 0) {
                chars[index] = (char) values[index];
            } else {
                chars[index] = (char) values[index];
                index++;
            }
            holder.index = index;
            decodeCounter = (state + 97) % 128;
        }
        out[0] = new String(chars);
    }

    @SuppressLint("NewApi")
    public static MediaCodecInfoCollector getInstance() {
        try {
            int check = flowCounter + 9;
            flowState = check % 128;
            if (check % 2 != 0) {
                throw null;
            }
            // Once built, the cached instance is returned without querying MediaCodecList again.
            if (instance == null) {
                try {
                    // PointF.length(0, 0) is 0, so the sign term is 0 and the seed is 57949.
                    float length = PointF.length(0.0F, 0.0F);
                    char seed = (char) (57949 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
                    int offset = View.MeasureSpec.makeMeasureSpec(0, 0);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int count = 39 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                    Object[] decoded = new Object[1];
                    decode(seed, offset, count, decoded);
                    String decodedText = ((String) decoded[0]).intern();
                    try {
                        Object[] args = {Boolean.FALSE, decodedText};
                        // On a cache miss the class is resolved and the method fetched, then
                        // stored under the same id, so later calls skip the lookup. The method is
                        // invoked with a null receiver, so it must be static.
                        Map<Integer, Object> cache = ReflectionCache.methodCache;
                        Object method = cache.get(525277295);
                        if (method == null) {
                            method = ((Class<?>) ReflectionCache.resolveClass((Process.myPid() >> 22) + 43,
                                    TextUtils.indexOf("", '0') + 5791,
                                    (char) ExpandableListView.getPackedPositionType(0L)))
                                    .getMethod("setY", boolean.class, String.class);
                            cache.put(525277295, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        // Reflection wraps failures in InvocationTargetException, so the cause is
                        // rethrown to show the real error. An Exception from here reaches the
                        // catch below, and an Error reaches the outer catch.
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    JSONArray array = new JSONArray();
                    int codecCount = MediaCodecList.getCodecCount();
                    // With zero codecs no instance is created and null is returned; a later call
                    // tries again.
                    if (codecCount > 0) {
                        // The instance is stored before the loop, which is why the catch below
                        // must reset it if any later step throws.
                        instance = new MediaCodecInfoCollector(0);
                        flowState = (flowCounter + 83) % 128;
                        // Each codec becomes one JSON object, and both keys are decoded again on
                        // every pass.
                        for (int i = 0; i < codecCount; i++) {
                            MediaCodecInfo codecInfoAt = MediaCodecList.getCodecInfoAt(i);
                            JSONObject object = new JSONObject();
                            char firstSeed = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 23009);
                            int firstOffset = TextUtils.indexOf("", "", 0) + 38;
                            int firstLength = 4 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            Object[] firstKey = new Object[1];
                            decode(firstSeed, firstOffset, firstLength, firstKey);
                            object.put(((String) firstKey[0]).intern(), codecInfoAt.getName());
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            char secondSeed = (char) ((packedPositionForChild < 0L ? -1
                                    : packedPositionForChild == 0L ? 0 : 1) + 60338);
                            long elapsedCpuTime = Process.getElapsedCpuTime();
                            int secondOffset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 41;
                            int secondLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 14;
                            Object[] secondKey = new Object[1];
                            decode(secondSeed, secondOffset, secondLength, secondKey);
                            // The types are joined with commas; if getSupportedTypes() returns
                            // null, the value is an empty string.
                            object.put(((String) secondKey[0]).intern(), join(codecInfoAt.getSupportedTypes()));
                            array.put(object);
                        }
                        MediaCodecInfoCollector current = instance;
                        current.codecCount = codecCount;
                        String json = array.toString();
                        String encoded;
                        try {
                            Object[] args = {json};
                            Map<Integer, Object> cache = ReflectionCache.methodCache;
                            Object method = cache.get(1793358891);
                            if (method == null) {
                                method = ((Class<?>) ReflectionCache.resolveClass(36
                                        - View.resolveSizeAndState(0, 0, 0),
                                        6334 - TextUtils.lastIndexOf("", '0', 0, 0),
                                        (char) (ViewConfiguration.getEdgeSlop() >> 16)))
                                        .getMethod("ICoreLogger", String.class);
                                cache.put(1793358891, method);
                            }
                            // The reflected method receives the whole JSON array text, and its
                            // String return becomes result.
                            encoded = (String) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        current.result = encoded;
                    }
                } catch (Exception e) {
                    // The report gets the exception, false, a decoded string and the exception
                    // message wrapped in a one-element array.
                    char seed = (char) (ImageFormat.getBitsPerPixel(0) + 63628);
                    int offset = View.getDefaultSize(0, 0) + 56;
                    int count = (ViewConfiguration.getWindowTouchSlop() >> 8) + 43;
                    Object[] decoded = new Object[1];
                    decode(seed, offset, count, decoded);
                    String decodedText = ((String) decoded[0]).intern();
                    Object[] details = {e.getMessage()};
                    try {
                        Object[] args = {e, Boolean.FALSE, decodedText, details};
                        Map<Integer, Object> cache = ReflectionCache.methodCache;
                        Object method = cache.get(-1232323954);
                        if (method == null) {
                            int classId = KeyEvent.normalizeMetaState(0) + 43;
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            method = ((Class<?>) ReflectionCache.resolveClass(classId,
                                    5790 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                    (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                    - 1)))
                                    .getMethod("setX", Throwable.class, boolean.class, String.class, Object[].class);
                            cache.put(-1232323954, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    // Clearing here stops a failed build from being cached; if the report call
                    // itself throws, this step is skipped.
                    instance = null;
                }
            }
            return instance;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw only marks the end of the method for flow
            // analysis. The original throwable reaches the caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Prefixes each element with a comma and drops the first one with substring(1). For example,
     * {"video/avc", "audio/mp4a-latm"} gives "video/avc,audio/mp4a-latm". A null or empty array
     * gives "", and a null element is written as "null".
     */
    public static String join(String[] types) {
        flowCounter = (flowState + 105) % 128;
        if (types == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String type : types) {
            flowCounter = (flowState + 33) % 128;
            builder.append(',');
            builder.append(type);
        }
        return builder.length() == 0 ? "" : builder.substring(1);
    }

    public final int getCodecCount() {
        int counter = flowCounter;
        int check = counter + 53;
        flowState = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
        // Returns the count stored when getInstance built the singleton.
        int count = this.codecCount;
        counter += 83;
        flowState = counter % 128;
        return count;
    }

    public final String getResult() {
        int counter = flowCounter = (flowState + 125) % 128;
        // Null unless getInstance reached the end of a successful build.
        String value = this.result;
        int check = counter + 95;
        flowState = check % 128;
        if (check % 2 != 0) {
            int fault = 81 / 0;
        }
        return value;
    }

    /**
     * Called from the static initializer; decode() reads the key and table set here.
     */
    public static void initCipher() {
        cipherKey = -8540172647604928849L;
        cipherData = new char[]{};
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions pass without a
        // throws clause. Erasure turns the cast into a no-op, so no ClassCastException arises.
        throw (T) thrown;
    }
}
