package com.bralevo.unified.commons

import android.app.Application
import android.webkit.CookieManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A cookie built for a page's URL reaches the WebView's cookie store with its own name and value.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AndroidUtilsTest {

    @Test
    fun builtCookieKeepsItsValueApartFromTheDomain() {
        val url = "https://games.example.com/lobby"

        CookieManager.getInstance().setCookie(url, AndroidUtils.buildCookieString(url, "session", "abc"))

        assertEquals("session=abc", CookieManager.getInstance().getCookie(url))
    }
}
