/*
 * Opens the lobby's live-agent chat. run fetches the chat URL through OpenChatUrlLookup on the
 * given coroutine context, then has the lobby open it under the localized chat header title. Any
 * failure, cancellation included, is logged and not rethrown.
 */
package com.bralevo.unified

import android.app.Activity
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.utils.Logger
import java.util.concurrent.CancellationException as JavaCancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

class OpenChatExecution(val lobby: UnifiedLobby,
                        val context: CoroutineContext,
                        val activity: Activity
) {

    suspend fun run() {
        try {
            // Only the lookup switches to context; openUrl runs on the caller's context after
            // withContext returns.
            val url = withContext(context) {
                OpenChatUrlLookup(lobby).fetch()
            }

            lobby.openUrl(
                activity,
                ExternalPageParams(
                    url = url,
                    title = I18N["LOBBY_CHAT_WINDOW_HEADER_TITLE"]))
        } catch (t: Throwable) {
            // Cancellations are wrapped so the log names the calling class
            val error = if (t is JavaCancellationException) {
                CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", t)
            } else {
                t
            }
            // Because the error is only logged, run returns normally even when cancelled.
            Logger.e { error.toString() }
        }
    }
}
