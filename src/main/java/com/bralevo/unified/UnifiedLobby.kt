package com.bralevo.unified

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.bralevo.game.download.GameState
import com.bralevo.game.download.connectivity.GameDownloadConnectivityDelegate
import com.bralevo.game.obsolete.IObsoleteGamesService
import com.bralevo.gameplatform.overlay.view.game.GameRegulationsPanel
import com.bralevo.gameplatform.overlay.view.game.IGameRegulationBarView
import com.bralevo.gameplatform.overlay.view.game.IGameRegulationsPanel
import com.bralevo.gameplatform.overlay.view.game.IHelpSearchField
import com.bralevo.gameplatform.overlay.view.game.IRegulationButton
import com.bralevo.middle.Lobby
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.features.chat.ChatType
import com.bralevo.middle.lobby.LobbyRepository
import com.bralevo.middle.model.config.DynamicErrorManager
import com.bralevo.middle.windowsession.BonusNotification
import com.bralevo.nativeclient.view.HelpSearchField
import com.bralevo.nativeclient.view.RegulationButton
import com.bralevo.regulation.GameRegulationBarView
import com.bralevo.unified.commons.ReconnectionManager
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.dialogs.realitycheck.RealityCheckDialogs
import com.bralevo.unified.commons.game.IGameLoadingScreenView
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.commons.game.multiple.MultipleGamesWheel
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.GameMenuCommunicator
import com.bralevo.unified.commons.menu.INotificationPanel
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.model.RegulationConfig
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.debug.DebugWindow
import com.bralevo.unified.dialogs.CommonDialogsImpl
import com.bralevo.unified.dialogs.WindowSessionDialogs
import com.bralevo.unified.dialogs.alert.list.OnItemClickListener
import com.bralevo.unified.dialogs.biometrics.BiometricsDialogs
import com.bralevo.unified.dialogs.connectionDialogs.ReconnectionDialogs
import com.bralevo.unified.dialogs.realitycheck.RealityCheckDialogsImpl
import com.bralevo.unified.externalpage.ExternalPageActivity
import com.bralevo.unified.game.gameswheel.MultipleGamesWheelView
import com.bralevo.unified.game.loadingscreen.ngm.OneClickLoadingScreenView
import com.bralevo.unified.game.loadingscreen.ngm.WhiteLabelLoadingScreenView
import com.bralevo.unified.game.obsolete.ObsoleteGamesService
import com.bralevo.unified.gameadvisor.GameAdvisorActivity
import com.bralevo.unified.gamedetails.GameDetailsActivity
import com.bralevo.unified.gamemenu.GameMenuDialog
import com.bralevo.unified.html_game_menu.HtmlMenuHelper
import com.bralevo.unified.login.LoginActivity
import com.bralevo.unified.menu.NotificationPanelView
import com.bralevo.unified.messaging.chat.ChatActivity
import com.bralevo.unified.multiple.MultipleGamesActivity
import com.bralevo.unified.multiple.MultipleGamesPlatform
import com.bralevo.unified.splashscreen.DynamicErrorHandlingActivity
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.utils.coroutines.getUiScopeNonCancelable
import com.bralevo.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The [Lobby] the middle layer is built with: it opens the unified screens and dialogs for the
 * middle layer and the games. The middle layer is created after this object, so it is read from
 * [application] only when a member is called, never in the constructor.
 */
class UnifiedLobby(val application: LobbyApplication) : Lobby {

    private lateinit var lobbyRepository: LobbyRepository
    private lateinit var gamesRepository: GamesRepository

    private val reconnectionDialogs = ReconnectionDialogs()

    private val middleLayer get() = application.middleLayer

    override val commonDialogs: CommonDialogs = CommonDialogsImpl()

    override val realityCheckDialogs: RealityCheckDialogs = RealityCheckDialogsImpl()

    override fun injectRepository(repository: LobbyRepository) {
        lobbyRepository = repository
    }

    override fun injectGamesRepository(repository: GamesRepository) {
        gamesRepository = repository
    }

    override fun formatMoney(value: Long): String = middleLayer.userService.formatMoney(value)

