package com.bralevo.middle

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.bralevo.game.obsolete.IObsoleteGamesService
import com.bralevo.gameplatform.overlay.view.game.IGameRegulationBarView
import com.bralevo.gameplatform.overlay.view.game.IGameRegulationsPanel
import com.bralevo.gameplatform.overlay.view.game.IHelpSearchField
import com.bralevo.gameplatform.overlay.view.game.IRegulationButton
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.lobby.LobbyRepository
import com.bralevo.middle.model.config.DynamicErrorManager
import com.bralevo.middle.windowsession.BonusNotification
import com.bralevo.unified.AlertActivityDelegate
import com.bralevo.unified.HtmlMenuFragmentInterface
import com.bralevo.unified.commons.ReconnectionManager
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.dialogs.realitycheck.RealityCheckDialogs
import com.bralevo.unified.commons.game.IGameLoadingScreenView
import com.bralevo.unified.commons.game.multiple.MultipleGamesWheel
import com.bralevo.unified.commons.menu.GameMenuCommunicator
import com.bralevo.unified.commons.menu.INotificationPanel
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.model.RegulationConfig
import com.bralevo.unified.commons.webkit.ExternalPageParams

import kotlinx.coroutines.flow.Flow

interface Lobby : MoneyFormatter {
    /**
     * Opens an external page
     *
     * @param context     Application context
     * @param url         URL of the page
     * @param webType     type of the WEB page
     * @param launchParam optional launch parameters
     */
    fun openExternalPage(context: Context, url: String, webType: String?, launchParam: String?)

    /**
     * Opens GameInfo page
     *
     * @param context        Application context
     * @param webType        type of the WEB page
     * @param gameId         id of the game
     * @param isStartGame    is true if the game should be started
     */
    fun openGameInfo(context: Context, webType: String, gameId: String, isStartGame: Boolean)

    /**
     * Opens url described by the given params
     *
     * @param context     Application context
     * @param url         params of the page to open
     */
    fun openUrl(context: Context, url: ExternalPageParams)

    /**
     * Opens url of the given field with the given session hash.
     *
     * @param context     Application context
     * @param field       Field name of the url
     * @param sessionHash session hash
     */
    fun openSampleUrl(context: Context, field: String?, sessionHash: String)

    fun openLogin(activity: Activity, requestCode: Int, menuType: String?)
    fun openChat(activity: Activity)
    /**
     * gameName defaults to null, so a caller with only the id can still open the history.
     */
    fun openGameHistory(context: Context, gameId: String, gameName: String? = null)
    /**
     * gameLaunch defaults to false, so a plain deposit screen opens unless the call comes from a
     * game launch.
     */
    fun openDeposit(context: Context, gameLaunch: Boolean = false)

    /**
     * Shows load dialog.
     *
     * @param manager    fragment manager
     * @param tag        tag of the dialog to show
     * @param cancelable whether the dialog can be canceled
     */
    fun showLoadDialog(manager: FragmentManager, tag: String? = null, cancelable: Boolean = true)

    fun hideLoadDialog(manager: FragmentManager)

    fun showMainScreen(activity: Activity)

    fun isNoConnectionDialogVisible(fragmentManager: FragmentManager): Boolean

    /**
     * Each dialog action may be null, and passing no actions at all is allowed.
     */
    fun showNoConnectionDialog(fragmentManager: FragmentManager, vararg mbDialogActions: ReconnectionManager.DialogAction?)

    fun hideNoConnectionDialog(fragmentManager: FragmentManager)

    /**
     * Shows dialog with message that the app cannot connect.
     *
     * @param fragmentManager Fragment manager
     */
    fun showCannotConnectDialog(fragmentManager: FragmentManager, vararg mbDialogActions: ReconnectionManager.DialogAction?)

    fun hideCannotConnectDialog(fragmentManager: FragmentManager)

    /**
     * Each show method here is paired with a hide method taking the same FragmentManager, which
     * callers use to dismiss the dialog.
     */
    fun showWasLogOutDialog(fragmentManager: FragmentManager, vararg mbDialogActions: ReconnectionManager.DialogAction?)

    fun hideWasLogOutDialog(fragmentManager: FragmentManager)

    fun showSessionInvalidDialog(fragmentManager: FragmentManager, vararg mbDialogActions: ReconnectionManager.DialogAction?)

    fun hideSessionInvalidDialog(fragmentManager: FragmentManager)

    fun hideBiometricsDialog(fragmentManager: FragmentManager)

    fun showDebugWindow(fragmentManager: FragmentManager)

    fun showBonusNotification(fragmentManager: FragmentManager, bonusNotification: BonusNotification, gameId: String)

