package com.bralevo.middle.model.config.lobby.style;

import org.jetbrains.annotations.Nullable;

/**
 * Tab colours and heights; the phone height is a separate nullable value.
 */
public interface TabsStyle extends BackgroundColorStyle {
    @Nullable
    String getSelectedTabIndicatorColor();

    void setSelectedTabIndicatorColor(@Nullable String selectedTabIndicatorColor);

    @Nullable
    Integer getTabHeight();

    void setTabHeight(@Nullable Integer tabHeight);

    @Nullable
    Integer getPhoneHeight();

    void setPhoneHeight(@Nullable Integer phoneHeight);
}
