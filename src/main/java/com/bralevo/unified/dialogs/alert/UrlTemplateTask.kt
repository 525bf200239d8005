/*
 * Resolves a URL template through the application's middle layer on the given coroutine context,
 * then gives the resulting URL to the alert's URL click listener. Cancellation is rethrown,
 * wrapped; other failures from resolving or clicking end in onFailure.
 */
package com.bralevo.unified.dialogs.alert

import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.utils.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

class UrlTemplateTask internal constructor(
    private val context: CoroutineContext,
    private val receiver: Any,
    private val alert: Alert,
    private val application: LobbyApplication,
    private val template: String
) {
    suspend fun run() {
        runCatching {
            withContext(context) {
                application.middleLayer.getUrls.getUrl(template)
            }
        }.mapCatching {
            alert.urlClickListener.onUrlClicked(it)
        }.onFailure {
            if (it is CancellationException) {
                throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, it)
            }
            // other failures are not reported any further
            receiver as Logger
        }
    }
}
