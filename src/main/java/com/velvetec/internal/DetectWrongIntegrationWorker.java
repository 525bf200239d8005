package com.velvetec.internal;

import android.content.Context;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.velvetec.client.ReflectionCache;
import com.velvetec.core.ContextSnapshot;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class DetectWrongIntegrationWorker extends ElementCollector {

    public DetectWrongIntegrationWorker(CollectorConfig newTask) {
        super(newTask);
    }

    public static int decodeMirror;
    public static int decodeCounter = 1;
    public static int flowCounter = 1;
    public static int flowMirror;
    public static char[] encodedChars = {};

    // Decodes an obfuscated string from the encoded table and stores it in out[0].
    public static void decode(String input, int[] params, boolean reverse, Object[] out) throws UnsupportedEncodingException {
        byte[] bytes;
        if (input != null) {
            bytes = input.getBytes("ISO-8859-1");
        } else {
            bytes = null;
        }
        DecodeCursor cursor = new DecodeCursor();
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] table = encodedChars;
        if (table != null) {
            decodeMirror = (decodeCounter + 3) % 128;
            int tableLength = table.length;
            char[] unmasked = new char[tableLength];
            for (int i = 0; i < tableLength; i++) {
                decodeCounter = (decodeMirror + 55) % 128;
                unmasked[i] = (char) (int) (table[i] ^ 0x2b3b24befd76cdffL);
            }
            table = unmasked;
        }
        char[] chars = new char[length];
        System.arraycopy(table, offset, chars, 0, length);
        if (bytes != null) {
            char[] mixed = new char[length];
            cursor.position = 0;
            char previous = '\0';
            while (true) {
                int index = cursor.position;
                if (index >= length) {
                    break;
                }
                if (bytes[index] == 1) {
                    int step = decodeCounter + 119;
                    decodeMirror = step % 128;
                    if (step % 2 != 0) {
                        mixed[index] = (char) (chars[index] * 3 % 1 + previous);
                    } else {
                        mixed[index] = (char) (chars[index] * 2 + 1 - previous);
                    }
                } else {
                    mixed[index] = (char) (chars[index] * 2 - previous);
                }
                previous = mixed[index];
                index++;
                cursor.position = index;
            }
            chars = mixed;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, chars, split, rotation);
            System.arraycopy(copy, rotation, chars, 0, split);
        }
        if (reverse) {
            char[] reversed = new char[length];
            cursor.position = 0;
            while (true) {
                int index = cursor.position;
                if (index >= length) {
                    break;
                }
                reversed[index] = chars[length - index - 1];
                index++;
                cursor.position = index;
            }
            chars = reversed;
        }
        if (shift > 0) {
            decodeMirror = (decodeCounter + 5) % 128;
            cursor.position = 0;
            while (true) {
                int index = cursor.position;
                if (index >= length) {
                    break;
                }
                chars[index] -= params[2];
                index++;
                cursor.position = index;
            }
        }
        out[0] = new String(chars);
    }

    @Override
    public final Object collect(Context context) {
        flowMirror = (flowCounter + 97) % 128;
        ContextSnapshot snapshot = loadEnabled(context);
        flowMirror = (flowCounter + 75) % 128;
        return snapshot;
    }

    @Override
    public final Element toElement(Object data) {
        flowMirror = (flowCounter + 7) % 128;
        Element element = buildElement((ContextSnapshot) data);
        flowMirror = (flowCounter + 95) % 128;
        return element;
    }

    @Override
    @NonNull
    public final String getName() throws UnsupportedEncodingException {
        flowMirror = (flowCounter + 63) % 128;
        int[] params = {};
        Object[] out = new Object[1];
        decode("", params, false, out);
        String name = ((String) out[0]).intern();
        flowCounter = (flowMirror + 55) % 128;
        return name;
    }

    // Serializes the snapshot into an XML element through a reflectively resolved writer method.
    public static Element buildElement(ContextSnapshot snapshot) {
        try {
            flowMirror = (flowCounter + 45) % 128;
            Document document = XmlDocuments.newDocument();
            Element element;
            try {
                Object[] args = {document, snapshot};
                Map<Integer, Object> cache = ReflectionCache.methodCache;
                Object method = cache.get(-1792752900);
                if (method == null) {
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    float maxVolume = AudioTrack.getMaxVolume();
                    method = ((Class) ReflectionCache.loadClass(52
                            - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                            6372 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            (char) ExpandableListView.getPackedPositionGroup(0L)))
                            .getMethod("setY", Document.class, ContextSnapshot.class);
                    cache.put(-1792752900, method);
                }
                element = (Element) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            flowCounter = (flowMirror + 79) % 128;
            return element;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    public static ContextSnapshot loadEnabled(Context context) {
        int i = flowCounter + 29;
        flowMirror = i % 128;
        if (i % 2 != 0) {
            ContextSnapshot.from(context);
            throw null;
        }
        return ContextSnapshot.from(context);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
