package com.zennetix.sportsdk;

/**
 * Configuration constant for hiding system UI elements in full screen mode
 */
public final class CustomWebChromeClientKt {

    /**
     * System UI visibility flags for full screen mode. Combines the following flags:
     * - SYSTEM_UI_FLAG_HIDE_NAVIGATION
     * - SYSTEM_UI_FLAG_FULLSCREEN
     * - SYSTEM_UI_FLAG_LAYOUT_STABLE
     * - SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
     * - SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
     * - SYSTEM_UI_FLAG_IMMERSIVE
     */
    public static final int FULL_SCREEN_SETTING = 3846;
}
