package com.bralevo.middle.model.config.lobby.style;

import org.jetbrains.annotations.Nullable;

/**
 * Chip styling adds a highlight border and a colour for the selected label.
 */
public interface ChipStyle extends ButtonStyle {
    @Nullable
    String getBorderHighlightColor();

    void setBorderHighlightColor(@Nullable String borderHighlightColor);

    @Nullable
    String getLabelColorSelected();

    void setLabelColorSelected(@Nullable String labelColorSelected);
}
