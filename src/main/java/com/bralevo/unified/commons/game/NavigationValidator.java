package com.bralevo.unified.commons.game;

import org.jetbrains.annotations.NotNull;

/**
 * Lets a caller veto a URL before navigation is processed.
 */
public interface NavigationValidator {
    /**
     * Validate
     *
     * @param url, that should be validated
     * @return true if we should block the navigation processing
     */
    boolean ignoreNavigation(@NotNull String url);
}
