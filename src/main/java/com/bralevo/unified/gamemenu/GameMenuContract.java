/*
 * Groups the interfaces of a game menu screen split into view, presenter and model roles. The
 * model supplies top and middle menu item lists, optional styles, counters, a flow of string
 * updates and an action listener, while the view receives item lists and styles to render.
 * ItemsStateProvider is a separate read-only source of item state handed to the view through
 * setMenuItemsStateProvider.
 */
package com.bralevo.unified.gamemenu;

import com.bralevo.middle.model.config.lobby.style.Style;
import com.bralevo.middle.model.menu.MenuItemWrapperStyle;
import com.bralevo.unified.commons.menu.MenuItemActionListener;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GameMenuContract {

    interface View {

        void setMenuItemsStateProvider(@NotNull ItemsStateProvider menuItemsStateProvider);

        void showTopMenu(@NotNull List<MenuItemWrapperStyle> menuItems);

        void showMiddleMenu(@NotNull List<MenuItemWrapperStyle> menuItems);

        void showFooter(@Nullable Style style);

        void applyMenuStyle(@Nullable Style topMenuStyle,
                            @Nullable Style middleMenuStyle,
                            @Nullable Style footerStyle,
                            @Nullable Style noticeStyle);

        void adjustAppearance();
    }

    interface Presenter {
        void onViewCreated();

        void onStart();

        void onStop();
    }

    interface Model {

        boolean isServerTimeEnabled();

        int getFreeSpinCount();

        int getGoldenChipsCount();

        boolean hasMoneyToBring();

        @NotNull
        List<MenuItemWrapperStyle> getTopMenuItems();

        @NotNull
        List<MenuItemWrapperStyle> getMiddleMenuItems();

        @NotNull
        MenuItemActionListener getListener();

        @Nullable
        Style getTopMenuStyle();

        @Nullable
        Style getMiddleMenuStyle();

        @Nullable
        Style getFooterStyle();

        @Nullable
        Style getNoticeLabelStyle();

        @Nullable
        Style getNoticeLabelBackgroundStyle();

        /**
         * Exposed as a Kotlin coroutine Flow, so consumers collect it from a coroutine rather than
         * polling.
         */
        @NotNull
        Flow<String> getUpdateSubject();

        boolean gameMenuFooterEnabled();
    }

    /**
     * Overlaps Model on server time, money, free spins and golden chips, but adds sound and
     * left-hand mode flags.
     */
    interface ItemsStateProvider {
        boolean isServerTimeEnabled();

        boolean isSoundEnabled();

        boolean hasMoneyToBring();

        int getFreeSpinsCount();

        int getGoldenChipsCount();

        boolean isLeftHandMode();
    }
}
