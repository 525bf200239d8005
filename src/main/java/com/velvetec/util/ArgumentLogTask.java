/*
 * Makes one reflective call to a four-argument method named bindIsolatedService on the stored
 * logger when getOptions runs, passing the stored name, the names array and two true flags. The
 * Method is looked up on first use and kept in the shared ReflectionCache.methods map, so later
 * tasks skip the lookup. Exceptions from the call are dropped and null is returned, while any
 * other throwable is rethrown unchecked.
 */
package com.velvetec.util;

import android.graphics.Color;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.ReflectionCache;
import com.velvetec.interfaces.ILogger;
import com.velvetec.internal.VelveTecClientGeolocationCancellationListener;

import java.lang.reflect.Method;
import java.util.Map;

public final class ArgumentLogTask extends VelveTecClientGeolocationCancellationListener<Void> {
    public ILogger logger;
    public String name;
    public String[] names;

    /**
     * params goes to the superclass, and the other three values are kept only for the reflective
     * call in getOptions.
     */
    public ArgumentLogTask(ILogger logger, Void[] params, String name, String... names) {
        super(params);
        this.logger = logger;
        this.name = name;
        this.names = names;
    }

    @Override
    public final VelveTecClientGeolocationCancellationListener.Options getOptions() {
        try {
            try {
                ILogger logger = this.logger;
                String name = this.name;
                String[] names = this.names;
                try {
                    Object[] args = new Object[4];
                    args[2] = args[3] = Boolean.TRUE;
                    args[1] = names;
                    args[0] = name;
                    Map<Integer, Object> map = ReflectionCache.methods;
                    // A miss here costs one class load and one getDeclaredMethod, and the Method
                    // is then stored under this key, which identifies the four-argument overload.
                    Object method = map.get(-906900596);
                    if (method == null) {
                        Class loggerClass = (Class) ReflectionCache.loadClass(43
                                - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                ExpandableListView.getPackedPositionChild(0L) + 5791, (char) Color.blue(0));
                        Class[] types = new Class[4];
                        types[0] = String.class;
                        types[1] = String[].class;
                        types[3] = types[2] = boolean.class;
                        method = loggerClass.getDeclaredMethod("bindIsolatedService", types);
                        map.put(-906900596, method);
                    }
                    ((Method) method).invoke(logger, args);
                } catch (Throwable thrown) {
                    // An InvocationTargetException carries the logger's own exception as its
                    // cause, so that cause is thrown instead, and if it is an Exception it is
                    // swallowed just below.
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
     * The unchecked cast to T lets a checked throwable leave a method that declares none, and the
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
