/*
 * Holds two string constants for the download package: a newline separator and a fixed log tag.
 */
package com.bralevo.game.download;

import org.jetbrains.annotations.NotNull;

public final class SinkHelperKt {
    @NotNull
    public static final String PACKAGE_FILE_SEPARATOR = "\n";

    @NotNull
    public static final String LOG_TAG = "GamePackageManager";
}
