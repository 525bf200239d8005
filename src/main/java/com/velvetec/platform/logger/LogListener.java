package com.velvetec.platform.logger;

import com.velvetec.internal.ExistingWorkPolicy;

/**
 * Receives every entry the core logger records.
 */
public interface LogListener {
    void onLog(ExistingWorkPolicy entry);
}
