package com.bralevo.middle

import android.content.Context
import com.bralevo.middle.features.krise.SuiteHelper
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Opens given [suite] with optional [subpage].
 */
internal suspend fun GamesInterface.openSuitePage(context: Context, coroutineContext: CoroutineContext, logger: Logger, suite: String, subpage: String) {
    try {
        // Only the URL building runs in the supplied context. The title lookup and page opening
        // run in the caller's context.
        val url = withContext(coroutineContext) {
            suitePageUrl(suite, subpage)
        }
        val title = SuiteHelper.suiteTitleForName(suite)
        val params = ExternalPageParams(url = url, title = title)
        // The page opens only if the URL was built. On any failure nothing opens and no error
        // other than a cancellation reaches the caller.
        openUrl(context, params)
    } catch (e: Throwable) {
        // Other failures are logged; a cancellation is wrapped with the caller's class name and rethrown.
        if (e is CancellationException) {
            throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
        }
        logger.e(e)
    }
}
