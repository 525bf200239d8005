/*
 * Defines the contract for HTML-based games in three nested roles. A Model supplies the game id,
 * URLs and mode checks, and a View performs screen actions such as loading, closing and showing
 * errors. A Presenter receives page, navigation and lifecycle events and exposes mode flags. The
 * Model's URL lookups suspend, while its mode checks return at once. A nested Throwable signals a
 * lack of connection.
 */
package com.bralevo.unified.html.game

import android.content.Context
import com.bralevo.unified.commons.game.GameContract
import com.bralevo.unified.commons.menu.Action
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.commons.webkit.HtcmdListenerRegistrar

interface HtmlGameContract : GameContract {

    interface Model {
        val gameId: String

        /**
         * Nullable, unlike gameTechnology, so callers must handle an unknown type.
         */
        val integrationType: GameInfo.IntegrationType?

        val gameTechnology: GameInfo.GameTechnology

        val htcmdListenersRegistrar: HtcmdListenerRegistrar

        var isRealMode: Boolean

        suspend fun getUrl(gameId: String): String?

        fun isLiveGame(): Boolean

        fun isGpasGame(): Boolean

        fun isIgtMode(): Boolean

        fun isRealityCheckEnabled(): Boolean

        /**
         * Also suspending, unlike the synchronous checks around it.
         */
        suspend fun getGameUrl(): String

        /**
         * Despite the is-prefix, this returns a nullable String rather than a Boolean.
         */
        fun isUrlToGame(gameId: String?): String?

        fun setCurrentUrl(url: String)

        fun isRedirectMode(): Boolean

        fun isLoggedIn(): Boolean

        fun isWebServerRequired(): Boolean
        fun isGameExists(gameId: String): Boolean

        /**
         * Accepts a null id, unlike isGameExists.
         */
        fun isGameInstalled(gameId: String?): Boolean

        suspend fun hasGameAdvisor(): Boolean
    }

    /**
     * HtmlGameContext implements this interface by forwarding each call to a View instance it is
     * given.
     */
    interface View : GameContract.View {
        fun loadGame(gameUrl: String)

        fun closeGame()

        fun closeGame(animated: Boolean)

        fun switchToGame(gameId: String, parameters: Map<String, String>)

        fun openTransactions()

        fun openDeposit()

        fun onGameLoaded()

        fun openWithdrawal()

        fun logout()

        fun openGameHistory(gameCode : String)

        fun showBlankPage()

        fun showFatalError()

        fun showLogin()

        fun showNoInternetError()

        /**
         * Default arguments declared here apply to calls made through this interface, and
         * overriding implementations cannot redeclare them.
         */
        fun forceCloseGame(gameSwitchFlag: Boolean = false)

        fun showGameSplashScreen()

        /**
         * When called with no argument, reloadRequired is false.
         */
        fun hideGameSplashScreen(reloadRequired: Boolean = false)

        fun reloadGame(isPlayDemo: Boolean)

        fun showGameSwitchUnavailable()
    }


    /**
     * Unlike View, this extends no GameContract interface.
     */
    interface Presenter {

        fun loadGame()

        fun onMenuItemClick(action: Action, gameInfo: LobbyGameInfo, source: String?)

        fun onResume()

        fun onPause()

        fun playForReal()

        fun shouldOverrideUrlLoading(url: String?): Boolean

        fun onPageStarted(url: String?)

        fun onPageFinished(url: String)

        fun sendEvent(event: String?)

        fun onDestroy()

        fun openUrl(params: ExternalPageParams)

        fun onBackButtonClicked()

        fun onWebViewError()

        fun onPageTimeout()

        fun onGameInstalled()

        fun onLoggedIn()

        fun onViewCreated(activityContext: Context)

        fun initHasGameAdvisor()

        var isBlockedBackButton: Boolean

        fun removeWindowSessionId(context: Context?, windowId: String?)

        val isGpasGame: Boolean

        val isIgtMode: Boolean

        val isRedirectMode: Boolean

        val isLiveGame: Boolean

        val isUcipMode: Boolean
        var hasGameAdviser: Boolean

        fun reload()

        fun stopServer()

        val isRealityCheckDisabled: Boolean

        fun saveWindowSessionId(context: Context?, windowId: String?, sessionId: String?)

        fun openPage(url: String, windowName: String?, openInNewTab: Boolean)


    }

    /**
     * Extends Throwable directly, not Exception, and both constructors leave the message and cause
     * unset.
     */
    class NoInternetException() : Throwable() {
        @Suppress("UNUSED_PARAMETER")
        constructor(code: Int) : this()
    }
}
