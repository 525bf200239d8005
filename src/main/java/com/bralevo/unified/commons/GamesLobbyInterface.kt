/*
 * Declares the contract through which game-side code reaches lobby services: URL building, user,
 * session and balance state, settings toggles, game download and installation status, factories
 * for overlay and notification views, and actions that open pages, dialogs and menus. Values that
 * change over time are exposed as Kotlin Flows, and suspending members must be called from a
 * coroutine. Several settings come as getter and setter pairs over one value the implementation
 * holds. The nested GameLockScreen interface is what getGameLockScreen returns.
 */
package com.bralevo.unified.commons

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.bralevo.gameplatform.GameLaunchMode
import com.bralevo.gameplatform.overlay.view.game.IGameRegulationBarView
import com.bralevo.gameplatform.overlay.view.game.IGameRegulationsPanel
import com.bralevo.gameplatform.overlay.view.game.IHelpSearchField
import com.bralevo.gameplatform.overlay.view.game.IRegulationButton
import com.bralevo.instrumentationtesting.InstrumentedTestingEvent
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.unified.AlertActivityDelegate
import com.bralevo.unified.HtmlMenuFragmentInterface
import com.bralevo.unified.commons.analytics.AnalyticsEvent
import com.bralevo.unified.commons.analytics.SimpleAnalytics
import com.bralevo.unified.commons.analytics.SimpleStatistics
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.dialogs.realitycheck.RealityCheckDialogs
import com.bralevo.unified.commons.game.IGameLoadingScreenView
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.game.NavigationValidator
import com.bralevo.unified.commons.game.multiple.MultipleGamesManager
import com.bralevo.unified.commons.game.multiple.MultipleGamesWheel
import com.bralevo.unified.commons.game.user.UserGameService
import com.bralevo.unified.commons.menu.GameMenuCommunicator
import com.bralevo.unified.commons.menu.INotificationPanel
import com.bralevo.unified.commons.model.BalanceState
import com.bralevo.unified.commons.model.CurrencyFormat
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.GameIntegrationInterface
import com.bralevo.unified.commons.model.GameTechnologySetting
import com.bralevo.unified.commons.model.GpasConfigContainer
import com.bralevo.unified.commons.model.LicenseeSettings
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.model.NetPosition
import com.bralevo.unified.commons.model.RegulationConfig
import com.bralevo.unified.commons.model.UserInfo
import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.commons.model.servertime.ServerTimeOffsetInfo
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.commons.webkit.HtcmdUrlAdapter
import com.bralevo.unified.messages.IBonusManager
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.waitingmessages.WaitingMessagesManager
import com.bralevo.unified.windowsession.IWindowSessionManager

import kotlinx.coroutines.flow.Flow

/**
 * Extends NavigationValidator, so any implementation must also satisfy that contract.
 */
interface GamesLobbyInterface  : NavigationValidator {
    /**
     * path defaults to null and params to an empty map, so a call with only a url is valid; the
     * nullable result must be checked by the caller.
     */
    suspend fun getUrl(url: String, path: String? = null, params: Map<String, String> = emptyMap()): String?
    suspend fun getUrl(baseUrl: String, path: String, gameId: String, session: String?, token: String?, partyName: String?, params: Map<String, String>): String?

    fun getDefaultLanguage(): String
    /**
     * getAnalytics and getStatistics return separate types, SimpleAnalytics and SimpleStatistics.
     */
    fun getAnalytics(): SimpleAnalytics
    fun getStatistics(): SimpleStatistics
    fun getUserGameService(): UserGameService
    fun getCurrencySign(): String
    fun getCurrencyFormat(): CurrencyFormat
    fun getGpasConfigContainer(): GpasConfigContainer
    fun getLanguage(): String
    fun isDemoModeLoggedInEnabled(): Boolean
    fun isCanOpenWindowsAutomatically(): Boolean
    fun isWhiteLabelBuild(): Boolean
    fun isRegulationPanelEnabled(): Boolean
    fun getReconnectionManager(): ReconnectionManager
    fun getCommonDialogs(): CommonDialogs
    fun getGameLockScreen(): GameLockScreen
    /**
     * Each of these view factories takes the parent ViewGroup as an argument; the menu alert view
     * needs a FragmentActivity rather than a plain Context.
     */
    fun getMenuAlertView(fragmentActivity: FragmentActivity, parent: ViewGroup): View
    fun getNotificationView(context: Context, parent: ViewGroup): INotificationPanel
    fun getFreeSpinsNotificationView(context: Context, parent: ViewGroup): INotificationPanel
    fun getGoldenChipsNotificationView(context: Context, parent: ViewGroup): INotificationPanel
    suspend fun logout()
    fun getClockWidget(context: Context): IGameRegulationBarView
    /**
     * launchGame and switchGame take the same arguments, so callers choose between them by intent,
     * not by what data they hold.
     */
    fun launchGame(activity: FragmentActivity, launchGameParams: LaunchGameParams)
    fun switchGame(activity: FragmentActivity, params: LaunchGameParams)
    /**
     * The technology is nullable for a given id, and callers must handle null.
     */
    fun getGameTechnology(gameId: String): GameInfo.GameTechnology?
    fun getGameLaunchMode(): GameLaunchMode
    fun isLoginTimerEnabled(): Boolean
    fun isLoggedInGameSessionTimerEnabled(): Boolean
    fun isServerTimeEnabled(): Boolean
    /**
     * Pairs with isServerTimeEnabled; hasServerTimeSetting is queried separately from the enabled
     * value.
     */
    fun setServerTimeEnabled(enabled: Boolean)
    fun hasServerTimeSetting(): Boolean
    /**
     * Both server time queries suspend and may return null.
     */
    suspend fun getServerTimeOffset(): ServerTimeOffsetInfo?
    suspend fun getServerTimeLoginOffset(): Long?

