/*
 * Runs a startup sequence on a worker thread while holding the caller's Context only weakly.
 * LogThread.run takes a class-wide lock and makes a reflective static setX(Context) call. It then
 * sends a text built from the thread's name and the started flag to a static isNeedRetry. Only
 * while started is false, it asks a static setOnDragListener(Context) for a boolean. If that is
 * true, it gets a value from setX(Context, String) and forwards it through LogDispatcher.dispatch.
 * started is set once the sequence completes, and any Exception is reported through a reflective
 * bindIsolatedService before run returns normally.
 */
package com.velvetec.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.CharDecoder;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Map;

public final class StartupLogger {
    /**
     * LogThread.run reads and writes this flag while holding lock, so each thread sees the
     * previous one's update. It stays false if a run fails before the end, which lets the next run
     * retry the first-start branch.
     */
    public static boolean started;

    public static final class LogThread extends Thread {
        public static int decoderState;
        public static int decoderStep = 1;
        public static long decodeKey;
        public static int initState;
        public static final Object lock;
        public static int initStep;
        public final WeakReference<Context> contextRef;
        public final String name;

        static {
            // This runs once when the class loads, so initKey sets decodeKey before any call to
            // decode can use it.
            initStep = 1;
            initKey();
            // One lock is shared by every LogThread, so their run bodies never overlap.
            lock = new Object();
            initStep = (initState + 39) % 128;
        }

        public LogThread(Context context, String name) {
            // The weak reference lets the Context be collected while the thread waits for the
            // lock, and run then finds null and does nothing.
            this.contextRef = new WeakReference<>(context);
            this.name = name;
        }

        // Decodes an encoded string; the first four decoded characters are a header and are dropped.
        public static void decode(String encoded, int offset, Object[] out) {
            Object source = encoded;
            int step = decoderState + 57;
            decoderStep = step % 128;
            if (step % 2 == 0) {
                int unused = 11 / 0;
                if (encoded != null) {
                    source = encoded.toCharArray();
                }
            } else if (encoded != null) {
                source = encoded.toCharArray();
            }
            char[] chars = (char[]) source;
            CharDecoder state = new CharDecoder();
            // prepare receives the key XOR a fixed mask, the chars and the offset, and its output
            // is unmasked in place. It must hold at least four characters, since the String built
            // below uses a count of length minus four.
            char[] result = CharDecoder.prepare(decodeKey ^ 0xfd2d512a23d846b8L, chars, offset);
            state.position = 4;
            while (true) {
                int position = state.position;
                if (position >= result.length) {
                    break;
                }
                decoderState = (decoderStep + 29) % 128;
                int shifted = state.shifted = position - 4;
                // From position 4 on, each character is XORed with one of the first four, chosen
                // by position mod 4, and with its distance past the header times the masked key.
                // For example, position 6 uses result[2] and factor 2.
                result[position] = (char) (int) (result[position] ^ result[position % 4]
                        ^ shifted * (decodeKey ^ 0xfd2d512a23d846b8L));
                position++;
                state.position = position;
            }
            String decoded = new String(result, 4, result.length - 4);
            decoderState = (decoderStep + 81) % 128;
            out[0] = decoded;
        }

