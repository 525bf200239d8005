package com.velvetec.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;

/**
 * The integration self-check as the client sees it: start a check, count the checks and receive
 * the suggestion codes of one.
 */
public interface GeofencingClient {

    @Nullable
    UUID startCheckingIntegration(@NonNull IntegrationCheckRequest request);

    int getCheckCount();

    boolean registerCallback(@NonNull UUID uuid, @NonNull ResultCallback callback);

    /**
     * Gets the suggestion codes of a finished check, or null when it produced none.
     */
    interface ResultCallback {
        void onResult(int[] suggestionCodes);
    }
}
