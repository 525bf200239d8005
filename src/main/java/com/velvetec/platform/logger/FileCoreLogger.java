/*
 * Logger that turns each entry into an ExistingWorkPolicy record, optionally chains it as
 * background work, and hands it to a weakly held LogListener. The constructor fixes logName from
 * the task name plus a suffix decoded from decodeTable, with the slice chosen by isCore; flush
 * broadcasts that name when a Context is available. log, flush, clear and setListener synchronize
 * on the instance, while enqueue guards the workContinuation chain with the separate lock object,
 * taken while log holds the instance monitor. The static counters and decodeTable are shared by
 * all instances and used by decodeString.
 */
package com.velvetec.platform.logger;

import android.annotation.SuppressLint;
import android.content.Context;

import com.velvetec.internal.CipherCursor;
import com.velvetec.internal.ExistingWorkPolicy;
import com.velvetec.internal.GeofencingApi;
import com.velvetec.internal.LogBroadcaster;
import com.velvetec.internal.LogPadding;
import com.velvetec.platform.workmanager.OneTimeWorkRequest;
import com.velvetec.platform.workmanager.WorkContinuation;
import com.velvetec.platform.workmanager.WorkManager;

import java.lang.ref.WeakReference;

public final class FileCoreLogger implements ICoreLogger {

    /**
     * useWorkManager starts false, so entries are not queued until that public field is set; the
     * two branches read two-character slices of decodeTable, positions 0 to 1 when isCore and 2 to
     * 3 otherwise.
     */
    public FileCoreLogger(String taskName, boolean isCore, boolean useLegacyLogger) {
        name = taskName;
        this.isCore = isCore;
        useWorkManager = false;
        if (isCore) {
            Object[] suffix = new Object[1];
            // Both key bytes are zero, so the key-driven step uses its form without the added 1.
            decodeString("\000\000", new int[]{0, 2, 0x89, 2}, true, suffix);
            logName = "geocomplylog_core_" + taskName + ((String) suffix[0]).intern();
        } else {
            Object[] suffix = new Object[1];
            // A null key skips the key-driven step entirely.
            decodeString(null, new int[]{2, 2, 0x60, 1}, true, suffix);
            logName = "geocomplylog_core_" + taskName + ((String) suffix[0]).intern();
        }
        listenerRef = null;
    }

    @Override
    public final synchronized void flush() {
        // Writes nothing itself; it only broadcasts logName, which needs an available Context.
        int step = currentState + 97;
        nextState = step % 128;
        broadcast(logName);
        if (step % 2 != 0) {
            int trap = 91 / 0;
        }
        int next = currentState + 25;
        nextState = next % 128;
        if (next % 2 != 0) {
            int trap = 61 / 0;
        }
    }

    /**
     * Drops only the listener and padding references; logName and any pending workContinuation are
     * kept.
     */
    public final synchronized void clear() {
        nextState = (currentState + 67) % 128;
        listenerRef = null;
        paddingRef = null;
        currentState = (nextState + 83) % 128;
    }

    /**
     * A null argument leaves the previous reference untouched.
     */
    public final synchronized void setListener(LogListener listener) {
        int step = currentState + 101;
        nextState = step % 128;
        if (step % 2 == 0) {
            if (listener != null) {
                this.listenerRef = new WeakReference<>(listener);
            }
            currentState = (nextState + 43) % 128;
            return;
        }
        throw null;
    }

    /**
     * Always returns null.
     */
    public final LogPadding getPadding() {
        nextState = (currentState + 57) % 128;
        return null;
    }

