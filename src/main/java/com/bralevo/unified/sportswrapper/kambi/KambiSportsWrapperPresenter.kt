/*
 * Works out and drives the URL shown in a sports web view. getUrl joins a base URL with an
 * optional sub-page URL. onResume collects the shared subPage flow of KambiSportsWrapperFragment,
 * loads each resolved URL and then clears the flow back to empty. Menu actions of type
 * EvaluateWindowLocationHash open an external page, navigate inside the loaded page by JavaScript,
 * or push their key into subPage so that the collector reloads. All other actions go to the
 * navigator.
 */
package com.bralevo.unified.sportswrapper.kambi

import android.net.Uri
import android.webkit.URLUtil
import androidx.lifecycle.LifecycleCoroutineScope
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.sportswrapper.BaseSportsWrapperPresenter
import com.bralevo.unified.sportswrapper.SportsWrapperContract
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.asyncIO
import com.bralevo.unified.utils.coroutines.cancelSafely
import com.bralevo.unified.utils.coroutines.onNext
import java.net.URL
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class KambiSportsWrapperPresenter(middleLayer: MiddleLayer, view: SportsWrapperContract.View, navigator: SportsWrapperContract.Navigator, private val uiScope: LifecycleCoroutineScope) :
    BaseSportsWrapperPresenter(middleLayer, view, navigator, uiScope) {
    companion object {
        private const val SPORTS_BET_BASE_URL = "sports_wrapper"
    }

    private val LOG_TAG = "KambiSportsWrapperPresenter"

    private var subPageJob: Job? = null

    private suspend fun getBaseUrl(): String = middleLayer.getUrls.getUrl(SPORTS_BET_BASE_URL)

    /**
     * With a null key it falls back to the fragment's current subPage value. A blank sub-page
     * gives the base URL unchanged; otherwise the sub-page key is resolved and combined with the
     * base by obtainUrlToLoad.
     */
    override suspend fun getUrl(key: String?): String {
        val subPage = key ?: KambiSportsWrapperFragment.subPage.value
        val baseUrl = getBaseUrl()

        val urlKey = if (subPage.isNotBlank()) {
            middleLayer.getUrls.getUrl(subPage)
        } else null

        return if (urlKey != null) {
            obtainUrlToLoad(baseUrl, urlKey)
        } else baseUrl
    }

    /**
     * Steps back through the web history until the path matches the base path or there is no
     * history left.
     */
    private fun goBackToSportsBasePage(sportsBasePage: Uri) {
        while (URL(view.currentUrl).path != sportsBasePage.path && view.canGoBack) {
            view.goBack()
        }
    }

    override fun handleMenuAction(menuItemStyle: MenuItemWrapperStyle) {
        val action = menuItemStyle.action
        when {
            action?.actionType == ActionType.EvaluateWindowLocationHash -> {
                action?.url?.let { url ->
                    uiScope.launch {
                        try {
                            onEvaluateWindowLocationHashMenuClick(url)
                        } catch (cause: Throwable) {
                            val error = if (cause is CancellationException) {
                                CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", cause)
                            } else cause
                            Logger.error(error)
                        }
                    }
                }
            } else -> {
                // Copies elementId into id before the item goes to the navigator.
                menuItemStyle.id = menuItemStyle.elementId
                navigator?.fireMenuAction(menuItemStyle)
            }
        }
    }

    private fun obtainUrlToLoad(currentUrl: String, urlToLoad: String): String {
        var returnUrl = urlToLoad
        if (!URLUtil.isValidUrl(urlToLoad)) {
            val isUrlToLoadFragment = urlToLoad.startsWith("#")
            val curUrl = Uri.parse(currentUrl)
            val builder = Uri.Builder().scheme(curUrl.scheme).authority(curUrl.host)
                .encodedQuery(curUrl.query)

            val path = curUrl.path?.removePrefix("/")

            if (isUrlToLoadFragment)
                builder.encodedFragment(urlToLoad.removePrefix("#")).appendEncodedPath(path)
            else {
                builder.appendEncodedPath(path + urlToLoad)
            }
            returnUrl = builder.build().toString()
        }
        return returnUrl
    }

    override fun onResume() {
        // Cancels the previous collector so that repeated resumes do not stack collectors.
        subPageJob?.cancel()
        subPageJob = KambiSportsWrapperFragment.subPage
            .filter { it != "" }
            .map {
                // Cancels any pending load before the new URL is resolved. This map runs on IO
                // because of flowOn below.
                loadUrlJob?.cancelSafely()
                runVelveTecFlowIfNeeded()
                getUrl()
            }
            .flowOn(Dispatchers.IO)
            .onEach { url ->
                reloadUrl(url)
                // Clears the request once it is loaded. The filter above drops this empty value,
                // so it causes no second reload.
                KambiSportsWrapperFragment.subPage.onNext("")
            }
            .onCompletion { }
            .catch { Logger.error(it) }
            .launchIn(uiScope)

        super.onResume()
    }

    private suspend fun onEvaluateWindowLocationHashMenuClick(url: String) {
        // Resolves the menu key and the base URL on IO and waits for both.
        val urlKey = asyncIO { middleLayer.getUrls.getUrl(url) }
        val subPage = urlKey.await()
        val baseUrl = asyncIO { getBaseUrl() }
        val sportsBasePage = Uri.parse(baseUrl.await())

        when {
            // A resolved value that is already a full URL opens as an external page.
            URLUtil.isValidUrl(subPage) -> {
                navigator?.openUrl(ExternalPageParams(url = subPage))
            }

            // When the hosts differ and the value is not a full URL, no navigation happens, but
            // statistics are still recorded.
            sportsBasePage.host == Uri.parse(view.currentUrl).host -> {
                // Same host: navigate inside the loaded sports page if it is already under the base path
                if (URL(view.currentUrl).path.startsWith(sportsBasePage.path ?: "")) {
                    goBackToSportsBasePage(sportsBasePage)
                    // A value with "#" sets the page hash with every "#" removed. Otherwise it
                    // asks the KambiWidget client to navigate twice, the second time with the
                    // current location.search appended.
                    val sportsScriptUrl = if (subPage.contains("#")) {
                        "window.location.hash = \"${subPage.replace("#", "")}\""
                    } else {
                        "void ((x = location.search), KambiWidget.ready.then((client) => (client.navigateClient(\"$subPage\"), client.navigateClient(\"$subPage\" + x))))"
                    }

                    view.executeJs(sportsScriptUrl)
                } else {
                    resetSportsReadyFlow()
                    // Outside the base path, the raw key goes into subPage. The onResume collector
                    // then resolves it through getUrl and reloads the whole page.
                    KambiSportsWrapperFragment.subPageOnNext(url)
                }
            }
        }

        // Records the screen opening on every click, whichever branch ran.
        middleLayer.run {
            statistics.onScreenOpened("sports", getUrls.getUrlMapping(url, false))
        }
    }
}
