/*
 * Fetches the text behind a URL on a background task and reports it to an Android Handler as a
 * Message whose what code comes from the subclass's getWhat. start stores the handler and timeout,
 * parses urlString into url, lowers retryCount and calls execute, which runs a new FetchTask. The
 * task opens the connection, reads every line and joins them, then onResult either re-executes
 * after an error while retryCount is still positive, or hands the text or the error code to
 * postResult. Failures set the shared error field and are reported through static methods that are
 * looked up by reflection and cached in ReflectionLoader.methodCache by integer id. Several static
 * int counters advance modulo 128 at each step, and the parity of their sums picks between
 * branches.
 */
package com.velvetec.util;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.velvetec.client.Error;
import com.velvetec.client.ReflectionLoader;
import com.velvetec.internal.BackgroundTask;
import com.velvetec.internal.CipherState;
import com.velvetec.internal.TableCursor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public abstract class UrlLoader {
    /**
     * Set by start from urlString, and left unchanged if parsing fails or urlString is null.
     * doRequest treats a null url, or one whose toString is empty, as a SERVER_COMMUNICATION
     * failure.
     */
    public URL url;

    /**
     * Assigned only in start. postResult sends to it when it is non-null and logs through
     * reflection otherwise.
     */
    private Handler handler;
    /**
     * Milliseconds, used for both the connect and the read timeout of each request. The default of
     * 60000 is 60 seconds, and start overwrites it.
     */
    public int timeout = 60000;
    /**
     * start lowers this once before the first attempt, and onResult lowers it again before each
     * retry, so setRetryCount(n) gives n attempts in all: n = 2 becomes 1 in start, the first
     * failure sees 1 > 0, drops it to 0 and retries, and the second failure is posted.
     */
    public int retryCount = 0;
    public String urlString;
    /**
     * doRequest sets this on every failing path. onResult compares it by getCode against NONE and
     * resets it to NONE before a retry, so one attempt's error does not carry into the next.
     */
    public Error error = Error.NONE;

    /**
     * Changes no loader state and only advances the shared static counter; onResult calls it
     * before deciding whether to retry.
     */
    public void updateState() {
        lastState = (flowState + 37) % 128;
    }

    /**
     * Produces the label passed as the first log argument in every reflective log call. It runs
     * the string decoder with a fixed key built from a constant and Color.rgb(0, 0, 0), then
     * interns the result so that repeated calls share one String instance.
     */
    public String getAgent() {
        lastState = (flowState + 77) % 128;
        int rgb = -16723523 - Color.rgb(0, 0, 0);
        Object[] output = new Object[1];
        decode("", rgb, output);
        String intern = ((String) output[0]).intern();
        int i2 = lastState + 15;
        flowState = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return intern;
    }


    /**
     * These counters always receive (other counter + constant) % 128, so they stay in 0..127 while
     * their inputs are non-negative.
     */
    private static int currentState = 1;
    private static int lastState;
    public static int flowState = 1;
    private static int nextState;

    // Decodes an obfuscated string into outputRef[0].
    public static void decode(String next, int input, Object[] outputRef) {
        // Each character of the output is that input character, XOR the product index * key, XOR a
        // mix of decodeSeed with a fixed constant. The first pass builds these values as longs and
        // the second narrows them to chars. A null input reaches chars.length and throws
        // NullPointerException.
        nextState = (currentState + 85) % 128;
        char[] chars = (char[]) (next != null ? next.toCharArray() : next);
        CipherState state = new CipherState();
        state.key = input;
        int length = chars.length;
        long[] mixed = new long[length];
        state.index = 0;
        int i = nextState + 121;
        while (true) {
            currentState = i % 128;
            int index = state.index;
            if (index >= chars.length) {
                break;
            }
            // Multiplication binds tighter than XOR, so the middle term is index * key. At index 0
            // it is 0 and only the seed mix applies; at index 2 with key k it is 2k, computed in
            // long so it does not wrap at 32 bits.
            mixed[index] = chars[index] ^ (long) index * state.key
                    ^ (decodeSeed ^ 0xc5ef7637e551601cL);
            index++;
            state.index = index;
            i = nextState + 73;
        }
        char[] outputChars = new char[length];
        state.index = 0;
        nextState = (currentState + 57) % 128;
        while (true) {
            int posX = state.index;
            if (posX >= chars.length) {
                break;
            }
            int i3 = nextState + 121;
            currentState = i3 % 128;
            if (i3 % 2 == 0) {
                outputChars[posX] = (char) (int) mixed[posX];
                posX /= 0;
            } else {
                // Casting the long to int and then to char keeps only its low 16 bits, which
                // discards the high bits introduced by the 64-bit seed mix.
                outputChars[posX] = (char) (int) mixed[posX];
                posX++;
            }
            state.index = posX;
        }
        // The result goes out through the one-element array because the method returns void;
        // callers read output[0] and cast it to String.
        outputRef[0] = new String(outputChars);
    }

    /**
     * With a handler, it builds a pooled Message with what from getWhat(), obj set to msg only
     * when msg is neither null nor empty, and arg1 set to code. Without a handler, nothing is
     * posted and the result is only logged.
     */
    public final void postResult(String msg, int code) {
        try {
            int state = lastState;
            flowState = (state + 5) % 128;
            if (handler != null) {
                state += 49;
                flowState = state % 128;
                Message obtain = Message.obtain();
                obtain.what = getWhat();
                if (!TextUtils.isEmpty(msg)) {
                    int i = flowState + 41;
                    lastState = i % 128;
                    if (i % 2 != 0) {
                        obtain.obj = msg;
                        throw null;
                    }
                    obtain.obj = msg;
                }
                obtain.arg1 = code;
                handler.sendMessage(obtain);
                return;
            }
            int edgeSlop = 44293 - (ViewConfiguration.getEdgeSlop() >> 16);
            Object[] output = new Object[1];
            decode("", edgeSlop, output);
            String intern = ((String) output[0]).intern();
            Object[] logArgs = {getAgent()};
            try {
                // The static method is invoked with a null receiver. An InvocationTargetException
                // is unwrapped to its cause so that the logger's own exception propagates, and the
                // outer catch rethrows it through sneakyThrow without a throws clause.
                Object[] invokeArgs = {intern, logArgs};
                // Logger method is resolved reflectively and cached by id.
                Map<Integer, Object> cache = ReflectionLoader.methodCache;
                Object method = cache.get(1502799470);
                // Only the first call pays for loadClass and getMethod. Later calls reuse the
                // Method stored under the same id, and the other log sites that use this id share
                // the entry.
                if (method == null) {
                    method = ((Class) ReflectionLoader.loadClass(43 - View.combineMeasuredStates(0, 0),
                            (byte) KeyEvent.getModifierMetaStateMask() + 5791,
                            (char) (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                            .getMethod("setY", String.class, Object[].class);
                    cache.put(1502799470, method);
                }
                ((Method) method).invoke(null, invokeArgs);
                return;
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Creates a fresh FetchTask on every call, including the retries that onResult starts, so each
     * attempt runs in its own task instance.
     */
    public void execute() {
        new FetchTask<>().execute(new Void[0]);
        lastState = (flowState + 109) % 128;
    }

    /**
     * Subclasses supply the Message.what code that tells the receiving Handler which loader the
     * result came from.
     */
    public abstract int getWhat();

    /**
     * At each call site T is inferred as RuntimeException, so checked Throwables pass through
     * undeclared. The method never returns normally, and its return type only lets callers write
     * throw before the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @SuppressLint("StaticFieldLeak")
    public class FetchTask<T> extends BackgroundTask {

        public static int nextState;
        public static int currentState = 1;
        /**
         * Selects the input that decode reads: when true, the ISO-8859-1 bytes of name. When
         * false, useChars picks the chars of forbidden, and when both are false the ints in
         * numbers are used.
         */
        public static boolean useBytes = true;
        public static int flowState;
        public static int lastState = 1;
        public static char[] table = {};
        /**
         * XORed with the same 64-bit mask as table, with the low 32 bits kept as the offset that
         * decode subtracts from every table entry it looks up.
         */
        public static int key = 2027022957;
        public static boolean useChars = true;

        // Decodes an obfuscated string into targets[0] using the lookup table.
        public static void decode(String forbidden, int[] numbers, int start, String name, Object[] targets)
                throws UnsupportedEncodingException {
            Object nameSource = name;
            Object forbiddenSource = forbidden;
            if (name != null) {
                nextState = (currentState + 95) % 128;
                // ISO-8859-1 maps each char to exactly one byte, and chars above 255 become '?'.
                // Java bytes are signed, so values from 0x80 upward become negative indices before
                // start is added.
                nameSource = name.getBytes("ISO-8859-1");
            }
            byte[] nameBytes = (byte[]) nameSource;
            if (forbidden != null) {
                int i1 = nextState + 125;
                currentState = i1 % 128;
                if (i1 % 2 == 0) {
                    forbidden.toCharArray();
                    throw null;
                }
                forbiddenSource = forbidden.toCharArray();
            }
            char[] forbiddenChars = (char[]) forbiddenSource;
            TableCursor cursor = new TableCursor();
            char[] decodedTable = table;
            if (decodedTable != null) {
                int length = decodedTable.length;
                char[] copy = new char[length];
                for (int i1 = 0; i1 < length; i1++) {
                    // Every table entry is unmasked into a copy, so the static table itself is
                    // never modified. The cast through int to char keeps the low 16 bits of the
                    // XOR.
                    copy[i1] = (char) (int) (decodedTable[i1] ^ 0xf7c4303b78d1ea5cL);
                }
                decodedTable = copy;
            }
            int offset = (int) (0xf7c4303b78d1ea5cL ^ key);
            if (useBytes) {
                char[] out = new char[cursor.length = nameBytes.length];
                cursor.index = 0;
                while (true) {
                    int posX = cursor.index;
                    int remaining = cursor.length;
                    if (posX >= remaining) {
                        break;
                    }
                    // remaining is a local copy, so cursor.length stays fixed and the lookup reads
                    // the input from the end. For length 3, out[0] uses input[2], out[1] uses
                    // input[1] and out[2] uses input[0], so the output is reversed.
                    remaining--;
                    // The byte path adds start to the index, while the char and int paths below
                    // subtract it.
                    out[posX] = (char) (decodedTable[nameBytes[remaining - posX] + start] - offset);
                    posX++;
                    cursor.index = posX;
                }
                targets[0] = new String(out);
                return;
            }
            if (useChars) {
                currentState = (nextState + 91) % 128;
                char[] out = new char[cursor.length = forbiddenChars.length];
                cursor.index = 0;
                while (true) {
                    int posX = cursor.index;
                    int remaining = cursor.length;
                    if (posX >= remaining) {
                        break;
                    }
                    remaining--;
                    out[posX] = (char) (decodedTable[forbiddenChars[remaining - posX] - start] - offset);
                    posX++;
                    cursor.index = posX;
                }
                targets[0] = new String(out);
                return;
            }
            char[] out = new char[cursor.length = numbers.length];
            cursor.index = 0;
            while (true) {
                int posX = cursor.index;
                int remaining = cursor.length;
                if (posX >= remaining) {
                    break;
                }
                remaining--;
                out[posX] = (char) (decodedTable[numbers[remaining - posX] - start] - offset);
                posX++;
                cursor.index = posX;
            }
            targets[0] = new String(out);
        }

        /**
         * Three outcomes: an error with retries left starts another attempt and posts nothing. A
         * non-empty body is posted with the NONE code. Otherwise null is posted with the error's
         * code, so an empty body with no error arrives as null with NONE.
         */
        public final void onResult(String str) {
            super.onPostExecute(str);
            UrlLoader.this.updateState();
            int code = UrlLoader.this.error.getCode();
            Error none = Error.NONE;
            if (code != none.getCode()) {
                lastState = (flowState + 57) % 128;
                UrlLoader loader = UrlLoader.this;
                int i = loader.retryCount;
                if (i > 0) {
                    i--;
                    loader.retryCount = i;
                    loader.error = none;
                    loader.execute();
                    return;
                }
            }
            if (str != null) {
                int i = lastState + 21;
                flowState = i % 128;
                if (i % 2 != 0 ? str.length() > 0 : str.length() > 0) {
                    UrlLoader.this.postResult(str, none.getCode());
                    return;
                }
            }
            UrlLoader loader = UrlLoader.this;
            loader.postResult(null, loader.error.getCode());
        }

        /**
         * openConnection does not connect yet; the connection is made when doRequest calls
         * getInputStream, which is why the timeouts set just before that still apply.
         */
        public URLConnection openConnection(T param, @NonNull URL target) throws IOException {
            int i = lastState + 15;
            flowState = i % 128;
            URLConnection connection;
            if (i % 2 != 0) {
                connection = target.openConnection();
                int i1 = 72 / 0;
            } else {
                connection = target.openConnection();
            }
            return connection;
        }

        @Override
        public void onPostExecute(Object result) {
            int i = lastState + 41;
            flowState = i % 128;
            int i1 = i % 2;
            onResult((String) result);
            if (i1 != 0) {
                int i2 = 88 / 0;
            }
            int i2 = flowState + 91;
            lastState = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
        }

        @SuppressLint("NewApi")
        public final String doRequest(T[] params) {
            try {
                int i = flowState + 121;
                lastState = i % 128;
                if (i % 2 == 0) {
                    URL target = UrlLoader.this.url;
                    throw null;
                }
                URL target = UrlLoader.this.url;
                if (target != null && !target.toString().isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    Throwable ioError;
                    ioFailure: {
                        Throwable otherError;
                        otherFailure: {
                            URLConnection connection;
                            connected: {
                                try {
                                    // The first element of params, when there is one, is passed to
                                    // openConnection; with no params, null is passed instead.
                                    if (params == null || params.length == 0) {
                                        connection = openConnection(null, UrlLoader.this.url);
                                        break connected;
                                    }
                                    connection = openConnection(params[0], UrlLoader.this.url);
                                } catch (IOException e) {
                                    ioError = e;
                                    break ioFailure;
                                } catch (Exception e) {
                                    otherError = e;
                                    break otherFailure;
                                }
                                lastState = (flowState + 41) % 128;
                            }
                            try {
                                connection.setConnectTimeout(UrlLoader.this.timeout);
                                connection.setReadTimeout(UrlLoader.this.timeout);
                                InputStreamReader inputStreamReader = new InputStreamReader(connection.getInputStream());
                                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                                while (true) {
                                    String readLine = bufferedReader.readLine();
                                    if (readLine == null) {
                                        break;
                                    }
                                    // readLine strips line terminators, so the lines are joined
                                    // with no separator; a body of "a\nb" comes back as "ab".
                                    sb.append(readLine);
                                }
                                bufferedReader.close();
                                return sb.toString();
                            } catch (IOException e) {
                                ioError = e;
                                break ioFailure;
                            } catch (Exception e) {
                                otherError = e;
                            }
                        }
                        UrlLoader.this.error = Error.UNEXPECTED;
                        float maxVolume = AudioTrack.getMaxVolume();
                        // The start offset for the table decoder is 126 plus the sign of a
                        // platform value, so it is 127, 126 or 125.
                        int index = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 126;
                        Object[] output = new Object[1];
                        decode(null, null, index, "", output);
                        String intern = ((String) output[0]).intern();
                        Object[] logArgs = {UrlLoader.this.getAgent(), otherError.getMessage()};
                        try {
                            Object[] invokeArgs = {otherError, intern, logArgs};
                            Map<Integer, Object> cache = ReflectionLoader.methodCache;
                            Object method = cache.get(832676477);
                            if (method == null) {
                                method = ((Class) ReflectionLoader.loadClass(43 - View.getDefaultSize(0, 0),
                                        View.getDefaultSize(0, 0) + 5790,
                                        (char) View.MeasureSpec.makeMeasureSpec(0, 0)))
                                        .getMethod("bindIsolatedService", Throwable.class, String.class, Object[].class);
                                cache.put(832676477, method);
                            }
                            ((Method) method).invoke(null, invokeArgs);
                            return null;
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                    }
                    // Reached through the ioFailure exit, from either opening the connection or
                    // reading the body. An I/O fault counts as a communication failure, which
                    // onResult may retry.
                    UrlLoader.this.error = Error.SERVER_COMMUNICATION;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int index = 128 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                    Object[] output = new Object[1];
                    decode(null, null, index, "", output);
                    String intern = ((String) output[0]).intern();
                    Object[] logArgs = {UrlLoader.this.getAgent(), ioError.getMessage()};
                    try {
                        Object[] invokeArgs = {ioError, intern, logArgs};
                        Map<Integer, Object> cache = ReflectionLoader.methodCache;
                        Object method = cache.get(832676477);
                        if (method == null) {
                            method = ((Class) ReflectionLoader.loadClass(42 - MotionEvent.axisFromString(""),
                                    TextUtils.getCapsMode("", 0, 0) + 5790,
                                    (char) TextUtils.indexOf("", "", 0)))
                                    .getMethod("bindIsolatedService", Throwable.class, String.class, Object[].class);
                            cache.put(832676477, method);
                        }
                        ((Method) method).invoke(null, invokeArgs);
                        return null;
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }
                // Reached when url is null or its text is empty, for example after start found
                // urlString null or failed to parse it.
                UrlLoader.this.error = Error.SERVER_COMMUNICATION;
                long uptimeMillis = SystemClock.uptimeMillis();
                int index = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 126;
                Object[] output = new Object[1];
                decode(null, null, index, "", output);
                String intern = ((String) output[0]).intern();
                Object[] logArgs = {UrlLoader.this.getAgent()};
                try {
                    Object[] invokeArgs = {intern, logArgs};
                    Map<Integer, Object> cache = ReflectionLoader.methodCache;
                    Object method = cache.get(-1296624495);
                    if (method == null) {
                        method = ((Class) ReflectionLoader.loadClass(43
                                - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                5790 - KeyEvent.keyCodeFromString(""),
                                (char) (ImageFormat.getBitsPerPixel(0) + 1)))
                                .getMethod("isNeedRetry", String.class, Object[].class);
                        cache.put(-1296624495, method);
                    }
                    ((Method) method).invoke(null, invokeArgs);
                    return null;
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        @Override
        @SuppressLint("NewApi")
        public Object doInBackground(Object[] params) {
            lastState = (flowState + 23) % 128;
            String result = doRequest((T[]) params);
            lastState = (flowState + 69) % 128;
            return result;
        }

        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * The handler and timeout must be stored before execute, because the task reads the timeout
     * and postResult reads the handler. Whether urlString is null, malformed or valid, start still
     * lowers retryCount and executes once; a bad URL then fails inside doRequest.
     */
    public final void start(Handler handler2, int timeout2) {
        try {
            lastState = (flowState + 71) % 128;
            this.timeout = timeout2;
            this.handler = handler2;
            checkUrl: {
                try {
                    if (this.urlString == null) {
                        // With no URL string, url is neither built nor cleared, and the method
                        // breaks out of checkUrl after logging.
                        int touchSlop = (ViewConfiguration.getTouchSlop() >> 8) + 24793;
                        Object[] output = new Object[1];
                        decode("", touchSlop, output);
                        String intern = ((String) output[0]).intern();
                        Object[] logArgs = {getAgent()};
                        try {
                            Object[] invokeArgs = {intern, logArgs};
                            Map<Integer, Object> cache = ReflectionLoader.methodCache;
                            Object method = cache.get(-1296624495);
                            if (method == null) {
                                method = ((Class) ReflectionLoader.loadClass(43 - KeyEvent.normalizeMetaState(0),
                                        ExpandableListView.getPackedPositionType(0L) + 5790,
                                        (char) Color.alpha(0)))
                                        .getMethod("isNeedRetry", String.class, Object[].class);
                                cache.put(-1296624495, method);
                            }
                            ((Method) method).invoke(null, invokeArgs);
                            break checkUrl;
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                    }
                    url = new URL(this.urlString);
                } catch (MalformedURLException e) {
                    // The parse error's message is logged together with the agent label, and url
                    // keeps its previous value.
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int index = 38629 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                    Object[] output = new Object[1];
                    decode("", index, output);
                    String intern = ((String) output[0]).intern();
                    Object[] logArgs = {getAgent(), e.getMessage()};
                    try {
                        Object[] invokeArgs = {e, intern, logArgs};
                        Map<Integer, Object> cache = ReflectionLoader.methodCache;
                        Object method = cache.get(832676477);
                        if (method == null) {
                            method = ((Class) ReflectionLoader.loadClass(
                                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 43,
                                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 5790,
                                    (char) (-1 - TextUtils.indexOf("", '0', 0, 0))))
                                    .getMethod("bindIsolatedService", Throwable.class, String.class, Object[].class);
                            cache.put(832676477, method);
                        }
                        ((Method) method).invoke(null, invokeArgs);
                        break checkUrl;
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }
                flowState = (lastState + 73) % 128;
            }
            // This decrement counts the first attempt, which is how setRetryCount(n) comes to mean
            // n attempts in total.
            this.retryCount--;
            execute();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only stores the string; it is parsed into url in start, so a change made after start takes
     * effect at the next start.
     */
    public final void setUrl(String str) {
        this.urlString = str;
        int i = flowState + 95;
        lastState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Sets the total number of attempts for the next start: 3 gives three tries, while 0 or any
     * negative value still gives one.
     */
    public final void setRetryCount(int i) {
        int i1 = flowState + 105;
        lastState = i1 % 128;
        int i2 = i1 % 2;
        this.retryCount = i;
        if (i2 != 0) {
            int i3 = 90 / 0;
        }
    }

    /**
     * Mixed into every character by the first decode method, so changing it changes every string
     * that method produces.
     */
    public static long decodeSeed = -6825223700075885503L;
}
