package com.bralevo.middle.model.config.lobby.style;

import org.jetbrains.annotations.Nullable;

/**
 * Switch colours; the unselected background colour is read-only here.
 */
public interface SwitchStyle {

    @Nullable
    String getSwitchBackgroundColor();

    void setSwitchBackgroundColor(@Nullable String switchBackgroundColor);

    @Nullable
    String getSwitchColor();

    void setSwitchColor(@Nullable String switchColor);

    @Nullable
    String getSwitchColorTint();

    void setSwitchColorTint(@Nullable String switchColorTint);

    @Nullable
    String getSwitchBackgroundUnselectedColor();
}
