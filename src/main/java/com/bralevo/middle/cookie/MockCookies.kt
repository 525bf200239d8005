/*
 * Satisfies the Cookies interface with no effects: every write, clear, sync and map call does
 * nothing, getCookieValue returns null, and appendUrlCookiesToList leaves the given list
 * unchanged.
 */
package com.bralevo.middle.cookie

import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * Cookies implementation that does nothing.
 */
class MockCookies: Cookies {
    override fun clear() {
    }

    override fun clear(skipStoring: Boolean) {
    }

    override fun addCookie(url: String?, name: String, value: String) {
    }

    override fun addCookie(url: String?, cookie: String?) {
    }

    override fun getCookieValue(url: String?, cookieName: String): String? {
        // Null is also what the real implementation returns when no cookie matches.
        return null
    }

    override fun addCookieForUrlId(urlId: String?, url: String?) {
    }

    override fun putCookieForUrlId(urlId: String, cookieKey: String, cookieValue: String) {
    }

    override fun appendUrlCookiesToList(url: HttpUrl, cookieList: MutableList<Cookie>) {
    }

    override fun removeCookieForUrlId(urlId: String?) {
    }

    override fun sync() {}

    override fun removeBiometricsLoginCookies() {
    }
}
