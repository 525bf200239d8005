/*
 * A background task that checks for three arguments: a string, an integer and a ResultListener. It
 * passes the string and integer to a DisabledIndoorGeolocationException helper and returns the
 * helper's Result. doInBackground runs handle, and onPostExecute runs deliver, which hands the
 * Result to the listener that handle saved. Bad input becomes an IllegalArgumentException whose
 * text decode unmasks from encodedChars. That error is reported through a reflectively found
 * static setX and stored on the returned Result instead of being thrown. Shared static counters,
 * each kept in 0..127, also pick the branch handle takes.
 */
package com.velvetec.util;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.BackgroundTask;
import com.velvetec.internal.IndexHolder;

import java.lang.reflect.Method;
import java.util.Map;

public final class ResultCallback extends BackgroundTask {
    /**
     * decoderState and decoderStep are shared by all instances and stepped by decode, while
     * flowState and flowStep are stepped by handle, doInBackground, onPostExecute and deliver.
     */
    public static int decoderState;
    public static int decoderStep = 1;
    public static long decodeKey = -8536850045467404709L;
    public static int flowStep = 1;
    public static int flowState;
    public static char[] encodedChars = {};
    public final DisabledIndoorGeolocationException helper = new DisabledIndoorGeolocationException();
    public ResultListener listener;

    // Decodes length characters of encodedChars starting at offset into out[0].
    private static void decode(char seed, int offset, int length, Object[] out) {
        // Precondition: offset plus length must not pass the end of encodedChars, or the read
        // below throws ArrayIndexOutOfBoundsException. The first loop unmasks into longs and the
        // second narrows each one to a char.
        IndexHolder loop = new IndexHolder();
        long[] values = new long[length];
        loop.index = 0;
        while (true) {
            int index = loop.index;
            if (index >= length) {
                break;
            }
            decoderState = (decoderStep + 93) % 128;
            // Each character is XORed with a fixed mask, then with its index times the mask XOR
            // decodeKey, then with seed, so the output depends on both position and seed.
            values[index] = (char) (int) (encodedChars[offset + index] ^ 0x9b29ddfdb0a623d5L)
                    ^ index * (0x9b29ddfdb0a623d5L ^ decodeKey) ^ seed;
            index++;
            loop.index = index;
        }
        char[] chars = new char[length];
        loop.index = 0;
        while (true) {
            int index = loop.index;
            if (index >= length) {
                break;
            }
            decoderStep = (decoderState + 25) % 128;
            chars[index] = (char) (int) values[index];
            index++;
            loop.index = index;
        }
        out[0] = new String(chars);
    }

    public final DisabledIndoorGeolocationException.Result handle(Object[] params) {
        try {
            DisabledIndoorGeolocationException.Result result = new DisabledIndoorGeolocationException.Result(0);
            done: {
                Exception error;
                failed: {
                    try {
                        // Exactly three params are required, and null or any other length throws
                        // at once and takes the error path with the first message.
                        if (params == null || params.length != 3) {
                            char seed = (char) (ViewConfiguration.getTapTimeout() >> 16);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int offset = 19 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                            int length = (android.os.Process.myPid() >> 22) + 39;
                            Object[] decoded = new Object[1];
                            decode(seed, offset, length, decoded);
                            String message = ((String) decoded[0]).intern();
                            throw new IllegalArgumentException(message);
                        }
                    } catch (Exception caught) {
                        error = caught;
                        break failed;
                    }
                    // flowState plus 29 is kept in 0..127 and its parity picks the branch. For
                    // example, flowState 0 gives 29, which is odd, so the else branch reads params
                    // 0 to 2.
                    int step = flowState + 29;
                    flowStep = step % 128;
                    int parity = step % 2;
                    try {
                        String value;
                        int intValue;
                        if (parity == 0) {
                            Object first;
                            Object second = first = params[1];
                            value = (String) first;
                            intValue = ((Integer) second).intValue();
                            listener = (ResultListener) params[3];
                            if (!TextUtils.isEmpty(value)) {
                                helper.update(value, intValue);
                                result = helper.result;
                                break done;
                            }
                        } else {
                            // The listener is saved before the empty check, so deliver can still
                            // notify it when the value is rejected.
                            value = (String) params[0];
                            intValue = ((Integer) params[1]).intValue();
                            listener = (ResultListener) params[2];
                            // A null or empty value skips the helper and falls through to the
                            // second IllegalArgumentException.
                            if (!TextUtils.isEmpty(value)) {
                                helper.update(value, intValue);
                                // The helper's result replaces the Result created with 0, and the
                                // labeled break skips all error handling.
                                result = helper.result;
                                break done;
                            }
                        }
                        float maxVolume = AudioTrack.getMaxVolume();
                        char seed = (char) (34147 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                        int offset = View.combineMeasuredStates(0, 0);
                        int length = Color.rgb(0, 0, 0) + 16777234;
                        Object[] decoded = new Object[1];
                        decode(seed, offset, length, decoded);
                        String emptyMessage = ((String) decoded[0]).intern();
                        throw new IllegalArgumentException(emptyMessage);
                    } catch (Exception caught) {
                        error = caught;
                    }
                }
                // Both IllegalArgumentException cases arrive here with error set, as does any
                // other Exception, such as a ClassCastException from a wrongly typed argument.
                char seed = (char) KeyEvent.normalizeMetaState(0);
                int offset = (ViewConfiguration.getLongPressTimeout() >> 16) + 57;
                float maxVolume = AudioTrack.getMaxVolume();
                int length = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 58;
                Object[] decoded = new Object[1];
                decode(seed, offset, length, decoded);
                String message = ((String) decoded[0]).intern();
                Object[] details = {error.getMessage()};
                try {
                    // The static target takes (Throwable, boolean, String, Object[]). The flag is
                    // passed as false, and the error's own message travels as the single detail.
                    Object[] args = new Object[4];
                    args[3] = details;
                    args[2] = message;
                    args[1] = Boolean.FALSE;
                    args[0] = error;
                    Map<Integer, Object> map = ReflectionCache.methods;
                    Object method = map.get(-1232323954);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((ViewConfiguration.getPressedStateDuration()
                                >> 16) + 43, Color.rgb(0, 0, 0) + 16783006, (char) KeyEvent.getDeadChar(0, 0)))
                                .getMethod("setX", Throwable.class, boolean.class, String.class, Object[].class);
                        map.put(-1232323954, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    // If reporting itself fails, the unwrapped exception escapes through
                    // sneakyThrow and handle returns no Result.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // The failure is returned on the Result rather than thrown, so the caller still
                // gets a value that carries it.
                result.error = error;
            }
            flowState = (flowStep + 75) % 128;
            return result;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        flowState = (flowStep + 85) % 128;
        // The object must be the Result produced by doInBackground, or this cast fails.
        deliver((DisabledIndoorGeolocationException.Result) obj);
        int step = flowStep + 89;
        flowState = step % 128;
        if (step % 2 != 0) {
            int unused = 29 / 0;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        flowStep = (flowState + 117) % 128;
        DisabledIndoorGeolocationException.Result result = handle(params);
        int step = flowStep + 85;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * super.onPostExecute runs first, then the listener saved by handle receives the same Result,
     * and a null listener means no callback.
     */
    public final void deliver(DisabledIndoorGeolocationException.Result result) {
        flowStep = (flowState + 121) % 128;
        super.onPostExecute(result);
        ResultListener current = this.listener;
        if (current != null) {
            current.onResult(result);
            flowStep = (flowState + 39) % 128;
        }
    }

    /**
     * Lets a checked throwable leave handle without a throws clause, through an unchecked cast to
     * T.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