    fun isLeftHanded(): Boolean
    /**
     * setLeftHanded and setSoundEnabled each pair with the getter above them.
     */
    fun setLeftHanded(leftHanded: Boolean)
    fun isSoundEnabled(): Boolean
    fun setSoundEnabled(enable: Boolean)
    fun showDebugWindow(fragmentManager: FragmentManager)
    fun getOfflineNetworkManager(): NCNetworkManager
    fun showSuitePage(context: Context, suite: String, page: String)
    fun showGameRestrictionDialog()
    fun shouldShowGameAdvisorOnExit(): Boolean
    fun showGameAdvisor(gameId: String, activity: FragmentActivity, requestCode: Int, data: Bundle)
    fun isUserVerified(): Boolean
    /**
     * Nullable Boolean, so the result has three states: true, false or null.
     */
    suspend fun hasGameAdvisor(gameId: String): Boolean?
    fun setRealMode(isRealMode: Boolean)
    fun isRealMode(): Boolean
    fun getIntegrationType(gameTechnology: GameInfo.GameTechnology): GameInfo.IntegrationType
    fun getWindowSessionManager(): IWindowSessionManager
    /**
     * Takes the caller's Boolean user-state flow as input, and the flow it returns may emit null
     * positions.
     */
    fun getNetPositionFlow(userStateFlow: Flow<Boolean>): Flow<NetPosition?>
    fun isNetPositionAvailable(gameId: String): Boolean
    /**
     * Popup and toaster messages are served by two managers of the same
     * IMSEngagementMessagesManager type.
     */
    fun getPopupMessageManager(): IMSEngagementMessagesManager
    fun getToasterMessageManager(): IMSEngagementMessagesManager
    fun getGameSessionTimerFormat(): String
    fun isOneClickGameLaunchEnabled(): Boolean

