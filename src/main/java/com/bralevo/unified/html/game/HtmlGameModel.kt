/*
 * Builds the launch URL for one HTML game and answers questions about that game, such as its
 * technology, mode and login state, using a lobby interface and a LobbyGameInfo. getGameUrl picks
 * a launch template and has the lobby fill it in. It then passes the result to
 * addAdditionalParams, which appends per-technology query parameters and rewrites the real= digit.
 * The real-mode flag is pushed to the lobby at construction and on each set, so the lobby and this
 * model agree. isUrlToGame can only return a game id after setCurrentUrl has stored a current URI.
 */
package com.bralevo.unified.html.game

import android.net.Uri
import android.webkit.URLUtil
import com.bralevo.unified.commons.GamesLobbyInterface
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.webkit.HtcmdCommandManager
import com.bralevo.unified.commons.webkit.UnifiedWebViewClient

class HtmlGameModel(
    private val webViewClient: UnifiedWebViewClient,
    val lobby: GamesLobbyInterface,
    private val gameInfo: LobbyGameInfo,
    private var realMode: Boolean
) : HtmlGameContract.Model {

    override val gameId: String
    override val integrationType = gameInfo.integrationType

    private var currentUri: Uri? = null

    init {
        lobby.setRealMode(realMode)
        gameId = gameInfo.id
    }

    override var isRealMode: Boolean
        get() = realMode
        set(value) {
            // The lobby is told first and then the local field is updated, because
            // addAdditionalParams reads realMode when it writes the real= value.
            lobby.setRealMode(value)
            realMode = value
        }

    override fun isLoggedIn(): Boolean = lobby.getUserInfo().isLoggedIn

    override suspend fun getGameUrl(): String {
        var gameIdForUrl = this.gameId
        // Live games use liveGameId when it is non-empty; every other case keeps the lobby game
        // id.
        if (isLiveGame() && !gameInfo.liveGameId.isNullOrEmpty()) {
            gameInfo.liveGameId?.let {
                gameIdForUrl = it
            }
        }

        // gameLaunchUrl stays null when the technology setting has no non-empty launch URL, and
        // getUrlType then supplies the template.
        var gameLaunchUrl: String? = null
        if (realMode && !lobby.getGameTechnologySetting(gameInfo.gameTechnology).gameLaunchUrl.isNullOrEmpty()) {
            gameLaunchUrl = lobby.getGameTechnologySetting(gameInfo.gameTechnology).gameLaunchUrl
        } else if (!realMode &&
            !lobby.getGameTechnologySetting(gameInfo.gameTechnology).gameLaunchUrl.isNullOrEmpty()
        ) {
            gameLaunchUrl = lobby.getGameTechnologySetting(gameInfo.gameTechnology).gameLaunchUrl
        }

        var url: String? = gameInfo.gameURL
        val isWhiteLabelUrlRequired = lobby.isWhiteLabelBuild() && !url.isNullOrEmpty()

        // In a white-label build, a non-empty gameURL that URLUtil accepts is returned unchanged
        // apart from the extra parameters; every other case is filled in by lobby.getUrl.
        if (!(isWhiteLabelUrlRequired && URLUtil.isValidUrl(url))) {
            // A white label game URL that is not a valid URL is used as the launch URL template
            if (isWhiteLabelUrlRequired) {
                gameLaunchUrl = url
            }
            url = lobby.getUrl(
                gameLaunchUrl ?: getUrlType(gameInfo.gameTechnology),
                gameIdForUrl,
                lobby.getGameVersionById(gameIdForUrl),
                gameInfo.tableId,
                gameInfo.networkId,
                gameInfo.physicalTableId,
                getOverriddenPlaceholders()
            )
        }
        // The !! throws NullPointerException if neither gameURL nor lobby.getUrl produced a
        // string.
        return addAdditionalParams(url!!)
    }

    override suspend fun getUrl(url: String): String? = lobby.getUrl(url, this.gameId)

    override fun isIgtMode(): Boolean = gameInfo.integrationType == GameInfo.IntegrationType.IGT

    override fun isRedirectMode(): Boolean = gameInfo.integrationType == GameInfo.IntegrationType.REDIRECT

    override suspend fun hasGameAdvisor(): Boolean = lobby.hasGameAdvisor(this.gameId) == true

    override val gameTechnology: GameInfo.GameTechnology
        get() = GameInfo.GameTechnology.fromString(gameInfo.gameTechnology)

    override fun isLiveGame(): Boolean = gameTechnology == GameInfo.GameTechnology.LIVE

    override fun isGpasGame(): Boolean = gameTechnology.isGPAS

    /**
     * A null nextId throws at the !! before the lobby is asked.
     */
    override fun isGameInstalled(nextId: String?): Boolean {
        val launchGameParams = LaunchGameParams(nextId!!)
        launchGameParams.htmlGameLaunch = true
        return lobby.isGameInstalled(nextId, launchGameParams)
    }

    /**
     * The technology is compared by its raw string value against the four setting values.
     */
    override fun isWebServerRequired(): Boolean {
        return gameInfo.gameTechnology == GameInfo.GameTechnology.NGM.value
                || gameInfo.gameTechnology == GameInfo.GameTechnology.GPAS.value
                || gameInfo.gameTechnology == GameInfo.GameTechnology.BINGO.value
                || gameInfo.gameTechnology == GameInfo.GameTechnology.BINGO_SLOTS.value
    }

    override fun isRealityCheckEnabled(): Boolean = lobby.getLicenseeSettings().realityCheck.isInGameEnabled

    override fun isGameExists(nextGameId: String): Boolean = lobby.isGameExists(nextGameId, false)

    /**
     * Returns the game query parameter when url has the same host and path as the current URI,
     * names a different game and is known to the lobby; otherwise it returns null. For example,
     * with current h/p?game=a and url h/p?game=b, the result is "b" if the lobby has b.
     */
    override fun isUrlToGame(url: String?): String? {
        if ((gameTechnology == GameInfo.GameTechnology.NGM_HTML
                    || gameTechnology == GameInfo.GameTechnology.NGM)
            && currentUri != null
        ) {
            val parsedUri = Uri.parse(url)
            if (currentUri!!.host == parsedUri.host && currentUri!!.path == parsedUri.path) {
                val nextGameId = parsedUri.getQueryParameter(GAME_PARAMETER_KEY)
                if (nextGameId != null && !(nextGameId == this.gameId) && lobby.isGameExists(nextGameId, true)) {
                    return nextGameId
                }
            }
        }
        return null
    }

    override fun setCurrentUrl(url: String) {
        currentUri = Uri.parse(url)
    }

    private fun isPOPGame(): Boolean = gameId.startsWith(POP_GAME_PREFIX)

    /**
     * If the setting has no launchUrl, the technology name is put into a marker template, so "NGM"
     * gives LAUNCH_URL_FOR_NGM_IS_EMPTY.
     */
    private fun getUrlType(gameTechnology: String): String {
        return lobby.getGameTechnologySetting(gameTechnology).launchUrl
            ?: "LAUNCH_URL_FOR_${gameTechnology}_IS_EMPTY"
    }

    /**
     * Only NGM and NGM_HTML get parameters: viewport=css and an empty-valued swipeUpOff.
     */
    private fun getAdditionalQueryParams(): Map<String, String> {
        val parameters = HashMap<String, String>()

        when (gameTechnology) {
            GameInfo.GameTechnology.NGM_HTML, GameInfo.GameTechnology.NGM -> {
                parameters[VIEWPORT_PARAM_NAME] = VIEWPORT_PARAM_VALUE
                parameters[SWIPEUPOFF_PARAM_NAME] = SWIPEUPOFF_PARAM_VALUE
            }
            else -> {
            }
        }

        return parameters
    }

    /**
     * The temptoken placeholder handed to lobby.getUrl becomes {livetoken} for live games and
     * {htmltoken} for all others.
     */
    private fun getOverriddenPlaceholders(): Map<String, String> {
        val overriddenPlaceholders = HashMap<String, String>()

        when (gameTechnology) {
            GameInfo.GameTechnology.LIVE -> overriddenPlaceholders["temptoken"] =
                "{livetoken}"

            else -> overriddenPlaceholders["temptoken"] = "{htmltoken}"
        }
        return overriddenPlaceholders
    }

    private fun addAdditionalParams(url: String): String {
        val urlBuilder = Uri.parse(url).buildUpon()

        val additionalParams = getAdditionalQueryParams()
        // Bingo and bingo-slots URLs never receive the NGM parameters.
        if (!(gameInfo.gameTechnology == GameInfo.GameTechnology.BINGO.value
                    || gameInfo.gameTechnology == GameInfo.GameTechnology.BINGO_SLOTS.value)
        ) {
            for ((key, value) in additionalParams) {
                urlBuilder.appendQueryParameter(key, value)
            }
        }

        // 1 means real mode. 2 means a logged-in demo session when demo mode for logged-in users
        // is enabled and the id does not start with pop_. 0 covers everything else.
        val realParam = when {
            realMode -> 1
            lobby.getUserInfo().isLoggedIn && lobby.isDemoModeLoggedInEnabled() && isGameSupportFunMode() -> 2
            else -> 0
        }

        // The greedy regex replaces the single digit after the last real= followed by a digit, so
        // ...&real=0&x=1 with realParam 2 becomes ...&real=2&x=1. A URL with no real= digit is
        // returned unchanged.
        val fixedUrl = urlBuilder.build().toString()

        // Replace the value of the existing real parameter
        return "(^.*real=)(\\d)(.*$)".toRegex().replaceFirst(fixedUrl, "$1$realParam$3")
    }

    private fun isGameSupportFunMode(): Boolean {
        return !isPOPGame()
    }

    /**
     * Listeners registered through this property go to the web view client's own command manager.
     */
    override val htcmdListenersRegistrar: HtcmdCommandManager
        get() = webViewClient.commandManager

    companion object {
        /**
         * The query key that isUrlToGame reads to find the next game id.
         */
        const val GAME_PARAMETER_KEY = "game"
        const val VIEWPORT_PARAM_NAME = "viewport"
        const val VIEWPORT_PARAM_VALUE = "css"
        const val SWIPEUPOFF_PARAM_NAME = "swipeUpOff"
        const val SWIPEUPOFF_PARAM_VALUE = ""

        const val POP_GAME_PREFIX = "pop_"

        const val GPAS_GAME_PREFIX = "gpas_"
    }
}
