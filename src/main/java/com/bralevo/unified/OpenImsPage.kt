/*
 * Fetches a URL for the given UrlType on the supplied coroutine context, then hands it to
 * Utils.openUrlWithMode with the licensee client type; its callback adds an ExternalPageFragment
 * built from the URL, scope and page name it supplies. Non-cancellation failures are only logged
 * at debug level.
 */
package com.bralevo.unified

import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.externalpage.ExternalPageFragment
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.Utils
import kotlinx.coroutines.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

suspend fun BaseActivity.openImsPage(
    context: CoroutineContext,
    logger: Logger,
    urlType: UrlType,
    title: String
) {
    try {
        val url = withContext(context) {
            fetchImsUrl(urlType)
        }

        // The callback's url parameter shadows the fetched url, so the fragment gets whatever URL
        // openUrlWithMode passes.
        Utils.openUrlWithMode(
            context = this,
            urls = middleLayer.getUrls,
            rawUrl = url,
            clientType = middleLayer.repository.configs.licenseeSettings.clientType
        ) { url, scope, pageName ->
            addFragment(
                ExternalPageFragment.forUrlId(
                    title,
                    url,
                    false,
                    false,
                    true,
                    scope,
                    pageName
                ), true,
            )
        }

    } catch (ex: Throwable) {
        if (ex is CancellationException) {
            throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, ex)
        }

        logger.debug { "Get $urlType failed: ${ex.message}" }
    }
}
