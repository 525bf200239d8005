package com.bralevo.middle.model.config.file;

import org.jetbrains.annotations.NotNull;

/**
 * Source of raw configuration text.
 */
public interface ConfigFile {
    @NotNull
    String getContent();
}
