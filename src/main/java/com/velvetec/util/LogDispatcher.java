package com.velvetec.util;

import android.content.Context;
import android.text.TextUtils;

import com.velvetec.platform.logger.CoreLog;
import com.velvetec.platform.logger.ICoreLogger;

/**
 * Writes values collected at start-up to the core log under their tag.
 */
public final class LogDispatcher {

    public static void dispatch(Context context, String tag, String[] values) {
        CoreLog.log(tag, ICoreLogger.LogLevel.INFO, TextUtils.join(", ", values));
    }
}
