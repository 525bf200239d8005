package com.velvetec.internal;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the app's own receivers that a core log was flushed.
 */
public final class LogBroadcaster {
    public static final String EXTRA_LOG_NAME = "log_name";

    public static String action(Context context) {
        return context.getPackageName() + ".velvetec.LOG_FLUSHED";
    }

    public static void send(Context context, String logName) {
        Intent intent = new Intent(action(context));
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_LOG_NAME, logName);
        context.sendBroadcast(intent);
    }
}
