/*
 * Holds one process-wide flag saying whether age verification follows registration, and turns it
 * into an optional Bundle of parameters.
 */
package com.bralevo.unified.dialogs.ageverification;

import android.os.Bundle;

import com.bralevo.unified.commons.ext.BundleExtensionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AgeVerificationParamHelper {
    @NotNull
    public static final String IS_AFTER_REGISTRATION_PARAM = "isAfterRegistration";

    @NotNull
    public static final AgeVerificationParamHelper INSTANCE = new AgeVerificationParamHelper();

    /**
     * Static, so every instance, INSTANCE included, reads and writes this one value; it starts as
     * false.
     */
    public static boolean isAfterRegistration = false;

    public AgeVerificationParamHelper() {}

    @Nullable
    public final Bundle getParams() {
        Bundle result = null;
        if(isAfterRegistration()) {
            result = new Bundle();
            BundleExtensionsKt.put(result, IS_AFTER_REGISTRATION_PARAM, "1");
        }

        return result;
    }

    public final boolean isAfterRegistration() {
        return isAfterRegistration;
    }

    public final void setAfterRegistration(boolean afterRegistration) {
        isAfterRegistration = afterRegistration;
    }
}
