/*
 * Opens an external page in the device browser. run resolves params.url through OpenUrlLookup on
 * the given coroutine context. It then passes the result, the URL mapping for params.url and the
 * middle-layer statistics to AndroidUtils. Failures, cancellation included, are logged and not
 * rethrown.
 */
package com.bralevo.unified

import android.content.Context
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.utils.Logger
import java.util.concurrent.CancellationException as JavaCancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

class OpenUrlExecution(
    val lobby: UnifiedLobby,
    val context: CoroutineContext,
    val androidContext: Context,
    val getUrls: GetUrls,
    val params: ExternalPageParams
) {

    suspend fun run() {
        try {
            // Only the lookup switches to context; the browser launch runs on the caller's
            // context.
            val url = withContext(context) {
                OpenUrlLookup(lobby, params).fetch()
            }

            AndroidUtils.openUrlInExternalBrowser(
                androidContext,
                url,
                getUrls.getUrlMapping(params.url),
                lobby.application.middleLayer.statistics
            )
        } catch (t: Throwable) {
            // Cancellations are wrapped so the log names the calling class
            val error = if (t is JavaCancellationException) {
                CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", t)
            } else {
                t
            }
            Logger.e { error.toString() }
        }
    }
}
