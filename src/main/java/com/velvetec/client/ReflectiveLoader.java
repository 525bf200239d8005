package com.velvetec.client;

import java.util.Map;

/**
 * Hidden-class resolver of the SDK under another name: shares the cache and lookup of
 * {@link ClassRegistry}.
 */
public final class ReflectiveLoader {
    public static final Map<Integer, Object> methodCache = ClassRegistry.methodCache;

    public static Object loadClass(int length, int offset, char key) throws ClassNotFoundException {
        return ClassRegistry.loadClass(length, offset, key);
    }
}
