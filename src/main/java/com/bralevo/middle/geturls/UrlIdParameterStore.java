/*
 * Contract for keeping parameter maps keyed by URL id and applying them to a URL string; clearing
 * accepts a null id.
 */
package com.bralevo.middle.geturls;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UrlIdParameterStore {

    @NotNull
    String processUrlId(@NotNull String urlId, @NotNull String url);

    void addUrlIdParameters(@NotNull String urlId, @NotNull Map<String, ?> params);

    void clearUrlIdParameters(@Nullable String urlId);
}
