/*
 * Fetches the chat URL on the given coroutine context, then opens it as an external page under a
 * localized header; non-cancellation failures are only logged.
 */
package com.bralevo.unified

import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

suspend fun BaseActivity.openChat(context: CoroutineContext, logger: Logger) {
    try {
        // Only the fetch runs on the given context; opening resumes on the caller's.
        val urlChat = withContext(context) {
            fetchChatUrl()
        }

        val chatTitle = I18N.get("LOBBY_CHAT_WINDOW_HEADER_TITLE")
        openUrl(
            ExternalPageParams(urlChat, chatTitle, true, true)
        )
    } catch (ex: Throwable) {
        // Cancellation propagates, with the original as cause.
        if (ex is CancellationException) {
            throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, ex)
        }
        logger.debug { "Chat urls load failed: ${ex.message}" }
    }

}
