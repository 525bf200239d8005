/*
 * Lists the two dropdown item type strings as constants of a source-only annotation, mirrored in a
 * nested holder whose single instance COMPANION exposes.
 */
package com.bralevo.middle.model.config.lobby;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
public @interface DropDownItemType {
    @NotNull
    String ICON_END = "icon_end";
    @NotNull
    String ICON_START = "icon_start";

    final class Companion {
        public Companion() {
        }

        /**
         * Keep these character for character equal to ICON_END and ICON_START above.
         */
        public static final String ICON_END = "icon_end";
        public static final String ICON_START = "icon_start";
        public static final Companion $$INSTANCE = new Companion();
    }

    DropDownItemType.Companion COMPANION = DropDownItemType.Companion.$$INSTANCE;
}
