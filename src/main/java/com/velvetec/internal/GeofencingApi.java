package com.velvetec.internal;

import android.content.Context;

/**
 * Holds the application context for SDK parts that run without one of their own (loggers,
 * workers); set when the client starts.
 */
public final class GeofencingApi {
    public static volatile Context context;

    public static Context getContext() {
        return context;
    }

    public static Object getSystemService(String name) {
        Context current = context;
        return current == null ? null : current.getSystemService(name);
    }

    public static void setContext(Context newContext) {
        context = newContext.getApplicationContext() != null ? newContext.getApplicationContext() : newContext;
    }
}
