/*
 * Static capability checks: three of them always return true, and one compares the running SDK
 * level with Android Q.
 */
package com.velvetec.internal;

import android.os.Build;

public final class PlatformSupport {
    public static boolean isActive() {
        return true;
    }

    public static boolean isEnabled() {
        return true;
    }

    public static boolean isSupported() {
        return true;
    }
    public static boolean isAndroidQOrLater() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q);
    }
}