    override fun openExternalPage(context: Context, url: String, webType: String?, launchParam: String?) {
        // The page title travels as the web type, and the id of a configured URL as the launch
        // parameter.
        context.startActivity(externalPageIntent(context, url, webType).apply {
            launchParam?.let { putExtra(ExternalPageActivity.URL_ID, it) }
        })
    }

    override fun openGameInfo(context: Context, webType: String, gameId: String, isStartGame: Boolean) {
        // Callers pass the game id first and the screen it was opened from second.
        val gameInfo = gamesRepository.getLobbyGame(webType) ?: return
        // The screen that asks starts the game the details screen hands back (its result).
        when (context) {
            is ICommonNavigator -> context.showGameDetailsForce(gameInfo, null, gameId)
            is MultipleGamesActivity -> context.startActivityForResult(GameDetailsActivity.createStartingIntent(context, gameInfo, gameId),
                MultipleGamesActivity.REQUEST_CODE_GAME_DETAILS)
            else -> context.startActivity(GameDetailsActivity.createStartingIntent(context, gameInfo, gameId).withTaskFlag(context))
        }
    }

    override fun openUrl(context: Context, url: ExternalPageParams) {
        if (!url.url.isValidPageUrl() && !url.url.isUrlId()) return
        val getUrls = middleLayer.getUrls
        Utils.openUrlWithMode(
            context,
            getUrls,
            url.url,
            middleLayer.repository.configs.licenseeSettings.clientType,
            scope = url.fragmentScope,
            params = url.urlParams.keySet().associateWith { url.urlParams.getString(it).orEmpty() },
        ) { pageUrl, _, _ ->
            context.startActivity(externalPageIntent(context, pageUrl, url.title).apply {
                putExtra(ExternalPageActivity.HIDE_HEADER, url.hideHeader)
                putExtra(ExternalPageActivity.HIDE_HEADER_BUTTONS, url.hideHeaderButtons)
                putExtra(ExternalPageActivity.LOBBY_REGULATION_BAR, url.hideTimeStatusBar)
                putExtra(ExternalPageActivity.OPEN_NEW_WINDOW_URLS_IN_EXTERNAL_BROWSER, url.openNewWindowUrlsInExternalBrowser)
                putExtra(ExternalPageActivity.SHOW_BONUS_MESSAGES, url.showBonusMessages)
                putExtra(ExternalPageActivity.USE_POST_MESSAGE_WRAPPER, url.isUsePostMessageWrapper == true)
                putExtra(ExternalPageActivity.NO_DEPOSIT, url.noDeposit == true)
                putExtra(ExternalPageActivity.NO_NAVIGATION, url.ignoreNavigation)
                putExtra(ExternalPageActivity.IGNORE_WEB_VIEW_TITLE, url.ignoreWebViewTitle)
                putExtra(ExternalPageActivity.QUERY_PARAMS_INTENT_KEY, url.urlParams)
            })
        }
    }

    override fun openSampleUrl(context: Context, field: String?, sessionHash: String) {
        // The game technology comes first, the sample page URL second.
        context.startActivity(Intent(context, ExternalPageActivity::class.java).apply {
            action = ExternalPageActivity.ACTION_EXTERNAL_PAGE_SAMPLE
            putExtra(ExternalPageActivity.URL, sessionHash)
            putExtra(
                ExternalPageActivity.LOBBY_REGULATION_BAR,
                middleLayer.repository.configs.licenseeSettings.statusBarOnExternalPageFromGame.hideTimeStatusBar
            )
        }.withTaskFlag(context))
    }

    override fun openLogin(activity: Activity, requestCode: Int, menuType: String?) {
        // The third argument is the id of the game to launch once the login succeeds.
        val intent = LoginActivity.getIntent(activity, false, true, false)
        menuType?.let { intent.putExtra(LoginActivity.GAME_ID, it) }
        activity.startActivityForResult(intent, requestCode)
    }

