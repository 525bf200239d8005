package com.bralevo.middle.model.config.lobby.style;

import org.jetbrains.annotations.Nullable;

/**
 * Padding uses start and end rather than left and right; each value is nullable.
 */
public interface PaddingStyle {
    @Nullable
    Integer getPaddingStart();

    void setPaddingStart(@Nullable Integer paddingStart);

    @Nullable
    Integer getPaddingEnd();

    void setPaddingEnd(@Nullable Integer paddingEnd);

    @Nullable
    Integer getPaddingBottom();

    void setPaddingBottom(@Nullable Integer paddingBottom);

    @Nullable
    Integer getPaddingTop();

    void setPaddingTop(@Nullable Integer paddingTop);
}