    /**
     * Null data becomes an empty string, then the fields, the current time and the level's code go
     * into an ExistingWorkPolicy that is queued when useWorkManager is set and then passed to the
     * listener, all under the instance monitor so entries reach the listener one at a time.
     */
    @Override
    @SuppressLint("NewApi")
    public final synchronized void log(String component, String context, LogLevel level, String data) {
        if (data == null) {
            nextState = (currentState + 67) % 128;
            data = "";
        }
        // The switch only consults CoreLog.getPadding; the record built below differs between
        // levels only in its code.
        switch (level) {
            case INFO:
                if (CoreLog.getPadding() != null) {
                    nextState = (currentState + 91) % 128;
                    CoreLog.getPadding();
                }
                break;
            case WARNING:
                if (CoreLog.getPadding() != null) {
                    CoreLog.getPadding();
                    nextState = (currentState + 77) % 128;
                }
                break;
            case ERROR:
                if (CoreLog.getPadding() != null) {
                    nextState = (currentState + 97) % 128;
                    CoreLog.getPadding();
                }
                break;
            case EXCEPTION:
                if (CoreLog.getPadding() != null) {
                    CoreLog.getPadding();
                    nextState = (currentState + 37) % 128;
                }
                break;
            case CRITICAL:
                if (CoreLog.getPadding() != null) {
                    int step = currentState + 67;
                    nextState = step % 128;
                    CoreLog.getPadding();
                    if (step % 2 != 0) {
                        int trap = 56 / 0;
                    }
                }
                break;
            default:
                break;
        }
        final ExistingWorkPolicy.Builder existingWorkPolicy = new ExistingWorkPolicy.Builder();
        // Milliseconds since the epoch, taken when log runs, not when queued work executes.
        existingWorkPolicy.timestamp = System.currentTimeMillis();
        existingWorkPolicy.source = component;
        existingWorkPolicy.tag = context;
        // Holds the four-letter code, for example EXCP for EXCEPTION.
        existingWorkPolicy.label = level.getCode();
        existingWorkPolicy.name = data;
        final ExistingWorkPolicy existingWorkPolicy2 = new ExistingWorkPolicy(existingWorkPolicy);
        if (useWorkManager) {
            enqueue(logName, existingWorkPolicy2, isCore);
        }
        // get() is called once and its result kept, so the referent cannot vanish between the
        // check and the call.
        if (listenerRef != null) {
            nextState = (currentState + 39) % 128;
            LogListener listener = listenerRef.get();
            if (listener != null) {
                // Runs on the logging thread with this monitor held; a listener that logs again
                // re-enters log, since Java monitors are reentrant.
                listener.onLog(existingWorkPolicy2);
            }
        }
    }

    /**
     * The first request starts a chain with beginWith only when GeofencingApi has a Context;
     * without one the request is dropped and the next call tries again, and later requests are
     * appended with then.
     */
    public final void enqueue(String tag, ExistingWorkPolicy data, boolean isPersistent) {
        OneTimeWorkRequest request = LoggerWorker.buildRequest(tag, new String[]{data.format()}, isPersistent);
        synchronized (lock) {
            if (this.workContinuation == null) {
                if (GeofencingApi.getContext() != null) {
                    this.workContinuation = WorkManager.getInstance(GeofencingApi.getContext()).beginWith(request);
                }
            } else {
                this.workContinuation = this.workContinuation.then(request);
            }
            if (this.workContinuation != null) {
                // enqueue is called on the whole continuation after every append.
                this.workContinuation.enqueue();
            }
        }
    }

    /**
     * With no Context, nothing is sent.
     */
    public static void broadcast(String name) {
        int step = nextState + 113;
        currentState = step % 128;
        if (step % 2 == 0) {
            GeofencingApi.getContext();
            throw null;
        }
        Context context = GeofencingApi.getContext();
        if (context != null) {
            LogBroadcaster.send(context, name);
        }
        int next = nextState + 59;
        currentState = next % 128;
        if (next % 2 == 0) {
            int trap = 49 / 0;
        }
    }

