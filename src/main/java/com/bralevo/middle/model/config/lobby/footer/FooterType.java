/*
 * Provides the two footer type strings as compile-time constants of a source-only annotation,
 * mirrored in a nested holder exposed through COMPANION.
 */
package com.bralevo.middle.model.config.lobby.footer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
public @interface FooterType {
    /**
     * Matched as exact strings; this default is "footer_default", not the plain "default" used by
     * the other lobby types.
     */
    @NotNull
    String FOOTER_TYPE_DEFAULT = "footer_default";
    @NotNull
    String FOOTER_TYPE_SEPARATE_CONFIG = "footer_separate_config";

    final class Companion {
        public Companion() {
        }

        public static final String FOOTER_TYPE_DEFAULT = "footer_default";
        public static final String FOOTER_TYPE_SEPARATE_CONFIG = "footer_separate_config";
        public static final Companion $$INSTANCE = new Companion();
    }

    FooterType.Companion COMPANION = FooterType.Companion.$$INSTANCE;
}
