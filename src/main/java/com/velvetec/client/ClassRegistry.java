package com.velvetec.client;

import com.velvetec.util.StringDecoder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Resolves the SDK classes whose names this build keeps hidden. A name is read from the hidden
 * string table through the given decoder ({@link StringDecoder}) and then loaded; this build
 * ships that table empty, so a lookup fails unless its method is already cached. Reflective
 * lookups are cached by id in {@link #methodCache}, shared by every resolver of the SDK.
 */
public final class ClassRegistry {
    public static final Map<Integer, Object> methodCache = new ConcurrentHashMap<>();

    public static Object loadClass(int length, int offset, char key) throws ClassNotFoundException {
        Object[] name = new Object[1];
        StringDecoder.decodeString(null, new int[]{offset, length, key, 0}, false, name);
        return Class.forName((String) name[0]);
    }
}
