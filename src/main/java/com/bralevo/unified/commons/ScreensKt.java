/*
 * Holds the string identifiers that name the app's screens. Every field is a compile-time
 * constant, so Java copies its value into each class that reads it. A changed value only takes
 * effect in callers once they are recompiled.
 */
package com.bralevo.unified.commons;

import org.jetbrains.annotations.NotNull;

//screen identifiers used in the app
public final class ScreensKt {
    /**
     * The value is spelled "my_favorites" while the field name says FAVOURITES, so code matching
     * on the text must use the value.
     */
    @NotNull
    public static final String SCREEN_MY_FAVOURITES = "my_favorites";

    @NotNull
    public static final String SCREEN_MY_GAMES = "my_games";

    /**
     * The deprecated method with an empty body just below marks the category grid screens as
     * legacy. The field itself carries no deprecation annotation, so reading it from Java raises
     * no warning.
     */
    @NotNull
    public static final String SCREEN_GAMES_CATEGORY_GRID = "games_category_grid";
    /**
     * @deprecated These screens are legacy
     */
    @kotlin.Deprecated(message = "These screens are legacy")
    public static void getSCREEN_GAMES_CATEGORY_GRID$annotations() {
    }

    /**
     * Unlike the grid identifier above, the list identifier has no legacy marker.
     */
    @NotNull
    public static final String SCREEN_GAMES_CATEGORY_LIST = "games_category_list";

    /**
     * SCREEN_WEB_PAGE_CUSTOM_TAB, SCREEN_WEB_PAGE_BROWSER and SCREEN_WEB_PAGE hold three different
     * values, so a check for one never matches the others.
     */
    @NotNull
    public static final String SCREEN_WEB_PAGE_CUSTOM_TAB = "web_page_custom_tab";

    @NotNull
    public static final String SCREEN_WEB_PAGE_BROWSER = "web_page_browser";

    @NotNull
    public static final String SCREEN_WEB_PAGE = "web_page";

    @NotNull
    public static final String SCREEN_GAME = "game";

    @NotNull
    public static final String SCREEN_IN_GAME_LOBBY = "in_game_lobby";

    @NotNull
    public static final String SCREEN_LOGIN = "login";

    @NotNull
    public static final String SCREEN_FORGOT_PASSWORD = "forgot_password";

    @NotNull
    public static final String SCREEN_READY_TO_PLAY = "ready_to_play";

    @NotNull
    public static final String SCREEN_MORE_APPS = "more_apps";

    @NotNull
    public static final String SCREEN_CASINO = "casino";

    @NotNull
    public static final String SCREEN_PROMOTIONS = "promotions";

    @NotNull
    public static final String SCREEN_SPORTS = "sports";

    @NotNull
    public static final String SCREEN_MORE = "more";

    @NotNull
    public static final String SCREEN_BINGO = "bingo";

    @NotNull
    public static final String SCREEN_GAME_MANAGEMENT = "game_management";

    @NotNull
    public static final String SCREEN_SETTINGS = "settings";

    @NotNull
    public static final String SCREEN_GAME_INFO = "game_info";

    @NotNull
    public static final String SCREEN_GAME_ADVISOR = "game_advisor";

    @NotNull
    public static final String SCREEN_MANUAL_GAME_REMOVAL = "manual_game_removal";

    @NotNull
    public static final String SCREEN_AUTO_GAME_REMOVAL = "auto_game_removal";

    @NotNull
    public static final String SCREEN_FILTERS = "filters";

    @NotNull
    public static final String SCREEN_SORT = "sort";

    @NotNull
    public static final String SCREEN_SUBMENU = "submenu";

    @NotNull
    public static final String SCREEN_APP_LAUNCH = "app_launch";

    @NotNull
    public static final String SCREEN_SEARCH = "search";

    @NotNull
    public static final String SCREEN_GAME_LOADING = "game_loading";

    /**
     * The value is "game_opened", without the doubled GAME in the field name.
     */
    @NotNull
    public static final String SCREEN_GAME_GAME_OPENED = "game_opened";

    @NotNull
    public static final String SCREEN_ABOUT = "about";

    @NotNull
    public static final String SCREEN_OPEN_MORE = "open_more";

    @NotNull
    public static final String SCREEN_DEPOSIT = "deposit";

    @NotNull
    public static final String SCREEN_SPORTS_INSIGHTS = "sports_insights";

    @NotNull
    public static final String SCREEN_DEFAULT = "default";

    /**
     * Differs from SCREEN_DEFAULT, so a check for one of the two does not catch the other.
     */
    @NotNull
    public static final String SCREEN_EMPTY = "";
}
