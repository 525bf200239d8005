/*
 * Checked exception signalling that location is not enabled, optionally carrying a Google Play
 * services ApiException; the no-argument constructor leaves that field null.
 */
package com.bralevo.middle.location.strategy;

import com.google.android.gms.common.api.ApiException;

import org.jetbrains.annotations.Nullable;

public final class LocationNotEnabledException extends Exception {
    @Nullable
    public final ApiException exception;

    public LocationNotEnabledException(@Nullable ApiException exception) {
        this.exception = exception;
    }

    public LocationNotEnabledException() {
        this((ApiException) null);
    }

    @Nullable
    public final ApiException getException() {
        return this.exception;
    }
}
