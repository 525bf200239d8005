/*
 * Builds per-sensor trackers from a settings object, registers one shared SensorEventListener for
 * their sensors, and routes each reading to the tracker stored under the event's sensor type.
 * loadSettings reads each sensor's name, value, interval, limit and enabled flag through reflected
 * no-argument methods and fills the trackers SparseArray. register then obtains the SensorManager,
 * creates the listener and registers the default sensor of each stored tracker, recording a status
 * code on trackers it cannot register; unregister removes the listener again. Messages and sensor
 * names come from two decoders, and reflected Method objects are cached in
 * ReflectionBridge.methodCache under integer keys. Exceptions caught in register, unregister,
 * loadSettings and onSensorChanged go to a reflected static reporting method, and a failure of
 * that call is rethrown unchecked through sneakyThrow.
 */
package com.velvetec.util;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.ReflectionBridge;
import com.velvetec.core.SensorSample;
import com.velvetec.core.SensorTracker;
import com.velvetec.internal.CharCodec;
import com.velvetec.internal.GeofencingApi;
import com.velvetec.internal.LoopCounter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registers sensor listeners and forwards each reading to the tracker kept for its sensor type.
 */
public final class SensorDataCollector {
    /**
     * Shared rolling values that the static decoders update. Each update stores a small
     * non-negative sum modulo 128, so after the first update they stay in 0..127.
     */
    public static int flowCounterA;
    public static int flowCounterB = 1;
    /**
     * Mixed with a fixed constant in decodeChars to form the per-index mask, so changing it
     * changes every string decodeChars produces.
     */
    public static long charKey = -8963425931068466427L;
    /**
     * Key used by this class's decodeString, both for CharCodec.transform and for the per-position
     * mask; the listener's decodeString uses its own key instead.
     */
    public static long stringKey = -2231577908363425808L;
    /**
     * Rolling values that the instance methods update with sums modulo 128; the parity of such a
     * sum picks the branch in several methods.
     */
    public static int stateCounterA;
    public static int stateCounterB = 1;
    /**
     * Table that decodeChars reads; a call with offset o and length n reads entries o through
     * o+n-1, so the table must hold at least o+n entries.
     */
    public static char[] encodedChars = {};
    /**
     * Assigned by register from the system service lookup and read by unregister; it stays null
     * until register has run, and unregister does nothing while it is null.
     */
    public SensorManager sensorManager;
    /**
     * One tracker per sensor-type key, the same key later passed to getDefaultSensor and matched
     * against event.sensor.getType(); put on an existing key replaces the earlier tracker.
     */
    public final SparseArray<SensorTracker> trackers = new SparseArray<>();
    /**
     * Filled by createListener during register; unregister hands whatever listener is stored here
     * to unregisterListener, so a listener that has been replaced is no longer reachable from
     * here.
     */
    public SensorEventListener listener = null;

    // Decodes an encoded string into out[0].
    public static void decodeString(String encoded, int seed, Object[] out) {
        Object source = encoded;
        // Advances the shared counters modulo 128. For example, with flowCounterB at 10 the sum
        // 131 wraps to 3.
        int flow = flowCounterB + 121;
        flowCounterA = flow % 128;
        if (flow % 2 != 0) {
            throw null;
        }
        // A null input leaves source null, so chars is null when it reaches CharCodec.transform; a
        // non-null input is turned into a fresh char array.
        if (encoded != null) {
            source = encoded.toCharArray();
            flowCounterB = (flowCounterA + 125) % 128;
        }
        char[] chars = (char[]) source;
        CharCodec codec = new CharCodec();
        // The first four characters of the transformed array act as a repeating mask for every
        // later character, so transform must return at least four characters.
        char[] decoded = CharCodec.transform(stringKey ^ 0xfd2d512a23d846b8L, chars, seed);
        // Decoding starts at index 4 because indexes 0 to 3 hold the mask and are not part of the
        // result.
        codec.position = 4;
        while (true) {
            int position = codec.position;
            if (position >= decoded.length) {
                break;
            }
            flowCounterA = (flowCounterB + 33) % 128;
            int offset = codec.offset = position - 4;
            // Each character is XORed with mask character position % 4 and with (position-4) times
            // the derived key, then cut back to 16 bits. For example, position 5 uses mask
            // character 1 and once the key; position 8 reuses mask character 0 with four times the
            // key.
            decoded[position] = (char) (int) (decoded[position] ^ decoded[position % 4] ^ offset * (stringKey ^ 0xfd2d512a23d846b8L));
            position++;
            codec.position = position;
        }
        // Only the characters after the four-character mask form the string. An array shorter than
        // four makes the String constructor throw.
        out[0] = new String(decoded, 4, decoded.length - 4);
    }

    // Decodes length characters of encodedChars, starting at offset, into out[0].
    public static void decodeChars(int offset, char key, int length, Object[] out) {
        // LoopCounter holds the loop index for both passes below.
        LoopCounter counter = new LoopCounter();
        // A negative length makes this allocation throw NegativeArraySizeException; a length of
        // zero skips both loops and yields an empty string.
        long[] values = new long[length];
        counter.index = 0;
        int flow = flowCounterB + 101;
        while (true) {
            flowCounterA = flow % 128;
            int index = counter.index;
            if (index >= length) {
                break;
            }
            // Each table entry is XORed with a fixed constant and cut to 16 bits, then XORed with
            // index times (constant ^ charKey) and with key. At index 0 the middle term is zero,
            // so only the constant and key apply; at index 3 it is three times the combined key.
            values[index] = (char) (int) (encodedChars[offset + index] ^ 0x9b29ddfdb0a623d5L)
                    ^ index * (0x9b29ddfdb0a623d5L ^ charKey) ^ key;
            index++;
            counter.index = index;
            flow = flowCounterB + 47;
        }
        // The second pass narrows each long result to a char, keeping only its low 16 bits, before
        // building the string.
        char[] chars = new char[length];
        counter.index = 0;
        while (true) {
            int index = counter.index;
            if (index >= length) {
                break;
            }
            flowCounterA = (flowCounterB + 111) % 128;
            chars[index] = (char) (int) values[index];
            index++;
            counter.index = index;
        }
        out[0] = new String(chars);
    }

