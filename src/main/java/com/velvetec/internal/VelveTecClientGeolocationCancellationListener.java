package com.velvetec.internal;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class VelveTecClientGeolocationCancellationListener<Params> implements Runnable {

    private static int decodeMirror;
    private static int decodeCounter = 1;
    public static int keyMask;
    public static boolean charInput;
    public static char[] encodedChars;
    public static boolean byteInput;
    public static int flowCounter = 1;
    private static int flowMirror;
    public ExecutorService executor;
    public Params[] params;
    public Callable<Options> callable;
    public String name;
    private int timeout;

    static {
        create();
        int offset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 127;
        Object[] out = new Object[1];
        decode(offset, null, null, "", out);
        int i = flowCounter + 79;
        flowMirror = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    @SafeVarargs
    public VelveTecClientGeolocationCancellationListener(Params... paramsArr) {
        long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int offset = 128 - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1);
        Object[] out = new Object[1];
        decode(offset, null, null, "", out);
        this.name = ((String) out[0]).intern();
        this.timeout = 30000;
        setParams(paramsArr);
    }

    // Decodes an obfuscated string from the encoded table and stores it in out[0].
    public static void decode(int offset, String text, int[] codes, String data, Object[] out) {
        try {
            int i = decodeCounter + 37;
            int mirror = i % 128;
            decodeMirror = mirror;
            if (i % 2 != 0) {
                throw null;
            }
            byte[] bytes = null;
            if (data != null) {
                mirror += 117;
                decodeCounter = mirror % 128;
                bytes = data.getBytes("");
            }
            char[] chars = null;
            if (text != null) {
                chars = text.toCharArray();
                decodeCounter = (decodeMirror + 109) % 128;
            }
            DecodeRange range = new DecodeRange();
            char[] table = encodedChars;
            if (table != null) {
                decodeCounter = (decodeMirror + 119) % 128;
                int tableLength = table.length;
                char[] unmasked = new char[tableLength];
                for (int j = 0; j < tableLength; j++) {
                    unmasked[j] = (char) (int) (table[j] ^ 0xf7c4303b78d1ea5cL);
                }
                table = unmasked;
            }
            int key = (int) (0xf7c4303b78d1ea5cL ^ keyMask);
            if (byteInput) {
                char[] result = new char[range.length = bytes.length];
                range.index = 0;
                while (true) {
                    int index = range.index;
                    int length = range.length;
                    if (index >= length) {
                        break;
                    }
                    decodeCounter = (decodeMirror + 15) % 128;
                    length--;
                    result[index] = (char) (table[bytes[length - index] + offset] - key);
                    index++;
                    range.index = index;
                }
                String decoded = new String(result);
                int step = decodeCounter + 111;
                decodeMirror = step % 128;
                if (step % 2 != 0) {
                    throw null;
                }
                out[0] = decoded;
                return;
            }
            if (charInput) {
                char[] result = new char[range.length = chars.length];
                range.index = 0;
                decodeMirror = (decodeCounter + 99) % 128;
                while (true) {
                    int index = range.index;
                    int length = range.length;
                    if (index >= length) {
                        break;
                    }
                    length--;
                    result[index] = (char) (table[chars[length - index] - offset] - key);
                    index++;
                    range.index = index;
                }
                out[0] = new String(result);
                return;
            }
            char[] result = new char[range.length = codes.length];
            range.index = 0;
            while (true) {
                int index = range.index;
                int length = range.length;
                if (index >= length) {
                    break;
                }
                length--;
                result[index] = (char) (table[codes[length - index] - offset] - key);
                index++;
                range.index = index;
            }
            out[0] = new String(result);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    public final VelveTecClientGeolocationCancellationListener<Params> setName(String str) {
        int i = flowMirror + 17;
        flowCounter = i % 128;
        validation:
        {
            if (i % 2 == 0) {
                boolean empty = TextUtils.isEmpty(str);
                int trap = 39 / 0;
                if (empty) {
                    break validation;
                }
            } else if (TextUtils.isEmpty(str)) {
                break validation;
            }
            this.name = str;
            int step = flowCounter + 47;
            flowMirror = step % 128;
            if (step % 2 != 0) {
                int trap = 41 / 0;
            }
            return this;
        }
        int offset = TextUtils.indexOf("", "", 0) + 127;
        Object[] out = new Object[1];
        decode(offset, null, null,
                "",
                out);
        String message = ((String) out[0]).intern();
        throw new IllegalArgumentException(message);
    }

    public final void setExecutorService(ExecutorService executorService) {
        int counter = flowCounter;
        this.executor = executorService;
        flowMirror = (counter + 79) % 128;
    }

    @Override
    public final synchronized void run() {
        flowMirror = (flowCounter + 115) % 128;
        try {
            Future future = executor.submit(getCallable());
            try {
                future.get(getTimeout(), TimeUnit.MILLISECONDS);
                View.resolveSizeAndState(0, 0, 0);
            } catch (TimeoutException e) {
                ViewConfiguration.getScrollBarFadeDuration();
                return;
            } catch (Exception e) {
                View.combineMeasuredStates(0, 0);
                e.getMessage();
                return;
            }
        } catch (Exception e) {
            return;
        }
        int i = flowCounter + 11;
        flowMirror = i % 128;
        if (i % 2 != 0) {
            try {
                int trap = 28 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public final String getKey() {
        int i = flowMirror + 1;
        flowCounter = i % 128;
        matching:
        {
            if (i % 2 == 0) {
                String currentName = this.name;
                int offset = 59 << TextUtils.lastIndexOf("", '/');
                Object[] out = new Object[1];
                decode(offset, null, null, "", out);
                if (!currentName.equalsIgnoreCase(((String) out[0]).intern())) {
                    break matching;
                }
            } else {
                String currentName = this.name;
                int offset = 126 - TextUtils.lastIndexOf("", '0');
                Object[] out = new Object[1];
                decode(offset, null, null, "", out);
                if (!currentName.equalsIgnoreCase(((String) out[0]).intern())) {
                    break matching;
                }
            }
            // A matching default name is made unique with the instance hash code.
            StringBuilder builder = new StringBuilder().append(this.name);
            int offset = Color.rgb(0, 0, 0) + 16777343;
            Object[] out = new Object[1];
            decode(offset, null, null, "", out);
            return builder.append(((String) out[0]).intern()).append(hashCode()).toString();
        }
        String currentName = this.name;
        int step = flowCounter + 45;
        flowMirror = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return currentName;
    }

    public final Callable<Options> getCallable() {
        flowCounter = (flowMirror + 35) % 128;
        if (this.callable == null) {
            final VelveTecClientGeolocationCancellationListener<Params> listener = this;
            this.callable = new Callable<Options>() {
                @Override
                public final Options call() throws Exception {
                    return listener.getOptions();
                }
            };
        }
        Callable<Options> result = this.callable;
        int i = flowMirror + 99;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        int offset = Color.blue(0) + 127;
        Object[] out = new Object[1];
        decode(offset, null, null, "", out);
        String text = sb.append(((String) out[0]).intern()).append(getKey()).toString();
        int i = flowCounter + 109;
        flowMirror = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return text;
    }

    public final VelveTecClientGeolocationCancellationListener<Params> setTimeout(int timeout) {
        int i = flowMirror + 117;
        int step = i % 128;
        flowCounter = step;
        validation:
        {
            if (i % 2 == 0) {
                int trap = 24 / 0;
                if (timeout <= 0) {
                    break validation;
                }
            } else if (timeout <= 0) {
                break validation;
            }
            this.timeout = timeout;
            step += 115;
            flowMirror = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return this;
        }
        float complexToFloat = TypedValue.complexToFloat(0);
        int offset = 127 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        Object[] out = new Object[1];
        decode(offset, null, null,
                "",
                out);
        String message = ((String) out[0]).intern();
        throw new IllegalArgumentException(message);
    }

    public final int getTimeout() {
        int counter = flowCounter;
        int i = counter + 19;
        flowMirror = i % 128;
        int result;
        if (i % 2 != 0) {
            result = this.timeout;
            int trap = 23 / 0;
        } else {
            result = this.timeout;
        }
        counter += 69;
        flowMirror = counter % 128;
        return result;
    }

    public final VelveTecClientGeolocationCancellationListener setParams(Params... paramsArr) {
        int mirror = flowMirror;
        int i = mirror + 29;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            this.params = paramsArr;
            throw null;
        }
        this.params = paramsArr;
        mirror += 29;
        flowCounter = mirror % 128;
        if (mirror % 2 == 0) {
            throw null;
        }
        return this;
    }

    // Initializes the tables used by decode.
    public static void create() {
        byteInput = true;
        encodedChars = new char[]{};
        keyMask = 2027022964;
        charInput = true;
    }

    public abstract Options getOptions();

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Options {

        public boolean enabled;

        public Options() {
            enabled = false;
        }
    }
}
