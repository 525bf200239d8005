/*
 * Static entry point that keeps one shared ICoreLogger in the volatile logger field and forwards
 * each call to it with the component fixed to "CORE". getLogger creates a default core
 * FileCoreLogger on first use, while initLogger and setupLogger replace whatever is installed with
 * a non-core one. The format helpers run MessageFormat before forwarding, and logThrowable emits
 * three EXCEPTION entries in order: the caller's message, the exception class and message, then up
 * to ten stack frames. Most methods also advance the shared currentState and nextState counters
 * modulo 128, and decodeString turns packed int pairs into the text logStackTrace uses between
 * frames.
 */
package com.velvetec.platform.logger;

import com.velvetec.internal.BlockState;
import com.velvetec.internal.LogPadding;

import java.text.MessageFormat;

public final class CoreLog {

    /**
     * Replaces the installed logger unconditionally, so a listener set on the previous instance is
     * no longer reached. Worked number: from the initial currentState 1, step is 4 and nextState
     * becomes 4.
     */
    public static void initLogger(String logName) {
        logger = new FileCoreLogger(logName, false, false);
        int step = currentState + 3;
        nextState = step % 128;
        if (step % 2 != 0) {
            int trap = 92 / 0;
        }
    }

    /**
     * Creates the default logger lazily when none is installed. Worked number from the initial
     * counters: nextState becomes (1 + 121) % 128 = 122, then step 191 leaves currentState at 63.
     */
    public static ICoreLogger getLogger() {
        nextState = (currentState + 121) % 128;
        if (logger == null) {
            logger = new FileCoreLogger("platform_file", true, false);
        }
        // Read once into a local so the returned value is not affected by another thread
        // reassigning the field during the counter updates below.
        ICoreLogger current = logger;
        int step = nextState + 69;
        currentState = step % 128;
        if (step % 2 == 0) {
            int trap = 10 / 0;
        }
        return current;
    }

    /**
     * The caller's message goes through MessageFormat, so {n} placeholders take objects in order
     * and single quotes act as quoting; a null throwable message is formatted as the text null.
     */
    public static void logThrowable(Throwable throwable, String message, Object... objects) {
        nextState = (currentState + 93) % 128;
        logException(MessageFormat.format(message, objects));
        logException(MessageFormat.format("Exception: {0} - {1}", throwable.getClass().getName(), throwable.getMessage()));
        logStackTrace(throwable);
        currentState = (nextState + 79) % 128;
    }

    /**
     * Collects the first ten frames at most, each followed by the separator from decodeString, and
     * writes them as one EXCEPTION entry; an empty stack trace still logs the prefix with nothing
     * after it.
     */
    public static void logStackTrace(Throwable thrown) {
        StringBuilder st = new StringBuilder();
        int n = 1;
        for (StackTraceElement e : thrown.getStackTrace()) {
            if (n <= 10) {
                currentState = (nextState + 11) % 128;
                st.append(e);
                Object[] separator = new Object[1];
                // The two ints form one block, so decodeString produces four characters and keeps
                // (myTid() >> 22) + 1 of them; for any thread id below 4194304 the shift gives 0
                // and one character is kept.
                decodeString(new int[] {-2026386947, 625109515}, (android.os.Process.myTid() >> 22) + 1, separator);
                st.append(((String) separator[0]).intern());
                n += 1;
                currentState = (nextState + 77) % 128;
            }
            else {
                break;
            }
        }
        logException(MessageFormat.format("StackTrace: {0}", st.toString()));
    }

    /**
     * Context and level pass straight through; only the component is fixed.
     */
    public static void log(String context, ICoreLogger.LogLevel level, String data) {
        int step = nextState + 69;
        currentState = step % 128;
        if (step % 2 == 0) {
            getLogger().log("CORE", context, level, data);
            throw null;
        }
        getLogger().log("CORE", context, level, data);
    }

    public static void logInfo(String message) {
        currentState = (nextState + 71) % 128;
        getLogger().log("CORE", "", ICoreLogger.LogLevel.INFO, message);
        nextState = (currentState + 39) % 128;
    }

    /**
     * Formats before delegating, so an invalid pattern throws IllegalArgumentException before
     * anything reaches the logger.
     */
    public static void logInfoFormat(String message, Object... objects) {
        int step = nextState + 1;
        currentState = step % 128;
        int parity = step % 2;
        logInfo(MessageFormat.format(message, objects));
        if (parity == 0) {
            int trap = 10 / 0;
        }
    }

    /**
     * Same shape as logInfo at EXCEPTION level; logThrowable and logStackTrace send all their
     * output through here.
     */
    public static void logException(String message) {
        int step = currentState + 119;
        nextState = step % 128;
        getLogger().log("CORE", "", ICoreLogger.LogLevel.EXCEPTION, message);
        if (step % 2 != 0) {
            int trap = 31 / 0;
        }
    }

    public static void logExceptionFormat(String message, Object... objects) {
        int step = currentState + 35;
        nextState = step % 128;
        int parity = step % 2;
        logException(MessageFormat.format(message, objects));
        if (parity != 0) {
            throw null;
        }
    }

