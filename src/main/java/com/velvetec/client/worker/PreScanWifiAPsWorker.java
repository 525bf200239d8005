/*
 * Runs a single Wi-Fi access-point scan as a work item and waits a bounded time for its outcome.
 * createRequest or createDelayedRequest stores the caller's Handler in a static field and puts the
 * tag into the input data. doWork then loads a PreScanConfig and skips the scan when scanning is
 * off, the tag is not enabled, the timeout is not positive or the last scan is too recent.
 * Otherwise it arms a watchdog on the main looper, registers scanReceiver for SCAN_RESULTS, starts
 * the scan and blocks on a one-count latch for up to config.timeout. The receiver or the watchdog
 * then sends an end or timeout Bundle to the Handler and releases the latch, and each one disables
 * the other.
 */
package com.velvetec.client.worker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import androidx.annotation.VisibleForTesting;

import com.velvetec.client.ClassRegistry;
import com.velvetec.internal.GeofencingApi;
import com.velvetec.internal.PreScanConfig;
import com.velvetec.internal.StringDecoder;
import com.velvetec.util.DependenciesNotFoundException;
import com.velvetec.platform.workmanager.OneTimeWorkRequest;
import com.velvetec.platform.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PreScanWifiAPsWorker extends Worker {

    /**
     * Read once in the constructor from the input data. It prefixes every status message and is
     * copied into the start and end bundles, but not into the timeout bundle.
     */
    public @VisibleForTesting
    final String tag;
    /**
     * Assigned by doWork before any scan starts, and read by scanReceiver for cacheEnabled and
     * cacheOption. It stays null when the loaded config is null.
     */
    public @VisibleForTesting
    PreScanConfig config;

    /**
     * Created and posted by setupWatchdog. cancelWatchdog sets it back to null after removing it,
     * so a non-null value means the timeout may still fire.
     */
    public @VisibleForTesting
    Runnable timeoutRunnable = null;
    /**
     * Main-looper handler on which timeoutRunnable is posted. cancelWatchdog must use this same
     * instance for removeCallbacks to find the runnable.
     */
    public @VisibleForTesting
    Handler timeoutHandler = null;

    /**
     * Starts at a count of one, so whichever of the receiver or the watchdog calls countDown first
     * releases awaitLatch. Later count-downs on a latch already at zero have no effect, and the
     * latch is never reset, so each worker instance waits only once.
     */
    public @VisibleForTesting
    CountDownLatch latch = new CountDownLatch(1);

    /**
     * Static, so it holds the Handler from the most recent createRequest or createDelayedRequest
     * call and is shared by every worker instance. The start, end and timeout bundles are all
     * passed together with it.
     */
    public static @VisibleForTesting
    Handler handler;
    /**
     * Built in the constructor as an inner class, so it can reach this worker's tag, config and
     * latch. startScan registers it, and both onReceive and unregisterScanReceiver unregister it.
     */
    public @VisibleForTesting
    BroadcastReceiver scanReceiver;

    // Parity counters used by the guard checks in the methods below
    public static int lastSequenceCounter = 0;
    public static int sequenceIndex;
    /**
     * Before each use in decodeString, this is XORed with a fixed constant. The same result serves
     * both as the key for StringDecoder.decode and as the per-position multiplier in the loop.
     */
    public static long decodeKey = -7079107047869417320L;
    public static int lastSequenceIndex = 1;
    public static int sequenceCounter = 1;

    public PreScanWifiAPsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        // The input data is read only here, so tag is fixed for the lifetime of the worker.
        Data inputData = getInputData();
        Object[] decoded = new Object[1];
        decodeString("", ViewConfiguration.getScrollBarSize() >> 8, decoded);
        // The tag is looked up under a key that decodeString produces and that is then interned.
        // The request builders store the tag under a key decoded in the same way.
        tag = inputData.getString(((String) decoded[0]).intern());
        scanReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                try {
                    try {
                        // The receiver unregisters itself before doing anything else, so no later
                        // SCAN_RESULTS broadcast reaches this worker. After this,
                        // unregisterScanReceiver's call fails inside its own catch and is only
                        // printed.
                        context.unregisterReceiver(this);
                        // The resultsUpdated extra is read only where it is reported as supported.
                        // Otherwise result stays null, and createEndBundle then leaves the result
                        // entry out of the bundle.
                        Boolean result = DependenciesNotFoundException.isResultsUpdatedSupported()
                                ? intent.getBooleanExtra("resultsUpdated", false) : null;

                        Bundle bundle = endResultBundle(tag, result);

                        // Methods of protected classes are resolved once and kept in the shared cache
                        Map<Integer, Object> methodCache = ClassRegistry.methodCache;
                        try {
                            Object[] args = {handler, bundle};
                            // Key 771044639 holds the isNeedRetry(Handler, Bundle) method, which
                            // receives the shared handler and the end bundle. startScan and the
                            // watchdog use the same key for their own bundles.
                            Object method = methodCache.get(771044639);
                            if (method == null) {
                                int classId = 36 - (android.os.Process.myTid() >> 22);
                                int offset = 6335 - TextUtils.indexOf("", "", 0, 0);
                                float minVolume = AudioTrack.getMinVolume();
                                method = ((Class<?>) ClassRegistry.loadClass(classId, offset,
                                        (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                        .getMethod("isNeedRetry", Handler.class, Bundle.class);
                                methodCache.put(771044639, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            // invoke wraps an exception thrown by the target in
                            // InvocationTargetException, so its cause is rethrown and the caller
                            // sees the original exception. A throwable with no cause, such as an
                            // IllegalArgumentException from invoke itself, is rethrown as it is.
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }

                        // The null check keeps this message from failing with a
                        // NullPointerException when config was never assigned.
                        String cacheMessage = tag + ": cache enabled = " + (config != null && config.cacheEnabled);
                        try {
                            Object[] args = {cacheMessage};
                            // Key 1175808230 holds isNeedRetry(String), which receives every
                            // status message in this class. Whichever call site reaches it first
                            // resolves and caches it for all the others.
                            Object method = methodCache.get(1175808230);
                            if (method == null) {
                                method = ((Class<?>) ClassRegistry.loadClass(43 - View.resolveSize(0, 0),
                                        5790 - View.resolveSize(0, 0),
                                        (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                                        .getMethod("isNeedRetry", String.class);
                                methodCache.put(1175808230, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        // The field is read only once here, so the enabled check and the
                        // cacheOption read both use the same config object.
                        PreScanConfig currentConfig = config;
                        if (currentConfig != null && currentConfig.cacheEnabled) {
                            boolean cacheOption = currentConfig.cacheOption;
                            Object scanned;
                            try {
                                Object[] args = {cacheOption};
                                Object method = methodCache.get(-476774876);
                                if (method == null) {
                                    method = ((Class<?>) ClassRegistry.loadClass(35 - MotionEvent.axisFromString(""),
                                            View.resolveSize(0, 0) + 6335,
                                            (char) Gravity.getAbsoluteGravity(0, 0)))
                                            .getMethod("bindIsolatedService", boolean.class);
                                    methodCache.put(-476774876, method);
                                }
                                // The boolean cacheOption is boxed into the argument array. The
                                // returned object is passed on only when it is non-null.
                                scanned = ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            if (scanned != null) {
                                String cachedMessage = tag + ": cached scanned wifi APs";
                                try {
                                    Object[] args = {cachedMessage};
                                    Object method = methodCache.get(1175808230);
                                    if (method == null) {
                                        int classId = 91 - AndroidCharacter.getMirror('0');
                                        float maxVolume = AudioTrack.getMaxVolume();
                                        method = ((Class<?>) ClassRegistry.loadClass(classId,
                                                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 5789,
                                                (char) (ExpandableListView.getPackedPositionChild(0L) + 1)))
                                                .getMethod("isNeedRetry", String.class);
                                        methodCache.put(1175808230, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                }
                                try {
                                    Object[] args = {scanned};
                                    // Key -74856938 holds bindIsolatedService(List). If scanned is
                                    // not a List, invoke throws IllegalArgumentException, and the
                                    // catch block below hands it to the outer Exception handler.
                                    Object method = methodCache.get(-74856938);
                                    if (method == null) {
                                        method = ((Class<?>) ClassRegistry.loadClass(
                                                (ViewConfiguration.getTouchSlop() >> 8) + 36,
                                                5579 - (ViewConfiguration.getEdgeSlop() >> 16),
                                                (char) KeyEvent.normalizeMetaState(0)))
                                                .getMethod("bindIsolatedService", List.class);
                                        methodCache.put(-74856938, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                }
                            }
                        }

                        // The latch is released only after the end bundle has been sent and any
                        // cached list passed on. As a result, doWork cannot return before that
                        // work is done.
                        countDownFor(PreScanWifiAPsWorker.this);
                        String endMessage = tag + ": end with result = " + result;
                        try {
                            Object[] args = {endMessage};
                            Object method = methodCache.get(1175808230);
                            if (method == null) {
                                int classId = 43 - (android.os.Process.myPid() >> 22);
                                float length = PointF.length(0.0F, 0.0F);
                                method = ((Class<?>) ClassRegistry.loadClass(classId,
                                        5790 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                        (char) Drawable.resolveOpacity(0, 0)))
                                        .getMethod("isNeedRetry", String.class);
                                methodCache.put(1175808230, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                    } catch (Exception e) {
                        String message = tag + ": an exception while handling scan result. Details: {0}";
                        Object[] formatArgs = {e.getMessage()};
                        try {
                            // The arguments to setX are the exception, false, a message template
                            // whose {0} placeholder matches the single format argument, and that
                            // argument, e.getMessage(), which may be null.
                            Object[] args = {e, Boolean.FALSE, message, formatArgs};
                            Map<Integer, Object> methodCache = ClassRegistry.methodCache;
                            Object method = methodCache.get(-1232323954);
                            if (method == null) {
                                float length = PointF.length(0.0F, 0.0F);
                                method = ((Class<?>) ClassRegistry.loadClass(
                                        43 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                        5789 - (byte) KeyEvent.getModifierMetaStateMask(),
                                        (char) (-1 - TextUtils.indexOf("", '0'))))
                                        .getMethod("setX", Throwable.class, boolean.class, String.class, Object[].class);
                                methodCache.put(-1232323954, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                    }
                    // This runs after both the normal path and the exception path, so the timeout
                    // runnable cannot fire once a scan result has been handled.
                    cancelWatchdogFor(PreScanWifiAPsWorker.this);
                } catch (Throwable undeclared) {
                    // onReceive cannot declare checked exceptions, so rethrow lets unwrapped
                    // checked causes, and any Error that skipped the Exception handler, leave the
                    // method unchanged.
                    throw rethrow(undeclared);
                }
            }
        };
    }

    /**
     * A static wrapper that the watchdog runnable uses to unregister the scan receiver of the
     * given worker.
     */
    public static void unregisterReceiverFor(PreScanWifiAPsWorker worker) {
        lastSequenceCounter = (sequenceCounter + 77) % 128;
        worker.unregisterScanReceiver();
        sequenceCounter = (lastSequenceCounter + 119) % 128;
    }

    // Decodes a protected string; the result is stored in out[0]
    public static void decodeString(String encoded, int seed, Object[] out) {
        int check = lastSequenceIndex + 81;
        sequenceIndex = check % 128;
        if (check % 2 != 0) {
            throw null;
        }

        // When encoded is null, chars stays null and is passed to StringDecoder.decode as it is.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        StringDecoder state = new StringDecoder();

        char[] decoded = StringDecoder.decode(decodeKey ^ 0xfd2d512a23d846b8L, chars, seed);
        // The first four decoded chars are left unchanged and act as a repeating mask. Each later
        // char at index i is XORed with decoded[i % 4] and with (i - 4) times the key. The cast to
        // char keeps only the low 16 bits of that long value.
        state.index = 4;
        while (state.index < decoded.length) {
            sequenceIndex = (lastSequenceIndex + 107) % 128;

            int index = state.index;
            int position = state.position = index - 4;
            decoded[index] = (char) (int) (decoded[index] ^ decoded[index % 4]
                    ^ position * (decodeKey ^ 0xfd2d512a23d846b8L));
            state.index = index + 1;
        }

        // The four mask chars are left out of the result. If decode returns fewer than four chars,
        // the count passed to new String is negative and the constructor throws.
        out[0] = new String(decoded, 4, decoded.length - 4);
    }

    public static OneTimeWorkRequest createRequest(@NonNull Handler pHandler, String tag) {
        // The handler is stored statically before the request is even built. It therefore replaces
        // the handler used by any worker created from an earlier request.
        handler = pHandler;
        Data.Builder builder = new Data.Builder();
        Object[] decoded = new Object[1];
        decodeString("", Gravity.getAbsoluteGravity(0, 0), decoded);
        Data.Builder data = builder.putString(((String) decoded[0]).intern(), tag);
        // The request carries the fixed tag "PreScanWifiAPsWorker" and the caller's tag in its
        // input data. It has no initial delay.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(PreScanWifiAPsWorker.class)
                .addTag("PreScanWifiAPsWorker")
                .setInputData(data.build()).build();
        int check = sequenceCounter + 63;
        lastSequenceCounter = check % 128;
        if (check % 2 != 0) {
            throw null;
        }

        return request;
    }

    /**
     * A static wrapper that the receiver and the watchdog use to release the given worker's latch.
     */
    public static void countDownFor(PreScanWifiAPsWorker worker) {
        sequenceCounter = (lastSequenceCounter + 33) % 128;
        worker.countDown();
        int check = sequenceCounter + 21;
        lastSequenceCounter = check % 128;
        if (check % 2 != 0) {
            int unreachable = 23 / 0;
        }
    }

    /**
     * A static wrapper that returns the bundle built by createTimeoutBundle.
     */
    public static Bundle timeoutBundle() {
        lastSequenceCounter = (sequenceCounter + 105) % 128;
        Bundle bundle = createTimeoutBundle();
        int check = sequenceCounter + 85;
        lastSequenceCounter = check % 128;
        if (check % 2 != 0) {
            int unreachable = 35 / 0;
        }

        return bundle;
    }

    /**
     * A static wrapper that returns the bundle built by createEndBundle for the given tag and
     * result.
     */
    public static Bundle endResultBundle(String tag, Boolean result) {
        int check = lastSequenceCounter + 95;
        sequenceCounter = check % 128;
        if (check % 2 == 0) {
            createEndBundle(tag, result);
            throw null;
        }

        Bundle bundle = createEndBundle(tag, result);
        int check2 = lastSequenceCounter + 67;
        sequenceCounter = check2 % 128;
        if (check2 % 2 == 0) {
            throw null;
        }

        return bundle;
    }

    @Override
    public Result doWork() {
        try {
            try {
                Map<Integer, Object> methodCache = ClassRegistry.methodCache;
                PreScanConfig loadedConfig;
                try {
                    // Key -1693080784 holds a no-argument isNeedRetry method whose return value is
                    // cast to PreScanConfig. A return value of any other type fails the cast, and
                    // the catch at the end of doWork handles it.
                    Object method = methodCache.get(-1693080784);
                    if (method == null) {
                        method = ((Class<?>) ClassRegistry.loadClass(36 - View.resolveSizeAndState(0, 0, 0),
                                Color.green(0) + 5579, (char) (ViewConfiguration.getJumpTapTimeout() >> 16)))
                                .getMethod("isNeedRetry", (Class<?>[]) null);
                        methodCache.put(-1693080784, method);
                    }
                    loadedConfig = (PreScanConfig) ((Method) method).invoke(null, (Object[]) null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // The config is stored on the field so that scanReceiver, which runs later on
                // another thread, can read cacheEnabled and cacheOption.
                config = loadedConfig;
                // A null config ends the work with success, and no watchdog or receiver is ever
                // set up.
                if (config == null) {
                    String invalidMessage = tag + ": invalid config";
                    try {
                        Object[] args = {invalidMessage};
                        Object method = methodCache.get(1175808230);
                        if (method == null) {
                            method = ((Class<?>) ClassRegistry.loadClass(ExpandableListView.getPackedPositionGroup(0L) + 43,
                                    5789 - TextUtils.indexOf("", '0'),
                                    (char) (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                                    .getMethod("isNeedRetry", String.class);
                            methodCache.put(1175808230, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    return Result.success();
                }

                String settingsMessage = tag + ": scan wifi enabled = "
                        + config.scanWifiEnabled + ", pre-scan wifi enabled = "
                        + config.preScanWifiEnabled + ", timeout = " + config.timeout;
                try {
                    Object[] args = {settingsMessage};
                    Object method = methodCache.get(1175808230);
                    if (method == null) {
                        int classId = 43 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        method = ((Class<?>) ClassRegistry.loadClass(classId,
                                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 5789,
                                (char) Drawable.resolveOpacity(0, 0))).getMethod("isNeedRetry", String.class);
                        methodCache.put(1175808230, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // The scan needs all three conditions at once. For example, scanWifiEnabled true
                // and an enabled tag with a timeout of 0 still take this skip branch.
                if (!config.scanWifiEnabled || !config.isEnabledFor(tag)
                        || config.timeout <= 0) {
                    String skippedMessage = tag + ": skipped by invalid data";
                    try {
                        Object[] args = {skippedMessage};
                        Object method = methodCache.get(1175808230);
                        if (method == null) {
                            method = ((Class<?>) ClassRegistry.loadClass(TextUtils.indexOf("", '0') + 44,
                                    5790 - (ViewConfiguration.getTouchSlop() >> 8),
                                    (char) (ViewConfiguration.getWindowTouchSlop() >> 8)))
                                    .getMethod("isNeedRetry", String.class);
                            methodCache.put(1175808230, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    return Result.success();
                }

                long lastPreScanWifiTimestamp;
                try {
                    // Key 1279417522 holds a no-argument setX whose Long result is unboxed. A null
                    // return throws NullPointerException, which the catch block rethrows to the
                    // Exception handler at the end.
                    Object method = methodCache.get(1279417522);
                    if (method == null) {
                        method = ((Class<?>) ClassRegistry.loadClass(36 - (android.os.Process.myPid() >> 22),
                                5579 - KeyEvent.normalizeMetaState(0), (char) TextUtils.getOffsetBefore("", 0)))
                                .getMethod("setX", (Class<?>[]) null);
                        methodCache.put(1279417522, method);
                    }
                    lastPreScanWifiTimestamp = (Long) ((Method) method).invoke(null, (Object[]) null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }

                long now;
                try {
                    // Key -876320076 holds the no-argument method named PreScanWifiAPsWorker that
                    // supplies the current time value. The start, end and timeout bundles use the
                    // same key for their timestamps.
                    Object method = methodCache.get(-876320076);
                    if (method == null) {
                        method = ((Class<?>) ClassRegistry.loadClass((ViewConfiguration.getKeyRepeatDelay() >> 16) + 36,
                                6335 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                (char) (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                                .getMethod("PreScanWifiAPsWorker", (Class<?>[]) null);
                        methodCache.put(-876320076, method);
                    }
                    now = (Long) ((Method) method).invoke(null, (Object[]) null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }

                // Both values come from the cached methods, so they are in the same unit. For
                // example, last = 1000 and now = 61000 give timeBetween = 60000.
                long timeBetween = now - lastPreScanWifiTimestamp;
                String intervalMessage = tag + ": minimum interval = "
                        + config.minimumInterval + ", time between = "
                        + timeBetween;
                try {
                    Object[] args = {intervalMessage};
                    Object method = methodCache.get(1175808230);
                    if (method == null) {
                        method = ((Class<?>) ClassRegistry.loadClass(42 - TextUtils.lastIndexOf("", '0', 0),
                                (ViewConfiguration.getEdgeSlop() >> 16) + 5790, (char) Color.blue(0)))
                                .getMethod("isNeedRetry", String.class);
                        methodCache.put(1175808230, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // The comparison includes equality. With minimumInterval 60000 and timeBetween
                // 60000 the scan is skipped, and only a strictly larger gap goes on.
                if (timeBetween <= config.minimumInterval) {
                    String tooCloseMessage = tag + ": skipped because the last scan is too close";
                    try {
                        Object[] args = {tooCloseMessage};
                        Object method = methodCache.get(1175808230);
                        if (method == null) {
                            method = ((Class<?>) ClassRegistry.loadClass(43 - (ViewConfiguration.getTouchSlop() >> 8),
                                    (android.os.Process.myPid() >> 22) + 5790,
                                    (char) View.combineMeasuredStates(0, 0))).getMethod("isNeedRetry", String.class);
                            methodCache.put(1175808230, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    return Result.success();
                }

                // The watchdog is armed before the scan starts. If startScan returns early because
                // the context is null, the timeout runnable still fires later, sends the timeout
                // bundle and releases the latch.
                setupWatchdog(config.timeout);

                startScan();

                // The worker thread blocks here for at most config.timeout milliseconds. The
                // result of the wait is not checked, so a release and a timeout both lead to
                // success.
                awaitLatch(config.timeout);
            } catch (Exception e) {
                unregisterScanReceiver();
                cancelWatchdog();
                String message = tag + ": an exception while trying to pre-scanning wifi aps. Details: {0}";
                Object[] formatArgs = {e.getMessage()};
                try {
                    Object[] args = {e, Boolean.FALSE, message, formatArgs};
                    Map<Integer, Object> methodCache = ClassRegistry.methodCache;
                    Object method = methodCache.get(-1232323954);
                    if (method == null) {
                        int classId = (byte) KeyEvent.getModifierMetaStateMask() + 44;
                        int offset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 5790;
                        float length = PointF.length(0.0F, 0.0F);
                        method = ((Class<?>) ClassRegistry.loadClass(classId, offset,
                                (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)))
                                .getMethod("setX", Throwable.class, boolean.class, String.class, Object[].class);
                        methodCache.put(-1232323954, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                return Result.success();
            }
            int check = (sequenceCounter = (lastSequenceCounter + 85) % 128) + 99;
            lastSequenceCounter = check % 128;
            if (check % 2 != 0) {
                Result.success();
                throw null;
            }
            // Every shown return in doWork is Result.success(), whether the scan was skipped,
            // finished, timed out or failed.
            return Result.success();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * This is the only place the latch is counted down, and both branches call latch.countDown
     * once.
     */
    public final void countDown() {
        int check = sequenceCounter + 63;
        lastSequenceCounter = check % 128;
        if (check % 2 != 0) {
            latch.countDown();
            int unreachable = 81 / 0;
        } else {
            latch.countDown();
        }

        int check2 = lastSequenceCounter + 89;
        sequenceCounter = check2 % 128;
        if (check2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Builds the same request as createRequest, but the worker starts only after initialDelay
     * milliseconds. This method also replaces the static handler.
     */
    public static OneTimeWorkRequest createDelayedRequest(@NonNull Handler pHandler, String tag,
                                                          long initialDelay) {
        handler = pHandler;
        Data.Builder builder = new Data.Builder();
        Object[] decoded = new Object[1];
        decodeString("", View.combineMeasuredStates(0, 0), decoded);
        Data.Builder data = builder.putString(((String) decoded[0]).intern(), tag);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(PreScanWifiAPsWorker.class)
                .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                .addTag("PreScanWifiAPsWorker")
                .setInputData(data.build()).build();
        lastSequenceCounter = (sequenceCounter + 59) % 128;
        return request;
    }

    /**
     * The bundle holds the event "wifiaps.prescan.end", the time value from key -876320076 and the
     * tag, each stored under a decoded and interned key.
     */
    public static Bundle createEndBundle(String tag, Boolean result) {
        try {
            Bundle bundle = new Bundle();
            Object[] eventKey = new Object[1];
            decodeString("", Gravity.getAbsoluteGravity(0, 0), eventKey);
            bundle.putString(((String) eventKey[0]).intern(), "wifiaps.prescan.end");
            Object[] timeKey = new Object[1];
            decodeString("", Color.red(0), timeKey);
            String timeKeyName = ((String) timeKey[0]).intern();
            long now;
            try {
                Map<Integer, Object> methodCache = ClassRegistry.methodCache;
                Object method = methodCache.get(-876320076);
                if (method == null) {
                    method = ((Class<?>) ClassRegistry.loadClass((ViewConfiguration.getScrollBarFadeDuration() >> 16)
                            + 36, TextUtils.getCapsMode("", 0, 0) + 6335,
                            (char) (ExpandableListView.getPackedPositionChild(0L) + 1)))
                            .getMethod("PreScanWifiAPsWorker", (Class<?>[]) null);
                    methodCache.put(-876320076, method);
                }
                now = (Long) ((Method) method).invoke(null, (Object[]) null);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            bundle.putLong(timeKeyName, now);
            Object[] tagKey = new Object[1];
            decodeString("", ViewConfiguration.getPressedStateDuration() >> 16, tagKey);
            bundle.putString(((String) tagKey[0]).intern(), tag);

            // When result is null, the bundle gets no boolean entry, so whoever reads it must
            // treat a missing entry as unknown.
            if (result != null) {
                int check = lastSequenceCounter + 49;
                sequenceCounter = check % 128;
                Object resultKey;
                if (check % 2 == 0) {
                    Object[] decoded = new Object[1];
                    decodeString("", ViewConfiguration.getFadingEdgeLength() << 41, decoded);
                    resultKey = decoded[0];
                } else {
                    Object[] decoded = new Object[1];
                    decodeString("", ViewConfiguration.getFadingEdgeLength() >> 16, decoded);
                    resultKey = decoded[0];
                }

                bundle.putBoolean(((String) resultKey).intern(), result);
            }

            return bundle;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * A static wrapper that scanReceiver uses to cancel the given worker's watchdog.
     */
    public static void cancelWatchdogFor(PreScanWifiAPsWorker worker) {
        lastSequenceCounter = (sequenceCounter + 21) % 128;
        worker.cancelWatchdog();
        lastSequenceCounter = (sequenceCounter + 107) % 128;
    }

    public final void unregisterScanReceiver() {
        Context context;
        BroadcastReceiver receiver;
        try {
            // The context comes from GeofencingApi.getContext(), which is the same source
            // startScan uses to register the receiver. Unregistering needs the context the
            // receiver was registered with.
            context = GeofencingApi.getContext();
            if (context == null) {
                return;
            }

            receiver = scanReceiver;
            if (receiver == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        lastSequenceCounter = (sequenceCounter + 45) % 128;
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException.
            // This happens when onReceive has already unregistered itself, and the exception is
            // printed and swallowed here.
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        sequenceCounter = (lastSequenceCounter + 91) % 128;
    }

    public final void startScan() {
        try {
            int check = sequenceCounter + 95;
            lastSequenceCounter = check % 128;
            if (check % 2 != 0) {
                GeofencingApi.getContext();
                throw null;
            }
            Context context = GeofencingApi.getContext();

            // When there is no context, nothing is registered and nothing is torn down. The
            // watchdog armed by doWork still ends the wait.
            if (context == null) {
                String nullMessage = tag + ": context is null";
                try {
                    Object[] args = {nullMessage};
                    Map<Integer, Object> methodCache = ClassRegistry.methodCache;
                    Object method = methodCache.get(1175808230);
                    if (method == null) {
                        method = ((Class<?>) ClassRegistry.loadClass(ImageFormat.getBitsPerPixel(0) + 44,
                                TextUtils.indexOf("", "", 0, 0) + 5790, (char) Color.green(0)))
                                .getMethod("isNeedRetry", String.class);
                        methodCache.put(1175808230, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                return;
            }

            // The receiver is registered before the scan is started so that a SCAN_RESULTS
            // broadcast sent soon after the start is not missed.
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.wifi.SCAN_RESULTS");
            // The three-argument registerReceiver passes an export flag. The values 2 and 4 are
            // Context.RECEIVER_EXPORTED and Context.RECEIVER_NOT_EXPORTED.
            if (!DependenciesNotFoundException.isReceiverFlagRequired()) {
                // No Handler is given, so onReceive runs on the main thread, the same thread as
                // the watchdog runnable. The two therefore never interleave.
                context.registerReceiver(scanReceiver, filter);
            } else {
                int flagCheck = lastSequenceCounter + 69;
                sequenceCounter = flagCheck % 128;
                if (flagCheck % 2 == 0) {
                    context.registerReceiver(scanReceiver, filter, 2);
                } else {
                    context.registerReceiver(scanReceiver, filter, 4);
                }
            }

            Map<Integer, Object> methodCache;
            boolean started;
            try {
                methodCache = ClassRegistry.methodCache;
                Object method = methodCache.get(-1212052187);
                if (method == null) {
                    method = ((Class<?>) ClassRegistry.loadClass(36 - View.resolveSizeAndState(0, 0, 0),
                            (ViewConfiguration.getEdgeSlop() >> 16) + 6335,
                            (char) (-1 - TextUtils.indexOf("", '0'))))
                            .getMethod("setAlwaysDrawnWithCacheEnabled", (Class<?>[]) null);
                    methodCache.put(-1212052187, method);
                }
                // Key -1212052187 holds the no-argument setAlwaysDrawnWithCacheEnabled method,
                // whose Boolean result is taken as whether the scan started. A null return fails
                // while unboxing, and the catch block rethrows it.
                started = (Boolean) ((Method) method).invoke(null, (Object[]) null);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }

            // The start bundle is sent to the handler whether or not the scan started.
            Bundle bundle = startBundle(tag, started);
            try {
                Object[] args = {handler, bundle};
                Object method = methodCache.get(771044639);
                if (method == null) {
                    method = ((Class<?>) ClassRegistry.loadClass(35 - (byte) KeyEvent.getModifierMetaStateMask(),
                            6335 - Color.blue(0), (char) (-1 - TextUtils.indexOf("", '0'))))
                            .getMethod("isNeedRetry", Handler.class, Bundle.class);
                    methodCache.put(771044639, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }

            String startMessage = tag + ": start with result = " + started;
            try {
                Object[] args = {startMessage};
                Object method = methodCache.get(1175808230);
                if (method == null) {
                    int classId = 43 - TextUtils.getOffsetBefore("", 0);
                    int offset = TextUtils.getOffsetAfter("", 0) + 5790;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    method = ((Class<?>) ClassRegistry.loadClass(classId, offset,
                            (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1)))
                            .getMethod("isNeedRetry", String.class);
                    methodCache.put(1175808230, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }

            // When the scan starts, its time value is passed to setX(long), and the method returns
            // with the receiver and the watchdog still active until a result or the timeout
            // arrives.
            if (started) {
                sequenceCounter = (lastSequenceCounter + 13) % 128;
                long now;
                try {
                    Object method = methodCache.get(-876320076);
                    if (method == null) {
                        method = ((Class<?>) ClassRegistry.loadClass(36 - TextUtils.getTrimmedLength(""),
                                6334 - ImageFormat.getBitsPerPixel(0), (char) (-1 - TextUtils.indexOf("", '0', 0))))
                                .getMethod("PreScanWifiAPsWorker", (Class<?>[]) null);
                        methodCache.put(-876320076, method);
                    }
                    now = (Long) ((Method) method).invoke(null, (Object[]) null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                try {
                    Object[] args = {now};
                    Object method = methodCache.get(1007237022);
                    if (method == null) {
                        int classId = (ViewConfiguration.getLongPressTimeout() >> 16) + 36;
                        int offset = 5579 - Color.argb(0, 0, 0, 0);
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class<?>) ClassRegistry.loadClass(classId, offset,
                                (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                .getMethod("setX", long.class);
                        methodCache.put(1007237022, method);
                    }
                    ((Method) method).invoke(null, args);
                    return;
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }

            // When the scan did not start, both are torn down at once, but the latch is not
            // counted down. doWork therefore waits until awaitLatch times out.
            unregisterScanReceiver();
            cancelWatchdog();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final void cancelWatchdog() {
        try {
            String cancelMessage = tag + ": cancel watchdog timer";
            try {
                Object[] args = {cancelMessage};
                Map<Integer, Object> methodCache = ClassRegistry.methodCache;
                Object method = methodCache.get(1175808230);
                if (method == null) {
                    method = ((Class<?>) ClassRegistry.loadClass(ExpandableListView.getPackedPositionChild(0L) + 44,
                            5789 - TextUtils.indexOf("", '0', 0, 0), (char) TextUtils.indexOf("", "", 0, 0)))
                            .getMethod("isNeedRetry", String.class);
                    methodCache.put(1175808230, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            // removeCallbacks runs only when both the runnable and the handler are non-null. The
            // runnable is then cleared, so a second call only passes its message, and
            // timeoutHandler is kept.
            Runnable runnable = timeoutRunnable;
            if (runnable != null) {
                int counter = sequenceCounter;
                lastSequenceCounter = (counter + 81) % 128;
                Handler watchdogHandler = timeoutHandler;
                if (watchdogHandler != null) {
                    lastSequenceCounter = (counter + 21) % 128;
                    try {
                        watchdogHandler.removeCallbacks(runnable);
                    } catch (Exception ignored) {
                    }

                    timeoutRunnable = null;
                    sequenceCounter = (lastSequenceCounter + 77) % 128;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Unlike the end bundle, this one always includes the boolean result, next to the event
     * "wifiaps.prescan.start", the time value and the tag.
     */
    public static Bundle startBundle(String tag, boolean result) {
        try {
            Bundle bundle = new Bundle();
            Object[] eventKey = new Object[1];
            decodeString("", TextUtils.indexOf("", '0') + 1, eventKey);
            bundle.putString(((String) eventKey[0]).intern(), "wifiaps.prescan.start");
            Object[] timeKey = new Object[1];
            decodeString("", -1 - TextUtils.indexOf("", '0', 0), timeKey);
            String timeKeyName = ((String) timeKey[0]).intern();
            long now;
            try {
                Map<Integer, Object> methodCache = ClassRegistry.methodCache;
                Object method = methodCache.get(-876320076);
                if (method == null) {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    method = ((Class<?>) ClassRegistry.loadClass(
                            36 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 6334,
                            (char) ExpandableListView.getPackedPositionGroup(0L)))
                            .getMethod("PreScanWifiAPsWorker", (Class<?>[]) null);
                    methodCache.put(-876320076, method);
                }
                now = (Long) ((Method) method).invoke(null, (Object[]) null);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            bundle.putLong(timeKeyName, now);
            Object[] tagKey = new Object[1];
            decodeString("", android.os.Process.myTid() >> 22, tagKey);
            bundle.putString(((String) tagKey[0]).intern(), tag);
            Object[] resultKey = new Object[1];
            decodeString("", KeyEvent.getMaxKeyCode() >> 16, resultKey);
            bundle.putBoolean(((String) resultKey[0]).intern(), result);
            int check = lastSequenceCounter + 31;
            sequenceCounter = check % 128;
            if (check % 2 == 0) {
                int unreachable = 53 / 0;
            }
            return bundle;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Holds only the event "wifiaps.prescan.timeout" and the time value. It has no tag entry and
     * no result entry.
     */
    public static Bundle createTimeoutBundle() {
        try {
            Bundle bundle = new Bundle();
            Object[] eventKey = new Object[1];
            decodeString("", TextUtils.indexOf("", '0') + 1, eventKey);
            bundle.putString(((String) eventKey[0]).intern(), "wifiaps.prescan.timeout");
            Object[] timeKey = new Object[1];
            decodeString("", KeyEvent.getDeadChar(0, 0), timeKey);
            String timeKeyName = ((String) timeKey[0]).intern();
            long now;
            try {
                Map<Integer, Object> methodCache = ClassRegistry.methodCache;
                Object method = methodCache.get(-876320076);
                if (method == null) {
                    method = ((Class<?>) ClassRegistry.loadClass(Color.rgb(0, 0, 0) + 16777252,
                            6335 - Gravity.getAbsoluteGravity(0, 0), (char) (android.os.Process.myTid() >> 22)))
                            .getMethod("PreScanWifiAPsWorker", (Class<?>[]) null);
                    methodCache.put(-876320076, method);
                }
                now = (Long) ((Method) method).invoke(null, (Object[]) null);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            bundle.putLong(timeKeyName, now);
            sequenceCounter = (lastSequenceCounter + 47) % 128;
            return bundle;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns as soon as countDown is called or after timeout milliseconds, whichever comes first.
     * An interrupt during the wait throws InterruptedException to doWork.
     */
    public final void awaitLatch(int timeout) throws InterruptedException {
        sequenceCounter = (lastSequenceCounter + 47) % 128;
        latch.await(timeout, TimeUnit.MILLISECONDS);
        lastSequenceCounter = (sequenceCounter + 105) % 128;
    }

    public final void setupWatchdog(int delay) {
        try {
            String setupMessage = tag + ": setup watchdog timer";
            try {
                Object[] args = {setupMessage};
                Map<Integer, Object> methodCache = ClassRegistry.methodCache;
                Object method = methodCache.get(1175808230);
                if (method == null) {
                    int classId = 43 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    method = ((Class<?>) ClassRegistry.loadClass(classId,
                            (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 5789,
                            (char) View.resolveSize(0, 0))).getMethod("isNeedRetry", String.class);
                    methodCache.put(1175808230, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            // When it fires, the runnable unregisters the receiver, sends the timeout bundle,
            // releases the latch and passes its message, in that order. The receiver is gone
            // before the handler sees the timeout.
            timeoutRunnable = new Runnable() {
                @Override
                public final void run() {
                    try {
                        unregisterReceiverFor(PreScanWifiAPsWorker.this);
                        Bundle bundle = timeoutBundle();
                        Map<Integer, Object> methodCache = ClassRegistry.methodCache;
                        try {
                            Object[] args = {handler, bundle};
                            Object method = methodCache.get(771044639);
                            if (method == null) {
                                method = ((Class<?>) ClassRegistry.loadClass(36 - KeyEvent.normalizeMetaState(0),
                                        6334 - TextUtils.lastIndexOf("", '0'),
                                        (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                        .getMethod("isNeedRetry", Handler.class, Bundle.class);
                                methodCache.put(771044639, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        countDownFor(PreScanWifiAPsWorker.this);
                        String timeoutMessage = tag + ": end with timeout";
                        try {
                            Object[] args = {timeoutMessage};
                            Object method = methodCache.get(1175808230);
                            if (method == null) {
                                method = ((Class<?>) ClassRegistry.loadClass(43 - (KeyEvent.getMaxKeyCode() >> 16),
                                        TextUtils.indexOf("", '0', 0) + 5791,
                                        (char) (ViewConfiguration.getWindowTouchSlop() >> 8)))
                                        .getMethod("isNeedRetry", String.class);
                                methodCache.put(1175808230, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                    } catch (Throwable undeclared) {
                        throw rethrow(undeclared);
                    }
                }
            };
            // Each call creates a new handler and replaces both fields. cancelWatchdog can then
            // remove only the runnable from the latest call, so this must run once per worker.
            timeoutHandler = new Handler(Looper.getMainLooper());
            // The delay is in milliseconds, the same value doWork passes to awaitLatch. The
            // timeout runnable and the end of the wait are therefore due at about the same moment.
            timeoutHandler.postDelayed(timeoutRunnable, ((long) delay));
            int check = lastSequenceCounter + 19;
            sequenceCounter = check % 128;
            if (check % 2 == 0) {
                throw null;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged. The
        // RuntimeException return type lets callers write throw rethrow(t) to satisfy the
        // compiler's flow checks.
        throw (T) thrown;
    }
}