    override fun openChat(activity: Activity) {
        when (middleLayer.repository.configs.licenseeSettings.chat.type) {
            ChatType.NONE -> {}
            ChatType.BRALEVO -> ChatActivity.start(activity)
            else -> getUiScopeNonCancelable().launch {
                OpenChatExecution(this@UnifiedLobby, Dispatchers.IO, activity).run()
            }
        }
    }

    override fun openGameHistory(context: Context, gameId: String, gameName: String?) {
        // The third argument is the history page the game's style names; without one the bet
        // history page configured for the licensee opens.
        context.startActivity(
            externalPageIntent(context, gameName ?: UrlType.BET.id, I18N.get(I18N.LOBBY_GAME_HISTORY_SCREEN_TITLE)).apply {
                putExtra(ExternalPageActivity.NO_DEPOSIT, true)
                putExtra(ExternalPageActivity.SHOW_BONUS_MESSAGES, false)
            }
        )
    }

    override fun openDeposit(context: Context, gameLaunch: Boolean) {
        if (middleLayer.repository.configs.licenseeSettings.isExternalCashier) {
            openUrl(context, ExternalPageParams(url = UrlType.DEPOSIT.id, title = I18N.get("LOBBY_DEPOSIT_SCREEN_TITLE")))
            return
        }
        context.startActivity(
            externalPageIntent(context, UrlType.DEPOSIT.id, I18N.get("LOBBY_DEPOSIT_SCREEN_TITLE")).apply {
                putExtra(ExternalPageActivity.NO_DEPOSIT, true)
                // Opened from a game, the page follows the status bar setting for pages over games.
                if (gameLaunch) {
                    putExtra(
                        ExternalPageActivity.LOBBY_REGULATION_BAR,
                        middleLayer.repository.configs.licenseeSettings.statusBarOnExternalPageFromGame.hideTimeStatusBar
                    )
                }
            }
        )
    }

    override fun showLoadDialog(manager: FragmentManager, tag: String?, cancelable: Boolean) {
        reconnectionDialogs.showLoadDialog(manager, tag, cancelable)
    }

    override fun hideLoadDialog(manager: FragmentManager) {
        reconnectionDialogs.hideLoadDialog(manager)
    }

    override fun showMainScreen(activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }

    override fun isNoConnectionDialogVisible(fragmentManager: FragmentManager): Boolean =
        reconnectionDialogs.isNoConnectionDialogVisible(fragmentManager)

    override fun showNoConnectionDialog(fragmentManager: FragmentManager, vararg mbDialogActions: ReconnectionManager.DialogAction?) {
        reconnectionDialogs.showNoConnectionDialog(fragmentManager, *mbDialogActions.filterNotNull().toTypedArray())
    }

    override fun hideNoConnectionDialog(fragmentManager: FragmentManager) {
        reconnectionDialogs.hideNoConnectionDialog(fragmentManager)
    }

    override fun showCannotConnectDialog(fragmentManager: FragmentManager, vararg mbDialogActions: ReconnectionManager.DialogAction?) {
        reconnectionDialogs.showCannotConnectDialog(fragmentManager, *mbDialogActions.filterNotNull().toTypedArray())
    }

    override fun hideCannotConnectDialog(fragmentManager: FragmentManager) {
        reconnectionDialogs.hideCannotConnectDialog(fragmentManager)
    }

    override fun showWasLogOutDialog(fragmentManager: FragmentManager, vararg mbDialogActions: ReconnectionManager.DialogAction?) {
        reconnectionDialogs.showWasLogOutDialog(fragmentManager, *mbDialogActions.filterNotNull().toTypedArray())
    }

    override fun hideWasLogOutDialog(fragmentManager: FragmentManager) {
        reconnectionDialogs.hideWasLogOutDialog(fragmentManager)
    }

    override fun showSessionInvalidDialog(fragmentManager: FragmentManager, vararg mbDialogActions: ReconnectionManager.DialogAction?) {
        reconnectionDialogs.showSessionInvalidDialog(fragmentManager, *mbDialogActions.filterNotNull().toTypedArray())
    }

    override fun hideSessionInvalidDialog(fragmentManager: FragmentManager) {
        reconnectionDialogs.hideSessionInvalidDialog(fragmentManager)
    }

