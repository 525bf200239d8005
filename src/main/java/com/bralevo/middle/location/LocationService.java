/*
 * Contract for device location: a synchronous check against a Context for whether location is
 * enabled, and suspending calls that initialize, fetch a location or the latest one, or resolve a
 * country code.
 */
package com.bralevo.middle.location;

import android.content.Context;
import android.location.Location;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LocationService {

    boolean isLocationEnabled(@NotNull Context context);

    /**
     * Kotlin suspending convention: the Location arrives through the continuation, and the
     * returned Object may be the suspension marker.
     */
    @Nullable
    Object getLocation(@NotNull Continuation<? super Location> continuation);

    @Nullable
    Object getLatestLocation(@NotNull Continuation<? super Location> continuation);

    @Nullable
    Object getCountryCode(@NotNull Continuation<? super String> continuation);

    @Nullable
    Object initialize(@NotNull Continuation<? super Unit> continuation);
}
