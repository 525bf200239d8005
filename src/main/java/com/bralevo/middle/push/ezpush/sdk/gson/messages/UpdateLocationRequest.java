/*
 * Immutable request carrying a hardware id with a longitude and latitude pair.
 */
package com.bralevo.middle.push.ezpush.sdk.gson.messages;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpdateLocationRequest extends EzPushRequest {
    @Nullable public final String hwid;
    public final double longitude;
    public final double latitude;

    /**
     * Takes longitude before latitude, and swapping the arguments compiles silently because both
     * are double.
     */
    public UpdateLocationRequest(@Nullable String hwid, double longitude, double latitude) {
        this.hwid = hwid;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @NotNull
    @Override
    public String toString() {
        // Doubles use Java's default formatting, e.g. 12.5 or 0.0.
        return "UpdateLocationRequest{hwid='" + this.hwid + "', longitude=" + this.longitude + ", latitude=" + this.latitude + "}";
    }
}
