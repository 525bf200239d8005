/*
 * Holds the two dropdown type strings as constants of a source-only annotation, with a mirrored
 * holder whose single instance COMPANION exposes.
 */
package com.bralevo.middle.model.config.lobby;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
public @interface DropDownType {
    @NotNull
    String ARROW_TO_ANCHOR = "arrow_to_anchor";
    @NotNull
    String DEFAULT = "default";

    final class Companion {
        public Companion() {
        }

        /**
         * Strings compare by exact equality, so any edit here must be repeated in the interface
         * fields.
         */
        public static final String ARROW_TO_ANCHOR = "arrow_to_anchor";
        public static final String DEFAULT = "default";
        public static final Companion $$INSTANCE = new Companion();
    }

    DropDownType.Companion COMPANION = DropDownType.Companion.$$INSTANCE;
}