        @Override
        public final void run() {
            try {
                // Holding the lock for the whole body keeps the check of started and its later
                // write together, so two threads cannot both take the first-start branch.
                synchronized (lock) {
                    try {
                        Context context = contextRef.get();
                        // If the Context has already been collected, the thread exits with no
                        // calls, no log and no change to started.
                        if (context != null) {
                            Map<Integer, Object> map;
                            try {
                                Object[] args = {context};
                                map = ReflectionCache.methods;
                                // Each reflective target is cached in ReflectionCache.methods
                                // under its own integer key, so only the first LogThread pays for
                                // class loading and lookup.
                                Object method = map.get(428288538);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(36 - TextUtils.indexOf("", "", 0),
                                            KeyEvent.keyCodeFromString("") + 5579, (char) Color.argb(0, 0, 0, 0)))
                                            .getMethod("setX", Context.class);
                                    map.put(428288538, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                // An Exception from the setX(Context) target skips everything
                                // after it and goes to the handler at the end of run.
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            StringBuilder builder = new StringBuilder();
                            int blue = Color.blue(0);
                            Object[] decodedPrefix = new Object[1];
                            decode("",
                                    blue, decodedPrefix);
                            StringBuilder withName = builder.append(((String) decodedPrefix[0]).intern()).append(name);
                            int resolveSize = View.resolveSize(0, 0);
                            Object[] decodedSuffix = new Object[1];
                            decode("",
                                    resolveSize, decodedSuffix);
                            // The text joins the decoded prefix, the thread name, the decoded
                            // suffix and the flag as text. For example, with name boot on a first
                            // run it has boot, then the suffix, then false.
                            String message = withName.append(((String) decodedSuffix[0]).intern())
                                    .append(StartupLogger.started).toString();
                            try {
                                Object[] args = {message};
                                Object method = map.get(1175808230);
                                if (method == null) {
                                    int classIndex = 42 - TextUtils.indexOf("", '0', 0);
                                    int classOffset = TextUtils.indexOf("", '0', 0) + 5791;
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    method = ((Class) ReflectionCache.loadClass(classIndex, classOffset,
                                            (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                                            .getMethod("isNeedRetry", String.class);
                                    map.put(1175808230, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            // This branch runs only until some earlier run has reached the end of
                            // the sequence, and later runs skip it.
                            if (!StartupLogger.started) {
                                boolean booleanValue;
                                try {
                                    Object[] args = {context};
                                    Object method = map.get(-1514838949);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass(36
                                                - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                                (KeyEvent.getMaxKeyCode() >> 16) + 5579,
                                                (char) (ViewConfiguration.getLongPressTimeout() >> 16)))
                                                .getMethod("setOnDragListener", Context.class);
                                        map.put(-1514838949, method);
                                    }
                                    // The result is unboxed, so a null return throws
                                    // NullPointerException and goes to the Exception handler.
                                    booleanValue = (Boolean) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                if (booleanValue) {
                                    String currentName = name;
                                    Object value;
                                    try {
                                        Object[] args = {context, currentName};
                                        Object method = map.get(-648122031);
                                        if (method == null) {
                                            int classIndex = (ViewConfiguration.getJumpTapTimeout() >> 16) + 36;
                                            float length = PointF.length(0.0F, 0.0F);
                                            method = ((Class) ReflectionCache.loadClass(classIndex,
                                                    (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 6335,
                                                    (char) (android.os.Process.myPid() >> 22)))
                                                    .getMethod("setX", Context.class, String.class);
                                            map.put(-648122031, method);
                                        }
                                        // The returned value is cast to String below, so it must
                                        // be a String or null.
                                        value = ((Method) method).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    }
                                    Context currentContext = contextRef.get();
                                    int argb = Color.argb(0, 0, 0, 0);
                                    Object[] decodedTag = new Object[1];
                                    decode("",
                                            argb, decodedTag);
                                    // The value is sent as a one-element array under the decoded
                                    // tag, using the Context read back from contextRef.
                                    LogDispatcher.dispatch(currentContext, ((String) decodedTag[0]).intern(),
                                            new String[]{(String) value});
                                }
                            }
                            // This is set even when the boolean was false, so after one completed
                            // run the first-start check is skipped, while an Exception before this
                            // point leaves it false.
                            StartupLogger.started = true;
                        }
                    } catch (Exception e) {
                        // Every Exception from the sequence lands here. It is reported with a
                        // decoded message and its own message as the single detail, and run then
                        // returns normally.
                        int offset = -1 - TextUtils.lastIndexOf("", '0');
                        Object[] decoded = new Object[1];
                        decode("",
                                offset, decoded);
                        String message = ((String) decoded[0]).intern();
                        Object[] details = {e.getMessage()};
                        try {
                            // The static target takes (Throwable, String, Object[]) and, unlike
                            // the report in ResultCallback, has no boolean flag.
                            Object[] args = {e, message, details};
                            Map<Integer, Object> map = ReflectionCache.methods;
                            Object method = map.get(832676477);
                            if (method == null) {
                                int classIndex = Color.argb(0, 0, 0, 0) + 43;
                                int classOffset = KeyEvent.normalizeMetaState(0) + 5790;
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                method = ((Class) ReflectionCache.loadClass(classIndex, classOffset,
                                        (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                        - 1)))
                                        .getMethod("bindIsolatedService", Throwable.class, String.class, Object[].class);
                                map.put(832676477, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            // A failure while reporting is not caught again. It leaves through
                            // sneakyThrow and ends the thread, and the lock is released as the
                            // synchronized block exits.
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                    }
                }
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        /**
         * Called from the static initializer, and decode depends on the key set here.
         */
        public static void initKey() {
            decodeKey = 8086863291087748374L;
        }

        /**
         * Lets checked throwables, such as an unwrapped target exception, leave run, which can
         * declare none.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