    override fun hideBiometricsDialog(fragmentManager: FragmentManager) {
        BiometricsDialogs.hideBiometricsDialog(fragmentManager)
    }

    override fun showDebugWindow(fragmentManager: FragmentManager) {
        DebugWindow.show(fragmentManager)
    }

    override fun showBonusNotification(fragmentManager: FragmentManager, bonusNotification: BonusNotification, gameId: String) {
        WindowSessionDialogs.showBonusDialog(fragmentManager, bonusNotification, gameId)
    }

    override fun showBonusNotificationWithGames(fragmentManager: FragmentManager, games: List<String>, gameId: String) {
        WindowSessionDialogs.showBonusWithGamesDialog(fragmentManager, games, BonusGameClickListener(gameId), gameId)
    }

    override fun createGameLoadingScreen(
        context: Context, parent: ViewGroup, name: String,
        showFullScreenGameBar: Boolean,
        useDarkBackground: Boolean
    ): IGameLoadingScreenView {
        // The name is the id of the game being loaded; the first flag shows the watermark and the
        // second allows the native loading screen.
        val gameInfo = gamesRepository.getLobbyGame(name)
        val style = lobbyRepository.commonStyles.getConfigStyle(GAME_SPLASH_SCREEN_STYLE)
        return if (gameInfo != null && gamesRepository.isOneClickGameLaunchEnabled(gameInfo)) {
            OneClickLoadingScreenView.newInstance(context, style, showFullScreenGameBar, useDarkBackground) {
                middleLayer.gameLayer.getGameState(gameInfo) == GameState.Installed
            }
        } else {
            WhiteLabelLoadingScreenView.newInstance(context, parent, style, showFullScreenGameBar, useDarkBackground)
        }
    }

    override fun createMultipleGamesWheel(context: Context, parent: ViewGroup, updatable: Boolean): MultipleGamesWheel =
        MultipleGamesWheelView.newInstance(context, parent, middleLayer.userService.userState.isLoggedIn, updatable)

    // Window session messages shown as these display types stay on screen across user state
    // changes.
    override val dialogPersistentType: List<String> = listOf(PERSISTENT_DISPLAY_TYPE)

    override fun <T> showGameMenu(fragment: T) where T : Fragment, T : GameMenuCommunicator {
        GameMenuDialog.show(fragment)
    }

    override fun hideGameMenu(fragmentManager: FragmentManager) {
        GameMenuDialog.hide(fragmentManager)
    }

    override fun getHelpSearchField(context: Context): IHelpSearchField = HelpSearchField(context)

    override fun getGameRegulationsPanel(context: Context): IGameRegulationsPanel = GameRegulationsPanel(context)

    override fun getRegulationButton(context: ViewGroup): IRegulationButton = RegulationButton(context, this)

    override fun getClockWidget(context: Context): IGameRegulationBarView = GameRegulationBarView(context)

    override fun clearImagesCache() {
        GlideImageProvider().clearCache(application)
    }

    override fun showJsonErrorActivity(activity: Context, code: DynamicErrorManager.Bet365ErrorCodes, deviceId: String) {
        // DynamicErrorHandlingActivity reads the code by its name; the third argument is the
        // update URL it offers for an unsupported version.
        activity.startActivity(Intent(activity, DynamicErrorHandlingActivity::class.java).apply {
            putExtra("ERROR_CODE", code.name)
            putExtra("UPDATE_URL", deviceId)
        }.withTaskFlag(activity))
    }

    override val isAppBackgrounded: Boolean
        get() = application.isAppBackgrounded()

    override val gameDownloadErrorsFlow: Flow<Throwable>
        get() = middleLayer.gameLayer.getGameDownloadErrorsFlow().filterNotNull()

    override fun openGameAdvisor(activity: Activity, groupId: Int, coupon: String, params: Bundle) {
        // Called with the request code, the game id and the data the advisor returns with its
        // result.
        activity.startActivityForResult(Intent(activity, GameAdvisorActivity::class.java).apply {
            putExtra(Intent.EXTRA_TEMPLATE, params)
            putExtra(Intent.EXTRA_SUBJECT, coupon)
        }, groupId)
    }

