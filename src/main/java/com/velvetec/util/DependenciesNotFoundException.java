package com.velvetec.util;

import android.os.Build;

import com.velvetec.internal.PlatformSupport;

/**
 * Platform-level checks of the SDK: which Android APIs the device offers.
 */
public final class DependenciesNotFoundException {

    /**
     * True from Android 12, where Bluetooth needs BLUETOOTH_SCAN and BLUETOOTH_CONNECT.
     */
    public static boolean bindIsolatedService() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static boolean isEnabled() {
        return PlatformSupport.isEnabled();
    }

    public static boolean isSupported() {
        return PlatformSupport.isSupported();
    }

    /**
     * Settings.Global exists from API 17.
     */
    public static boolean isAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean supportsGlobalSettings() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * The Wi-Fi scan broadcast carries EXTRA_RESULTS_UPDATED from API 23.
     */
    public static boolean isResultsUpdatedSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * From API 33 a runtime receiver is registered with an exported flag.
     */
    public static boolean isReceiverFlagRequired() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * GET_SIGNING_CERTIFICATES and SigningInfo exist from API 28.
     */
    public static boolean supportsSigningInfo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
