/*
 * Turns messages from HTML game pages, sent over several integration protocols, into host actions.
 * These actions are round and autoplay state in the busy manager, the loading overlay and
 * navigation in the view, sound and local-storage values in the lobby, and launches or switches
 * through the game wrapper. Each protocol has its own anonymous receiver in a public property, and
 * the receivers route shared behaviour into the helper methods at the end of the class. Five
 * receivers are registered by integration type for lookup through getReceiver. protocolHandler is
 * exposed on its own and has no messagesRunning flag.
 */
package com.bralevo.unified.html.protocols

import com.bralevo.instrumentationtesting.InstrumentedTestingEvent
import com.bralevo.unified.commons.GamesLobbyInterface
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.game.GameWrapper
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.html.game.HtmlMessageView
import com.bralevo.unified.html.model.GameError
import com.bralevo.unified.html.protocols.evolution.EvolutionProtocol
import com.bralevo.unified.html.protocols.igt.IGTProtocol
import com.bralevo.unified.html.protocols.netent.NetEntProtocol
import com.bralevo.unified.html.protocols.platform.ClientPlatform
import com.bralevo.unified.html.protocols.scientificgames.ScientificGamesProtocol
import com.bralevo.unified.html.protocols.ucip.UCIPHelper
import com.bralevo.unified.html.protocols.ucip.UniversalClientIntegrationProtocol
import com.bralevo.unified.html.protocols.ucip.model.Features
import com.bralevo.unified.html.protocols.ucip.model.receive.entity.error.Error
import com.bralevo.unified.utils.Logger

/**
 * gameId is the game this handler was built for, and every busy-manager notification below is
 * scoped to it. Switch messages carry their own gameId parameter, which shadows this one inside
 * those methods.
 */
