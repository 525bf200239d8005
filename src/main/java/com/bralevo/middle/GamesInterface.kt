/*
 * Gives game-side code one object, implementing GamesLobbyInterface, through which it reaches the
 * middle layer and the lobby UI. Most methods pass the call on to one of four places: `lobby` for
 * screens, dialogs and views, `gameLayer` for download, install and launch state, the repositories
 * for game and config data, and `settings` for user preferences. The rest work out values from
 * config and user state: the jurisdiction regulation config, resource server URLs, the launch
 * mode, clock and timer switches, URL parameters and a filtered net position flow. Calls that read
 * `middleLayer.x` look the value up anew each time, while the private fields hold what
 * `middleLayer` gave when this object was built.
 */
package com.bralevo.middle

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.bralevo.game.GameWrapperFactory
import com.bralevo.game.download.GameState
import com.bralevo.game.web.Html5HtcmdConfigUrlAdapter
import com.bralevo.gameplatform.GameLaunchMode
import com.bralevo.gameplatform.overlay.view.game.IGameRegulationBarView
import com.bralevo.gameplatform.overlay.view.game.IGameRegulationsPanel
import com.bralevo.gameplatform.overlay.view.game.IHelpSearchField
import com.bralevo.gameplatform.overlay.view.game.IRegulationButton
import com.bralevo.instrumentationtesting.InstrumentedTestingEvent
import com.bralevo.middle.data.Repository
import com.bralevo.middle.instrumentedtests.AutoTestManager
import com.bralevo.middle.model.config.get
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.unified.AlertActivityDelegate
import com.bralevo.unified.HtmlMenuFragmentInterface
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.GamesLobbyInterface
import com.bralevo.unified.commons.IMSEngagementMessagesManager
import com.bralevo.unified.commons.ReconnectionManager
import com.bralevo.unified.commons.analytics.AnalyticsEvent
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.analytics.SimpleAnalytics
import com.bralevo.unified.commons.analytics.SimpleStatistics
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.dialogs.realitycheck.RealityCheckDialogs
import com.bralevo.unified.commons.game.IGameLoadingScreenView
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.game.multiple.MultipleGamesManager
import com.bralevo.unified.commons.game.multiple.MultipleGamesWheel
import com.bralevo.unified.commons.game.user.UserGameService
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.GameMenuCommunicator
import com.bralevo.unified.commons.menu.INotificationPanel
import com.bralevo.unified.commons.model.BalanceState
import com.bralevo.unified.commons.model.CurrencyFormat
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.GameIntegrationInterface
import com.bralevo.unified.commons.model.GameTechnologySetting
import com.bralevo.unified.commons.model.LicenseeSettings
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.model.NetPosition
import com.bralevo.unified.commons.model.RegulationConfig
import com.bralevo.unified.commons.model.RegulationType
import com.bralevo.unified.commons.model.UserInfo
import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.commons.model.regulation.panel.RegulationPanelConfig
import com.bralevo.unified.commons.model.servertime.ServerTimeOffsetInfo
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.commons.webkit.HtcmdUrlAdapter
import com.bralevo.unified.messages.IBonusManager
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import com.bralevo.unified.waitingmessages.WaitingMessagesManager
import com.bralevo.unified.windowsession.IWindowSessionManager
import com.bralevo.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * The stored `context` is used only by `getLanguage` and `isWhiteLabelBuild`. Methods that take
 * their own `Context` or activity use the caller's one instead.
 */
