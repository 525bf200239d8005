/*
 * Runs callables on one lazily started background HandlerThread and blocks the caller until each
 * finishes. It returns the callable's value, or null after a failure. A failure's message is
 * passed to a static method that is looked up through ClassResolver and cached in its methodCache.
 * The thread name and the report key are rebuilt by decode from the keys table, so initKeys must
 * run before any decode call. The counter, state and cycle fields only advance modulo 128 and
 * choose branches.
 */
package com.velvetec.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.velvetec.client.ClassResolver;
import com.velvetec.internal.DecodeCursor;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class WorkerThreadRunner {
    public static int cycleStep = 1;
    public static int cycleIndex;
    /**
     * Source table for decode; each entry is unmasked with a fixed XOR before use.
     */
    public static char[] keys;
    /**
     * Created once in the static initializer and started only by the first runOnWorker call.
     */
    public static final HandlerThread worker;
    /**
     * Assigned lazily on the worker's looper; a null value means the worker has not been started
     * yet.
     */
    public static Handler handler;

    public static int counter = 0;
    public static int state = 1;

    static {
        // Must come first, because decode reads keys.
        initKeys();
        Object[] output = new Object[1];
        decode("", new int[]{}, true, output);
        String threadName = ((String) output[0]).intern();

        worker = new HandlerThread(threadName);
        int step = counter + 125;
        state = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    public static boolean isMainThread() {
        // counter starts at 0, so the first call computes 53, which is odd, and skips the branch.
        int step = counter + 53;
        state = step % 128;
        if (step % 2 == 0) {
            Looper.myLooper();
            Looper.getMainLooper();
            throw null;
        }

        // A thread without a looper gets null here and so is reported as not the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return true;
        } else {
            step = state + 97;
            counter = step % 128;
            if (step % 2 != 0) {
                int fault = 0 / 0;
            }
            return false;
        }
    }

    // Rebuilds a string from the key table: optional per-char unpacking, rotation, reversal and shift.
    public static void decode(String input, int[] parts, boolean reverse, Object[] result) {
        // Non-null input becomes ISO-8859-1 bytes, one per char, used as per-position unpacking
        // flags. Null input skips unpacking. A flags array shorter than the length fails during
        // unpacking.
        Object source = input;
        if (input != null) {
            cycleIndex = (cycleStep + 31) % 128;
            try {
                source = input.getBytes("ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
        }

        byte[] flags = (byte[]) source;
        DecodeCursor cursor = new DecodeCursor();
        // parts holds, in order, an offset into the table, a length, an amount to subtract, and a
        // left rotation. parts[5] is read by the shift loop.
        int offset = parts[0];
        int length = parts[1];
        int shift = parts[2];
        int rotation = parts[3];
        char[] table = keys;
        if (keys != null) {
            int step = cycleStep = (cycleIndex + 61) % 128;
            char[] unmasked = new char[table.length];
            cycleIndex = (step + 1) % 128;

            for (int i = 0; i < unmasked.length; ++i) {
                unmasked[i] = (char) ((char) ((int) (table[i] ^ 0x2b3b24befd76cdffL)));
            }

            table = unmasked;
        }

        char[] output = new char[length];
        // offset plus length must lie within the table.
        System.arraycopy(table, offset, output, 0, length);
        char previous;
        if (flags != null) {
            char[] unpacked = new char[output.length];
            previous = 0;
            cursor.position = 0;

            // Each char is doubled minus the previous result, and flag 1 may add one. For example,
            // chars [3, 5] with flags [0, 0] give 3*2-0=6, then 5*2-6=4.
            while (cursor.position < unpacked.length) {
                if (flags[cursor.position] == 1) {
                    cycleIndex = (cycleStep + 93) % 128;
                    if (cycleIndex % 2 != 0) {
                        unpacked[cursor.position] = (char) (output[cursor.position] - 2 >> 1 << previous);
                    } else {
                        unpacked[cursor.position] = (char) (output[cursor.position] * 2 + 1 - previous);
                    }
                } else {
                    unpacked[cursor.position] = (char) (output[cursor.position] * 2 - previous);
                }

                previous = unpacked[cursor.position];
                ++cursor.position;
            }

            output = unpacked;
        }

        // Rotates left. For example, "abcde" with a rotation of 2 becomes "cdeab". The rotation
        // must not exceed the length.
        if (rotation > 0) {
            char[] copy = new char[output.length];
            System.arraycopy(output, 0, copy, 0, copy.length);
            System.arraycopy(copy, 0, output, copy.length - rotation, rotation);
            System.arraycopy(copy, rotation, output, 0, copy.length - rotation);
        }

        if (reverse) {
            char[] reversed = new char[output.length];

            for (cursor.position = 0; cursor.position < reversed.length; ++cursor.position) {
                reversed[cursor.position] = output[output.length - cursor.position - 1];
            }

            output = reversed;
        }

        if (shift > 0) {
            cycleIndex = (cycleStep + 27) % 128;
            cursor.position = 0;

            // The position advances only in the branch that subtracts parts[2]; the other branch
            // shifts the char right by parts[5] in place.
            while (cursor.position < output.length) {
                cycleStep = (cycleIndex + 117) % 128;
                if (cycleStep % 2 == 0) {
                    output[cursor.position] = (char) (output[cursor.position] >> parts[5]);
                } else {
                    output[cursor.position] = (char) (output[cursor.position] - parts[2]);
                    ++cursor.position;
                }
            }
        }

        result[0] = new String(output);
    }

    public static void initKeys() {
        // Empty table, so decode can only copy zero-length runs from it.
        keys = new char[]{};
    }

    @Nullable
    public static <T> T runOnWorker(final Callable<T> callable) {
        T result = null;
        // The FutureTask captures the callable's result or exception for get to read back on the
        // calling thread.
        final FutureTask task = new FutureTask(callable);
        if (handler != null) {
            state = (counter + 55) % 128;
        }
        // On first use this starts the worker and builds a handler on its looper.
        // HandlerThread.getLooper waits until that looper exists.
        if (handler == null || handler.getLooper() == null) {
            worker.start();
            handler = new Handler(worker.getLooper());
            state = (counter + 3) % 128;
        }

        try {
            // Posting and then calling get blocks the caller. Calling from the worker thread
            // itself would wait on a task queued behind the current one.
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    task.run();
                }
            });
            result = (T) task.get();
        } catch (InterruptedException e) {
            try {
                Object[] output = new Object[1];
                decode("", new int[]{}, false, output);
                String message = ((String) output[0]).intern();
                output = new Object[]{e.getMessage()};
                getMethod(867201210, message, output);
            } catch (Throwable failure) {
                // Method.invoke wraps an exception thrown by the reporting method, so its cause is
                // rethrown to surface the original.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }

                throw sneakyThrow(failure);
            }
        } catch (ExecutionException e) {
            try {
                Object[] output = new Object[1];
                decode("", new int[]{}, false, output);
                String message = ((String) output[0]).intern();
                output = new Object[]{e.getMessage()};
                getMethod(867201210, message, output);
            } catch (Throwable failure) {
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }

                throw sneakyThrow(failure);
            }
        } catch (Exception e) {
            try {
                Object[] output = new Object[1];
                decode("", new int[]{}, false, output);
                String message = ((String) output[0]).intern();
                output = new Object[]{e.getMessage()};
                getMethod(867201210, message, output);
            } catch (Throwable failure) {
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }

                throw sneakyThrow(failure);
            }
        }

        // Null whenever a failure was reported instead of a value being returned.
        return (T) result;
    }

    // Resolves the reporting method once (cached under the given key) and invokes it statically.
    private static void getMethod(int key, String message, Object[] args) throws Exception {
        Map<Integer, Object> cache = ClassResolver.methodCache;
        // The method is resolved on the first report under this key; later reports reuse the
        // cached Method. The invocation uses a null receiver, so the method must be static and
        // take (String, Object[]).
        Object method = cache.get(key);
        if (method == null) {
            method = ((Class) ClassResolver.resolveClass(43, 5790, (char) 0))
                    .getMethod("bindIsolatedService", String.class, Object[].class);
            cache.put(key, method);
        }
        ((Method) method).invoke(null, new Object[]{message, args});
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets checked throwables leave without being declared.
        throw (T) thrown;
    }
}
