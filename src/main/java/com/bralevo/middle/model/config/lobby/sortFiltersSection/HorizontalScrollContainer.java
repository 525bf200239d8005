package com.bralevo.middle.model.config.lobby.sortFiltersSection;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps a horizontal scroll offset so it can be restored; the default offset is 0, the start of
 * the row.
 */
public interface HorizontalScrollContainer {

    int DEFAULT_SCROLL_X = 0;

    void setScrolledX(int x);
    int getScrolledX();

    /**
     * Repeats the default offset; keep it equal to the interface field.
     */
    final class Companion {
        public Companion() {
        }

        public static final int DEFAULT_SCROLL_X = 0;
        public static final Companion $$INSTANCE = new Companion();
    }

    @NotNull
    HorizontalScrollContainer.Companion COMPANION = HorizontalScrollContainer.Companion.$$INSTANCE;
}