class GamesInterface(
    private val context: Context,
    val middleLayer: MiddleLayer,
    val lobby: Lobby
) : GamesLobbyInterface {

    /**
     * Style keys looked up inside config styles: `STYLE_BACKGROUND` by
     * `applyGameSplashScreenBackgroundStyle` and `DIALOG_IMAGE` by `showShareDialog`.
     */
    companion object {
        const val STYLE_BACKGROUND = "view:background"
        const val DIALOG_IMAGE = "imageview:dialog_image"
    }

    /**
     * Each of these is read from `middleLayer` once, when this object is built. Methods that write
     * `middleLayer.repository` or `middleLayer.gameLayer` read the property on every call instead.
     */
    private val network = middleLayer.network
    private val repository = middleLayer.repository
    private val multiDomain = middleLayer.multiDomain
    private val gamesRepository = middleLayer.gamesRepository
    private val settings = middleLayer.settings
    private val gameLayer = middleLayer.gameLayer
    private val userService = middleLayer.userService
    private val umsService = middleLayer.umsService
    private val gameAdvisorManager = middleLayer.gameAdvisorManager

    /**
     * Worked on each access: the login credentials turn the current regulation type into a
     * jurisdiction name, which is then matched against the keys of `configs.regulations` while
     * ignoring case, so a jurisdiction of "es" finds a key "ES".
     */
    val regulationConfigByJurisdiction: RegulationConfig
        get() {
            val jurisdictionByRegulationType =
                repository.userInfo.loginCredentials.regulationTypeByJurisdiction(repository.regulationConfig.type)
            return repository.configs.regulations.keys.firstOrNull { it.equals(jurisdictionByRegulationType, true) }
                .let {
                    // When no key matches, `it` is null, the lookup gives null and
                    // `requireNotNull` throws IllegalArgumentException. A matched key whose value
                    // is null throws in the same way.
                    requireNotNull(repository.configs.regulations[it])
                }
        }

    /**
     * A single shared lock screen instance: no game is locked.
     */
    private val gameLockScreen = DefaultGameLockScreen()

    override fun getExternalGameId(gameId: String) = gamesRepository.getGame(gameId)?.externalGameId

    override fun getLobbyGameInfo(gameId: String): LobbyGameInfo? {
        return gamesRepository.getLobbyGame(gameId)
    }

    override fun getGameInfo(gameId: String): GameInfo? {
        return gamesRepository.getGameByExternalGameId(gameId)
    }

    override fun addGameMenuButton(
        layout: ViewGroup,
        highlighted: Boolean,
        targetFragmentInterface: HtmlMenuFragmentInterface,
        gameInfo: LobbyGameInfo
    ): ImageView = lobby.addGameMenuButton(layout, highlighted, targetFragmentInterface, gameInfo)

    override fun updateBusyStateButton(
        button: ImageView,
        isBusy: Boolean,
        gameInfo: LobbyGameInfo
    ) {
        lobby.updateBusyStateButton(button, isBusy, gameInfo)
    }

    /**
     * True unless the user has temporarily hidden the game advisor in settings.
     */
    override fun shouldShowGameAdvisorOnExit(): Boolean =
        !settings.isGameAdvisorTemporaryHidden

    override fun getRegulationManager() = middleLayer.regulationManager

    override suspend fun getServerTimeOffset(): ServerTimeOffsetInfo? = umsService.getServerTimeOffset()

    /**
     * Both the user's own setting and the licensee status bar switch must be on.
     * `hasServerTimeSetting` checks only the licensee switch, and `setServerTimeEnabled` writes
     * only the user's setting.
     */
    override fun isServerTimeEnabled(): Boolean =
        settings.isServerTimeEnabled && middleLayer.repository.configs.licenseeSettings.statusBar.isServerTimeEnabled

    override fun getRegulationConfig() = repository.regulationConfig

    override suspend fun getServerTimeLoginOffset(): Long? = umsService.getServerTimeLoginOffset()

    /**
     * Read from `repository.regulationConfig` on each access, not from
     * `regulationConfigByJurisdiction`. The clock and login timer checks below use this one.
     */
    val regulationPanelConfig: RegulationPanelConfig
        get() = repository.regulationConfig.panelConfig

    /**
     * The user session timer and the game session timer both return the same configured format
     * string.
     */
    override fun getUserSessionTimerFormat(): String
         = regulationPanelConfig.timer.format

    override fun getGameSessionTimerFormat(): String
         = regulationPanelConfig.timer.format

    /**
     * True only when the user is in real mode, the jurisdiction panel enables net position, and
     * the lobby game's type equals the slot type value. An unknown `gameId` gives a null lobby
     * game and so false. Because `&&` stops early, `regulationConfigByJurisdiction` is only
     * evaluated, and can only throw, in real mode.
     */
    override fun isNetPositionAvailable(gameId: String): Boolean {
        val lobbyGame = middleLayer.lobbyRepository.getLobbyGame(gameId)
        val lobbyGameType = GameInfo.GameType.SLOT.value
        return (isRealMode() && regulationConfigByJurisdiction.panelConfig.isNetPositionEnabled && lobbyGameType == lobbyGame?.gameType)
    }

    override fun getGameBalanceStateFlow(): Flow<BalanceState> {
        return userService.gameBalanceStateFlow
    }

    override fun getUserStateFlow(): Flow<UserState> {
        return userService.userStateFlow
    }

    /**
     * The page type must appear in the list exactly. A missing list gives false.
     */
    override fun ignoreNavigation(pageType: String): Boolean {
        val noNavigationUrls = repository.configs.urlsConfig.noNavigationUrls
        return noNavigationUrls?.contains(pageType) ?: false
    }

    /**
     * Builds a new adapter from the current command mapping config on each call.
     */
    override fun getGameHtcmdUrlAdapter(): HtcmdUrlAdapter? =
        Html5HtcmdConfigUrlAdapter(repository.commandMappingConfig.get())

    /**
     * Returns an empty string when the technology has no setting, when the setting has no
     * resources folder, or when any step throws. Otherwise the suffix is
     * "<folder>/<gamesVersion>", and it is resolved against the CDN games path after `multiDomain`
     * has processed it.
     */
    override fun getResourcesServerUrl(gameTechnology: GameInfo.GameTechnology): String {
        try {
            val setting = middleLayer.repository.configs.gameContent.gameTechnologiesSettings.get(gameTechnology.value) ?: return ""
            val gameResourcesFolder = setting.setting.gameResourcesFolder ?: return ""
            val pathSuffix = "${gameResourcesFolder}/${setting.setting.gamesVersion}"
            val pathBase = multiDomain.processUrl(repository.configs.licenseeEnvironmentConfig.gamesCdnPath)

            // The base is given a trailing slash before `Utils.resolveRelativePath` combines it
            // with the suffix.
            return Utils.resolveRelativePath(pathSuffix, "$pathBase/")
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Looks the game up with the second argument set to true, the flag that `isGameExists` calls
     * `htmlGameLaunch`. If no game is found, `fromString` gets null.
     */
    override fun getResourcesServerUrl(gameId: String): String {
        val game = gamesRepository.getGame(gameId, true)
        return getResourcesServerUrl(GameInfo.GameTechnology.fromString(game?.gameTechnology))
    }

    override fun getGameVersionById(gameId: String): String {
        // Gives an empty string when the game, its technology setting or that setting's version
        // for this id is missing.
        return repository.configs.gameContent.gameTechnologiesSettings[gamesRepository.getGame(gameId, true)?.gameTechnology]?.setting?.getGameVersion(gameId).orEmpty()
    }

    override fun getIntegrationType(gameTechnology: GameInfo.GameTechnology): GameInfo.IntegrationType {
        return lobby.getIntegrationType(gameTechnology)
    }

    override fun getGameTechnology(gameId: String): GameInfo.GameTechnology? {
        // Null when no game has this id.
        return middleLayer.gamesRepository.getGame(gameId)?.let { GameInfo.GameTechnology.fromString(it.gameTechnology) }
    }

    override fun getGameTechnologySetting(gameTechnology: String): GameTechnologySetting {
        val technologySetting = middleLayer.repository.configs.gameContent.gameTechnologiesSettings[gameTechnology]
        // A technology with no config gets `GameTechnologySetting.NULL` rather than null, so
        // callers always get an object.
        return technologySetting?.setting ?: GameTechnologySetting.NULL
    }

    override fun getGameIntegrationInterface(
        integrationType: GameInfo.IntegrationType
    ): GameIntegrationInterface? = gamesRepository.getGameIntegrationInterface(integrationType)

    override fun isSoundEnabled(): Boolean = settings.isSoundEnabled

    override fun setSoundEnabled(isEnabled: Boolean) {
        settings.isSoundEnabled = isEnabled
    }

    override fun openGameInfo(
        context: Context,
        nextGameId: String,
        gameSource: String,
        isMulti: Boolean
    ) {
        lobby.openGameInfo(context, nextGameId, gameSource, isMulti)
    }

    override fun onGameClosed(gameId: String) {
        gameLayer.gameSwitcher.onGameClose(gameId)
    }

    override fun onGameDispose(gameId: String) {
        gameAdvisorManager.removeFromCache(gameId)
    }

    override suspend fun hasGameAdvisor(gameId: String): Boolean = gameAdvisorManager.hasGameAdvisorData(gameId)

    override fun showGameAdvisor(gameId: String, activity: FragmentActivity, requestCode: Int, requestData: Bundle) {
        lobby.openGameAdvisor(activity, requestCode, gameId, requestData)
    }

    override fun getFlowId(): String? {
        return middleLayer.userService.getFlowId()
    }

    override fun getDefaultLanguage(): String {
        // Throws NullPointerException when the licensee config has no default language.
        return repository.configs.licenseeSettings.language.defaultLanguage!!
    }

    override fun showDebugWindow(fragmentManager: FragmentManager) {
        lobby.showDebugWindow(fragmentManager)
    }

    override fun getGamePreferences() = middleLayer.gamePreferences

    override fun getGpasConfigContainer(): Repository
         = repository

    override fun getLicenseeSettings(): LicenseeSettings = repository.configs.licenseeSettings

    override fun formatMoney(amount: Long): String = userService.formatMoney(amount)

    /**
     * This and `getCurrencySign` both key the currency config by the currency id of the user's
     * current balance info.
     */
    override fun getCurrencyFormat(): CurrencyFormat {
        val currencyId = repository.userInfo.balanceInfo.currencyId
        return repository.configs.currencyConfig.getCurrencyFormat(currencyId)
    }

    override fun getCurrencySign(): String {
        val currencyId = repository.userInfo.balanceInfo.currencyId
        return repository.configs.currencyConfig.getCurrencySign(currencyId)
    }

    override fun isHtmlGamePageTimeoutDisabled(): Boolean {
        return repository.configs.licenseeSettings.isHtmlGamePageTimeoutDisabled
    }

    override fun isSslIgnoreEnabled(): Boolean = repository.configs.licenseeSettings.isIgnoreSslErrors

    override fun getBonusManager(): IBonusManager
         = middleLayer.bonusManager

    override fun getNotificationView(context: Context, container: ViewGroup): INotificationPanel =
        lobby.getNotificationView(context, container)

    override fun getFreeSpinsNotificationView(context: Context, container: ViewGroup): INotificationPanel =
        lobby.getFreeSpinsNotificationView(context, container)

    override fun getGoldenChipsNotificationView(context: Context, container: ViewGroup): INotificationPanel =
        lobby.getGoldenChipsNotificationView(context, container)

    override fun getTotalBalanceFlow(): Flow<Long?> {
        return userService.totalBalanceFlow
    }

    override fun getClockWidget(context: Context): IGameRegulationBarView =
        lobby.getClockWidget(context)

    override fun getHelpSearchField(context: Context): IHelpSearchField =
        lobby.getHelpSearchField(context)

    override fun getRegulationButton(root: ViewGroup): IRegulationButton =
        lobby.getRegulationButton(root)

    override fun getMenuAlertView(context: FragmentActivity, container: ViewGroup): View {
        return lobby.getMenuAlertView(context, container)
    }

    override fun isOneClickGameLaunchEnabled(): Boolean = gamesRepository.isOneClickGameLaunchEnabled

    override suspend fun logout() {
        middleLayer.userService.logout()
    }

    override fun getStatistics(): SimpleStatistics
         = middleLayer.statistics

    /**
     * Passes on the multiple games manager's started flow unchanged.
     */
    override fun isMultiPlayRunned(): Flow<Boolean> =
        middleLayer.gameLayer.multipleGamesManager.isMultiGameStarted

    override fun getWaitingMessagesManager(): WaitingMessagesManager
         = middleLayer.waitingMessagesManager

    override fun getWindowSessionManager(): IWindowSessionManager
         = middleLayer.windowSessionManager

    override fun getSessionStartTime(): Long {
        return middleLayer.userService.lastUserSessionStartTime
    }

    /**
     * True for PT or ES regulation whatever the panel says. Otherwise one of the panel's time
     * flags must match the mode. Not in real mode, the demo flag is enough, even when the user is
     * logged in. For example, a logged-in user who is not in real mode, with only
     * `isGameDemoEnabled` set, gets true. In real mode the real flag is needed. The fun flag
     * counts only when the user is not in real mode and is logged in.
     */
    override fun isInGameClockEnabled(): Boolean
         = RegulationType.PT == RegulationType.findRegulationType(middleLayer.repository.regulationConfig.type) ||
                RegulationType.ES == RegulationType.findRegulationType(middleLayer.repository.regulationConfig.type) ||
                (regulationPanelConfig.time.isGameDemoEnabled && !isRealMode()) ||
                (regulationPanelConfig.time.isGameRealEnabled && isRealMode()) ||
                (regulationPanelConfig.time.isGameFunEnabled && !isRealMode() && middleLayer.userService.userState.isLoggedIn)

    /**
     * The real timer flag is always needed. On top of it, one of these must hold: real mode;
     * logged in with the fun flag; or logged out with the demo flag. For example, real flag on,
     * not in real mode, logged out and demo flag off gives false.
     */
    override fun isLoginTimerEnabled(): Boolean
         {
            val isRealTimerEnabled = regulationPanelConfig.timer.isGameRealEnabled
            val isFunTimerEnabled =
                (middleLayer.userService.getUserState().isLoggedIn && regulationPanelConfig.timer.isGameFunEnabled)
            val isDemoTimerEnabled =
                (!middleLayer.userService.getUserState().isLoggedIn && regulationPanelConfig.timer.isGameDemoEnabled)
            val isOtherModesEnabled = isRealMode() || isFunTimerEnabled || isDemoTimerEnabled
            return isRealTimerEnabled && isOtherModesEnabled
        }

    /**
     * Uses the jurisdiction config, so it throws when `regulationConfigByJurisdiction` cannot
     * resolve one.
     */
    override fun isLoggedInGameSessionTimerEnabled(): Boolean
         = regulationConfigByJurisdiction.panelConfig.timer.isGameSessionRealEnabled

    override fun convertToImsGameId(externalGameId: String): String {
        return middleLayer.gamesRepository.getImsGameId(externalGameId)
    }

    override fun getToasterMessageManager(): IMSEngagementMessagesManager =
        middleLayer.toasterMessagesManager

    override fun getPopupMessageManager(): IMSEngagementMessagesManager =
        middleLayer.popupMessagesManager

    override fun getRealityCheckDialogs(): RealityCheckDialogs =
        lobby.realityCheckDialogs

    override fun getCommonDialogs(): CommonDialogs =
        lobby.commonDialogs

    override fun showLogin(activity: FragmentActivity, requestCode: Int, tag: String?) {
        // With no connection, a no-internet dialog with request id 1 is shown and the login screen
        // is not opened.
        if (!AndroidUtils.hasConnection(activity))
            lobby.commonDialogs.builder()
                .message(I18N.get("LOBBY_NO_INTERNET_MESSAGE"))
                .requestId(1)
                .show(activity)
        else
            lobby.openLogin(activity, requestCode, tag)
    }

    override fun pushInstrumentationTestingEvent(event: InstrumentedTestingEvent) = AutoTestManager.pushTestingEvent(event)

    override fun isScopeDialogEnabled(): Boolean {
        return middleLayer.repository.configs.licenseeSettings.licenseeDialog?.enabled ?: false
    }

    override fun getUserGameService(): UserGameService = middleLayer.userGameService

    override fun getGameLockScreen(): GamesLobbyInterface.GameLockScreen {
        return gameLockScreen
    }

    /**
     * Fills the `{game_type}` placeholder with the game type of the wrapper made for this game
     * before the event is sent.
     */
    override fun sendReloadGameAnalytics(analyticsEvent: AnalyticsEvent, gameInfo: GameInfo) {
        val event = analyticsEvent.withPlaceholder(
            "{game_type}",
            GameWrapperFactory.getGameWrapper(gameInfo).gameType
        )
        middleLayer.analytics.sendEvent(event)
    }

    override fun getDownloadProgressFlow(gameInfo: GameInfo): Flow<Int> =
        gameLayer.getGameDownloadProgressFlow(gameInfo).map { it?.percentageProgress ?: 0 }

    override fun getDownloadProgress(gameInfo: GameInfo): Int = gameLayer.getGameDownloadingProgress(gameInfo)

    override fun getGamesDownloadStateFlow(): Flow<Unit> {
        // The mapping drops the state content, so collectors only learn that some game's state
        // changed and must query the state themselves.
        return middleLayer.gameLayer.gameStateFlow.map { }
    }

    override fun isGameInstalled(gameId: String, params: LaunchGameParams?): Boolean {
        // Looks the game up with the caller's `htmlGameLaunch` flag, which is false when `params`
        // is null. If no game is found it falls back to `params.gameInfo`. With neither, the
        // result is false.
        val gameInfo = gamesRepository.getGame(gameId, params?.htmlGameLaunch ?: false) ?: params?.gameInfo
        return gameInfo?.let { gameLayer.getGameState(it) == GameState.Installed } ?: false
    }

    override fun isGameExists(gameId: String, htmlGameLaunch: Boolean): Boolean {
        return gamesRepository.getGame(gameId, htmlGameLaunch) != null
    }

    override fun checkGameDownloading(gameInfo: GameInfo): Boolean {
        // This and the next checks each read the game state once per call, so two checks made one
        // after another may see different states.
        val gameState = gameLayer.getGameState(gameInfo)
        return gameState == GameState.Downloading || gameState == GameState.Updating
    }

    override fun getGameDownloadErrorsFlow(): Flow<Throwable> {
        return lobby.gameDownloadErrorsFlow
    }

    override fun checkGameNeedToDownload(gameInfo: GameInfo): Boolean {
        return gameLayer.getGameState(gameInfo) == GameState.Non
    }

    override fun checkGameInstalling(gameInfo: GameInfo): Boolean {
        val gameState = gameLayer.getGameState(gameInfo)
        // Downloaded counts as installing here, together with Installing and InstallingUpdate.
        return gameState == GameState.Downloaded || gameState == GameState.Installing || gameState == GameState.InstallingUpdate
    }

    override fun checkGameNeedToUpdate(gameInfo: GameInfo): Boolean {
        val gameState = gameLayer.getGameState(gameInfo)
        return gameState == GameState.CheckingUpdate || gameState == GameState.WaitingForUpdate
    }

    override fun getGameStateFlow(gameInfo: GameInfo): Flow<Boolean> {
        // Only state changes for this game are kept, matched by game id, and each one is
        // mapped to whether the game is now installed.
        return gameLayer.gameStateFlow.filter {
            it.gameId == gameInfo.id
        }.map { it.state == GameState.Installed }
    }

    override fun getGameLaunchMode(): GameLaunchMode {
        // Real mode gives REAL_MODE. Outside real mode, a logged-in user gets FUN_IN_REAL_MODE
        // when the licensee enables demo mode for logged-in users, and everyone else gets
        // FUN_MODE.
        return if (isRealMode()) {
            GameLaunchMode.REAL_MODE
        } else {
            if (middleLayer.userService.getUserState().isLoggedIn && isDemoModeLoggedInEnabled() && !isRealMode()) GameLaunchMode.FUN_IN_REAL_MODE else GameLaunchMode.FUN_MODE
        }
    }

    override fun isDemoModeLoggedInEnabled() = repository.configs.licenseeSettings.demoMode.isLoggedInEnabled

    override fun isRealMode(): Boolean = middleLayer.userGameService.isRealMode

    override fun setRealMode(isRealMode: Boolean) {
        middleLayer.userGameService.isRealMode = isRealMode
    }

    override fun isCanOpenWindowsAutomatically(): Boolean {
        return middleLayer.repository.configs.licenseeSettings.supportMultipleWindows.isHtmlGameCanOpenWindowsAutomatically
    }

    override fun <T> showGameMenu(gameMenuCommunicator: T) where T : Fragment, T : GameMenuCommunicator {
        lobby.showGameMenu(gameMenuCommunicator)
    }

    override fun getGameRegulationsPanel(context: Context): IGameRegulationsPanel =
        lobby.getGameRegulationsPanel(context)

    override fun gameModeFlow(): Flow<Boolean> {
        return middleLayer.userGameService.gameModeFlow()
    }

    override fun isRegulationPanelEnabled(): Boolean =
        repository.configs.licenseeSettings.statusBar.isRegulationPanelEnabled

    override suspend fun makeVelveTecCheck(activity: FragmentActivity?) {
        middleLayer.velveTecHelper.checkVelveTec()
    }

    override fun launchGame(activity: FragmentActivity, params: LaunchGameParams) {
        gameLayer.startGame(activity, params)
    }

    override fun switchGame(activity: FragmentActivity, params: LaunchGameParams) {
        gameLayer.switchGame(activity, params)
    }

    override fun updateGame(gameInfo: GameInfo) {
        gameLayer.updateGame(gameInfo, false)
    }

    override fun checkGameIsInstalled(gameInfo: GameInfo): Boolean {
        return gameLayer.isGameInstalled(gameInfo)
    }

    override fun checkGameIsFailed(gameInfo: GameInfo): Boolean {
        return gameLayer.getGameState(gameInfo) == GameState.Failed
    }

    override fun checkGameIsPaused(gameInfo: GameInfo): Boolean {
        return gameLayer.getGameState(gameInfo) == GameState.Paused
    }

    override fun checkGameIsDeleting(gameInfo: GameInfo): Boolean {
        return gameLayer.getGameState(gameInfo) == GameState.Deleting
    }

    override fun cancelDownload(gameInfo: GameInfo) {
        gameLayer.cancelDownload(gameInfo)
    }

    override fun downloadGame(gameInfo: GameInfo) {
        gameLayer.downloadGame(gameInfo)
    }

    override fun updateLastGameLunch(gameId: String) {
        // An id with no lobby game leaves recently played unchanged.
        gamesRepository.getLobbyGame(gameId)?.let {
            gameLayer.recentlyPlayed.updateLastPlayed(it)
        }
    }

    override suspend fun getUrl(
        urlKey: String,
        gameCode: String?,
        params: Map<String, String>
    ): String? {
        // The game code is put under both "game_code" and "gamecode". A null code adds neither
        // key, and the caller's `params` are handed on separately.
        val urlParams = HashMap<String, String>()
        gameCode?.let {
            urlParams["game_code"] = it
            urlParams["gamecode"] = it
        }
        return middleLayer.getUrls.getUrl(urlKey, urlParams, params)
    }

    override suspend fun getUrl(
        urlKey: String,
        gameCode: String,
        gameVersion: String,
        tableId: String?,
        networkId: String?,
        physicalTableId: String?,
        params: Map<String, String>
    ): String {
        // Null table, network and physical table ids become empty strings, so all six keys are
        // always present in the map.
        val urlParams = HashMap<String, String>()
        urlParams["game_code"] = gameCode
        urlParams["gamecode"] = gameCode
        urlParams["game_version"] = gameVersion
        urlParams["table_id"] = tableId.orEmpty()
        urlParams["network_id"] = networkId.orEmpty()
        urlParams["physical_table_id"] = physicalTableId.orEmpty()
        return middleLayer.getUrls.getUrl(urlKey, urlParams, params)
    }

    override fun isDepositUrl(url: String?): Boolean {
        return middleLayer.getUrls.isDepositUrl(url)
    }

    override fun getNetworkManager(): NCNetworkManager = network.networkManager

    override fun getOfflineNetworkManager(): NCNetworkManager = network.offlineNetworkManager

    override fun getAnalytics(): SimpleAnalytics = middleLayer.analytics

    override fun getReconnectionManager(): ReconnectionManager = middleLayer.reconnectionManager

    override fun openUrl(context: Context, externalPageParams: ExternalPageParams) {
        lobby.openUrl(context, externalPageParams)
    }

    /**
     * The shop source placeholder is always "engagement_msg". `showSuitePage` calls this only
     * after the suite page has opened.
     */
    fun sendSuitePageAnalytics(eventName: String) {
        middleLayer.analytics.sendEvent(
            Events.just(eventName).withPlaceholder(
                "{shop_source}",
                "engagement_msg"
            )
        )
    }

    override fun showShareDialog(activity: FragmentActivity) {
        // Does nothing unless sharing is enabled in the licensee settings.
        if (repository.configs.licenseeSettings.isShareEnabled) {
            val imageUrl = middleLayer.repository.commonStyles.getConfigStyle("popup_shared:share_dialog")
                ?.getStyleByKey(DIALOG_IMAGE)?.imageUrl

            // Throws NullPointerException when the share dialog style or its image entry is
            // missing.
            lobby.commonDialogs.showShareDialog(activity, imageUrl!!)
        }
    }

    override fun shareApplication(context: Context) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        // The invite message is a format string that gets the configured share path.
        // `Html.fromHtml` turns its markup into styled text before it is put in the intent.
        val shareCaption =
            String.format(
                I18N.get("SHARE_DIALOG_INVITE_MESSAGE"),
                middleLayer.repository.configs.defaultURLs.sharePath
            )
        sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(shareCaption))
        sendIntent.type = "text/html"
        // Wrapping the intent in a chooser lets the user pick the target app, and the chooser
        // title comes from localization.
        context.startActivity(
            Intent.createChooser(
                sendIntent,
                I18N.get("SHARE_DIALOG_INVITE_TITTLE")
            )
        )
    }

    override fun openChat(context: FragmentActivity) {
        lobby.openChat(context)
    }

    override fun isSupportMultipleWindowsEnabled(): Boolean {
        return middleLayer.repository.configs.licenseeSettings.supportMultipleWindows.isHtmlGameEnabled
    }

    override fun openGameHistory(
        context: Context,
        gameCode: String,
        currentGameTechnology: String?
    ) {
        lobby.openGameHistory(context, gameCode, currentGameTechnology)
    }

    override fun openExternalPage(
        context: Context,
        url: String,
        title: String?,
        subtitle: String?
    ) {
        lobby.openExternalPage(context, url, title, subtitle)
    }

    override fun createGameLoadingScreen(
        context: Context,
        container: ViewGroup,
        gameId: String,
        showGameIcon: Boolean,
        showSplash: Boolean
    ): IGameLoadingScreenView = lobby.createGameLoadingScreen(
        context,
        container,
        gameId,
        repository.isWatermarkOnLoadingScreenEnabled && showGameIcon,
        showSplash
    )

    override fun applyGameSplashScreenBackgroundStyle(view: View) {
        // Does nothing when the style or its background color is missing. `Color.parseColor`
        // throws IllegalArgumentException for a color string it cannot parse.
        repository.commonStyles.getConfigStyle("screen_splash:game_splash_screen")
            ?.getStyleByKey(STYLE_BACKGROUND)?.backgroundColor
            ?.apply { view.setBackgroundColor(Color.parseColor(this)) }

    }

    override fun createMultipleGamesWheel(
        context: Context,
        container: ViewGroup,
        isOnMultiPlayScreen: Boolean
    ): MultipleGamesWheel = lobby.createMultipleGamesWheel(context, container, isOnMultiPlayScreen)

    /**
     * A string resource named "isWhiteLabelBuildFromCI" wins when present. Otherwise the default
     * is the text of the `isWhiteLabelBuild` boolean resource. `Boolean.valueOf` gives true only
     * for "true" in any letter case.
     */
    override fun isWhiteLabelBuild(): Boolean
         = java.lang.Boolean.valueOf(
            AndroidUtils.getResourceValueByName(
                context,
                "isWhiteLabelBuildFromCI",
                String::class.java,
                java.lang.String.valueOf(context.resources.getBoolean(R.bool.isWhiteLabelBuild))
            )
        )

    override fun isUserVerified(): Boolean
         = !middleLayer.userVerificationHelper.isShowRealGameRestriction()

    override fun showGameRestrictionDialog() {
        // Only sets the helper's flag. No dialog is shown from here.
        middleLayer.userVerificationHelper.isShowGameRestrictionDialog = true
    }

    override fun isLeftHanded(): Boolean = settings.isLeftHanded

    override fun setLeftHanded(isLeftHanded: Boolean) {
        settings.isLeftHanded = isLeftHanded
    }

    override fun hideGameMenu(fm: FragmentManager) {
        lobby.hideGameMenu(fm)
    }

    override fun openSampleUrl(context: Context, currentGameTechnology: String?, url: String) {
        lobby.openSampleUrl(context, currentGameTechnology, url)
    }

    override fun getGameDownloadConnectivityDelegate(activity: FragmentActivity): AlertActivityDelegate =
        lobby.getGameDownloadConnectivityDelegate(activity)

    override fun openDepositPage(context: Context, isRealMode: Boolean) {
        lobby.openDeposit(context, isRealMode)
    }

    override fun showFSB2DiscoveryDialog(activity: FragmentActivity) {
        // Returns at once when the licensee config turns off the in-game popup.
        if (!repository.configs.licenseeSettings.freeSpinBonusConfig.fsb2ShowPopupInGame) {
            return
        }
        // Runs in the activity's lifecycle scope, so the check ends when that lifecycle is
        // destroyed. The dialog is shown only if a game is launched and its wrapper reports free
        // spins as available, and any exception is logged rather than passed on.
        activity.lifecycleScope.launch {
            try {
                val gameWrapper = gameLayer.getLaunchedGame()?.let { GameWrapperFactory.getGameWrapper(it) }
                if (gameWrapper != null && gameWrapper.checkFSBAvailableForCasino(activity)) {
                    showFsb2DiscoveryDialog(activity, Logger)
                }
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
    }

    override fun showSuitePage(context: Context, suite: String, subpage: String) {
        ioScopeNonCancelable.launch {
            try {
                // Adding a new `Job` to the context makes the block's job a child of that Job
                // rather than of the launching coroutine. Analytics are sent only if
                // `openSuitePage` returns without throwing, and an exception skips them and is
                // logged.
                withContext(Dispatchers.IO + Job()) {
                    openSuitePage(context, coroutineContext, Logger, suite, subpage)
                    sendSuitePageAnalytics(suite)
                }
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
    }

    override fun getLanguage(): String = middleLayer.languageManager.getLocalizedLanguage(context).isoCode

    override fun getLoginEventFlow(): Flow<LoginEvent> = middleLayer.userService.loginEventFlow

    override fun getMultipleGamesManager(): MultipleGamesManager = middleLayer.gameLayer.multipleGamesManager

    /**
     * `combine` emits the latest pair each time either flow emits, once both have emitted. While a
     * round is active the pairs are dropped. When the round flow turns false, the latest net
     * position is emitted. For example, if the net position becomes 5 during a round, the 5 is
     * held back and is sent when the round ends.
     */
    override fun getNetPositionFlow(isGameRoundActive: Flow<Boolean>): Flow<NetPosition?> {
        // Net position is only passed on while no game round is running
        return combine(middleLayer.userService.netPositionFlow, isGameRoundActive) { netPosition, isRoundActive ->
            netPosition to isRoundActive
        }
            .filter { (_, isRoundActive) -> !isRoundActive }
            .map { (netPosition, _) -> netPosition }
    }

    override fun getRealGameBalance() {
        // Returns nothing; any balance this request produces is not handed back here.
        userService.getRealGameBalance()
    }

    override fun getUserInfo(): UserInfo = repository.userInfo

    override fun hasServerTimeSetting(): Boolean =
        repository.configs.licenseeSettings.statusBar.isServerTimeEnabled

    override fun setServerTimeEnabled(isEnabled: Boolean) {
        settings.isServerTimeEnabled = isEnabled
    }

    override fun onConfigurationChanged(newConfig: Configuration, activity: FragmentActivity) {
        middleLayer.onConfigurationChanged(newConfig, activity)
    }

    override fun removeGame(gameId: String) {
        // An unknown id is ignored. The lookup uses `getGame` without the html launch flag.
        gamesRepository.getGame(gameId)?.let {
            gameLayer.removeGame(it)
        }
    }

}
