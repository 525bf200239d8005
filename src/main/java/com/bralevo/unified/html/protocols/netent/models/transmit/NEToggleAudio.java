/*
 * Holds one immutable sound flag and renders it, through toString, as JSON array text.
 */
package com.bralevo.unified.html.protocols.netent.models.transmit;

import org.jetbrains.annotations.NotNull;

public final class NEToggleAudio {
    public final boolean isSoundEnabled;

    public NEToggleAudio(boolean isSoundEnabled) {
        this.isSoundEnabled = isSoundEnabled;
    }

    @NotNull
    @Override
    public String toString() {
        // For true this yields ["set",99999,"audio", true], keeping the space before the flag.
        return "[\"set\",99999,\"audio\", " +
                isSoundEnabled +
                ']';
    }
}
