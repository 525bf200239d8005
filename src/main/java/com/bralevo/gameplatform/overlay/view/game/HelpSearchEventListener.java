package com.bralevo.gameplatform.overlay.view.game;

import org.jetbrains.annotations.NotNull;

/**
 * Find text listener for IHelpSearchField implementations.
 */
public interface HelpSearchEventListener {
    /**
     * Starts text finding process.
     *
     * @param text Text to find.
     */
    void findText(@NotNull String text);

    /**
     * Finds next match of the text. Helps user to navigate among the text.
     */
    void findNext();

    /**
     * Finds previous match of the text. Helps user to navigate among the text.
     */
    void findPrevious();

    /**
     * Clears all the matches.
     */
    void clearMatches();
}
