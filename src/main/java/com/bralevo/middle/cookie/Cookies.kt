package com.bralevo.middle.cookie

import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * The cookies the app's web pages and HTTP calls share.
 */
interface Cookies {
    fun clear()

    /**
     * With [skipStoring] the cookies kept across a clear are not restored.
     */
    fun clear(skipStoring: Boolean)

    fun addCookie(url: String?, name: String, value: String)

    fun addCookie(url: String?, cookie: String?)

    fun getCookieValue(url: String?, cookieName: String): String?

    fun addCookieForUrlId(urlId: String?, url: String?)

    fun putCookieForUrlId(urlId: String, cookieKey: String, cookieValue: String)

    fun removeCookieForUrlId(urlId: String?)

    /**
     * Adds the cookies stored for [url] to [cookieList].
     */
    fun appendUrlCookiesToList(url: HttpUrl, cookieList: MutableList<Cookie>)

    fun sync()

    fun removeBiometricsLoginCookies()
}
