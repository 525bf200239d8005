/*
 * Names of target services as strings; the PAS constant's value is loginDomain rather than its own
 * name.
 */
package com.bralevo.middle.mixpanel;

import org.jetbrains.annotations.NotNull;

public final class TargetServiceKt {
    @NotNull
    public static final String OGW_TARGET_SERVICE = "ogw";

    @NotNull
    public static final String PAS_TARGET_SERVICE = "loginDomain";

    @NotNull
    public static final String FRONTEND_TARGET_SERVICE = "frontend";
}