    /**
     * games is a list of game ids; gameId names the game that triggered the notification.
     */
    fun showBonusNotificationWithGames(fragmentManager: FragmentManager, games: List<String>, gameId: String)

    /**
     * Returns instance of game loading screen.
     *
     * @param context context
     * @param parent  parent
     * @param name    name of the game to display
     * @return instance of IGameLoadingScreenView
     */
    fun createGameLoadingScreen(context: Context, parent: ViewGroup, name: String,
                                showFullScreenGameBar: Boolean,
                                useDarkBackground: Boolean): IGameLoadingScreenView

    /**
     * updatable is passed straight on to the wheel.
     */
    fun createMultipleGamesWheel(context: Context, parent: ViewGroup, updatable: Boolean): MultipleGamesWheel

    /**
     * Returns DialogTypes that has persistent type.
     * A persistent dialog type is an dialog that will reappear even if user reopens application
     *
     * @return list of DialogTypes that has persistent type.
     */
    val dialogPersistentType: List<String>

    /**
     * Show game menu dialog
     *
     * @param fragment parent controller of the menu
     */
    fun <T> showGameMenu(fragment: T) where T : Fragment, T : GameMenuCommunicator

    fun hideGameMenu(fragmentManager: FragmentManager)

    /**
     * Returns instance of HelpSearchField.
     * @param context context
     * @return instance of IHelpSearchField
     */
    fun getHelpSearchField(context: Context): IHelpSearchField

    /**
     * Returns instance of GameRegulationsPanel.
     * @param context context
     * @return instance of IGameRegulationsPanel
     */
    fun getGameRegulationsPanel(context: Context): IGameRegulationsPanel

    /**
     * Returns instance of IRegulationButton.
     * @param context container
     * @return instance of IRegulationButton
     */
    fun getRegulationButton(context: ViewGroup): IRegulationButton

    /**
     * Returns instance of Clock widget.
     * @param context context
     * @return instance of Clock widget
     */
    fun getClockWidget(context: Context): IGameRegulationBarView

    fun clearImagesCache()

    /**
     * Shows the JSON error screen
     *
     * @param activity
     * @param code
     * @param deviceId
     */
    fun showJsonErrorActivity(activity: Context, code: DynamicErrorManager.Bet365ErrorCodes, deviceId: String)

    /**
     * Method to determine if the application in in background.
     * @return true if app is in background
     */
    val isAppBackgrounded: Boolean

    /**
     * Flow that emits any errors that happen during game download
     */
    val gameDownloadErrorsFlow: Flow<Throwable>
    fun openGameAdvisor(activity: Activity, groupId: Int, coupon: String, params: Bundle)

    /**
     * The service is handed to onConnect once connected, not returned, so code that needs it must
     * run inside the callback.
     */
    fun startObsoleteGamesService(onConnect: (IObsoleteGamesService) -> Unit)

    fun getNotificationView(context: Context, parent: ViewGroup): INotificationPanel
    fun getMenuAlertView(activity: Activity, container: ViewGroup): View
    fun getGoldenChipsNotificationView(context: Context, parent: ViewGroup): INotificationPanel
    fun getFreeSpinsNotificationView(context: Context, parent: ViewGroup): INotificationPanel
    fun getIntegrationType(technology: GameInfo.GameTechnology): GameInfo.IntegrationType
    fun getGameDownloadConnectivityDelegate(activity: FragmentActivity): AlertActivityDelegate
    val regulationConfig: RegulationConfig
    /**
     * Returns the ImageView that was added to the container, so callers can keep it for later
     * state updates such as updateBusyStateButton.
     */
    fun addGameMenuButton(container: ViewGroup, isReverseView: Boolean, communicator: HtmlMenuFragmentInterface, game: LobbyGameInfo): ImageView
    fun updateBusyStateButton(favouritesButton: ImageView, needToLoadIfBusy: Boolean, gameInfo: LobbyGameInfo)
    val isGooglePlayBuild: Boolean
    val commonDialogs: CommonDialogs
    val realityCheckDialogs: RealityCheckDialogs
    /**
     * Repositories are injected after construction, so an implementation must not use them before
     * these calls.
     */
    fun injectRepository(repository: LobbyRepository)
    fun injectGamesRepository(repository: GamesRepository)

    /**
     * Opens the free-spin bonus (FSB2) discovery dialog over the given activity.
     */
    fun openFSB2Discovery(activity: FragmentActivity)

    /**
     * Opens the page of the given game suite, optionally at one of its subpages.
     */
    suspend fun openSuitePage(context: Context, suite: String, subpage: String)
}
