/*
 * Runs JavaScript code passed in as a string.
 */
package com.bralevo.unified.commons.webkit;

import org.jetbrains.annotations.NotNull;

public interface JSExecutor {
    void executeJs(@NotNull String jsCode);
}
