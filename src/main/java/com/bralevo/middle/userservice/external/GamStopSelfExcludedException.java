package com.bralevo.middle.userservice.external;

import org.jetbrains.annotations.Nullable;

/**
 * Exception thrown when the user is self-excluded by the external Gamstop service.
 */
public final class GamStopSelfExcludedException extends Exception {

    /**
     * Default message used when the caller supplies none; a null message is also accepted.
     */
    public GamStopSelfExcludedException() {
        this("You've been self-excluded by external service Gamstop. Bye!");
    }

    public GamStopSelfExcludedException(@Nullable String message) {
        super(message);
    }
}
