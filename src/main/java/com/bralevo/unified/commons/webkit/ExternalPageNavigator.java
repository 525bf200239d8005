/*
 * Opens a URL described by an ExternalPageParams object.
 */
package com.bralevo.unified.commons.webkit;

import org.jetbrains.annotations.NotNull;

public interface ExternalPageNavigator {
    void openUrl(@NotNull ExternalPageParams params);
}
