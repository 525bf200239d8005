/*
 * Parses a comma-separated string into a map that sets each item to true. It returns null for null
 * or empty input. If an exception occurs, it passes the exception to a logging method found by
 * reflection and kept in ReflectionCache, then returns null. If that logging call fails, its
 * exception is rethrown unchecked.
 */
package com.velvetec.internal;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.velvetec.client.ReflectionCache;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class TestingAppWhiteList extends HashMap<String, Boolean> {

    public TestingAppWhiteList() {}

    /**
     * The int argument is ignored; this behaves like the no-argument constructor.
     */
    public TestingAppWhiteList(int ignored) {}

    public static TestingAppWhiteList parseWhiteList(String whiteList) {
        try {
            // Null or empty input gives null rather than an empty map, so callers must check for
            // null.
            if (whiteList == null || whiteList.isEmpty()) {
                return null;
            }

            TestingAppWhiteList patterns = new TestingAppWhiteList(0);
            // Items are not trimmed, and repeated items collapse into one key; "a,,b" gives the
            // keys "a", "" and "b".
            String[] items = whiteList.split(",");
            for (String item : items) {
                patterns.put(item, true);
            }

            return patterns;
        } catch (Exception e) {
            // The logging method is resolved by reflection and cached under a fixed id.
            try {
                Object[] args = {e, "An exception occurred while parsing white list testing app. Details: {0}",
                        new Object[]{e.getMessage()}};
                Map<Integer, Object> cache = ReflectionCache.cache;
                // The resolved Method is stored in the shared cache, so later failures skip the
                // lookup.
                Object method = cache.get(832676477);
                if (method == null) {
                    method = ((Class<?>) ReflectionCache.loadClass(
                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 43,
                            5790 - TextUtils.indexOf("", ""),
                            (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                            .getMethod("bindIsolatedService", Throwable.class, String.class, Object[].class);
                    cache.put(832676477, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable t) {
                // invoke wraps the logger's own exception in another one, so its cause is
                // unwrapped and rethrown.
                Throwable cause = t.getCause();
                throw sneakyThrow(cause != null ? cause : t);
            }

            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so any Throwable, checked ones included, escapes without a
        // throws clause; the return type lets callers write throw.
        throw (T) thrown;
    }
}
