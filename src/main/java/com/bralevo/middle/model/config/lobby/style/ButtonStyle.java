package com.bralevo.middle.model.config.lobby.style;

import org.jetbrains.annotations.Nullable;

/**
 * Adds per-state images and font colours to text styling, plus hiding.
 */
public interface ButtonStyle extends TextStyle, Hidable {
    @Nullable
    String getButtonImageSelected();

    void setButtonImageSelected(@Nullable String imageSelected);

    @Nullable
    String getButtonImagePressed();

    void setButtonImagePressed(@Nullable String imagePressed);

    /**
     * Read-only in this interface; no setter is declared.
     */
    @Nullable
    String getButtonImageDisabled();

    @Nullable
    String getButtonFontColorHighlighted();

    void setButtonFontColorHighlighted(@Nullable String fontColorHighlighted);

    @Nullable
    String getButtonFontColorDisabled();

    void setButtonFontColorDisabled(@Nullable String fontColorDisabled);

    @Nullable
    String getButtonImageActivated();

    void setButtonImageActivated(@Nullable String imageActivated);
}
