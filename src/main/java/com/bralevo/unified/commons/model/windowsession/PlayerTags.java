/*
 * Holds braced placeholder tags, a composite of the server-time and arg1 tags, and a deposit
 * threshold confirmation name with its "required" value.
 */
package com.bralevo.unified.commons.model.windowsession;

import org.jetbrains.annotations.NotNull;

public final class PlayerTags {

    public PlayerTags() {
    }

    public static final String TAG_APSFLYER_UID = "{apsflyer_uid}";
    public static final String TAG_DEVICE_OS = "{device_os}";
    public static final String TAG_SERVER_TIME = "{server_time}";
    public static final String TAG_ARG1 = "{arg1}";
    /**
     * Concatenation yields "{server_time}_{arg1}".
     */
    public static final String TAG_SERVER_TIME_ARG1 = TAG_SERVER_TIME + "_" + TAG_ARG1;
    @NotNull
    public static final String DEPOSIT_THRESHOLD_CONFIRMATION = "depositThresholdConfirmation";
    public static final String VALUE_DEPOSIT_ACKNOWLEDGMENT_REQUIRED = "required";
    @NotNull
    public static final PlayerTags INSTANCE = new PlayerTags();
}
