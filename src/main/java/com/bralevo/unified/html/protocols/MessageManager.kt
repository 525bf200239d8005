/*
 * Links an HTML game view to its platform protocol. It owns a MessageSender and a MessageHandler,
 * both given this manager, and looks up the transmitter and receiver from the integration type.
 * Lifecycle events go to the transmitter, and recorded game errors decide whether a close request
 * is still worth sending. Closing has two steps: closeGameRequest asks the game to close and
 * starts a 10-second timer, and closeGameCommand, which the timer also calls, performs the close
 * once.
 */
package com.bralevo.unified.html.protocols

import com.bralevo.unified.commons.game.GameWrapper
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.html.game.HtmlMessageView
import com.bralevo.unified.html.model.GameError
import com.bralevo.unified.html.model.Types
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.cancelSafely
import com.bralevo.unified.utils.coroutines.flowTimer
import com.bralevo.unified.utils.coroutines.uiScopeNonCancelable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import java.util.concurrent.TimeUnit

class MessageManager(
    val view: HtmlMessageView,
    val gameWrapper: GameWrapper,
    val integrationType: GameInfo.IntegrationType?,
    val gameId: String,
    jsExecutor: (jsCode: String) -> Unit
) {
    val sender: MessageSender = MessageSender(jsExecutor, gameWrapper, this)
    val handler: MessageHandler = MessageHandler(view, gameWrapper, this, gameId)

    /**
     * This is a getter, so the transmitter is looked up on every access. When it is null, the
     * forwarding methods below do nothing.
     */
    val transmitter: BaseTransmitter?
        get() = sender.getTransmitter(integrationType)

    val receiver: BaseReceiver?
        get() = handler.getReceiver(integrationType)

    private var customCloseGameCallback: (() -> Unit)? = null
    private var closeRequestProcessed: Boolean = false
    private var closeRequestTimeoutJob: Job? = null

    /**
     * This is false once any CONNECTION_ERROR has been recorded, even if the receiver is still
     * running messages.
     */
    val isCloseRequestNeeded
        get() = integrationType?.isCloseRequestNeeded == true && receiver?.isMessagesRunning == true && !hasConnectionError()

    /**
     * Errors are only ever added here, so a single connection error keeps hasConnectionError true
     * for this manager's lifetime.
     */
    private var gameErrors = mutableListOf<GameError>()

    fun hasConnectionError() = gameErrors.any { it.type == Types.CONNECTION_ERROR }

    fun onRealityCheckShown(isShown: Boolean) {
        transmitter?.onRealityCheckShown(isShown)
    }

    fun onMessageShown(isShown: Boolean) {
        if (isShown) transmitter?.onPauseGame() else transmitter?.onResumeGame()
    }

    fun onResume() {
        transmitter?.onResumeGame()
    }

    fun onPause() {
        transmitter?.onPauseGame()
    }

    fun onGameError(error: GameError) {
        gameErrors.add(error)
    }

    fun onGameReady() {
        transmitter?.onGameReady()
    }

    fun updateBalance(amount: Long) {
        transmitter?.balanceUpdated(amount)
    }

    fun stopAutoplay() {
        transmitter?.stopAutoPlay()
    }

    @Suppress("TooGenericExceptionCaught")
    fun closeGameRequest(customCloseGameCallback: (() -> Unit)? = null) {
        // Clearing the flag lets closeGameCommand act again for this new request. The new callback
        // replaces any earlier one.
        closeRequestProcessed = false
        this.customCloseGameCallback = customCloseGameCallback
        transmitter?.closeRequest()

        // Close the game anyway if it doesn't answer the request within the timeout
        closeRequestTimeoutJob = flowTimer(10, TimeUnit.SECONDS)
            .flowOn(Dispatchers.IO)
            .onEach { closeGameCommand() }
            .onCompletion {
                //doNothing
            }
            .catch {
                // Failures from the timer flow or from the close it triggers are logged here
                // rather than thrown.
                Logger.error(it)
            }
            .launchIn(uiScopeNonCancelable)
    }

    fun closeGameCommand() {
        // Whichever call arrives first, the timer or another caller, closes the game, and later
        // calls are ignored.
        if(!closeRequestProcessed) {
            closeRequestProcessed = true
            // Cancelling the timer stops it from firing a second close after an answered request.
            closeRequestTimeoutJob.cancelSafely()
            // invoke returns Unit, so the view handles the close only when no custom callback was
            // given.
            customCloseGameCallback?.invoke() ?: run { view.onCloseGameCommand() }
        }
    }
}
