/*
 * Declares the two search screen type strings as constants of a source-only annotation and repeats
 * them in a nested holder whose one instance COMPANION holds.
 */
package com.bralevo.middle.model.config.lobby;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
public @interface SearchScreenType {
    @NotNull
    String TYPE1 = "type1";
    @NotNull
    String TYPE2 = "type2";

    final class Companion {
        public Companion() {
        }

        /**
         * Keep equal to TYPE1 and TYPE2 above.
         */
        public static final String TYPE1 = "type1";
        public static final String TYPE2 = "type2";
        public static final Companion $$INSTANCE = new Companion();
    }

    SearchScreenType.Companion COMPANION = SearchScreenType.Companion.$$INSTANCE;
}