    /**
     * Static accessor the listener uses to reach the collector's trackers; it returns the live
     * SparseArray rather than a copy, so lookups see trackers added later.
     */
    public static SparseArray trackersOf(SensorDataCollector collector) {
        int flow = stateCounterA + 37;
        stateCounterB = flow % 128;
        // The parity of the counter sum decides which branch runs before the array is returned.
        int branch = flow % 2;
        SparseArray<SensorTracker> result = collector.trackers;
        if (branch == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Stores the pressure tracker, which takes a handler and a range instead of a float value.
     * When the flag is off, or limit or interval is not positive, nothing is stored and any
     * tracker already kept under that key stays.
     */
    public final void addRangedTracker(String name, long interval, int limit, boolean enabled,
            SensorTracker.Handler handler, SensorTracker.Range range) {
        int flow = stateCounterB + 87;
        stateCounterA = flow % 128;
        if (flow % 2 != 0) {
            throw null;
        }
        if (enabled && limit > 0 && interval > 0L) {
            // Key 6 is Android's Sensor.TYPE_PRESSURE, so register later asks for the default
            // pressure sensor; a second call replaces the first tracker.
            trackers.put(6, new SensorTracker(6, name, interval, limit, handler, range));
            stateCounterB = (stateCounterA + 87) % 128;
        }
    }

    /**
     * Returns a new list, so callers may change it without touching the SparseArray, but its
     * elements are the same tracker objects whose status register updates. The order follows
     * SparseArray's ascending keys, and an empty array gives an empty list.
     */
    public final List<SensorTracker> getTrackers() {
        ArrayList<SensorTracker> list = new ArrayList<>();
        stateCounterB = (stateCounterA + 59) % 128;
        int i = 0;
        while (i < trackers.size()) {
            list.add(trackers.valueAt(i));
            i++;
            stateCounterA = (stateCounterB + 55) % 128;
        }
        return list;
    }

    /**
     * Reports a decoded message through the reflected static isNeedRetry call, then removes the
     * stored listener from the SensorManager if register has set one. An exception on the way is
     * passed with a decoded message to the reflected four-argument setX.
     */
    public final void unregister() {
        try {
            // Seed for decodeString, taken from the calling thread id shifted right by 22 bits.
            int infoSeed = android.os.Process.myTid() >> 22;
            Object[] infoOut = new Object[1];
            decodeString("",
                    infoSeed, infoOut);
            // Interning returns the canonical instance of the decoded text, so equal messages
            // share one String object.
            String infoMessage = ((String) infoOut[0]).intern();
            try {
                Object[] args = {infoMessage};
                // The Method is resolved by class lookup and getMethod only on a cache miss and
                // then stored under this integer key, so later calls skip the lookup.
                Map<Integer, Object> cache = ReflectionBridge.methodCache;
                Object method = cache.get(1175808230);
                if (method == null) {
                    method = ((Class) ReflectionBridge.resolveClass(ExpandableListView.getPackedPositionType(0L) + 43,
                            Gravity.getAbsoluteGravity(0, 0) + 5790, (char) (-1 - TextUtils.indexOf("", '0', 0))))
                            .getMethod("isNeedRetry", String.class);
                    cache.put(1175808230, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException, so the cause is rethrown to surface the target's own
                // exception; an exception without a cause is rethrown as it is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Exceptions caught inside the failure block are stored here and leave the block with
            // break failure, which jumps to the reporting code after it.
            Exception e;
            failure: {
                SensorManager manager;
                try {
                    manager = sensorManager;
                } catch (Exception e1) {
                    e = e1;
                    break failure;
                }
                // With no SensorManager there is nothing to unregister, and the method returns
                // without reporting.
                if (manager != null) {
                    int flow = stateCounterA + 111;
                    stateCounterB = flow % 128;
                    int branch = flow % 2;
                    unregistered: {
                        try {
                            if (branch != 0) {
                                manager.unregisterListener(listener);
                                break unregistered;
                            }
                            manager.unregisterListener(listener);
                        } catch (Exception e1) {
                            e = e1;
                            break failure;
                        }
                        try {
                            try {
                                int trap = 10 / 0;
                            } catch (Exception e1) {
                                e = e1;
                                break failure;
                            }
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    }
                    stateCounterB = (stateCounterA + 61) % 128;
                }
                // Reaching this return means unregistering finished without an exception, so the
                // reporting code below is skipped.
                return;
            }
            // Offset, key and length for the error message in encodedChars, each computed from
            // platform calls.
            int errorOffset = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 162;
            char errorKey = (char) (49164 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
            int errorLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 39;
            Object[] errorOut = new Object[1];
            decodeChars(errorOffset, errorKey, errorLength, errorOut);
            String errorMessage = ((String) errorOut[0]).intern();
            Object[] noArgs = new Object[0];
            try {
                // The array order matches the resolved signature setX(Throwable, boolean, String,
                // Object[]): the caught exception, false, the decoded message and an empty detail
                // array.
                Object[] logArgs = new Object[4];
                logArgs[3] = noArgs;
                logArgs[2] = errorMessage;
                logArgs[1] = Boolean.FALSE;
                logArgs[0] = e;
                Map<Integer, Object> cache = ReflectionBridge.methodCache;
                // The same cache key is used by the reporting calls in every method here, so
                // whichever call site resolves it first fills the cache and the other sites reuse
                // that Method.
                Object method = cache.get(-1232323954);
                if (method == null) {
                    method = ((Class) ReflectionBridge.resolveClass(43
                            - (ViewConfiguration.getPressedStateDuration() >> 16), TextUtils.indexOf("", '0') + 5791,
                            (char) Gravity.getAbsoluteGravity(0, 0)))
                            .getMethod("setX", Throwable.class, boolean.class, String.class, Object[].class);
                    cache.put(-1232323954, method);
                }
                ((Method) method).invoke(null, logArgs);
                return;
            } catch (Throwable e1) {
                Throwable cause = e1.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e1;
            }
        } catch (Throwable undeclared) {
            // Any Throwable that reaches here, including a failure of the reporting call, is
            // rethrown as it is without being declared.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds a new listener bound to this collector and stores it in listener, replacing any
     * earlier one. It does not register the listener; register calls this method and then
     * registers it once for each tracker's sensor.
     */
    public final void createListener() {
        SensorDataCollector collector = this;
        // The anonymous class declares its own static counters and key, which are separate from
        // the outer class's fields of the same names.
        listener = new SensorEventListener() {
            public static int flowCounterA;
            public static int flowCounterB = 1;
            public static int stateCounterB = 1;
            // Its own key means this decodeString gives different output from the outer one for
            // the same input and seed.
            public static long stringKey = -1008245471644615773L;
            public static int stateCounterA;

            // Decodes an encoded string into out[0].
            public static void decodeString(String encoded, int seed, Object[] out) {
                Object source = encoded;
                if (encoded != null) {
                    flowCounterA = (flowCounterB + 51) % 128;
                    source = encoded.toCharArray();
                }
                char[] chars = (char[]) source;
                CharCodec codec = new CharCodec();
                char[] decoded = CharCodec.transform(stringKey ^ 0xfd2d512a23d846b8L, chars, seed);
                codec.position = 4;
                flowCounterB = (flowCounterA + 119) % 128;
                while (true) {
                    int position = codec.position;
                    if (position >= decoded.length) {
                        break;
                    }
                    flowCounterA = (flowCounterB + 117) % 128;
                    int offset = codec.offset = position - 4;
                    decoded[position] = (char) (int) (decoded[position] ^ decoded[position % 4] ^ offset * (stringKey ^ 0xfd2d512a23d846b8L));
                    position++;
                    codec.position = position;
                }
                out[0] = new String(decoded, 4, decoded.length - 4);
            }

            @Override
            public final void onSensorChanged(SensorEvent event) {
                try {
                    // A null event skips all handling and goes straight to the exit counter
                    // update.
                    if (event != null) {
                        int entryFlow = stateCounterA + 85;
                        stateCounterB = entryFlow % 128;
                        if (entryFlow % 2 == 0) {
                            Sensor sensor = event.sensor;
                            throw null;
                        }
                        // Both the sensor and the values array are needed: the sensor gives the
                        // lookup key and the values go into the SensorSample.
                        if (event.sensor != null && event.values != null) {
                            try {
                                // The lookup goes through trackersOf on the captured collector, so
                                // trackers added after the listener was created are still found.
                                SensorTracker tracker = (SensorTracker) SensorDataCollector.trackersOf(collector).get(event.sensor.getType());
                                if (tracker != null) {
                                    // onSample receives a new SensorSample built from the event on
                                    // every reading.
                                    tracker.onSample(new SensorSample(event));
                                }
                                return;
                            } catch (Exception e) {
                                if (event.sensor.getName() != null) {
                                    // Seed derived from the window touch slop for decoding this
                                    // listener's report message.
                                    int seed = 1 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                                    Object[] out = new Object[1];
                                    decodeString("",
                                            seed, out);
                                    String message = ((String) out[0]).intern();
                                    // The detail array becomes the fourth argument of the
                                    // reporting call, after the exception, false and the message.
                                    Object[] details = {event.sensor.getName()};
                                    try {
                                        Object[] logArgs = new Object[4];
                                        logArgs[3] = details;
                                        logArgs[2] = message;
                                        logArgs[1] = Boolean.FALSE;
                                        logArgs[0] = e;
                                        Map<Integer, Object> cache = ReflectionBridge.methodCache;
                                        Object method = cache.get(-1232323954);
                                        if (method == null) {
                                            // The resolveClass arguments are computed from
                                            // platform calls and are only needed when the cache
                                            // has no Method under this key.
                                            int classLength = 43 - Color.alpha(0);
                                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                            method = ((Class) ReflectionBridge.resolveClass(classLength,
                                                    5791 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                                    (char) TextUtils.getOffsetAfter("", 0)))
                                                    .getMethod("setX", Throwable.class, boolean.class, String.class,
                                                    Object[].class);
                                            cache.put(-1232323954, method);
                                        }
                                        ((Method) method).invoke(null, logArgs);
                                    } catch (Throwable e1) {
                                        Throwable cause = e1.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e1;
                                    }
                                    int flow = stateCounterB + 103;
                                    stateCounterA = flow % 128;
                                    if (flow % 2 != 0) {
                                        throw null;
                                    }
                                    return;
                                }
                                // Fallback when the sensor has no name: the same report is sent
                                // with the sensor type as detail, boxed as an Integer.
                                int seed = 1 - KeyEvent.normalizeMetaState(0);
                                Object[] out = new Object[1];
                                decodeString("",
                                        seed, out);
                                String message = ((String) out[0]).intern();
                                Object[] details = {event.sensor.getType()};
                                try {
                                    Object[] logArgs = new Object[4];
                                    logArgs[3] = details;
                                    logArgs[2] = message;
                                    logArgs[1] = Boolean.FALSE;
                                    logArgs[0] = e;
                                    Map<Integer, Object> cache = ReflectionBridge.methodCache;
                                    Object method = cache.get(-1232323954);
                                    if (method == null) {
                                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                        method = ((Class) ReflectionBridge.resolveClass(44 - (currentThreadTimeMillis < -1L
                                                ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                                5789 - (packedPositionForChild < 0L ? -1
                                                : packedPositionForChild == 0L ? 0 : 1),
                                                (char) TextUtils.indexOf("", "", 0)))
                                                .getMethod("setX", Throwable.class, boolean.class, String.class,
                                                Object[].class);
                                        cache.put(-1232323954, method);
                                    }
                                    ((Method) method).invoke(null, logArgs);
                                } catch (Throwable e1) {
                                    Throwable cause = e1.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e1;
                                }
                                int flow = stateCounterB + 105;
                                stateCounterA = flow % 128;
                                if (flow % 2 != 0) {
                                    throw null;
                                }
                                return;
                            }
                        }
                    }
                    int exitFlow = stateCounterA + 107;
                    stateCounterB = exitFlow % 128;
                    if (exitFlow % 2 == 0) {
                        throw null;
                    }
                } catch (Throwable undeclared) {
                    // Checked throwables from reflection are rethrown unchanged through the
                    // listener's own sneakyThrow, because onSensorChanged declares none.
                    throw sneakyThrow(undeclared);
                }
            }

            @Override
            public final void onAccuracyChanged(Sensor sensor, int accuracy) {
                stateCounterB = (stateCounterA + 125) % 128;
            }

            // The unchecked cast to T is erased at runtime, so the original Throwable is thrown as
            // it is and no RuntimeException is ever returned; callers write throw sneakyThrow(...)
            // so the compiler sees the path end.
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        };
        // The counter is updated after the listener is assigned, so the new listener is stored
        // before the parity check runs.
        int flow = stateCounterA + 79;
        stateCounterB = flow % 128;
        if (flow % 2 == 0) {
            int trap = 56 / 0;
        }
    }

    // Reads the per-sensor settings from the given object by reflection and creates the matching trackers.
    public final void loadSettings(Object settings) {
        try {
            // Advances the instance counter modulo 128 before any setting is read.
            stateCounterA = (stateCounterB + 89) % 128;
            try {
                // The seed for decoding the accelerometer tracker's name comes from a platform
                // call.
                int accelSeed = ExpandableListView.getPackedPositionGroup(0L);
                Object[] accelOut = new Object[1];
                decodeString("",
                        accelSeed, accelOut);
                String accelName = ((String) accelOut[0]).intern();
                Map<Integer, Object> cache;
                float accelValue;
                try {
                    // Each reflected getter is resolved once and kept in the shared cache under
                    // its own integer key, so repeated loads reuse the Method.
                    cache = ReflectionBridge.methodCache;
                    Object method = cache.get(2141391607);
                    if (method == null) {
                        // getMethod with null parameter types looks up a method that takes no
                        // parameters, on the class that resolveClass returns.
                        method = ((Class) ReflectionBridge.resolveClass(View.MeasureSpec.getMode(0) + 48,
                                764 - Color.argb(0, 0, 0, 0),
                                (char) (47041 - (ViewConfiguration.getScrollDefaultDelay() >> 16))))
                                .getMethod("onRebind", null);
                        cache.put(2141391607, method);
                    }
                    // invoke with a null argument array calls the no-argument getter on settings.
                    // A null return makes the Float unboxing throw NullPointerException, and a
                    // value of another type throws ClassCastException; the outer catch reports
                    // either one.
                    accelValue = (Float) ((Method) method).invoke(settings, null);
                } catch (Throwable e) {
                    // Exceptions thrown by the getter arrive wrapped in InvocationTargetException,
                    // so the cause is rethrown; the outer catch then reports it.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long accelInterval;
                try {
                    Object method = cache.get(141149670);
                    if (method == null) {
                        method = ((Class) ReflectionBridge.resolveClass(48 - KeyEvent.getDeadChar(0, 0),
                                764 - Drawable.resolveOpacity(0, 0),
                                (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 47041)))
                                .getMethod("setAllowedHandwritingDelegatorPackage", null);
                        cache.put(141149670, method);
                    }
                    // The getter returns an Integer, which is widened to long for the tracker's
                    // interval.
                    accelInterval = ((Integer) ((Method) method).invoke(settings, null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int accelLimit;
                try {
                    Object method = cache.get(1236977040);
                    if (method == null) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        long uptime = SystemClock.uptimeMillis();
                        method = ((Class) ReflectionBridge.resolveClass((packedPositionForGroup < 0L ? -1
                                : packedPositionForGroup == 0L ? 0 : 1) + 48,
                                765 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1),
                                (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 47041)))
                                .getMethod("GeofencingClient", null);
                        cache.put(1236977040, method);
                    }
                    accelLimit = (Integer) ((Method) method).invoke(settings, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                boolean accelEnabled;
                try {
                    Object method = cache.get(628663642);
                    if (method == null) {
                        int classLength = 48 - (ViewConfiguration.getEdgeSlop() >> 16);
                        int classOffset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 764;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        method = ((Class) ReflectionBridge.resolveClass(classLength, classOffset,
                                (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 47040)))
                                .getMethod("setBackgroundResource", null);
                        cache.put(628663642, method);
                    }
                    accelEnabled = (Boolean) ((Method) method).invoke(settings, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Key 1 is Android's Sensor.TYPE_ACCELEROMETER. addTracker stores it only when
                // enabled is true and both limit and interval are positive.
                addTracker(1, accelName, accelValue, accelInterval, accelLimit, accelEnabled);
                // Offset, key and length for the gyroscope name in encodedChars, each derived from
                // platform calls.
                float zeroLength = PointF.length(0.0F, 0.0F);
                int gyroOffset = zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1;
                long uptimeMillis = SystemClock.uptimeMillis();
                char gyroKey = (char) (17914 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                int gyroLength = View.resolveSize(0, 0) + 9;
                Object[] gyroOut = new Object[1];
                decodeChars(gyroOffset, gyroKey, gyroLength, gyroOut);
                String gyroName = ((String) gyroOut[0]).intern();
                float gyroValue;
                try {
                    Object method = cache.get(559861219);
                    if (method == null) {
                        method = ((Class) ReflectionBridge.resolveClass(View.getDefaultSize(0, 0) + 48,
                                764 - TextUtils.getCapsMode("", 0, 0),
                                (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 47041)))
                                .getMethod("setClipBounds", null);
                        cache.put(559861219, method);
                    }
                    gyroValue = (Float) ((Method) method).invoke(settings, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long gyroInterval;
                try {
                    Object method = cache.get(-505448420);
                    if (method == null) {
                        int classLength = 48 - View.MeasureSpec.getMode(0);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        method = ((Class) ReflectionBridge.resolveClass(classLength,
                                764 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                (char) (47041 - View.getDefaultSize(0, 0)))).getMethod("getWorkInfosLiveData", null);
                        cache.put(-505448420, method);
                    }
                    gyroInterval = ((Integer) ((Method) method).invoke(settings, null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int gyroLimit;
                try {
                    Object method = cache.get(744089824);
                    if (method == null) {
                        int classLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 48;
                        long uptime = SystemClock.uptimeMillis();
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        method = ((Class) ReflectionBridge.resolveClass(classLength,
                                (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 763,
                                (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 47040)))
                                .getMethod("getSentFromUid", null);
                        cache.put(744089824, method);
                    }
                    gyroLimit = (Integer) ((Method) method).invoke(settings, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                boolean gyroEnabled;
                try {
                    Object method = cache.get(-1714750278);
                    if (method == null) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        method = ((Class) ReflectionBridge.resolveClass(48
                                - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                764 - View.MeasureSpec.getSize(0), (char) (47041 - TextUtils.getOffsetAfter("", 0))))
                                .getMethod("setOnCapturedPointerListener", null);
                        cache.put(-1714750278, method);
                    }
                    gyroEnabled = (Boolean) ((Method) method).invoke(settings, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Key 4 is Android's Sensor.TYPE_GYROSCOPE, stored under the same conditions as
                // the accelerometer.
                addTracker(4, gyroName, gyroValue, gyroInterval, gyroLimit, gyroEnabled);
                // Offset, key and length for the pressure name, again derived from platform calls.
                int pressureOffset = 9 - (android.os.Process.myPid() >> 22);
                char pressureKey = (char) TextUtils.indexOf("", "");
                int pressureLength = 9 - Color.red(0);
                Object[] pressureOut = new Object[1];
                decodeChars(pressureOffset, pressureKey, pressureLength, pressureOut);
                String pressureName = ((String) pressureOut[0]).intern();
                long pressureInterval;
                try {
                    Object method = cache.get(330908433);
                    if (method == null) {
                        method = ((Class) ReflectionBridge.resolveClass(View.MeasureSpec.makeMeasureSpec(0, 0) + 48,
                                TextUtils.getTrimmedLength("") + 764, (char) (47040 - MotionEvent.axisFromString(""))))
                                .getMethod("getExternalMediaDirs", null);
                        cache.put(330908433, method);
                    }
                    pressureInterval = ((Integer) ((Method) method).invoke(settings, null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int pressureLimit;
                try {
                    Object method = cache.get(1871378590);
                    if (method == null) {
                        int classLength = 47 - TextUtils.lastIndexOf("", '0', 0);
                        int classOffset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 764;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        method = ((Class) ReflectionBridge.resolveClass(classLength, classOffset,
                                (char) (47042 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))))
                                .getMethod("setTitle", null);
                        cache.put(1871378590, method);
                    }
                    pressureLimit = (Integer) ((Method) method).invoke(settings, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                boolean pressureEnabled;
                try {
                    Object method = cache.get(1226298415);
                    if (method == null) {
                        method = ((Class) ReflectionBridge.resolveClass(Color.rgb(0, 0, 0) + 16777264,
                                android.os.Process.getGidForName("") + 765,
                                (char) (View.combineMeasuredStates(0, 0) + 47041)))
                                .getMethod("getExternalCacheDirs", null);
                        cache.put(1226298415, method);
                    }
                    pressureEnabled = (Boolean) ((Method) method).invoke(settings, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The pressure tracker uses the default handler from SensorTracker rather than a
                // value read from settings.
                SensorTracker.Handler handler = SensorTracker.defaultHandler();
                float rangeStart;
                try {
                    Object method = cache.get(1582341148);
                    if (method == null) {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        method = ((Class) ReflectionBridge.resolveClass(49
                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                ImageFormat.getBitsPerPixel(0) + 765,
                                (char) (47041 - (ViewConfiguration.getKeyRepeatTimeout() >> 16))))
                                .getMethod("setPointerIcon", null);
                        cache.put(1582341148, method);
                    }
                    // Lower bound of the pressure range, read as a Float; null or a non-Float
                    // result fails the same way as the other getters.
                    rangeStart = (Float) ((Method) method).invoke(settings, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                float rangeEnd;
                try {
                    Object method = cache.get(-1053667497);
                    if (method == null) {
                        method = ((Class) ReflectionBridge.resolveClass(47 - MotionEvent.axisFromString(""),
                                763 - TextUtils.lastIndexOf("", '0'), (char) (Gravity.getAbsoluteGravity(0, 0) + 47041)))
                                .getMethod("getView", null);
                        cache.put(-1053667497, method);
                    }
                    rangeEnd = (Float) ((Method) method).invoke(settings, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The two bounds go to SensorTracker.range in the order read, start then end;
                // addRangedTracker stores the pressure tracker only when enabled and both limit
                // and interval are positive.
                addRangedTracker(pressureName, pressureInterval, pressureLimit, pressureEnabled, handler,
                        SensorTracker.range(rangeStart, rangeEnd));
                // Offset, key and length for the magnetic-field name in encodedChars, derived from
                // platform calls.
                int magneticOffset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 18;
                char magneticKey = (char) (View.resolveSizeAndState(0, 0, 0) + 31403);
                int magneticLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 12;
                Object[] magneticOut = new Object[1];
                decodeChars(magneticOffset, magneticKey, magneticLength, magneticOut);
                String magneticName = ((String) magneticOut[0]).intern();
                float magneticValue;
                try {
                    Object method = cache.get(1775296227);
                    if (method == null) {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        method = ((Class) ReflectionBridge.resolveClass(49
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                763 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                (char) (TextUtils.indexOf("", "", 0, 0) + 47041)))
                                .getMethod("CombineContinuationsWorker", null);
                        cache.put(1775296227, method);
                    }
                    magneticValue = (Float) ((Method) method).invoke(settings, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long magneticInterval;
                try {
                    Object method = cache.get(-2024219100);
                    if (method == null) {
                        method = ((Class) ReflectionBridge.resolveClass(Color.rgb(0, 0, 0) + 16777264,
                                KeyEvent.normalizeMetaState(0) + 764,
                                (char) (47041 - (ViewConfiguration.getDoubleTapTimeout() >> 16))))
                                .getMethod("setAlpha", null);
                        cache.put(-2024219100, method);
                    }
                    magneticInterval = ((Integer) ((Method) method).invoke(settings, null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int magneticLimit;
                try {
                    Object method = cache.get(1874680045);
                    if (method == null) {
                        method = ((Class) ReflectionBridge.resolveClass(47 - ImageFormat.getBitsPerPixel(0),
                                764 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                (char) (47041 - View.getDefaultSize(0, 0))))
                                .getMethod("setAccessibilityTraversalBefore", null);
                        cache.put(1874680045, method);
                    }
                    magneticLimit = (Integer) ((Method) method).invoke(settings, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                boolean magneticEnabled;
                try {
                    Object method = cache.get(342188184);
                    if (method == null) {
                        int classLength = (ViewConfiguration.getScrollBarSize() >> 8) + 48;
                        int classOffset = 764 - View.MeasureSpec.getMode(0);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        method = ((Class) ReflectionBridge.resolveClass(classLength, classOffset,
                                (char) (47042
                                - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))))
                                .getMethod("setTextDirection", null);
                        cache.put(342188184, method);
                    }
                    magneticEnabled = (Boolean) ((Method) method).invoke(settings, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Key 2 is Android's Sensor.TYPE_MAGNETIC_FIELD, the last of the four trackers
                // loaded.
                addTracker(2, magneticName, magneticValue, magneticInterval, magneticLimit, magneticEnabled);
            } catch (Exception e) {
                int seed = ExpandableListView.getPackedPositionChild(0L) + 1;
                Object[] out = new Object[1];
                // Seed for the failure message comes from a platform call; the message is reported
                // with no detail arguments.
                decodeString("",
                        seed, out);
                String message = ((String) out[0]).intern();
                Object[] noArgs = new Object[0];
                try {
                    Object[] logArgs = new Object[4];
                    logArgs[3] = noArgs;
                    logArgs[2] = message;
                    logArgs[1] = Boolean.FALSE;
                    logArgs[0] = e;
                    Map<Integer, Object> cache = ReflectionBridge.methodCache;
                    Object method = cache.get(-1232323954);
                    if (method == null) {
                        method = ((Class) ReflectionBridge.resolveClass(42 - TextUtils.indexOf("", '0', 0, 0),
                                5789 - TextUtils.lastIndexOf("", '0', 0, 0),
                                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                                .getMethod("setX", Throwable.class, boolean.class, String.class, Object[].class);
                        cache.put(-1232323954, method);
                    }
                    ((Method) method).invoke(null, logArgs);
                    // After a successful report the method returns, so the counter update below
                    // runs only when all four trackers were processed without an exception.
                    return;
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
            }
            int flow = stateCounterA + 19;
            stateCounterB = flow % 128;
            if (flow % 2 == 0) {
                throw null;
            }
        } catch (Throwable undeclared) {
            // Failures of the reporting call itself, and any Error, propagate unchecked from here.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Stores a tracker with a float value under the given sensor type. When enabled is false, or
     * limit or interval is not positive, the array is left unchanged, so an earlier tracker under
     * the same type is not removed.
     */
    public final void addTracker(int sensorType, String name, float value, long interval, int limit, boolean enabled) {
        // The counter is read once into a local; the increment inside the enabled branch works on
        // that copy, not on the field.
        int counter = SensorDataCollector.stateCounterA;
        int flow = counter + 93;
        stateCounterB = flow % 128;
        if (flow % 2 == 0) {
            throw null;
        }
        if (enabled) {
            counter++;
            stateCounterB = counter % 128;
            if (counter % 2 == 0) {
                throw null;
            }
            // Both bounds must be positive; for example, limit 0 with interval 100 stores nothing.
            if (limit > 0 && interval > 0L) {
                // SparseArray.put replaces an existing tracker with the same sensor type, so
                // loading settings again overwrites trackers instead of duplicating them.
                trackers.put(sensorType, new SensorTracker(sensorType, name, value, interval, limit));
            }
        }
        int exitFlow = stateCounterB + 101;
        SensorDataCollector.stateCounterA = exitFlow % 128;
        if (exitFlow % 2 != 0) {
            throw null;
        }
    }

    /**
     * Reports a decoded start message, obtains the SensorManager, creates the listener and
     * registers each tracker's default sensor. Without a manager it reports a message and marks
     * every tracker with status 204; any other exception is reported with a decoded error message
     * through the four-argument setX.
     */
    public final void register() {
        try {
            // Advances the instance counter before the start message is decoded.
            stateCounterA = (stateCounterB + 85) % 128;
            Exception e;
            // Each step stores its exception in e and breaks out of this block, so one reporting
            // path after the block serves the whole registration.
            failure: {
                String startMessage;
                try {
                    // Offset, key and length of the start message in encodedChars, each computed
                    // from platform calls.
                    int offset = TextUtils.indexOf("", "") + 30;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    char key = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                    int length = Gravity.getAbsoluteGravity(0, 0) + 28;
                    Object[] out = new Object[1];
                    decodeChars(offset, key, length, out);
                    startMessage = ((String) out[0]).intern();
                } catch (Exception e1) {
                    e = e1;
                    break failure;
                }
                Map<Integer, Object> cache;
                try {
                    // The start message is passed to the same reflected static isNeedRetry used by
                    // unregister, sharing its cache entry.
                    Object[] args = {startMessage};
                    cache = ReflectionBridge.methodCache;
                    Object method = cache.get(1175808230);
                    if (method == null) {
                        int classLength = 43 - (KeyEvent.getMaxKeyCode() >> 16);
                        int classOffset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 5790;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        method = ((Class) ReflectionBridge.resolveClass(classLength, classOffset,
                                (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1)))
                                .getMethod("isNeedRetry", String.class);
                        cache.put(1175808230, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    // The target's exception is unwrapped and rethrown; an Exception is caught at
                    // once and sent to the failure path, while an Error escapes to the outer catch
                    // and is rethrown.
                    try {
                        Throwable cause = e1.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e1;
                    } catch (Exception e2) {
                        e = e2;
                        break failure;
                    }
                }
                // Breaking out of this block means no SensorManager was obtained; the code after
                // the block handles that case.
                noSensorManager: {
                    int i;
                    try {
                        int seed = android.os.Process.getThreadPriority(0) + 20 >> 6;
                        Object[] out = new Object[1];
                        decodeString("", seed, out);
                        // The service name is decoded and looked up through
                        // GeofencingApi.getSystemService; the result is stored in the field first,
                        // so unregister sees it too.
                        if ((sensorManager = (SensorManager) GeofencingApi.getSystemService(((String) out[0])
                                .intern())) == null) {
                            break noSensorManager;
                        }
                        // The listener has to exist before the loop, since each registerListener
                        // call below passes it.
                        createListener();
                        i = 0;
                    } catch (Exception e1) {
                        e = e1;
                        break failure;
                    }
                    while (true) {
                        try {
                            // Leaving the loop normally returns here once every tracker has been
                            // tried, so no report is sent for a full pass.
                            if (i >= trackers.size()) {
                                return;
                            }
                        } catch (Exception e1) {
                            e = e1;
                            break;
                        }
                        stateCounterB = (stateCounterA + 47) % 128;
                        try {
                            // Trackers are visited in SparseArray order, that is by ascending
                            // sensor type.
                            SensorTracker tracker = trackers.valueAt(i);
                            handled: {
                                Exception e1;
                                registerFailed: {
                                    Sensor defaultSensor;
                                    SensorManager manager;
                                    SensorEventListener currentListener;
                                    try {
                                        // Only the platform's default sensor for each type is
                                        // used; a device without one gets status 203 and the loop
                                        // moves on without reporting.
                                        defaultSensor = sensorManager.getDefaultSensor(tracker.sensorType);
                                        if (defaultSensor == null) {
                                            tracker.status = 203;
                                            break handled;
                                        }
                                        // The manager and listener are copied into locals before
                                        // the call, so the call below uses the values read at this
                                        // point.
                                        manager = sensorManager;
                                        currentListener = listener;
                                    } catch (Exception e2) {
                                        e1 = e2;
                                        break registerFailed;
                                    }
                                    try {
                                        // Sampling period in microseconds.
                                        manager.registerListener(currentListener, defaultSensor,
                                                (int) (1000000L / tracker.samplingRate));
                                        // A successful registration leaves the tracker's status
                                        // untouched and goes on to the next tracker.
                                        break handled;
                                    } catch (Exception e2) {
                                        e1 = e2;
                                    }
                                }
                                // Offset, key and length of the per-tracker failure message,
                                // computed from platform calls.
                                int offset = TextUtils.indexOf("", "") + 91;
                                char key = (char) (android.os.Process.myPid() >> 22);
                                int length = 32 - TextUtils.lastIndexOf("", '0', 0, 0);
                                Object[] out = new Object[1];
                                decodeChars(offset, key, length, out);
                                String message = ((String) out[0]).intern();
                                // The tracker's name goes into the report as its only detail, so
                                // the report shows which sensor failed.
                                Object[] details = {tracker.name};
                                try {
                                    Object[] logArgs = new Object[4];
                                    logArgs[3] = details;
                                    logArgs[2] = message;
                                    logArgs[1] = Boolean.FALSE;
                                    logArgs[0] = e1;
                                    Map<Integer, Object> logCache = ReflectionBridge.methodCache;
                                    Object method = logCache.get(-1232323954);
                                    if (method == null) {
                                        method = ((Class) ReflectionBridge.resolveClass(42
                                                - TextUtils.lastIndexOf("", '0', 0, 0),
                                                TextUtils.getCapsMode("", 0, 0) + 5790,
                                                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                                                .getMethod("setX", Throwable.class, boolean.class, String.class,
                                                Object[].class);
                                        logCache.put(-1232323954, method);
                                    }
                                    ((Method) method).invoke(null, logArgs);
                                } catch (Throwable e2) {
                                    Throwable cause = e2.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e2;
                                }
                                // Status 204 is set only after the report returns; if the report
                                // throws, the tracker keeps its previous status.
                                tracker.status = 204;
                            }
                            i++;
                        } catch (Exception e1) {
                            e = e1;
                            break;
                        }
                    }
                    // This is reached only after the loop above was left by an exception, never
                    // after a full pass, which returns inside the loop.
                    break failure;
                }
                // No SensorManager: the counter parity picks one of two decodings of the message,
                // and both are passed to a one-argument setX.
                int flow = stateCounterA + 9;
                stateCounterB = flow % 128;
                int branch = flow % 2;
                try {
                    if (branch == 0) {
                        int offset = TextUtils.indexOf("", '.', 0) * 5;
                        android.os.Process.getGidForName("");
                        int length = 81 >> TextUtils.indexOf("", "", 0, 0);
                        Object[] out = new Object[1];
                        decodeChars(offset, (char) 0, length, out);
                        String message = ((String) out[0]).intern();
                        try {
                            Object[] args = {message};
                            // The one-argument setX has its own cache key, separate from the
                            // four-argument setX used for reports.
                            Object method = cache.get(-2037345944);
                            if (method == null) {
                                method = ((Class) ReflectionBridge.resolveClass(43
                                        - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                        5790 - (ViewConfiguration.getKeyRepeatDelay() >> 16), (char) Color.green(0)))
                                        .getMethod("setX", String.class);
                                cache.put(-2037345944, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e1;
                        }
                    } else {
                        int offset = 57 - TextUtils.indexOf("", '0', 0);
                        char key = (char) (android.os.Process.getGidForName("") + 1);
                        int length = TextUtils.indexOf("", "", 0, 0) + 33;
                        Object[] out = new Object[1];
                        decodeChars(offset, key, length, out);
                        String message = ((String) out[0]).intern();
                        try {
                            Object[] args = {message};
                            Object method = cache.get(-2037345944);
                            if (method == null) {
                                method = ((Class) ReflectionBridge.resolveClass((ViewConfiguration.getTouchSlop() >> 8)
                                        + 43, TextUtils.getOffsetAfter("", 0) + 5790,
                                        (char) Gravity.getAbsoluteGravity(0, 0))).getMethod("setX", String.class);
                                cache.put(-2037345944, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e1;
                        }
                    }
                    // With no manager none of the sensors can be registered, so every stored
                    // tracker gets status 204.
                    for (int j = 0; j < trackers.size(); j++) {
                        trackers.valueAt(j).status = 204;
                    }
                    return;
                } catch (Exception e1) {
                    // An exception while decoding or reporting in this case falls through to the
                    // general error report below.
                    e = e1;
                }
            }
            // Offset, key and length of the registration error message, computed from platform
            // calls.
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int errorOffset = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 124;
            char errorKey = (char) (KeyEvent.getMaxKeyCode() >> 16);
            int errorLength = Color.green(0) + 38;
            Object[] errorOut = new Object[1];
            decodeChars(errorOffset, errorKey, errorLength, errorOut);
            String errorMessage = ((String) errorOut[0]).intern();
            Object[] noArgs = new Object[0];
            try {
                // Arguments in the order of setX(Throwable, boolean, String, Object[]): the stored
                // exception, false, the message and no details.
                Object[] logArgs = new Object[4];
                logArgs[3] = noArgs;
                logArgs[2] = errorMessage;
                logArgs[1] = Boolean.FALSE;
                logArgs[0] = e;
                Map<Integer, Object> cache = ReflectionBridge.methodCache;
                Object method = cache.get(-1232323954);
                if (method == null) {
                    int classLength = KeyEvent.keyCodeFromString("") + 43;
                    int classOffset = 5790 - View.MeasureSpec.getMode(0);
                    float zeroLength = PointF.length(0.0F, 0.0F);
                    method = ((Class) ReflectionBridge.resolveClass(classLength, classOffset,
                            (char) (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1)))
                            .getMethod("setX", Throwable.class, boolean.class, String.class, Object[].class);
                    cache.put(-1232323954, method);
                }
                ((Method) method).invoke(null, logArgs);
                // Returning here ends registration after the failure has been reported; trackers
                // handled before the failure keep their registrations and statuses.
                return;
            } catch (Throwable e1) {
                Throwable cause = e1.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e1;
            }
        } catch (Throwable undeclared) {
            // A failure of the reporting call, or any Error, is rethrown unchecked through
            // sneakyThrow.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The cast to the type parameter is erased at runtime, so the original Throwable is thrown
     * unchanged and the declared RuntimeException is never produced; it lets these methods rethrow
     * checked exceptions from reflection without declaring them.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