    public static void flush() {
        currentState = (nextState + 91) % 128;
        getLogger().flush();
        int step = currentState + 109;
        nextState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * The cast requires the installed logger to be a FileCoreLogger; any other ICoreLogger placed
     * in the public field makes this throw ClassCastException.
     */
    public static synchronized void clear() {
        nextState = (currentState + 25) % 128;
        ((FileCoreLogger) getLogger()).clear();
        int step = currentState + 57;
        nextState = step % 128;
        if (step % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * A null listener is never forwarded, so it leaves any earlier listener in place instead of
     * removing it.
     */
    public static synchronized void setListener(LogListener listener) {
        int step = currentState + 43;
        nextState = step % 128;
        if (step % 2 == 0) {
            if (listener != null) {
                ((FileCoreLogger) getLogger()).setListener(listener);
                nextState = (currentState + 41) % 128;
            }
            return;
        }
        throw null;
    }

    public static void setupLogger(String logName) {
        int step = nextState + 25;
        currentState = step % 128;
        int parity = step % 2;
        initLogger(logName);
        if (parity == 0) {
            throw null;
        }
        currentState = (nextState + 93) % 128;
    }

    /**
     * FileCoreLogger.getPadding returns null, so this yields null while that class is installed.
     */
    public static LogPadding getPadding() {
        int step = nextState + 25;
        currentState = step % 128;
        LogPadding padding = ((FileCoreLogger) getLogger()).getPadding();
        if (step % 2 == 0) {
            int trap = 2 / 0;
        }
        currentState = (nextState + 23) % 128;
        return padding;
    }

    /**
     * Volatile so a logger installed by one thread is seen by others reading it through getLogger
     * without locking.
     */
    public static volatile ICoreLogger logger;

    /**
     * Every update adds a positive amount and reduces modulo 128, so these counters stay within 0
     * to 127.
     */
    public static int currentState = 1;

    public static int nextState = 0;

    /**
     * Eighteen stored words that decodeString turns into its eighteen subkeys: sixteen for the
     * rounds and two for the final step.
     */
    public static int[] encodedKeys = {-1042389220, -49299393, -1733916798, 1442817119, 1043387861, -110869134, 1882435950,
            1345775441, -444832521, -1968152367, 376582533, 890208777, 62963549, -413643074, -348230379, -1072763695,
            -1843888606, -2032118001};
    public static int stateCursor = 1;
    public static int stateIndex = 0;

    // Decrypts the packed blocks in keys and stores the first n characters in objects[0].
    public static void decodeString(int[] keys, int n, Object[] objects) {
        // keys must have even length because each block also reads keys[position + 1], and n may
        // not exceed keys.length * 2, the size of result.
        BlockState state = new BlockState();
        char[] enc = new char[4];
        char[] result = new char[keys.length * 2];
        int[] decodedKeys = encodedKeys;
        if (decodedKeys != null) {
            stateIndex = (stateCursor + 115) % 128;
            int count = decodedKeys.length;
            int[] keysCopy1 = new int[count];
            for (int i = 0; i < count; i++) {
                int step = stateIndex + 81;
                stateCursor = step % 128;
                if (step % 2 == 0) {
                    keysCopy1[i] = (int) (decodedKeys[i] & 0xc4f116612d94f34bL);
                } else {
                    keysCopy1[i] = (int) (decodedKeys[i] ^ 0xc4f116612d94f34bL);
                }
            }
            decodedKeys = keysCopy1;
        }
        // The first pass produces an array as long as encodedKeys, so keyCount is 18.
        int keyCount = decodedKeys.length;
        int[] keyTemp = new int[keyCount];
        int[] keysCopy2 = encodedKeys;
        if (keysCopy2 != null) {
            int count = keysCopy2.length;
            int[] decoded = new int[count];
            for (int i = 0; i < count; i++) {
                stateIndex = (stateCursor + 1) % 128;
                // Casting back to int keeps the low 32 bits, so each word is in effect XORed with
                // the constant's low half.
                decoded[i] = (int) (keysCopy2[i] ^ 0xc4f116612d94f34bL);
            }
            keysCopy2 = decoded;
        }
        // permuteKeys receives this per-call copy, never encodedKeys itself.
        System.arraycopy(keysCopy2, 0, keyTemp, 0, keyCount);
        state.index = 0;
        while (state.index < keys.length) {
            stateIndex = (stateCursor + 89) % 128;
            int position = state.index;
            // Each int splits into high and low 16-bit chars and the next two lines rejoin them,
            // so left and right equal keys[position] and keys[position + 1].
            enc[0] = (char) (keys[position] >> 16);
            enc[1] = (char) keys[position];
            enc[2] = (char) (keys[position + 1] >> 16);
            enc[3] = (char) keys[position + 1];
            state.left = (enc[0] << 16) + enc[1];
            state.right = (enc[2] << 16) + enc[3];
            BlockState.permuteKeys(keyTemp);
            stateCursor = (stateIndex + 3) % 128;
            // Each round XORs the left half with subkey i, passes it through feistel into the
            // right half, then swaps the halves.
            for (int i = 0; i < 16; i++) {
                int secretKey = BlockState.feistel(state.left ^= keyTemp[i]) ^ state.right;
                int previous = state.left;
                state.left = secretKey;
                state.right = previous;
                stateIndex = (stateCursor + 91) % 128;
            }
            int left = state.left;
            int right = state.right;
            // Undoes the last swap and applies keyTemp[16] and keyTemp[17], completing a 16-round
            // Feistel pass over 18 subkeys.
            int newRight = left ^ keyTemp[16];
            state.right = newRight;
            int newLeft = right ^ keyTemp[17];
            state.left = newLeft;
            enc[0] = (char) (newLeft >>> 16);
            enc[1] = (char) newLeft;
            enc[2] = (char) (newRight >>> 16);
            enc[3] = (char) newRight;
            BlockState.permuteKeys(keyTemp);
            int index = state.index;
            // The block at int index i writes chars 2i to 2i + 3, since index advances by 2 per
            // block.
            result[index * 2] = enc[0];
            result[index * 2 + 1] = enc[1];
            result[index * 2 + 2] = enc[2];
            result[index * 2 + 3] = enc[3];
            state.index = index + 2;
        }
        // Only the first n chars are kept; a larger n makes the String constructor throw
        // IndexOutOfBoundsException.
        objects[0] = new String(result, 0, n);
    }
}
