/*
 * Turns the game commands "close", "disableUI" and "enableUI" into a shared flag saying whether
 * the game UI is blocked. disableUI sets it true, and both close and enableUI set it false. The
 * flag lives in the companion object, so every instance writes the same value and observers need
 * no instance.
 */
package com.bralevo.unified.commons.fa

import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.commons.webkit.HtcmdCommandEventHandler
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.onNext
import kotlinx.coroutines.flow.MutableStateFlow

@Suppress("MemberVisibilityCanBePrivate")
class FAHelper : HtcmdCommandEventHandler(
    listOf(COMMAND_CLOSE, COMMAND_DISABLE_UI, COMMAND_ENABLE_UI)
) {

    companion object {
        private const val COMMAND_CLOSE = "close"
        private const val COMMAND_DISABLE_UI = "disableUI"
        private const val COMMAND_ENABLE_UI = "enableUI"

        /**
         * Whether the game UI is currently blocked by a "disableUI" command.
         */
        val isUiBlocked: MutableStateFlow<Boolean> by lazy {
            MutableStateFlow(false)
        }
    }

    override fun onCommand(command: Htcmd) {
        Logger.debug { "onCommand: $command" }
        // Any other action is only logged.
        when (command.action) {
            COMMAND_CLOSE -> isUiBlocked.onNext(false)
            COMMAND_DISABLE_UI -> isUiBlocked.onNext(true)
            COMMAND_ENABLE_UI -> isUiBlocked.onNext(false)
        }
    }
}
