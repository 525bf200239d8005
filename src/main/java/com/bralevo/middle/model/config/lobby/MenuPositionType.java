/*
 * Names the two menu positions as string constants of a source-only annotation, duplicated in a
 * nested holder shared through COMPANION.
 */
package com.bralevo.middle.model.config.lobby;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
public @interface MenuPositionType {
    /**
     * Unlike the other lobby type strings, these begin with a capital letter, so "bottom" does not
     * equal BOTTOM under String.equals.
     */
    @NotNull
    String BOTTOM = "Bottom";
    @NotNull
    String TOP = "Top";

    final class Companion {
        public Companion() {
        }

        public static final String BOTTOM = "Bottom";
        public static final String TOP = "Top";
        public static final Companion $$INSTANCE = new Companion();
    }

    MenuPositionType.Companion COMPANION = MenuPositionType.Companion.$$INSTANCE;
}