    override fun startObsoleteGamesService(onConnect: (IObsoleteGamesService) -> Unit) {
        application.bindService(
            Intent(application, ObsoleteGamesService::class.java),
            ObsoleteGamesServiceConnection(onConnect),
            Context.BIND_AUTO_CREATE
        )
    }

    override fun getNotificationView(context: Context, parent: ViewGroup): INotificationPanel =
        NotificationPanelView.newInstance(context, parent)

    override fun getMenuAlertView(activity: Activity, container: ViewGroup): View =
        NotificationPanelView.newInstance(activity, container)

    override fun getGoldenChipsNotificationView(context: Context, parent: ViewGroup): INotificationPanel =
        NotificationPanelView.newInstance(context, parent)

    override fun getFreeSpinsNotificationView(context: Context, parent: ViewGroup): INotificationPanel =
        NotificationPanelView.newInstance(context, parent)

    override fun getIntegrationType(technology: GameInfo.GameTechnology): GameInfo.IntegrationType =
        lobbyRepository.getGameTechnologySetting(technology.value).integrationType ?: GameInfo.IntegrationType.UCIP

    override fun getGameDownloadConnectivityDelegate(activity: FragmentActivity): AlertActivityDelegate =
        GameDownloadConnectivityDelegate(activity, middleLayer)

    override val regulationConfig: RegulationConfig
        get() = middleLayer.repository.regulationConfig

    override fun addGameMenuButton(container: ViewGroup, isReverseView: Boolean, communicator: HtmlMenuFragmentInterface, game: LobbyGameInfo): ImageView =
        HtmlMenuHelper.addGameMenuButton(container, isReverseView, lobbyRepository, communicator, game)

    override fun updateBusyStateButton(favouritesButton: ImageView, needToLoadIfBusy: Boolean, gameInfo: LobbyGameInfo) {
        HtmlMenuHelper.updateBusyStateButton(favouritesButton, needToLoadIfBusy, lobbyRepository, gameInfo)
    }

    override val isGooglePlayBuild: Boolean
        get() = AppUtils.isGooglePlayBuild(application)

    private fun externalPageIntent(context: Context, url: String, title: String?): Intent =
        Intent(context, ExternalPageActivity::class.java).apply {
            action = ExternalPageActivity.ACTION_EXTERNAL_PAGE
            // A configured page is named by its id and resolved by the page itself.
            if (url.isUrlId()) putExtra(ExternalPageActivity.URL_ID, url) else putExtra(ExternalPageActivity.URL, url)
            putExtra(Intent.EXTRA_TITLE, title)
        }.withTaskFlag(context)

    // Started from the application context (games, the middle layer) an activity needs a task of
    // its own.
    private fun Intent.withTaskFlag(context: Context): Intent = apply {
        if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    // The games platform (the middle layer's GamesInterface) holds the FSB2 check and the suite URLs.
    override fun openFSB2Discovery(activity: FragmentActivity) =
        MultipleGamesPlatform.lobby.showFSB2DiscoveryDialog(activity)

    override suspend fun openSuitePage(context: Context, suite: String, subpage: String) =
        MultipleGamesPlatform.lobby.showSuitePage(context, suite, subpage)

    private fun String.isValidPageUrl() = startsWith("http") || startsWith("file")

    private fun String.isUrlId() = isNotEmpty() && !isValidPageUrl()

    /**
     * Opens the details of the bonus game picked from the list. The alert keeps its listener in
     * its arguments, so this holds nothing but the game source.
     */
    private class BonusGameClickListener(private val gameSource: String) : OnItemClickListener<LobbyGameInfo> {
        override fun onItemClick(context: Context, item: LobbyGameInfo) {
            context.startActivity(GameDetailsActivity.createStartingIntent(context, item, gameSource))
        }
    }

    companion object {
        const val GAME_SPLASH_SCREEN_STYLE = "screen_splash:game_splash_screen"
        const val PERSISTENT_DISPLAY_TYPE = "persistent"
    }
}
