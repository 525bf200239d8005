/*
 * Holds a reality-check dialog back until the HTML game is neither in autoplay nor in a round,
 * then marks it shown on the message manager and displays it. getInstance lazily creates one
 * shared object. Later calls return that object and ignore their arguments. process hands the data
 * to the base class and launches a coroutine that waits on the game's busy flow before calling
 * showMessage. removeCallbacks cancels those waits and clears the shared instance, so the next
 * getInstance builds a fresh one.
 */
package com.bralevo.unified.html.features.realitycheck.strategy

import android.annotation.SuppressLint
import com.bralevo.unified.commons.dialogs.realitycheck.RealityCheckDialogs
import com.bralevo.unified.html.game.HtmlGameContext
import com.bralevo.unified.html.protocols.MessageManager
import com.bralevo.unified.realitycheck.strategy.DeferMessageShowStrategy
import com.bralevo.unified.utils.coroutines.cancelChildren
import com.bralevo.unified.utils.coroutines.newUiScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class DeferRealityCheckMessageShowStrategyHtml private constructor(
        private val context: HtmlGameContext,
        realityCheckDialogs: RealityCheckDialogs,
        messageManager: MessageManager) : DeferMessageShowStrategy(realityCheckDialogs, context.activity) {

    private val uiScope: CoroutineScope
    private val messageManager: MessageManager

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: DeferRealityCheckMessageShowStrategyHtml? = null

        /**
         * Arguments are used only when no instance exists, so a later call with a different
         * context still gets the object built with the first one.
         */
        fun getInstance(context: HtmlGameContext,
                        realityCheckDialogs: RealityCheckDialogs,
                        messageManager: MessageManager): DeferRealityCheckMessageShowStrategyHtml {
            if (instance == null) {
                instance = DeferRealityCheckMessageShowStrategyHtml(context, realityCheckDialogs, messageManager)
            }
            return instance!!
        }
    }

    init {
        this.uiScope = newUiScope
        this.messageManager = messageManager
    }

    override fun process(dialogId: String, message: String, actions: List<String>) {
        super.process(dialogId, message, actions)
        // Each call launches its own waiter, so repeated calls made while the game is busy each
        // lead to a showMessage call once it becomes idle.
        uiScope.launch {
            try {
                // Wait until the game is neither in autoplay nor in a game round
                context.gameWrapper.busyManager.forGame(context.gameCode)
                        .busyFlow.first { !it.isAutoplay && !it.isGameRound }
                showMessage()
            } catch (e: Throwable) {
                // Failures, cancellation included, are dropped
            }
        }
    }

    override fun removeCallbacks() {
        // Pending waits are cancelled here, and the catch below swallows that cancellation without
        // showing anything.
        uiScope.cancelChildren()
        instance = null
    }

    private fun showMessage() {
        // Shows nothing, and does not notify the message manager, while either dialogId or message
        // from the base class is null.
        this.dialogId?.let { dialogId ->
            this.message?.let { message ->
                messageManager.onRealityCheckShown(true)
                showMessage(dialogId, message, actions)
            }
        }
    }
}
