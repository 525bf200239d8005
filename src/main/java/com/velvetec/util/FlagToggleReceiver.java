/*
 * Handles one broadcast and then unregisters itself. It reads a static boolean field named
 * "ResultCallback" from a class obtained through ClassResolver, then writes a value back to that
 * field. The value stays true if the field was already true; otherwise it becomes the boolean
 * extra whose key decode unmasks from the data table. The stateA and stateB counters advance
 * modulo 128 on each receipt, and their parity only chooses which decode arguments are used. Any
 * throwable is rethrown unchecked.
 */
package com.velvetec.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.velvetec.client.ClassResolver;
import com.velvetec.internal.DecodeIndex;

public final class FlagToggleReceiver extends BroadcastReceiver {
    public static int stateA = 1;
    public static int stateB = 0;
    public static char[] data = {};
    /**
     * Mixed with a fixed mask in decode, so changing it changes every decoded key.
     */
    public static long key = 3717649893618888124L;
    /**
     * cycleStep and cycleIndex are only written as values modulo 128 and play no part in a decoded
     * result.
     */
    public static int cycleStep = 1;
    public static int cycleIndex;

    // Unmasks a run of the data table into a string.
    public static void decode(char seed, int offset, int length, Object[] result) {
        DecodeIndex index = new DecodeIndex();
        long[] values = new long[length];

        // Each entry is the table char XOR the mask, then XOR the index times (mask XOR key), then
        // XOR seed. The first cast keeps only the low 16 bits of the masked char before the long
        // terms are mixed in. A length of zero yields an empty string, and offset plus length must
        // stay within data.
        for (index.value = 0; index.value < length; ++index.value) {
            cycleIndex = (cycleStep + 45) % 128;
            values[index.value] = (char) (int) (data[index.value + offset] ^ 0x9b29ddfdb0a623d5L)
                    ^ (long) index.value * (0x9b29ddfdb0a623d5L ^ key) ^ seed;
        }

        char[] chars = new char[length];

        for (index.value = 0; index.value < chars.length; ++index.value) {
            // Truncates again to 16 bits, because the long XOR terms can set higher bits.
            chars[index.value] = (char) (int) values[index.value];
            cycleIndex = (cycleStep + 29) % 128;
        }

        // The caller supplies a one-element array and reads the string back from index 0.
        result[0] = new String(chars);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            // A null intent, or one without extras, changes nothing and leaves the receiver
            // registered.
            if (intent != null) {
                stateB = (stateA + 5) % 128;
                if (intent.getExtras() != null) {
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    boolean current = ((Class) ClassResolver.resolveClass(51 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                            6371 - (KeyEvent.getMaxKeyCode() >> 16),
                            (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1)))
                            .getField("ResultCallback").getBoolean(null);
                    // Starts true, so a field that is already true is written back as true
                    // whatever the extras say.
                    boolean enabled = true;
                    if (!current) {
                        int step = stateB + 21;
                        stateA = step % 128;
                        Object[] output = new Object[1];
                        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                        // With the initial stateA of 1, stateB becomes 6 and step becomes 27,
                        // which is odd, so the first receipt takes the second decode call. Each
                        // branch passes a different seed, offset and length.
                        if (step % 2 == 0) {
                            decode((char) (-1 >> (zoomTimeout < 1L ? -1 : zoomTimeout == 1L ? 0 : 1)),
                                    Drawable.resolveOpacity(0, 1),
                                    85 >> (ViewConfiguration.getPressedStateDuration() >> 120), output);
                        } else {
                            decode((char) ((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) - 1),
                                    Drawable.resolveOpacity(0, 0),
                                    9 - (ViewConfiguration.getPressedStateDuration() >> 16), output);
                        }
                        String extraKey = ((String) output[0]);
                        // Bundle.getBoolean returns false for a missing key, so an absent extra
                        // turns the flag off.
                        if (!intent.getExtras().getBoolean(extraKey.intern())) {
                            enabled = false;
                        }
                    }

                    long elapsed = SystemClock.elapsedRealtime();
                    ((Class) ClassResolver.resolveClass(52 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1),
                            6371 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                            (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16))).getField("ResultCallback")
                            .setBoolean(null, enabled);

                    // Unregistering after the first handled broadcast makes the update happen
                    // once. The exception raised when the receiver was not registered on this
                    // context is ignored.
                    try {
                        context.unregisterReceiver(this);
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (Throwable failure) {
            // Checked reflection exceptions, such as a missing field, reach the caller unwrapped
            // even though onReceive declares none.
            throw sneakyThrow(failure);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked after erasure, so the original throwable propagates. The return
        // type lets callers write throw.
        throw (T) thrown;
    }
}
