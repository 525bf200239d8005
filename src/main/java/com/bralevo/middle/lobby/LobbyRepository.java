/*
 * Read-only contract for lobby configuration and state: styles, content, categories, menu and
 * header navigation styles, licensee and regulation settings, user info and lookups for each game.
 * Most getters promise non-null values, but getLobbyGame, getMoreAppsConfig and getFooterConfig
 * may return null, so callers must handle an unknown game id or a missing optional section. Game
 * technology is resolved in two ways: an integration type for each GameTechnology value, and a
 * settings object for each game group string.
 */
package com.bralevo.middle.lobby;

import com.bralevo.middle.model.Category;
import com.bralevo.middle.model.config.GameUiConfig;
import com.bralevo.middle.model.config.LicenseeEnvironmentConfig;
import com.bralevo.middle.model.config.MoreAppsConfig;
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles;
import com.bralevo.middle.model.config.lobby.LobbyContent;
import com.bralevo.middle.model.config.lobby.LobbyStyles;
import com.bralevo.middle.model.config.lobby.footer.LobbyFooterConfig;
import com.bralevo.middle.model.config.lobby.style.NavigationStyle;
import com.bralevo.middle.model.menu.MenuConfig;
import com.bralevo.unified.commons.model.GameInfo;
import com.bralevo.unified.commons.model.GameTechnologySetting;
import com.bralevo.unified.commons.model.LicenseeSettings;
import com.bralevo.unified.commons.model.LobbyGameInfo;
import com.bralevo.unified.commons.model.RegulationConfig;
import com.bralevo.unified.commons.model.UserInfo;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LobbyRepository {

    @NotNull
    LobbyCommonStyles getCommonStyles();

    @NotNull
    LobbyStyles getStyles();

    @NotNull
    LobbyContent getContent();

    @Nullable
    LobbyGameInfo getLobbyGame(@NotNull String id);

    @NotNull
    UserInfo getUserInfo();

    @NotNull
    LicenseeEnvironmentConfig getLicenseeEnvironmentConfig();

    @NotNull
    List<String> getDialogPersistentType();

    @NotNull
    GameUiConfig getGameUiConfig();

    @NotNull
    String getSingleAppAssetsPath();

    @NotNull
    List<Category> getCategories();

    @NotNull
    MenuConfig getMenuConfig();

    @NotNull
    Map<String, NavigationStyle> getHeaderDefaultConfigs();

    @NotNull
    LicenseeSettings getLicenseeSettingsConfig();

    @Nullable
    MoreAppsConfig getMoreAppsConfig();

    @Nullable
    LobbyFooterConfig getFooterConfig();

    @NotNull
    GameInfo.IntegrationType getIntegrationType(@NotNull GameInfo.GameTechnology gameTechnology);

    @NotNull
    RegulationConfig getRegulationConfig();

    boolean isCasinoInitialized();

    /**
     * Takes a free-form group string yet promises a non-null result, so an implementation must
     * return a settings object even for a group it does not recognise.
     */
    @NotNull
    GameTechnologySetting getGameTechnologySetting(@NotNull String gameGroup);
}
