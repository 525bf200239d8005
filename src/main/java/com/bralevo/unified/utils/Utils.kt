/*
 * Helpers for the lobby: picking and opening URLs, overriding screen density on listed device
 * models, formatting dates and file sizes, and picking the client-type parameter. Opening runs
 * through openUrlWithMode. A URL ID is resolved through GetUrls on a UI coroutine scope, and the
 * result is fed back in. A full URL has its openIn parameter removed and its clienttype value
 * replaced, then goes to the WebView callback, a custom tab or the external browser. The
 * client-type value comes from the last fragment scope that FragmentScopeHelper recorded. Opening
 * a custom tab from an Activity also sets a static flag on ServerNotificationBlocker.
 */
package com.bralevo.unified.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.data.Repository
import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.downloadmanager.DownloadItemProvider
import com.bralevo.middle.features.fragmentscope.FragmentScopeHelper
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.config.OpenMode
import com.bralevo.unified.BaseActivity
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.analytics.SimpleStatistics
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.model.ClientType
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.webkit.HtcmdMitIdAuthHandler
import com.bralevo.unified.notifications.ServerNotificationBlocker
import com.bralevo.unified.utils.coroutines.execute
import com.bralevo.unified.utils.coroutines.getUiScopeNonCancelable
import java.io.File
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object Utils {
    const val FILE_PREFIX = "file://"
    const val HTTP_PREFIX = "http://"
    const val HTTPS_PREFIX = "https://"
    const val SLOT_CATEGORY_INDICATOR = "slot"

    /**
     * Keys must equal Build.MODEL exactly; fixDensityDpi applies the matching value, and models
     * not listed are left unchanged.
     */
    @JvmField
    val fixedDensityDpiMap: Map<String, Int> = hashMapOf(
            Pair("Nexus 5X", 480),
            Pair("Nexus 6P", 640),
            Pair("Lenovo A850+", 290),
            Pair("Pixel", 500),
            Pair("Pixel XL", 664),
            Pair("Pixel C", 300),
            Pair("MI NOTE LTE", 480),
            Pair("SM-N910H", 664)
    )

    /**
     * Returns an empty map when getClientCurrentType gives null, otherwise a single clienttypeURL
     * entry.
     */
    fun clientTypeParamMap(clientType: ClientType): Map<String, String> =
            getClientCurrentType(clientType)?.let {
                mapOf("clienttypeURL" to it)
            } ?: mapOf()

    fun cutOpenConfiguration(url: String): String =
            try {
                Uri.parse(url).let { uri ->
                    val parameterNames = uri.queryParameterNames
                    if (parameterNames.contains("openIn")) {
                        uri.buildUpon().run {
                            clearQuery()
                            parameterNames.forEach {
                                if (it != "openIn")
                                    appendQueryParameter(it, uri.getQueryParameter(it))
                            }
                            build()
                        }.toString()
                    } else url
                }
            } catch (ex: Exception) {
                Logger.e("Invalid URI !  $url")
                url
            }

    /**
     * Changes the shared Resources configuration in place and pushes it back through
     * updateConfiguration.
     */
    fun fixDensityDpi(context: Context) {
        Build.MODEL.let {
            if (fixedDensityDpiMap.containsKey(it)) {
                context.resources.run {
                    configuration.apply {
                        densityDpi = fixedDensityDpiMap[it]!!
                    }.let {
                        updateConfiguration(it, displayMetrics)
                    }
                }
            }
        }
    }

    /**
     * Date(String) uses the legacy java.util parser and throws IllegalArgumentException on text it
     * cannot read. The output uses the default time zone.
     */
    fun formatDate(date: String): String {
        val parsedDate = Date(date)
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        return formatter.format(parsedDate)
    }

    /**
     * Divides by 1048576 and formats with the default locale, so 1572864 bytes gives "1.50 MB", or
     * "1,50 MB" where a comma is the decimal separator.
     */
    fun formatFileSize(size: Long): String =
            DecimalFormat("0.00").run {
                val mb = (1024L * 1024L).toDouble()
                "${format(size / mb)} MB"
            }

    /**
     * The scope-specific value is used only when the type is enabled. In any other scope, or when
     * it is disabled, defaultValue is returned, and that may be null.
     */
    fun getClientCurrentType(type: ClientType): String? =
            if(FragmentScopeHelper.getLastScopeForTransitionPage() == FragmentScope.CASINO && type.enabled) {
                type.casinoParam
            } else if (FragmentScopeHelper.getLastScopeForTransitionPage() == FragmentScope.SPORTS && type.enabled) {
                type.sportsParam
            } else {
                type.defaultValue
            }

    /**
     * Returns null when no Activity can be found for the context or any config link is null.
     */
    fun getClientType(context: Context): ClientType? =
            (AndroidUtils.getContextActivity(context)?.application as LobbyApplication?)?.middleLayer?.repository?.configs?.licenseeSettings?.clientType

    /**
     * Throws when actionData, its url or the last path segment is null. A url ending in
     * /img/banner.png is stored as promotions/banner.png under filesDir.
     */
    fun getDownloadItemForPromotions(context: Context, promotionItem: PromotionItem): DownloadItem {
        val fileName = Uri.parse(promotionItem.actionData?.url!!).lastPathSegment!!
        val file = File(context.filesDir, "/promotions/$fileName")
        return DownloadItemProvider.forSimpleUrl(promotionItem.actionData?.url!!, file)
    }

    /**
     * Reads the string with the configured response format and time zone, subtracts
     * serverOffsetInMillis and formats it with the header format in the device's default zone.
     * With an offset of 3600000, a parsed 10:00 is shown as 09:00. Blank input, a null parse or
     * any exception gives "".
     */
    fun getLastLoginDateInServerTimezone(context: Context, lastLoginDateBrowserTz: String?, repository: Repository, serverOffsetInMillis: Long): String {
        if (lastLoginDateBrowserTz.isNullOrBlank()) {
            return ""
        }
        return try {
            val locale = context.getAppLangLocale()
            val headerDateFormat = repository.configs.licenseeSettings.lastLogin.headerTimeFormat
            val responseDateFormat = repository.configs.licenseeSettings.lastLogin.responseTimeFormat
            val responseDateTimezone = repository.configs.licenseeSettings.lastLogin.responseTimeZone
            val serverDateFormat = SimpleDateFormat(responseDateFormat, locale).apply {
                timeZone = TimeZone.getTimeZone(responseDateTimezone)
            }
            val clientDate = serverDateFormat.parse(lastLoginDateBrowserTz) ?: return ""
            clientDate.time -= serverOffsetInMillis
            SimpleDateFormat(headerDateFormat, locale).format(clientDate)
        } catch (ex: Exception) {
            ""
        }
    }

    fun getStatistics(context: Context): SimpleStatistics? =
            (AndroidUtils.getContextActivity(context)?.application as LobbyApplication?)?.middleLayer?.statistics

    fun handleRelativeUrl(url: String?, baseUrl: String?): String? {
        var result = url
        if (!result.isNullOrEmpty() && !baseUrl.isNullOrEmpty() &&
                !result.startsWith(HTTP_PREFIX) && !result.startsWith(HTTPS_PREFIX)) {
            while (result?.startsWith("/") == true) {
                result = result.substring(1)
            }
            val baseUri = Uri.parse(baseUrl)
            result = Uri.Builder()
                    .scheme(baseUri.scheme)
                    .authority(baseUri.host)
                    .appendEncodedPath(result)
                    .build()?.toString()
        }
        return result
    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists.
     */
    fun isRawResourceExist(context: Context?, name: String, defType: String = "raw", packageName: String): Boolean =
            context != null && context.resources.getIdentifier(name, defType, packageName) != 0


    /**
     * Matches case-insensitively on a substring, so a category "Video Slots" counts; null info or
     * categories give false.
     */
    fun isSlotGame(info: LobbyGameInfo?): Boolean {
        info?.categories?.forEach {
            if(!TextUtils.isEmpty(it)) {
                if(it.lowercase(Locale.getDefault()).contains(SLOT_CATEGORY_INDICATOR)) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * The prefix check is case-sensitive. Any other string, even an empty one, is treated as an
     * ID, and null gives false.
     */
    fun isUrlId(urlOrId: String?): Boolean = urlOrId?.run {
        !startsWith(HTTP_PREFIX) &&
                !startsWith(HTTPS_PREFIX) &&
                !startsWith(FILE_PREFIX)
    } ?: false

    /**
     * Opens the tab only when the URL has no redirect scheme or exactly one app handles it.
     * Otherwise the tab is not opened and the handler receives the default error script.
     */
    fun loadUrlInCustomTab(context: Context, url: String, mitIdErrorHandler: (String) -> Unit) {
        val redirectScheme = HtcmdMitIdAuthHandler.getRedirectUri(url)
        if (redirectScheme.isNullOrBlank() ||
            HtcmdMitIdAuthHandler.onlyOneIntentCanHandleScheme(redirectScheme, context)) {
            loadUrlInCustomTab(context, url)
        } else {
            // More than one app can handle the redirect scheme
            mitIdErrorHandler(HtcmdMitIdAuthHandler.makeDefaultErrorJS())
        }
    }

    /**
     * Fetches the registration URL first, then opens it with no explicit mode, so the mode comes
     * from the URL itself. The screen name is the registration mapping.
     */
    @SuppressLint("CheckResult")
    fun openRegistrationWithMode(context: Context, middleLayer: MiddleLayer, openNative: (String, FragmentScope?, String) -> Any = { url, _, _ -> AndroidUtils.openUrlInWebView(context, url, statistics = getStatistics(context)) }) {
        getUiScopeNonCancelable().execute({
            middleLayer.getUrls.getUrl(UrlType.REGISTRATION.id, mutableMapOf())
        }) { url ->
            val getUrls = middleLayer.getUrls
            val clientType = middleLayer.repository.configs.licenseeSettings.clientType
            openUrlWithMode(context, getUrls, url, clientType, null, screenNameForUrl = middleLayer.getUrls.getUrlMapping(UrlType.REGISTRATION.id, false), openNative = openNative)
        }
    }

    /**
     * Does nothing when a BaseActivity reports no connection. An ID with urls present is resolved
     * asynchronously, and the method calls itself with the resolved URL, that ID's scope and its
     * mapped name. A resolved value that still lacks an http, https or file prefix is resolved
     * again. An ID with null urls goes to the direct path as it is.
     */
    fun openUrlWithMode(context: Context, urls: GetUrls? = null, rawUrl: String, clientType: ClientType, mode: OpenMode? = null, scope: FragmentScope? = null, screenNameForUrl: String = rawUrl, params: Map<String, String> = mapOf(), openNative: (String, FragmentScope?, String) -> Any = { url, fragmentScope, _ -> AndroidUtils.openUrlInWebView(context = context, url = url, fragmentScope = fragmentScope, statistics = getStatistics(context)) }) {
        if (context is BaseActivity && !context.checkConnection()) return
        if (isUrlId(rawUrl) && urls != null) {
            Logger.v("Open url by ID: $rawUrl; name=${urls.getUrlMapping(rawUrl)}")
            getUiScopeNonCancelable().execute({
                urls.getUrl(rawUrl, params, clientTypeParamMap(clientType))
            }) { url ->
                openUrlWithMode(
                    context,
                    urls,
                    url,
                    clientType,
                    mode,
                    urls.getScopeForUrl(rawUrl),
                    urls.getUrlMapping(rawUrl),
                    params,
                    openNative
                )
            }
        } else {
            // openIn is removed before clienttype is replaced. An explicit mode takes priority;
            // otherwise the mode is derived from rawUrl, not from the stripped url.
            val url = replaceClientTypeParam(cutOpenConfiguration(rawUrl), clientType)
            when (mode ?: with(com.bralevo.utils.Utils) { rawUrl.obtainUrlOpenMode() }) {
                OpenMode.WebView -> openNative(url, scope, screenNameForUrl)
                OpenMode.CustomTab -> loadUrlInCustomTab(context, url, screenNameForUrl)
                OpenMode.Browser -> AndroidUtils.openUrlInExternalBrowser(context, url, screenNameForUrl, getStatistics(context))
            }
        }
    }

    /**
     * Changes the URL only when clienttype is present. The parameter is moved to the end with the
     * current value, so "?clienttype=x&a=1" in casino scope with casinoParam "c" becomes
     * "?a=1&clienttype=c". When the current value is null, clienttype is removed.
     */
    private fun replaceClientTypeParam(url: String, clientType: ClientType): String =
            Uri.parse(url)?.let {
                if (it.getQueryParameter("clienttype") != null) {
                    it.queryParameterNames.run {
                        it.buildUpon().run {
                            clearQuery()
                            forEach { name ->
                                if (name != "clienttype") {
                                    appendQueryParameter(name, it.getQueryParameter(name))
                                }
                            }
                            getClientCurrentType(clientType)?.let { value ->
                                appendQueryParameter("clienttype", value)
                            }
                            build()
                        }.toString()
                    }
                } else it?.toString()
            } ?: url

    /**
     * The screen-opened event is logged before launching. An Activity starts the tab for a result
     * with request code 513, and the blocker flag is set only after that call returns. Any other
     * context uses launchUrl. Exceptions are logged and swallowed, which leaves the flag
     * unchanged.
     */
    fun loadUrlInCustomTab(context: Context, url: String, pageName: String = url) {
        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.splash_screen_background_color))
        val customTabsIntent = builder.build()
        getStatistics(context)?.onScreenOpened("web_page_custom_tab", pageName)
        try {
            if (context is Activity) {
                customTabsIntent.intent.data = Uri.parse(url)
                context.startActivityForResult(customTabsIntent.intent, 513)
                ServerNotificationBlocker.bonusMessagesAndRealityCheckBlocked = true
            } else {
                customTabsIntent.launchUrl(context, Uri.parse(url))
            }
        } catch (ex: Exception) {
            Logger.e(ex.message)
            ex.printStackTrace()
        }
    }
}
