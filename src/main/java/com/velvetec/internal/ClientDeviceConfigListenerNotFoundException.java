package com.velvetec.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class ClientDeviceConfigListenerNotFoundException extends XmlCollector {
    // Counters that drive the opaque branch predicates.
    public static int decodeState;
    public static int decodeSeed = 1;
    public static int branchSeed = 1;
    public static char key1 = '\uc3a8';
    public static char key0 = '\u98bd';
    public static char key3 = '\ud83a';
    public static int branchState;
    public static char key2 = '\ucc25';

    public ClientDeviceConfigListenerNotFoundException(CollectorConfig config) {
        super(config);
    }

    public static Element createElement(com.velvetec.core.CollectedData data) {
        try {
            branchSeed = (branchState + 75) % 128;
            Document document = XmlDocuments.newDocument();
            Element element;
            try {
                Object[] args = {document, data};
                Map<Integer, Object> cache = com.velvetec.client.ReflectionCache.methods;
                Object method = cache.get(1211369836);
                if (method == null) {
                    method = ((Class) com.velvetec.client.ReflectionCache.resolveClass(51
                            - KeyEvent.keyCodeFromString(""), TextUtils.lastIndexOf("", '0', 0, 0) + 6372,
                            (char) View.MeasureSpec.getSize(0)))
                            .getMethod("", Document.class, com.velvetec.core.CollectedData.class);
                    cache.put(1211369836, method);
                }
                element = (Element) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int step = branchSeed + 5;
            branchState = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return element;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decrypts pairs of chars with a TEA-style cipher and stores the first length chars in out[0].
    public static void decode(String encoded, int length, Object[] out) {
        Object value;
        if (encoded != null) {
            decodeState = (decodeSeed + 67) % 128;
            value = encoded.toCharArray();
        } else {
            value = encoded;
        }
        char[] input = (char[]) value;
        BlockCursor cursor = new BlockCursor();
        char[] output = new char[input.length];
        cursor.position = 0;
        char[] block = new char[2];
        while (true) {
            int position = cursor.position;
            if (position >= input.length) {
                break;
            }
            block[0] = input[position];
            position++;
            block[1] = input[position];
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                decodeState = (decodeSeed + 7) % 128;
                char right = block[1];
                char left = block[0];
                char newRight = (char) (right - (left + sum ^ (left << 4)
                        + (char) (int) (key2 ^ 0x88d2021f2e425588L)
                        ^ (left >>> 5) + (char) (int) (key3 ^ 0x88d2021f2e425588L)));
                block[1] = newRight;
                int mixed = newRight + sum ^ (newRight << 4) + (char) (int) (key0 ^ 0x88d2021f2e425588L);
                block[0] = (char) (left - ((newRight >>> 5) + (char) (int) (key1 ^ 0x88d2021f2e425588L) ^ mixed));
                sum -= 40503;
            }
            int start = cursor.position;
            output[start] = block[0];
            output[start + 1] = block[1];
            cursor.position = start + 2;
            decodeSeed = (decodeState + 11) % 128;
        }
        out[0] = new String(output, 0, length);
    }

    @Override
    public final Object collect(Context context) {
        branchSeed = (branchState + 77) % 128;
        com.velvetec.core.CollectedData data = collectData();
        branchState = (branchSeed + 99) % 128;
        return data;
    }

    @Override
    public final Element toElement(Object value) {
        branchSeed = (branchState + 3) % 128;
        Element element = createElement((com.velvetec.core.CollectedData) value);
        int step = branchSeed + 13;
        branchState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return element;
    }

    @Override
    @NonNull
    public final String getName() {
        int step = branchSeed + 1;
        branchState = step % 128;
        int parity = step % 2;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Object name;
        if (parity != 0) {
            Object[] decoded = new Object[1];
            decode("",
                    (elapsedCpuTime < 1L ? -1 : elapsedCpuTime == 1L ? 0 : 1) * 83, decoded);
            name = decoded[0];
        } else {
            Object[] decoded = new Object[1];
            decode("",
                    12 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), decoded);
            name = decoded[0];
        }
        return ((String) name).intern();
    }

    public static com.velvetec.core.CollectedData collectData() {
        branchState = (branchSeed + 83) % 128;
        com.velvetec.core.CollectedData data = com.velvetec.core.CollectedData.create();
        branchSeed = (branchState + 61) % 128;
        return data;
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