    fun getRealityCheckDialogs(): RealityCheckDialogs
    fun formatMoney(money: Long): String
    fun updateGame(game: GameInfo)
    fun removeGame(gameId: String)
    fun getGamePreferences(): GamePreferences
    fun createGameLoadingScreen(context: Context, parent: ViewGroup, gameId: String, isFullScreen: Boolean, isLandscape: Boolean): IGameLoadingScreenView
    fun isHtmlGamePageTimeoutDisabled(): Boolean
    fun openChat(activity: FragmentActivity)
    fun showFSB2DiscoveryDialog(activity: FragmentActivity)
    fun showLogin(activity: FragmentActivity, requestCode: Int, message: String?)
    /**
     * gameVersion defaults to null, so it can be left out.
     */
    fun openGameHistory(context: Context, gameId: String, gameVersion: String? = null)
    fun openGameInfo(context: Context, gameId: String, gameSource: String, isRealGame: Boolean)
    /**
     * showLogin defaults to false.
     */
    fun openDepositPage(context: Context, showLogin: Boolean = false)
    fun openSampleUrl(context: Context, sampleLink: String?, gameName: String)
    fun showShareDialog(activity: FragmentActivity)
    fun getGameDownloadConnectivityDelegate(activity: FragmentActivity): AlertActivityDelegate
    fun openExternalPage(context: Context, url: String, title: String?, id: String?)
    fun openUrl(context: Context, params: ExternalPageParams)
    fun onConfigurationChanged(configuration: Configuration, activity: FragmentActivity)
    fun isSslIgnoreEnabled(): Boolean
    fun isSupportMultipleWindowsEnabled(): Boolean
    fun getLicenseeSettings(): LicenseeSettings
    fun shareApplication(context: Context)
    fun getExternalGameId(gameId: String): String?
    fun applyGameSplashScreenBackgroundStyle(view: View)
    fun getUserInfo(): UserInfo
    /**
     * The ImageView it returns is of the type updateBusyStateButton takes, along with the same
     * LobbyGameInfo.
     */
    fun addGameMenuButton(gameContainer: ViewGroup, showGameTitle: Boolean, menuFragment: HtmlMenuFragmentInterface,
                          gameInfo: LobbyGameInfo): ImageView
    fun updateBusyStateButton(imageView: ImageView, busy: Boolean, gameInfo: LobbyGameInfo)
    fun getUserSessionTimerFormat(): String
    /**
     * isChecksumIgnored defaults to false.
     */
    fun isGameExists(gameId: String, isChecksumIgnored: Boolean = false): Boolean
    /**
     * The type bound requires the menu to be both a Fragment and a GameMenuCommunicator;
     * hideGameMenu needs only the FragmentManager.
     */
    fun <T> showGameMenu(gameMenu: T) where T : Fragment, T : GameMenuCommunicator
    fun hideGameMenu(fragmentManager: FragmentManager)
    fun getLoginEventFlow(): Flow<LoginEvent>
    fun isInGameClockEnabled(): Boolean
    fun getUserStateFlow(): Flow<UserState?>
    /**
     * A Boolean flow per game, next to the one-shot checkGame* predicates below.
     */
    fun getGameStateFlow(gameInfo: GameInfo): Flow<Boolean>
    fun getGamesDownloadStateFlow(): Flow<Unit>
    fun getGameDownloadErrorsFlow(): Flow<Throwable>
    /**
     * Each checkGame* predicate takes a GameInfo and gives a one-shot Boolean for one download or
     * install state.
     */
    fun checkGameNeedToUpdate(gameInfo: GameInfo): Boolean
    fun checkGameNeedToDownload(gameInfo: GameInfo): Boolean
    fun checkGameIsDeleting(gameInfo: GameInfo): Boolean
    fun checkGameIsInstalled(gameInfo: GameInfo): Boolean
    fun checkGameIsFailed(gameInfo: GameInfo): Boolean
    fun checkGameInstalling(gameInfo: GameInfo): Boolean
    fun checkGameDownloading(gameInfo: GameInfo): Boolean
    fun checkGameIsPaused(gameInfo: GameInfo): Boolean
    fun getBonusManager(): IBonusManager
    fun getWaitingMessagesManager(): WaitingMessagesManager
    fun onGameDispose(gameId: String)
    /**
     * The total balance may be emitted as null.
     */
    fun getTotalBalanceFlow(): Flow<Long?>
    fun getGameBalanceStateFlow(): Flow<BalanceState>
    /**
     * Returns Unit, so it yields no balance value to the caller.
     */
    fun getRealGameBalance()
    fun isScopeDialogEnabled(): Boolean
    /**
     * Suspends, and activity defaults to null so it can be called without one.
     */
    suspend fun makeVelveTecCheck(activity: FragmentActivity? = null)
    fun onGameClosed(gameId: String)
    /**
     * The LaunchGameParams argument may be null.
     */
    fun isGameInstalled(gameId: String, params: LaunchGameParams?): Boolean
    fun getRegulationManager(): IRegulationManager
    fun getLobbyGameInfo(gameId: String): LobbyGameInfo?
    fun getGameInfo(gameId: String): GameInfo?
    fun cancelDownload(gameInfo: GameInfo)
    /**
     * A one-shot Int progress value; getDownloadProgressFlow gives the same kind of value as a
     * stream.
     */
    fun getDownloadProgress(gameInfo: GameInfo): Int
    fun getNetworkManager(): NCNetworkManager
    fun downloadGame(gameInfo: GameInfo)
    /**
     * Accepts a null url.
     */
    fun isDepositUrl(url: String?): Boolean
    fun getRegulationConfig(): RegulationConfig
    fun getDownloadProgressFlow(gameInfo: GameInfo): Flow<Int>
    fun getGameVersionById(gameId: String): String
    /**
     * Returns null when the implementation has no integration for the given type.
     */
    fun getGameIntegrationInterface(gameIntegrationType: GameInfo.IntegrationType): GameIntegrationInterface?
    fun getFlowId(): String?
    fun getGameHtcmdUrlAdapter(): HtcmdUrlAdapter?
    fun getResourcesServerUrl(technology: GameInfo.GameTechnology): String
    /**
     * Overload of the method above, keyed by game id instead of technology.
     */
    fun getResourcesServerUrl(gameId: String): String
    fun pushInstrumentationTestingEvent(event: InstrumentedTestingEvent)

    /**
     * Returned by getGameLockScreen; it checks a password and reports per-game lock state.
     */
    interface GameLockScreen {
        fun validatePassword(password: String): Boolean
        fun isGameLocked(gameId: String): Boolean
    }
    fun convertToImsGameId(gameId: String): String
    fun updateLastGameLunch(gameId: String)
    fun sendReloadGameAnalytics(event: AnalyticsEvent, gameInfo: GameInfo)
    /**
     * gameModeFlow and isMultiPlayRunned both expose Boolean state as flows rather than single
     * values.
     */
    fun gameModeFlow(): Flow<Boolean>
    fun isMultiPlayRunned(): Flow<Boolean>
    fun getSessionStartTime(): Long
    fun getMultipleGamesManager(): MultipleGamesManager
    fun getRegulationButton(parent: ViewGroup): IRegulationButton
    fun getGameRegulationsPanel(context: Context): IGameRegulationsPanel
    fun getHelpSearchField(context: Context): IHelpSearchField
    fun getGameTechnologySetting(gameId: String): GameTechnologySetting
    /**
     * multiPlayLeftWheel is passed as a flag on the factory call.
     */
    fun createMultipleGamesWheel(context: Context, parent: ViewGroup, multiPlayLeftWheel: Boolean): MultipleGamesWheel

}
