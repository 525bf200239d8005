/*
 * Repeats a location-provider warm-up on an interval by having each run sleep and then ask to be
 * retried. createRequest must be called first: it stores the handler in a static field and puts
 * the interval into the request's input data. doWork reads the interval and ends with success when
 * it is below 10000 ms. Otherwise it logs, calls a runtime-resolved warm-up method if a handler is
 * set, sleeps for the interval and returns retry. Static counters and the handler are shared by
 * every instance in the process.
 */
package com.velvetec.provider.predict.worker;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.velvetec.client.ClassResolver;
import com.velvetec.internal.CharCursor;
import com.velvetec.platform.workmanager.OneTimeWorkRequest;
import com.velvetec.platform.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Each retry leads to another sleep-and-warm-up cycle, and the cycle ends when a run returns
 * success.
 */
public class IntervalWarmUpLocationProvidersWorker extends Worker {
    public static int decodeCounter;
    public static int decodeSeed = 1;
    /**
     * These counters are rewritten as (value + n) % 128 in several paths, which keeps them in
     * 0..127.
     */
    public static int branchCounter;
    public static int branchSeed = 1;
    /**
     * Static and set only by createRequest; when it is null, doWork skips the warm-up call but
     * still sleeps and retries.
     */
    @VisibleForTesting
    public static Handler warmUpHandler;
    /**
     * Tells decodeString which input to read: the byte string when set, otherwise the text when
     * useText is set, otherwise the code array.
     */
    public static boolean useBytes = true;
    public static char[] decodeTable = {};
    /**
     * XORed with the long constant in decodeString, and the low 32 bits become the subtraction
     * key.
     */
    public static int keyMask = 2027023099;
    public static boolean useText = true;