class MessageHandler(
    private val view: HtmlMessageView,
    private val gameWrapper: GameWrapper,
    private val messageManager: MessageManager,
    private val gameId: String
) {
    /**
     * Read once at construction; initializationRequest reaches gameWrapper.lobby directly instead.
     */
    private val lobby: GamesLobbyInterface = gameWrapper.lobby

    /**
     * Not in the receivers map, so getReceiver can never return it; callers must use this property
     * directly.
     */
    val protocolHandler: ClientPlatform = object : ClientPlatform {
        override fun onAutoPlay(isStart: Boolean) {
            if (isStart) {
                onAutoPlayStart()
            } else {
                onAutoPlayEnd()
            }
        }

        override fun onGameBusy(isBusy: Boolean) {
            gameWrapper.busyManager.forGame(gameId).notifyRoundState(isBusy)
        }

        override fun onGameLogOut() {
            // Logs out first, then asks the game to close through messageManager.
            gameWrapper.logOut()
            onCloseGame()
        }

        override fun onGamePromptReload() {
            view.onReload()
        }

        override fun onGameReadyTakeMessage() {
            messageManager.sender.onGameReady()
        }

        override fun onGetAllLocalStorageValuesRequest(clientVersion: String?) {
            messageManager.sender.onGetAllLocalStorageValuesRequest(clientVersion)
        }

        override fun onLaunchGame(gameCode: String) {
            // The page's game code is converted to an IMS id before launch, and analytics tag the
            // source as the in-game lobby.
            val alias = lobby.convertToImsGameId(gameCode)
            Logger.d(MessageHandler::class.java, "launchGame(alias=$alias)")
            gameWrapper.launchGame(
                LaunchGameParams(alias).apply {
                    htmlGameLaunch = true
                    analyticsParams = hashMapOf("{game_source}" to "in-game lobby")
                }
            )
        }

        override fun onPlayForReal() {
            this@MessageHandler.onPlayForReal()
        }

        override fun saveWindowId(id: String?) {
            Logger.d(MessageHandler::class.java, "saveWindowId(id = $id)")
            view.saveWindowId(id)
        }

        override fun setLocalStorageValue(key: String?, value: String?) {
            Logger.d(MessageHandler::class.java, "setLocalStorageValue(key=$key, value=$value)")
            // A null key or value from the page is ignored instead of being stored.
            lobby.getGamePreferences().saveLocalStorageValue(key ?: return, value ?: return)
        }

        override fun showGameLoadingProgress(progress: Int) {
            // Unlike ucipHandler's loadingProgressNotification, a progress update here also forces
            // the overlay visible.
            view.isLoadingVisible = true
            onShowGameLoadingProgress(progress)
        }

        override fun showGameReady() {
            // onGameReady also hides the overlay, so both paths end with it hidden and the view
            // told the game loaded.
            view.isLoadingVisible = false
            onGameReady()
        }

        override fun showPage(type: String) {
            // No url is passed, so a "lobby" type closes the game and any other type opens by type
            // alone.
            onOpenPage(type)
        }
    }

    val ucipHandler: UniversalClientIntegrationProtocol.Receiver = object : UniversalClientIntegrationProtocol.Receiver {
        // Starts false and is set true only by initializationRequest, so isMessagesRunning reports
        // false before that handshake and again after either close path.
        private var messagesRunning = false
        // Stays empty until initialization, so loadingStartNotification and loadingEndNotification
        // change nothing before the handshake.
        private var supportedFeatures: List<String> = emptyList()

        // The busy manager is told first; also then updates the wrapper's autoplay flag with the
        // same state.
        override fun autoPlayEndNotification() =
            gameWrapper.busyManager.forGame(gameId).notifyAutoplayState(false).also { onAutoPlayEnd() }

        override fun autoPlayStartNotification() =
            gameWrapper.busyManager.forGame(gameId).notifyAutoplayState(true).also { onAutoPlayStart() }

        override fun balanceUpdateNotification() {}

        override fun betUpdateNotification() {}

        override fun bettingPeriodEndNotification() {}

        override fun bettingPeriodStartNotification() {}

        override fun closeGameCommand() {
            // The flag is cleared before closing, so isMessagesRunning already reports false while
            // the close is sent.
            messagesRunning = false
            onCloseGame()
        }

        override fun closeGameErrorResponse() {}

        override fun closeGameResponse() {
            messagesRunning = false
            onCloseGame()
        }

        override fun customActionCommand() {}

        // Same routing as switchGameCommand: both resolve the code and either switch or report the
        // switch unavailable.
        override fun gameChangeNotification(gameId: String, data: Map<String, String>?) = onSwitchGame(gameId, data)

        override fun gameReadyNotification() {
            lobby.pushInstrumentationTestingEvent(InstrumentedTestingEvent.GAME_LOADED)
        }

        override fun gameRoundEndNotification() {}

        override fun gameRoundStartNotification() {}

        override fun getSupportedFeatures(): List<String> = supportedFeatures

        override fun initializationRequest(clientVersion: String, availableFeatures: Set<String>) {
            messagesRunning = true //first request received, need to start messages processing

            // The offered features are filtered against those of the lobby's UCIP integration
            // interface, which may be null. The filtered list is sent back as the initialization
            // response and kept for the loading notifications.
            supportedFeatures = UCIPHelper.filterSupportedFeatures(
                availableFeatures,
                gameWrapper.lobby.getGameIntegrationInterface(GameInfo.IntegrationType.UCIP)?.supportedFeatures
            ).toList().also { supportedFeatures ->
                messageManager.sender.ucipTransmitter.initializationResponse(clientVersion, supportedFeatures)
            }

            // A freshly initialized game is marked as not in a round.
            gameWrapper.busyManager.forGame(gameId).notifyRoundState(false)

            onInitializationRequest(clientVersion, supportedFeatures)
            view.onGameLoaded()

            val isGpas = GameInfo.GameTechnology.fromString(
                lobby.getLobbyGameInfo(gameId)?.gameTechnology
            ).isGPAS
            // The overlay is hidden now if the page did not negotiate loading status, or if the
            // game is GPAS. Example: LOADING_STATUS negotiated and not GPAS leaves the overlay as
            // it was, for loadingEndNotification to hide.
            if (!supportedFeatures.contains(Features.LOADING_STATUS.value) || isGpas)
                view.isLoadingVisible = false
        }

        override fun isMessagesRunning(): Boolean = messagesRunning

        override fun loadingEndNotification() {
            // Without negotiated loading status, the overlay was already hidden during
            // initialization.
            if (supportedFeatures.contains(Features.LOADING_STATUS.value))
                view.isLoadingVisible = false
        }

        // Only the progress value changes; overlay visibility is left untouched here.
        override fun loadingProgressNotification(progress: Int) = onShowGameLoadingProgress(progress)

        override fun loadingStartNotification() {
            // GPAS games keep the loading view hidden
            val isGpas = GameInfo.GameTechnology.fromString(
                lobby.getLobbyGameInfo(gameId)?.gameTechnology
            ).isGPAS
            if (supportedFeatures.contains(Features.LOADING_STATUS.value) && !isGpas)
                view.isLoadingVisible = true
        }

        override fun onErrorNotification(error: Error) = view.run {
            // The overlay is hidden before the error reaches the view, and only type and
            // description are carried into GameError.
            isLoadingVisible = false
            onErrorReceived(
                GameError(
                    type = error.type,
                    description = error.description
                )
            )
        }

        // true marks the round as running, false as finished.
        override fun onGameRound(isStarted: Boolean) =
            gameWrapper.busyManager.forGame(gameId).notifyRoundState(isStarted)

        // The url is forwarded for a direct open, but a "lobby" type still closes the game and
        // drops it.
        override fun openPageCommand(type: String, url: String): Unit = onOpenPage(type, url)

        override fun openSuitePage(suite: String, page: String): Unit = gameWrapper.showSuitePage(suite, page)

        override fun pauseNotification(isPaused: Boolean) {}

        override fun playForRealCommand() = onPlayForReal()

        override fun setMessagesRunning(value: Boolean) {
            messagesRunning = value
        }

        override fun showDiscoveryDialogCommand() = view.showDiscoveryDialogCommand()

        // The page reports muted, so it is inverted into sound enabled.
        override fun soundUpdateNotification(isMuted: Boolean) = onSoundUpdate(!isMuted)

        override fun switchGameCommand(gameId: String, data: Map<String, String>?) = onSwitchGame(gameId, data)

        override fun uiStateNotification(isReady: Boolean) =
            gameWrapper.busyManager.forGame(gameId).notifyUiState(isReady)
    }

    val igtHandler: IGTProtocol.Receiver = object : IGTProtocol.Receiver {
        // Starts true, unlike ucipHandler, which waits for an initialization request.
        private var messagesRunning = true

        override fun audioEnabled(isAudioOn: Boolean) = onSoundUpdate(isAudioOn)

        override fun closeGame() = onCloseGame()

        override fun gameInit() = onGameReady()

        // Insufficient funds sends the player to the deposit view.
        override fun insufficientFunds() = view.openDeposit()

        override fun isMessagesRunning(): Boolean = messagesRunning

        override fun setMessagesRunning(value: Boolean) {
            messagesRunning = value
        }

        override fun wagerComplete() = gameWrapper.busyManager.forGame(gameId).notifyRoundState(false)

        override fun wagerStarted() = gameWrapper.busyManager.forGame(gameId).notifyRoundState(true)
    }

    val sgHandler: ScientificGamesProtocol.Receiver = object : ScientificGamesProtocol.Receiver {
        private var messagesRunning = true

        override fun gameAnimationComplete() = gameWrapper.busyManager.forGame(gameId).notifyRoundState(false)

        override fun gameAnimationStart() = gameWrapper.busyManager.forGame(gameId).notifyRoundState(true)

        override fun gameRevealed() = onGameReady()

        override fun isMessagesRunning(): Boolean = messagesRunning

        override fun reload(url: String?) {}

        override fun redirect(url: String?) {
            // A null url is ignored.
            url?.let {
                view.redirect(it)
            }
        }

        override fun setMessagesRunning(value: Boolean) {
            messagesRunning = value
        }
    }

    val netEntHandler: NetEntProtocol.Receiver = object : NetEntProtocol.Receiver {
        // Starts true, like igtHandler and sgHandler.
        private var messagesRunning = true

        override fun audioToggle(audioOn: Boolean) = onSoundUpdate(audioOn)

        override fun autoplayStarted() =
            gameWrapper.busyManager.forGame(gameId).notifyAutoplayState(true).also { onAutoPlayStart() }

        override fun autoplayStopped() =
            gameWrapper.busyManager.forGame(gameId).notifyAutoplayState(false).also { onAutoPlayEnd() }

        override fun gameError() {}

        override fun gameReady() = onGameReady()

        override fun gameRoundEnded() = gameWrapper.busyManager.forGame(gameId).notifyRoundState(false)

        override fun gameRoundStarted() = gameWrapper.busyManager.forGame(gameId).notifyRoundState(true)

        // Going to the lobby closes the game instead of opening a lobby page.
        override fun goToLobby() = onCloseGame()

        override fun isMessagesRunning(): Boolean = messagesRunning

        override fun setMessagesRunning(value: Boolean) {
            messagesRunning = value
        }
    }

    val evolutionHandler: EvolutionProtocol.Receiver = object : EvolutionProtocol.Receiver {
        override fun applicationUnload() {}

        override fun applicationReady() {
            // The subscribe message is sent to the game before the host marks it loaded.
            messageManager.sender.evolutionTransmitter.subscribe()
            onGameReady()
        }

        override fun isMessagesRunning(): Boolean = messagesRunning

        override fun setMessagesRunning(value: Boolean) {
            messagesRunning = value
        }

        override fun showBusy(isBusy: Boolean) {
            // The flag is Evolution's interruptAllowed (EvoGameLifecycle), true while no round
            // runs, so it is inverted on the way in: interrupt allowed marks the round as not
            // started.
            gameWrapper.busyManager.forGame(gameId).notifyRoundState(!isBusy)
        }

        override fun showDeposit() = view.openDeposit()

        // Opens by type id with no url, so the view resolves the page from the type.
        override fun showResponsibleGaming() = onOpenPage(UrlType.RESPONSIBLE_GAMING.id)

        // Declared after the methods that use it, but as a member property it is already true when
        // the object is built.
        private var messagesRunning = true
    }

    /**
     * Five entries, one per protocol receiver; protocolHandler is not among them.
     */
    private val receivers: HashMap<GameInfo.IntegrationType, BaseReceiver> = hashMapOf(
        GameInfo.IntegrationType.UCIP to ucipHandler,
        GameInfo.IntegrationType.IGT to igtHandler,
        GameInfo.IntegrationType.SG to sgHandler,
        GameInfo.IntegrationType.NET_ENT to netEntHandler,
        GameInfo.IntegrationType.EVOLUTION to evolutionHandler
    )

    /**
     * Returns null for a null type or any integration type without an entry.
     */
    fun getReceiver(type: GameInfo.IntegrationType?): BaseReceiver? = receivers[type]

    private fun onAutoPlayEnd() {
        Logger.d(MessageHandler::class.java, "onAutoPlayEnd()")
        gameWrapper.setAutoPlay(false)
    }

    private fun onAutoPlayStart() {
        Logger.d(MessageHandler::class.java, "onAutoPlayStart()")
        gameWrapper.setAutoPlay(true)
    }

    private fun onCloseGame() {
        Logger.d(MessageHandler::class.java, "Sending closeGameCommand to game...")
        // Every close path, from logout, close commands or going to the lobby, ends here.
        messageManager.closeGameCommand()
    }

    /**
     * Public and shared by showGameReady, gameInit, gameRevealed, gameReady and applicationReady.
     * It hides the overlay whatever features were negotiated.
     */
    fun onGameReady() {
        Logger.d(MessageHandler::class.java, "onGameReady()")
        view.onGameLoaded()
        view.isLoadingVisible = false
    }

    private fun onInitializationRequest(version: String, features: List<String>) {
        view.onInitializationRequest(version, features)
    }

    /**
     * Performs open page logic.
     *
     * @param url - direct url to open
     */
    private fun onOpenPage(type: String, url: String? = null) {
        Logger.d(MessageHandler::class.java, "onOpenPage($type)")
        // "lobby" closes the game without confirmation-free navigation. Other types go to the view
        // together with the wrapper's ignoreNavigation result for that type.
        when (type) {
            "lobby" -> view.closeGame(false)
            else -> view.openPage(type, url, gameWrapper.ignoreNavigation(type))
        }
    }

    private fun onPlayForReal() = view.playForReal()

    /**
     * Public; sets progress only, leaving overlay visibility to the caller.
     */
    fun onShowGameLoadingProgress(progress: Int) {
        Logger.d(MessageHandler::class.java, "onShowGameLoadingProgress($progress)")
        view.setLoadingViewProgress(progress)
    }

    private fun onSoundUpdate(isEnabled: Boolean) {
        Logger.d(MessageHandler::class.java, "onSoundUpdate($isEnabled)")
        lobby.setSoundEnabled(isEnabled)
    }

    private fun onSwitchGame(gameCode: String, analyticsParams: Map<String, String>?) {
        // Without a game code the launch alias from the params is used
        val resolvedGameCode = gameCode.ifEmpty {
            analyticsParams?.get("launchAlias").orEmpty()
        }
        val alias = lobby.convertToImsGameId(resolvedGameCode)
        Logger.d(
            MessageHandler::class.java,
            "switchGame(gameCode=$gameCode) -> resolvedGameCode=$resolvedGameCode, alias=$alias"
        )

        // The switch is refused only when all three lookups fail: the resolved code is not a game,
        // its alias is not a game, and the lobby has no info for the resolved code.
        if (!lobby.isGameExists(resolvedGameCode) && !lobby.isGameExists(alias) && lobby.getLobbyGameInfo(resolvedGameCode) == null) {
            view.showGameSwitchUnavailable()
        } else {
            // The switch keeps the current real/fun mode and tags analytics with the resolved
            // code, unlike onLaunchGame's fixed in-game lobby source.
            view.switchGame(
                LaunchGameParams(
                    gameId = alias,
                    isRealMode = lobby.isRealMode(),
                    htmlGameSwitch = true,
                    analyticsParams = hashMapOf("{game_source}" to resolvedGameCode)
                )
            )
        }
    }
}
