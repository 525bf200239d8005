package com.velvetec.util;

import android.os.Build;

/**
 * Which memory and storage APIs the device offers.
 */
public final class FeatureSupport {

    /**
     * MemoryInfo.totalMem exists from API 16.
     */
    public static boolean totalMemoryAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * StorageStatsManager exists from API 26.
     */
    public static boolean storageStatsAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
