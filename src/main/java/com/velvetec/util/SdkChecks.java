package com.velvetec.util;

import android.os.Build;

/**
 * Which MediaDrm APIs the device offers.
 */
public final class SdkChecks {

    /**
     * MediaDrm exists from API 18.
     */
    public static boolean isMediaDrmSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * From API 28 MediaDrm.release() is deprecated in favour of close().
     */
    public static boolean isNewerSdk() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