    // Decodes a slice of the character table and stores the result in objects1[0].
    public static void decodeString(final String key, final int[] decoder, final boolean isReverse, final Object[] objects1) {
        // decoder holds start, length, offset and rotation count; the steps run in order: slice
        // decodeTable, key-driven chain, left rotation, reversal, then offset subtraction.
        try {
            byte[] convertedKey = null;
            if (key != null) {
                int step = stateCursor + 57;
                stateIndex = step % 128;
                // ISO-8859-1 maps each char below 256 to one byte; key needs at least len chars
                // for the loop below.
                convertedKey = key.getBytes("ISO-8859-1");
                if (step % 2 != 0) {
                    int trap = 8 / 0;
                }
            }
            CipherCursor decodingObject = new CipherCursor();
            int startAt = decoder[0];
            int len = decoder[1];
            int typeOfDeShift = decoder[2];
            int shiftTime = decoder[3];
            char[] encodedString = decodeTable;
            if (encodedString != null) {
                stateCursor = (stateIndex + 67) % 128;
                char[] table = new char[encodedString.length];
                for (int i = 0; i < table.length; i ++) {
                    // The char cast keeps only the low 16 bits of the XOR; a fresh array is
                    // filled, so decodeTable itself is unchanged.
                    table[i] = (char)(encodedString[i] ^ 0x2B3B24BEFD76CDFFL);
                }
                encodedString = table;
            }
            char[] encodedArray = new char[len];
            // startAt + len must fit within decodeTable, or arraycopy throws
            // IndexOutOfBoundsException, which the catch rethrows.
            System.arraycopy(encodedString, startAt, encodedArray, 0, len);

            if (convertedKey != null) {
                stateIndex = (stateCursor + 31) % 128;
                char[] convertedString = new char[len];
                char lastChar = 0;
                // Each output char is twice the input, plus 1 where the key byte is 1, minus the
                // previous output; for inputs 5 and 7 with zero key bytes: 10 - 0 = 10, then 14 -
                // 10 = 4.
                for (decodingObject.index = 0; decodingObject.index < len; decodingObject.index++) {
                    if (convertedKey[decodingObject.index] == 1) {
                        convertedString[decodingObject.index] = (char) (encodedArray[decodingObject.index] * 2 + 1 - lastChar);
                    } else {
                        convertedString[decodingObject.index] = (char) (((encodedArray[decodingObject.index] * 2) - lastChar));
                    }
                    lastChar = convertedString[decodingObject.index];
                }
                encodedArray = convertedString;
            }

            if (shiftTime > 0) {
                // Rotate the characters left by shiftTime
                char[] intermediateArray = new char[len];
                char[] tempConvertString = new char[len];
                System.arraycopy(encodedArray, 0, tempConvertString, 0, len);
                // shiftTime must not exceed len; for len 2 and shiftTime 1, [a, b] becomes [b, a],
                // and shiftTime equal to len keeps the order.
                System.arraycopy(tempConvertString, 0, intermediateArray, len - shiftTime, shiftTime);
                System.arraycopy(tempConvertString, shiftTime, intermediateArray, 0, len - shiftTime);
                encodedArray = intermediateArray;
            }

            if (isReverse) {
                char[] reverseConvert = new char[len];
                for (decodingObject.index = 0; decodingObject.index < len; decodingObject.index++) {
                    // Reversal follows rotation, so for len 2 with shiftTime 1 the two swaps
                    // cancel and [a, b] comes back unchanged.
                    reverseConvert[decodingObject.index] = encodedArray[len - decodingObject.index - 1];
                }
                encodedArray = reverseConvert;
            }

            if (typeOfDeShift > 0) {
                stateCursor = (stateIndex + 97) % 128;
                decodingObject.index = 0;
                while (decodingObject.index < len) {
                    int step = stateCursor + 7;
                    stateIndex = step % 128;
                    int position = decodingObject.index;
                    if (step % 2 != 0) {
                        encodedArray[position] <<= decoder[5];
                        position %= 1;
                    } else {
                        // Subtract the offset
                        encodedArray[position] -= decoder[2];
                        position++;
                    }
                    decodingObject.index = position;
                }
            }
            objects1[0] = new String(encodedArray);
        } catch (Throwable thrown) {
            // The original exception, checked ones such as UnsupportedEncodingException included,
            // propagates as is without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    public String name;
    public String logName;
    public boolean useWorkManager;
    public boolean isCore;
    /**
     * Weak so the logger never keeps a listener alive by itself.
     */
    public WeakReference<LogListener> listenerRef;
    public WeakReference<LogPadding> paddingRef;
    /**
     * Tail of the request chain; read and replaced only while holding lock.
     */
    public WorkContinuation workContinuation;
    /**
     * Monitor for workContinuation, separate from the instance monitor used by the synchronized
     * methods.
     */
    public Object lock = new Object();

    /**
     * Static, so every instance shares and advances the same counters modulo 128.
     */
    public static int currentState = 1;
    public static int nextState = 0;
    public static int stateCursor = 1;
    public static int stateIndex = 0;
    public static char[] decodeTable = {'\ucd99', '\ucd25', '\ucd40', '\ucd4f'};

    /**
     * T is inferred as RuntimeException at the call site and the cast is erased, so callers need
     * no throws clause while the real throwable escapes.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
