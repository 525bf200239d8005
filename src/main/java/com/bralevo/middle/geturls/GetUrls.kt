package com.bralevo.middle.geturls

import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.fragmentscope.FragmentScope

/**
 * The URLs of the IMS URL list, by URL type. A type is first mapped through the config's
 * URL_Mapping (URLs_Config) to the name the IMS knows; the IMS answers one or more URLs per type,
 * which are then filled in (URL templates, domain, per-type parameters).
 */
interface GetUrls {

    enum class Error {
        /** No connection to ask the IMS. */
        NO_CONNECTION,
        /** The type has URLs, but none that can be reached. */
        URL_NOT_AVAILABLE,
        /** The IMS has no URL for the type. */
        IMS_LIST_IS_EMPTY
    }

    class GetUrlsException(val error: Error, val urlType: String?) : Exception("$error: $urlType")

    suspend fun getUrl(urlType: UrlType): String

    /**
     * The URL of [url] (a URL type), with [queryParams] for the URL template's tags (e.g.
     * game_code) and [params] replacing its [name] / {name} placeholders.
     */
    suspend fun getUrl(
        url: String?,
        queryParams: Map<String, String> = emptyMap(),
        params: Map<String, String> = emptyMap()
    ): String

    /**
     * The URL of [urlType] as last received, without asking the IMS; null when there is none.
     */
    suspend fun getUrlFromCache(urlType: String): String?

    /**
     * The URLs of several types at once, keyed by the IMS name of each type.
     */
    suspend fun getUrlsByType(urlTypes: List<UrlType>): Map<String?, String?>

    /**
     * The IMS name of [urlType] (the type itself when the config maps it to nothing).
     */
    fun getUrlMapping(urlType: String?, ignoreCase: Boolean = true): String

    /** The screen scope (casino, sports...) the config's Screen_Context_Mapper gives [urlType]. */
    fun getScopeForUrl(urlType: String): FragmentScope

    fun isDepositUrl(url: String?): Boolean

    /** Asks the IMS for the URLs of all known types, before the login. */
    suspend fun loadStartUrls()

    /** Asks the IMS again for the URLs of all known types, for the logged-in player. */
    suspend fun loadLoginUrls()

    /** Forgets every URL received, so they are asked for again. */
    suspend fun clearCachedUrls()

    /** Forgets the URLs received for the logged-in player. */
    fun clearLoginCachedUrlsMap()

    /** Test builds: parameters added to every URL given out. */
    fun addAdditionalParams(autotestUrl: GetUrlsImpl.AutotestUrl)
}
