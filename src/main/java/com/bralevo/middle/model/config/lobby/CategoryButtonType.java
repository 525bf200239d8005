/*
 * Defines the four button-type strings for lobby categories as constants of an annotation kept
 * only in source, so the annotation leaves no trace in class files while callers still receive the
 * inlined string values.
 */
package com.bralevo.middle.model.config.lobby;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
public @interface CategoryButtonType {
    @NotNull
    String CATEGORY_BUTTON_TYPE_DEFAULT = "default";
    @NotNull
    String CATEGORY_BUTTON_TYPE_DEFAULT_WITH_BORDER = "default_with_border";
    @NotNull
    String CATEGORY_BUTTON_TYPE_DEFAULT_WITH_SEPARATOR = "default_with_separator";
    @NotNull
    String CATEGORY_BUTTON_TYPE_START_OVERLAY = "start_overlay";

    /**
     * Repeats each value as a static final field, and COMPANION exposes one shared instance; these
     * values must stay identical to the interface constants above.
     */
    final class Companion {
        public Companion() {}

        public static final String CATEGORY_BUTTON_TYPE_DEFAULT = "default";
        public static final String CATEGORY_BUTTON_TYPE_DEFAULT_WITH_BORDER = "default_with_border";
        public static final String CATEGORY_BUTTON_TYPE_DEFAULT_WITH_SEPARATOR = "default_with_separator";
        public static final String CATEGORY_BUTTON_TYPE_START_OVERLAY = "start_overlay";
        public static final Companion $$INSTANCE = new Companion();
    }

    CategoryButtonType.Companion COMPANION = CategoryButtonType.Companion.$$INSTANCE;
}
