package com.bralevo.unified.commons.webkit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HtcmdUrlAdapter {
    /**
     * parse only requests started with htcmd://
     * @return null if wasn't parsed, Htcmd in other way
     */
    @Nullable
    Htcmd adapt(@NotNull String url);

    /**
     * Companion getters return the same constants for Kotlin style access.
     */
    @NotNull
    public static final Companion Companion = HtcmdUrlAdapter.Companion.$$INSTANCE;

    public static final class Companion {
        public static final Companion $$INSTANCE = new Companion();
        @NotNull
        public static final String NORMAL_SCHEMA_SEPARATOR = "htcmd://";
        @NotNull
        public static final String SCHEMA_HTCMD = "htcmd";
        @NotNull
        public static final String SCHEMA_SEPARATOR = ":";

        @NotNull
        public final String getNORMAL_SCHEMA_SEPARATOR() {
            return NORMAL_SCHEMA_SEPARATOR;
        }

        @NotNull
        public final String getSCHEMA_HTCMD() {
            return SCHEMA_HTCMD;
        }

        @NotNull
        public final String getSCHEMA_SEPARATOR() {
            return SCHEMA_SEPARATOR;
        }
    }
}