    public IntervalWarmUpLocationProvidersWorker(@NonNull Context context,
                                                 @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    // Decodes an obfuscated string through the masked lookup table and stores it in out[0].
    public static void decodeString(String text, int[] codes, int offset, String bytesText, Object[] out) {
        try {
            // ISO-8859-1 yields one byte per char, but Java bytes are signed, so chars at or above
            // 0x80 become negative before offset is added.
            byte[] bytes = bytesText != null ? bytesText.getBytes("ISO-8859-1") : null;
            char[] chars = text != null ? text.toCharArray() : null;
            CharCursor cursor = new CharCursor();
            char[] table = decodeTable;
            if (table != null) {
                int length = table.length;
                char[] unmasked = new char[length];
                // Each entry is XORed with the 64-bit constant and then cut to its low 16 bits by
                // the char cast.
                for (int i = 0; i < length; i++) {
                    unmasked[i] = (char) (int) (table[i] ^ 0xf7c4303b78d1ea5cL);
                }
                table = unmasked;
            }
            int key = (int) (0xf7c4303b78d1ea5cL ^ keyMask);
            if (useBytes) {
                char[] result = new char[cursor.end = bytes.length];
                cursor.index = 0;
                while (true) {
                    int index = cursor.index;
                    int end = cursor.end;
                    if (index >= end) {
                        break;
                    }
                    end--;
                    // Decrementing end before subtracting index is what makes position i read
                    // element length-1-i.
                    result[index] = (char) (table[bytes[end - index] + offset] - key);
                    index++;
                    cursor.index = index;
                }
                out[0] = new String(result);
                return;
            }
            if (useText) {
                char[] result = new char[cursor.end = chars.length];
                cursor.index = 0;
                while (true) {
                    int index = cursor.index;
                    int end = cursor.end;
                    if (index >= end) {
                        break;
                    }
                    end--;
                    result[index] = (char) (table[chars[end - index] - offset] - key);
                    index++;
                    cursor.index = index;
                }
                out[0] = new String(result);
                return;
            }
            char[] result = new char[cursor.end = codes.length];
            cursor.index = 0;
            while (true) {
                int index = cursor.index;
                int end = cursor.end;
                if (index >= end) {
                    break;
                }
                decodeSeed = (decodeCounter + 9) % 128;
                end--;
                result[index] = (char) (table[codes[end - index] - offset] - key);
                index++;
                cursor.index = index;
            }
            String decoded = new String(result);
            int next = decodeSeed + 9;
            decodeCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            out[0] = decoded;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Create a interval worker request to warm up location providers after one interval.
     *
     * @param homeHandler Handler passed on to the warm-up call.
     * @param initialDelay Duration time to delay in milli second before warming up location providers.
     * @param timeInMillis Time interval in milli second to warm up location providers again.
     * @return the work request
     */
    public static OneTimeWorkRequest createRequest(@NonNull Handler homeHandler,
                                                   long initialDelay,
                                                   long timeInMillis) {
        // The handler is kept in a static field rather than in the input data, so the latest call
        // overwrites it for every pending and future run.
        warmUpHandler = homeHandler;

        // doWork reads this value back under the same key, so the two must stay in sync.
        Data data = new Data.Builder()
                .putLong("warm_up_interval_ms", timeInMillis)
                .build();

        // The fixed tag groups every request of this worker under one name with the work manager.
        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(IntervalWarmUpLocationProvidersWorker.class)
                .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                .setInputData(data)
                .addTag("IntervalWarmUpLocationProvidersWorker")
                .build();

        branchCounter = (branchSeed + 33) % 128;
        return oneTimeWorkRequest;
    }

    @Override
    public Worker.Result doWork() {
        try {
            int branch = branchSeed + 33;
            branchCounter = branch % 128;
            // A missing key reads as 0, which falls below the threshold and ends the cycle.
            long interval = getInputData().getLong("warm_up_interval_ms", 0L);
            // Example: 5000 ms returns success at once with no warm-up; 60000 ms warms up, sleeps
            // 60 s and returns retry.
            if (interval < 10000L) {
                int next = branchSeed + 19;
                branchCounter = next % 128;
                if (next % 2 != 0) {
                    Worker.Result.success();
                    throw null;
                }
                return Worker.Result.success();
            }

            Map<Integer, Object> methodCache;
            // Logs through a method that is resolved at runtime and cached by id.
            try {
                Object[] args = {"PredictorProvider doWork screen warm up interval location provider "};
                methodCache = ClassResolver.methodCache;
                Object method = methodCache.get(1175808230);
                if (method == null) {
                    int classId = 42 - ExpandableListView.getPackedPositionChild(0L);
                    int classKey = -16771426 - Color.rgb(0, 0, 0);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    method = ((Class) ClassResolver.loadClass(classId, classKey,
                            (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                            .getMethod("isNeedRetry", String.class);
                    methodCache.put(1175808230, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (warmUpHandler != null) {
                branchSeed = (branchCounter + 103) % 128;
                Context context = getApplicationContext();
                int offset = View.MeasureSpec.getMode(0) + 127;
                Object[] decoded = new Object[1];
                decodeString(null, null, offset, "", decoded);
                String source = ((String) decoded[0]).intern();
                try {
                    Object[] args = {context, warmUpHandler, source};
                    // The three-argument warm-up method has its own cache key, which
                    // WarmUpLocationProvidersWorker shares, so whichever worker runs first
                    // resolves it.
                    Object method = methodCache.get(-1195354503);
                    if (method == null) {
                        method = ((Class) ClassResolver.loadClass(View.resolveSizeAndState(0, 0, 0) + 39,
                                KeyEvent.normalizeMetaState(0) + 5919,
                                (char) (ViewConfiguration.getJumpTapTimeout() >> 16)))
                                .getMethod("isNeedRetry", Context.class, Handler.class, String.class);
                        methodCache.put(-1195354503, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                branchCounter = (branchSeed + 29) % 128;
            }

            try {
                // The sleep blocks the worker thread for the whole interval; returning retry
                // instead of success is what makes the work manager run this worker again.
                Thread.sleep(interval);
                return Worker.Result.retry();
            } catch (Exception e) {
                Object[] details = {e.getMessage()};
                try {
                    Object[] args = {e, "An error occurred while delay a worker. Details: {0}.", details};
                    Map<Integer, Object> errorMethodCache = ClassResolver.methodCache;
                    // The error logger uses a separate cache key and takes the throwable, a
                    // message pattern and its arguments.
                    Object method = errorMethodCache.get(832676477);
                    if (method == null) {
                        int classId = View.getDefaultSize(0, 0) + 43;
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) ClassResolver.loadClass(classId,
                                5790 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                (char) (ViewConfiguration.getTouchSlop() >> 8)))
                                .getMethod("bindIsolatedService", Throwable.class, String.class, Object[].class);
                        errorMethodCache.put(832676477, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable invokeError) {
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
                e.printStackTrace();
                return Worker.Result.success();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The erased cast lets any throwable escape doWork undeclared; the return type exists only for
     * the "throw sneakyThrow(...)" call form.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
