/*
 * Groups URL parameter names twice over: once as annotation-type constants and once as static
 * fields of the nested Companion, with matching values.
 */
package com.bralevo.unified.commons;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

/**
 * SOURCE retention keeps the annotation out of class files, so reflection cannot see it, but its
 * constants still compile into callers.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface UrlParamKey {

    @NotNull
    String GAME_CODE = "game_code";
    /**
     * GAME_CODE1 and GAME_CODE are different strings, so a lookup by one never finds a value
     * stored under the other.
     */
    @NotNull
    String GAME_CODE1 = "gamecode";
    @NotNull
    String UKEY = "ukey";
    @NotNull
    String GAME_VERSION = "game_version";
    @NotNull
    String EXTERNAL_TOKEN_2 = "ExternalToken2";
    @NotNull
    String TABLE_ID = "table_id";
    @NotNull
    String PHYSICAL_TABLE_ID = "physical_table_id";
    @NotNull
    String NETWORK_ID = "network_id";

    /**
     * Fields of an annotation type are implicitly public static final, so this holds the same
     * object as $$INSTANCE. Companion has no instance fields, so that object carries no state.
     */
    @SuppressWarnings("unused") @NotNull Companion companion = Companion.$$INSTANCE;

    final class Companion {

        public static final Companion $$INSTANCE = new Companion();

        /**
         * Each Companion field repeats the matching outer constant, so change a value in both
         * places to keep them equal.
         */
        @NotNull
        public static final String GAME_CODE = "game_code";

        @NotNull
        public static final String GAME_CODE1 = "gamecode";

        @NotNull
        public static final String UKEY = "ukey";

        @NotNull
        public static final String GAME_VERSION = "game_version";

        @NotNull
        public static final String EXTERNAL_TOKEN_2 = "ExternalToken2";

        @NotNull
        public static final String TABLE_ID = "table_id";

        @NotNull
        public static final String PHYSICAL_TABLE_ID = "physical_table_id";

        @NotNull
        public static final String NETWORK_ID = "network_id";

    }
}
