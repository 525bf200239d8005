/*
 * Makes one reflective call to a two-argument bindIsolatedService on the stored logger when
 * getOptions runs, with the stored name and a single message. The Method is cached in
 * ReflectionCache.methods under its own key, separate from the four-argument overload that
 * ArgumentLogTask uses. Exceptions from the call are dropped and null is returned.
 */
package com.velvetec.util;

import android.graphics.Color;
import android.os.SystemClock;

import com.velvetec.client.ReflectionCache;
import com.velvetec.interfaces.ILogger;
import com.velvetec.internal.VelveTecClientGeolocationCancellationListener;

import java.lang.reflect.Method;
import java.util.Map;

public final class LogTask extends VelveTecClientGeolocationCancellationListener<Void> {
    public ILogger logger;
    public String name;
    public String message;

    public LogTask(ILogger logger, Void[] params, String name, String message) {
        super(params);
        this.logger = logger;
        this.name = name;
        this.message = message;
    }

    @Override
    public final VelveTecClientGeolocationCancellationListener.Options getOptions() {
        try {
            try {
                ILogger logger = this.logger;
                String name = this.name;
                // Wrapping the message in a one-element array matches the String[] parameter, so a
                // single message goes out the same way as a list.
                String[] messages = {message};
                try {
                    Object[] args = {name, messages};
                    Map<Integer, Object> map = ReflectionCache.methods;
                    Object method = map.get(-1765765098);
                    if (method == null) {
                        int classIndex = Color.blue(0) + 41;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        method = ((Class) ReflectionCache.loadClass(classIndex,
                                5834 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                (char) Color.green(0)))
                                .getDeclaredMethod("bindIsolatedService", String.class, String[].class);
                        map.put(-1765765098, method);
                    }
                    ((Method) method).invoke(logger, args);
                } catch (Throwable thrown) {
                    // Rethrowing the cause unwraps InvocationTargetException, so the catch below
                    // sees the logger's own exception instead of the wrapper.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            } catch (Exception e) {
                // logging failures are ignored
            }
            return null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Casting to T lets any throwable leave getOptions without a throws clause, and the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
