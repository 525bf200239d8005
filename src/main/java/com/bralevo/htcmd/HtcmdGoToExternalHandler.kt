package com.bralevo.htcmd

import android.net.Uri
import androidx.lifecycle.LifecycleCoroutineScope
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.commons.webkit.HtcmdCommandEventHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * It handles goToExternalPage url commands in case when deep link contains
 * different element than the currently opened element in external browser.
 */
class HtcmdGoToExternalHandler(
    private val uiScope: LifecycleCoroutineScope,
    private val middleLayer: MiddleLayer,
    private val urlOpener: UrlOpener
) : HtcmdCommandEventHandler("goToExternalPage") {

    /**
     * Does nothing when the command has no "pageUrl"; the raw path, not the resolved url, is what
     * gets opened.
     */
    override fun onCommand(command: Htcmd) {
        command["pageUrl"]?.let { path ->
            uiScope.launch {
                launch(EmptyCoroutineContext) {
                    try {
                        // the url is resolved off the main thread
                        val currentUrl = withContext(Dispatchers.IO + Job()) {
                            middleLayer.getUrls.getUrl(path)
                        }
                        val currentPathUri = urlOpener.shownUrl?.let { Uri.parse(it) }
                        val urlUri = Uri.parse(currentUrl)
                        // Pages count as the same when host, last path segment and query all
                        // match, so a different parent path still counts as current. With nothing
                        // shown, the null-safe comparisons are false unless the resolved url's
                        // parts are null too, and the page is opened.
                        val isCurrentUrl = currentPathUri?.host == urlUri.host &&
                                currentPathUri?.lastPathSegment == urlUri.lastPathSegment &&
                                currentPathUri?.query == urlUri.query
                        // Opening only when the page differs keeps a repeated deep link from
                        // reopening the page already shown.
                        if (!isCurrentUrl) {
                            urlOpener.openUrlAsExternalPage(path)
                        }
                    } catch (e: Throwable) {
                        // failures are swallowed
                        if (e is CancellationException) {
                            // The built exception is thrown, so cancellation propagates instead of
                            // ending the same way as any other failure.
                            throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                        }
                    }
                }
            }
        }
    }
}
