package com.bralevo.middle.geturls

import com.bralevo.middle.model.config.getScope
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.casino.common.types.game.response.GetUrlsResponseUrlWrapper
import com.bralevo.casino.gateway.game.messages.GetURLsErrorResponse
import com.bralevo.casino.gateway.game.messages.GetURLsRequest
import com.bralevo.casino.gateway.game.messages.GetURLsResponse
import com.bralevo.middle.data.Repository
import com.bralevo.middle.frontend.multidomain.MultiDomain
import com.bralevo.middle.network.Network
import com.bralevo.middle.urltemplate.UrlTemplate
import com.bralevo.prefs.MultiProcessPrefsDB
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.utils.Logger
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

/**
 * [GetUrls] over the IMS: GetURLsRequest on the game gateway. The URLs received are kept by IMS
 * type name in [urlsMap] (a type the IMS has no URL for is kept as an empty list) and saved in
 * [prefs], from where [getUrlFromCache] reads them when they are not in memory.
 */
class GetUrlsImpl(
    val network: Network,
    val repository: Repository,
    urlTemplate: UrlTemplate,
    val multiDomain: MultiDomain,
    urlIdParameterStore: UrlIdParameterStore,
    autotestPrefsDb: MultiProcessPrefsDB,
    private val isAutotestBuild: Boolean
) : GetUrls {

    val urlTemplate: UrlTemplate = urlTemplate
    val parameterStore: UrlIdParameterStore = urlIdParameterStore
    val prefs: MultiProcessPrefsDB = autotestPrefsDb
    val urlsMap: MutableMap<String, List<GetUrlsResponseUrlWrapper>> = ConcurrentHashMap()

    /** The IMS names loaded for the logged-in player. */
    private val loginUrlTypes: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * Test builds: extra parameters added to each URL given out, and where.
     */
    data class AutotestUrl(val params: String, val position: Position = Position.End) {
        enum class Position {
            /** After everything else in the URL. */
            End,
            /** Before the URL's #fragment, for launch URLs that route by fragment. */
            Center
        }
    }

    override suspend fun getUrl(urlType: UrlType): String = getUrl(urlType.id)

    override suspend fun getUrl(url: String?, queryParams: Map<String, String>, params: Map<String, String>): String {
        val urlType = url ?: throw GetUrls.GetUrlsException(GetUrls.Error.URL_NOT_AVAILABLE, null)
        val mapping = getUrlMapping(urlType)
        val wrappers = urlsMap[mapping] ?: run {
            loadUrls(listOf(mapping), urlType)
            urlsMap[mapping]
        }
        if (wrappers.isNullOrEmpty()) throw GetUrls.GetUrlsException(GetUrls.Error.IMS_LIST_IS_EMPTY, urlType)
        val copies = wrappers.map { GetUrlsResponseUrlWrapper(it.urlType, it.url, it.priority) }
        val result = processUrls(copies, queryParams, params, listOf(urlType)).firstOrNull()?.url
            ?: throw GetUrls.GetUrlsException(GetUrls.Error.URL_NOT_AVAILABLE, urlType)
        return addAutotestParams(result)
    }

    override suspend fun getUrlFromCache(urlType: String): String? {
        val mapping = getUrlMapping(urlType)
        urlsMap[mapping]?.let { return it.minWithOrNull(GetUrlsImplProcessUrlsComparator())?.url }
        val json = prefs.MultiProcessPreferences().getString(cacheKey(), "")
        if (json.isEmpty()) return null
        return Gson().fromJson(json, Array<GetUrlsResponseUrlWrapper>::class.java)
            ?.filter { it.urlType == mapping }
            ?.minWithOrNull(GetUrlsImplProcessUrlsComparator())
            ?.url
    }

    override suspend fun getUrlsByType(urlTypes: List<UrlType>): Map<String?, String?> =
        GetUrlsImplGetUrlsLambda(urlTypes.map { it.id }, this)()

    override fun getScopeForUrl(urlType: String): FragmentScope = repository.screenContextMapper.getScope(urlType)

    override fun getUrlMapping(urlType: String?, ignoreCase: Boolean): String {
        if (urlType == null) return ""
        val mapping = repository.urlsMapping
        return mapping[urlType]
            ?: (if (ignoreCase) mapping.entries.firstOrNull { it.key.equals(urlType, true) }?.value else null)
            ?: urlType
    }

    override fun isDepositUrl(url: String?): Boolean =
        url != null && (url.equals(UrlType.DEPOSIT.id, true) || url.equals(getUrlMapping(UrlType.DEPOSIT.id), true))

    override suspend fun loadStartUrls() {
        preload(knownTypes())
    }

    override suspend fun loadLoginUrls() {
        val types = knownTypes()
        preload(types)
        loginUrlTypes.addAll(types)
    }

    override suspend fun clearCachedUrls() {
        urlsMap.clear()
        loginUrlTypes.clear()
        prefs.MultiProcessPreferences().edit().putString(LOGGED_IN_CACHED_URLS, "").apply()
        prefs.MultiProcessPreferences().edit().putString(LOGGED_OUT_CACHED_URLS, "").apply()
    }

    override fun clearLoginCachedUrlsMap() {
        loginUrlTypes.forEach { urlsMap.remove(it) }
        loginUrlTypes.clear()
        prefs.MultiProcessPreferences().edit().putString(LOGGED_IN_CACHED_URLS, "").apply()
    }

    override fun addAdditionalParams(autotestUrl: AutotestUrl) {
        prefs.MultiProcessPreferences().edit().putString(AUTOTEST_PARAMS, Gson().toJson(autotestUrl)).apply()
    }

    /**
     * Asks the IMS for the URLs of [urlTypes] (IMS names).
     */
    suspend fun getUrlsInternal(urlTypes: List<String>): List<GetUrlsResponseUrlWrapper> {
        if (!network.networkManager.hasConnection()) {
            throw GetUrls.GetUrlsException(GetUrls.Error.NO_CONNECTION, urlTypes.joinToString())
        }
        val configuration = network.networkConfiguration
        val request = GetURLsRequest(urlTypes).apply {
            casinoName = configuration.casinoName
            clientSkin = configuration.clientSkin
            clientPlatform = configuration.clientPlatform
            clientType = configuration.clientType
            language = configuration.language
        }
        val response = network.networkManager.apiCall(GetURLsResponse::class.java, GetURLsErrorResponse::class.java) {
            it.connector.write(request)
        }
        val received = response?.data?.urlList.orEmpty()
        urlTypes.forEach { type -> urlsMap[type] = received.filter { it.urlType == type } }
        GetUrlsImplSaveCachedUrlsLambda(received.toTypedArray(), this)()
        return received.map { GetUrlsResponseUrlWrapper(it.urlType, it.url, it.priority) }
    }

    /**
     * Fills in each URL ([urlTemplate], domain, per-type parameters), lowest priority first, and
     * keeps those of [urlTypes]. Where a type has several URLs, only those that can be reached are
     * kept; none reachable is [GetUrls.Error.URL_NOT_AVAILABLE].
     */
    suspend fun processUrls(
        wrappers: List<GetUrlsResponseUrlWrapper>,
        queryParams: Map<String, String>,
        overriddenPlaceholders: Map<String, String>,
        urlTypes: List<String?>
    ): List<GetUrlsResponseUrlWrapper> {
        val mappings = urlTypes.map { getUrlMapping(it) }.toSet()
        val processed = wrappers
            .filter { it.urlType in mappings }
            .sortedWith(GetUrlsImplProcessUrlsComparator())
            .map { GetUrlsImplProcessUrlsLambda(this, it, queryParams, overriddenPlaceholders)() }
        return processed.groupBy { it.urlType }.flatMap { (type, candidates) ->
            if (candidates.size == 1) return@flatMap candidates
            candidates.map { GetUrlsImplFilterAvailableLambda(it)() }
                .filter { it.second }
                .map { it.first }
                .ifEmpty { throw GetUrls.GetUrlsException(GetUrls.Error.URL_NOT_AVAILABLE, type) }
        }
    }

    /**
     * [urlWrapper] with its [name] / {name} placeholders replaced by [overriddenPlaceholders] and
     * its URL template tags filled.
     */
    suspend fun urlTemplate(
        urlWrapper: GetUrlsResponseUrlWrapper,
        queryParams: Map<String, String>,
        overriddenPlaceholders: Map<String, String>
    ): GetUrlsResponseUrlWrapper = GetUrlsImplUrlTemplateLambda(urlWrapper, overriddenPlaceholders, this, queryParams)()

    private suspend fun loadUrls(mappings: List<String>, urlType: String) {
        try {
            getUrlsInternal(mappings)
        } catch (e: GetUrls.GetUrlsException) {
            throw e
        } catch (e: Exception) {
            Logger.e(TAG, "GetURLs for $urlType failed", e)
            throw GetUrls.GetUrlsException(GetUrls.Error.NO_CONNECTION, urlType)
        }
    }

    private suspend fun preload(mappings: List<String>) {
        try {
            getUrlsInternal(mappings)
        } catch (e: Exception) {
            // Types not received are asked for again when they are needed.
            Logger.e(TAG, "GetURLs preload failed", e)
        }
    }

    private fun knownTypes(): List<String> = UrlType.values().map { getUrlMapping(it.id) }.distinct()

    private fun cacheKey(): String =
        if (repository.userInfo.isLoggedIn) LOGGED_IN_CACHED_URLS else LOGGED_OUT_CACHED_URLS

    private fun addAutotestParams(url: String): String {
        if (!isAutotestBuild) return url
        val json = prefs.MultiProcessPreferences().getString(AUTOTEST_PARAMS, "")
        val autotestUrl = json.takeIf { it.isNotEmpty() }?.let { Gson().fromJson(it, AutotestUrl::class.java) }
        val params = autotestUrl?.params?.trim('?', '&')
        if (params.isNullOrEmpty()) return url
        val fragmentAt = url.indexOf('#')
        val (base, fragment) = if (autotestUrl.position == AutotestUrl.Position.Center && fragmentAt >= 0) {
            url.substring(0, fragmentAt) to url.substring(fragmentAt)
        } else {
            url to ""
        }
        return base + (if (base.contains('?')) "&" else "?") + params + fragment
    }

    companion object {
        const val TAG = "GetUrlsImpl"
        private const val LOGGED_IN_CACHED_URLS = "LoggedInCachedUrls"
        private const val LOGGED_OUT_CACHED_URLS = "LoggedOutCachedUrls"
        private const val AUTOTEST_PARAMS = "AutotestUrlParams"
    }
}
