/*
 * Fetches the deposit URL for a type on the given coroutine context, then opens it in an external
 * browser along with that type's URL mapping and the statistics object. Every failure is logged
 * instead of propagated to the caller.
 */
package com.bralevo.unified

import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.utils.Logger

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

internal suspend inline fun BaseActivity.showDepositInBrowser(logger: Logger, coroutineContext: CoroutineContext, depositUrlType: UrlType) {
    try {
        val url = withContext(coroutineContext) {
            fetchDepositUrl(depositUrlType)
        }
        // Runs on the caller's context again, once withContext has returned the URL.
        AndroidUtils.openUrlInExternalBrowser(this, url, middleLayer.getUrls.getUrlMapping(depositUrlType.id), middleLayer.statistics)
    } catch (e: Throwable) {
        // Cancellation is wrapped for logging only, it is not rethrown
        val error = if (e is CancellationException) CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e) else e
        logger.e { "Could not open deposit page in browser. ${error.stackTraceToString()}" }
    }
}
