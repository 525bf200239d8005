/*
 * Collects fixed style key strings of the form kind:name as static constants, with one shared
 * INSTANCE.
 */
package com.bralevo.middle.model.config.lobby.style;

import org.jetbrains.annotations.NotNull;

public final class CommonKeys {
    @NotNull
    public static final String TITLE_ID = "label:title";
    @NotNull
    public static final String LOADING = "view:loading";
    /**
     * These two keys end in an underscore, unlike TITLE_ID and LOADING.
     */
    @NotNull
    public static final String SEPARATOR_ID = "separator:separator_";
    @NotNull
    public static final String PROGRESS_ID = "progress:progress_";

    public CommonKeys() {
    }


    public static final CommonKeys INSTANCE = new CommonKeys();
}
