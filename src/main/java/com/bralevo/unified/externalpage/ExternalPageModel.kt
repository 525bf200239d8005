/*
 * Resolves the address the external page should load and holds the page's small mutable state.
 * getUrl picks a source (a raw id, a direct url or a url id), then registers cookies, sends an
 * analytics event and appends the extra parameters. The back url, last login command and
 * stay-after-login flag are plain fields that callers set and later read. getUrl suspends because
 * lookups by id go through getUrls.
 */
package com.bralevo.unified.externalpage

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.cookie.Cookies
import com.bralevo.middle.features.krise.SuiteHelper
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.commons.webkit.UnifiedWebViewClient
import com.bralevo.utils.toMap

class ExternalPageModel(
    val context: Context,
    val webViewClient: UnifiedWebViewClient,
    middleLayer: MiddleLayer,
    override val urlId: String?,
    private val rawUrl: String?,
    private val url: String?,
    private val currentGame: GameInfo?,
    queryParams: Bundle?,
    params: Bundle?
) : ExternalPageContract.Model {
    override var backUrl: String? = null
    private var lastLoginCommand: Htcmd? = null
    val getUrls = middleLayer.getUrls
    val urlTemplate = middleLayer.urlTemplate
    val cookies: Cookies = middleLayer.cookies
    val repository = middleLayer.repository
    val analytics = middleLayer.analytics

    /**
     * Starts as true, so the page stays after login until a caller turns it off.
     */
    private var stayOnPageAfterLogin = true

    private val queryParams = queryParams.toMap()
    val params = params.toMap()
    val settings = middleLayer.settings

    override fun getCurrentGame(): GameInfo? {
        return currentGame
    }

    /**
     * Precedence: if retrieve is true and rawUrl is non-blank and does not start with "http",
     * rawUrl is resolved as an id. Otherwise url is used if present, else urlId; if both are
     * missing, URL_NOT_AVAILABLE is thrown. For example, retrieve=true and rawUrl="deposit" gives
     * retrieveUrl("deposit").
     */
    override suspend fun getUrl(retrieve: Boolean): String {
        val result =
            if (retrieve && rawUrl != null && rawUrl.isNotBlank() && !rawUrl.startsWith("http")) {
                retrieveUrl(rawUrl)
            } else {
                // The connection check applies only to a non-null, non-asset url; paths that look
                // up an id skip it here.
                if (needInternet(url) && !AndroidUtils.hasConnection(context)) {
                    throw GetUrls.GetUrlsException(GetUrls.Error.NO_CONNECTION, url)
                }
                if (url != null) {
                    val actualUrl = urlTemplate.processUrl(null, url, queryParams)
                    // The !! throws if processUrl returns null.
                    SuiteHelper.toMapPage().replacePlaceholders(actualUrl!!)
                } else if (urlId.isNullOrEmpty()) {
                    throw GetUrls.GetUrlsException(GetUrls.Error.URL_NOT_AVAILABLE, this.urlId)
                } else {
                    retrieveUrl(urlId)
                }
            }
        cookies.addCookieForUrlId(urlId, result)
        urlId?.let {
            analytics.sendUrlEvent(urlId, result)
        }
        // Extra params are appended last, on top of whatever query the resolved url already has.
        return addParameters(result, params)
    }

    override fun isOpenCashierAfterSignUp(): Boolean {
        return repository.configs.licenseeSettings.isOpenCashierAfterSignUp
    }

    override fun lastLoginCommand(): Htcmd? {
        return lastLoginCommand
    }

    private fun needInternet(url: String?): Boolean {
        // Asset urls load from inside the app, so they need no connection.
        return url != null && !URLUtil.isAssetUrl(url)
    }

    override fun openInExternalBrowser(): Boolean {
        return getUrls.isDepositUrl(urlId) && repository.configs.licenseeSettings.isExternalCashier
    }

    fun replaceUrlParametersWithAnalyticsData(absoluteUrlId: String, result: String): String {
        return analytics.replaceUrlParameters(absoluteUrlId, result)
    }

    private suspend fun retrieveUrl(urlId: String): String {
        val result = getUrls.getUrl(urlId, queryParams)
        val replacedParamsUrl = analytics.replaceUrlParameters(urlId, result)
        // Only the "krise" id gets this extra placeholder pass.
        return if (urlId == "krise") SuiteHelper.replacePlaceholders(replacedParamsUrl)
        else replacedParamsUrl
    }

    override fun stayOnPageAfterLogin(): Boolean {
        return stayOnPageAfterLogin
    }

    override fun stayOnPageAfterLogin(stayOnPageAfterLogin: Boolean) {
        this.stayOnPageAfterLogin = stayOnPageAfterLogin
    }

    override fun storeLastLoginCommand(command: Htcmd) {
        this.lastLoginCommand = command
    }

    fun addParameters(url: String, params: Map<String, String>): String {
        val uri = Uri.parse(url)
        val builder = uri.buildUpon()
        params.entries.forEach { entry -> builder.appendQueryParameter(entry.key, entry.value) }
        return builder.build().toString()
    }


}
