package com.bralevo.middle.cookie

import android.content.Context
import android.text.TextUtils
import android.util.AndroidRuntimeException
import android.util.Pair
import android.webkit.CookieManager
import android.webkit.CookieSyncManager

import androidx.collection.ArrayMap

import com.bralevo.middle.data.Repository
import com.bralevo.middle.settings.Settings
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.utils.Utils

import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * Wraps the shared WebView CookieManager. Cookies are cleared and then some values are read back
 * and restored, so the same store is used by WebViews and by OkHttp requests through
 * appendUrlCookiesToList.
 */
class CookiesImpl(context: Context?, val repository: Repository, val settings: Settings) : Cookies {
    private var urlIdCookieMap: MutableMap<String, Pair<String, String>> = ArrayMap()
    private lateinit var cookieManager: CookieManager
    private var cookieSyncManager: CookieSyncManager? = null
    /**
     * Two cookies count as duplicates only when domain, path, name, value and expiry all match.
     * Two nulls are equal, and a null never equals a non-null.
     */
    private val cookiePredicate: (Cookie?, Cookie?) -> Boolean = { cookie, other ->
        (cookie == null && other == null) || cookie != null && other != null &&
                Utils.equals(cookie.domain, other.domain) && Utils.equals(cookie.path, other.path) &&
                Utils.equals(cookie.name, other.name) && Utils.equals(cookie.value, other.value) && cookie.expiresAt == other.expiresAt
    }

    /**
     * Clears web-based cookies.
     */
    override fun clear() {
        clear(false)
    }

    /**
     * Clears the cookies and restores the storing cookies unless skipStoring is set.
     */
    override fun clear(skipStoring: Boolean) {
        // The storing cookie values are read before handleStoringCookies wipes the store. Reading
        // them afterwards would find nothing to restore.
        handleStoringCookies(getStoringCookiesValues(), skipStoring)
    }

    /**
     * Adds a cookie with the given name and value for the url.
     */
    override fun addCookie(url: String?, name: String, value: String) {
        addCookie(url, "$name=$value; ")
    }

    override fun addCookie(url: String?, cookie: String?) {
        cookieManager.setCookie(url, cookie)
        cookieManager.flush()
    }

    override fun getCookieValue(url: String?, cookieName: String): String? {
        val cookies = cookieManager.getCookie(url)
        if (!cookies.isNullOrEmpty()) {
            // The list is walked from the end, so when a name appears more than once the last
            // value wins. For "a=1; a=2" the result is "2".
            for (cookie in cookies.split(";").reversed()) { //to get the last cookie
                val cookieNameValue = cookie.trim { it <= ' ' }.split("=")
                // Parts with no '=' are skipped. A value that has its own '=' still matches,
                // because only the first piece is compared to the name.
                if (cookieNameValue.size > 1) {
                    if (cookieNameValue[0] == cookieName) {
                        return cookie.trim { it <= ' ' }.replace("${cookieName}=", "")
                    }
                }
            }
        }
        return null
    }

    override fun addCookieForUrlId(urlId: String?, url: String?) {
        if (urlIdCookieMap.containsKey(urlId)) {
            val pair = urlIdCookieMap[urlId]
            // The value read on the previous line can't be null here because containsKey was
            // checked first. That holds only while nothing stores null under a key.
            addCookie(url, AndroidUtils.buildCookieString(url, pair!!.first, pair.second))
        }
    }

    override fun putCookieForUrlId(urlId: String, cookieKey: String, cookieValue: String) {
        urlIdCookieMap[urlId] = Pair.create(cookieKey, cookieValue)
    }

    override fun appendUrlCookiesToList(url: HttpUrl, cookieList: MutableList<Cookie>) {
        cookieManager.getCookie(url.url)?.let { cookie ->
            if (!TextUtils.isEmpty(cookie)) {
                // Each part is parsed against the request url, so the domain and path come from
                // that url. Parts that Cookie.parse rejects are dropped.
                for (cs in cookie.split(";")) {
                    val cookie: Cookie? = Cookie.parse(url, cs)
                    cookie?.let {
                        if (!Utils.containedInIterable(cookieList, cookie, cookiePredicate)) {
                            cookieList.add(cookie)
                        }
                    }
                }
            }
        }
    }

    override fun removeCookieForUrlId(urlId: String?) {
        urlIdCookieMap.remove(urlId)
    }

    override fun sync() = cookieManager.flush()

    /**
     * Returns the names of the cookies needed for biometrics login.
     */
    fun getBiometricsCookies(): List<String>? {
        return if (repository.configs.licenseeEnvironmentConfig == null) {
            null
        } else repository.configs.licenseeEnvironmentConfig.biometricsCookies
    }

    fun getBiometricsLoginURLs(): Set<String>? {
        return settings.getCustomStringSet("loginUrlSet")
    }

    /**
     * Returns the values of the cookies under biometricCookies key for every LoginURLs
     */
    fun getBiometricsCookiesValues(): List<CookieItem>? {
        val biometricCookies = getBiometricsCookies()
        val biometricLoginURLs = getBiometricsLoginURLs()
        var result: MutableList<CookieItem>? = null
        // Returns null, not an empty list, when there are no configured cookie names or no login
        // URLs. Callers treat null as "nothing to restore".
        if (biometricCookies != null && biometricCookies.isNotEmpty()) {
            if (biometricLoginURLs != null && biometricLoginURLs.isNotEmpty()) {
                result = ArrayList()
                for (url in biometricLoginURLs) {
                    for (cookie in biometricCookies) {
                        val cookie2 = getCookieValue(url, cookie)
                        if (cookie2 != null) {
                            result.add(CookieItem(url, cookie, cookie2))
                        }
                    }
                }
            }
        }
        return result
    }

    fun getStoringCookies(): List<String>? {
        var result: MutableList<String>? = null
        if (repository.configs.licenseeEnvironmentConfig != null) {
            // The list is non-null whenever the licensee config exists, even if it ends up empty.
            result = ArrayList()
            val storedCookies =
                repository.configs.licenseeEnvironmentConfig.storingCookies
            if (storedCookies != null) {
                for (cookie in storedCookies) {
                    val cookieNameValue = replacePlaceholdersCookie(cookie)
                    if (cookieNameValue != null) {
                        result.add(cookieNameValue)
                    }
                }
            }
        }
        return result
    }

    fun getStoringCookiesValues(): List<CookieItem>? {
        val cookiesToStore = getStoringCookies()
        val biometricLoginURLs = getBiometricsLoginURLs()
        var tmpStoredCookies: MutableList<CookieItem>? = null
        if (cookiesToStore != null && cookiesToStore.isNotEmpty()) {
            if (biometricLoginURLs != null && biometricLoginURLs.isNotEmpty()) {
                tmpStoredCookies = ArrayList()
                for (url in biometricLoginURLs) {
                    // A single empty login URL makes the whole result null, so no stored cookies
                    // are restored at all.
                    if (TextUtils.isEmpty(url)) {
                        return null
                    } else {
                        for (cookie in cookiesToStore) {
                            val cookie2 = getCookieValue(url, cookie)
                            if (cookie2 != null) {
                                tmpStoredCookies.add(
                                    CookieItem(
                                        url,
                                        cookie,
                                        cookie2
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        return tmpStoredCookies
    }

    private fun replacePlaceholdersCookie(cookieKey: String?): String? {
        var cookieKeyLocalized: String? = null
        if (cookieKey != null) {
            // Placeholders are filled in per call. For example, "{casino}_{username}" with casino
            // "c1" and user "u" gives "c1_u".
            cookieKeyLocalized = cookieKey.replace(
                "{casino}",
                repository.configs.licenseeEnvironmentConfig.casinoName
            )
            cookieKeyLocalized = cookieKeyLocalized.replace("{username}", settings.cookieUserName)
            if (cookieKeyLocalized == null) {
                return null
            }
        }
        return cookieKeyLocalized
    }

    private fun addCookieItem(cookie: CookieItem) {
        addCookie(cookie.url, "${cookie.name}=${cookie.value}; ")
    }

    private fun handleStoringCookies(cookiesValues: List<CookieItem>?, skipStoring: Boolean) {
        // Biometric values are captured before the store is cleared, for the same reason as the
        // storing cookies.
        val biometricsCookies = getBiometricsCookiesValues()
        // A missing flag counts as false, so by default only session cookies are removed.
        val removeNonSessionCookies = repository.configs.licenseeEnvironmentConfig.removeNonSessionCookies == true
        if (removeNonSessionCookies) {
            cookieManager.removeAllCookies(null)
        }
        cookieManager.removeSessionCookies(null)
        // The removal is flushed before the saved values are written back, so the restored cookies
        // are not lost in the clear.
        cookieManager.flush()
        if (cookiesValues != null) {
            if (!skipStoring) {
                for (cookie in cookiesValues) {
                    addCookieItem(cookie)
                }
            }
        }
        if (biometricsCookies != null) {
            // Biometric cookies are restored only when biometrics are enabled and credentials
            // exist. Empty values are skipped so that blank cookies are not written.
            if (settings.areBiometricsEnabled && settings.hasCredentialsForBiometrics) {
                for (cookie in biometricsCookies) {
                    if (!TextUtils.isEmpty(cookie.value)) {
                        addCookieItem(cookie)
                    }
                }
            }
        }
    }

    fun printBiometricsCookies() {
        println("Biometrics Cookies")
        val biometricsCookiesValues = getBiometricsCookiesValues()
        biometricsCookiesValues?.let { biometricsCookiesValues ->
            for (item in biometricsCookiesValues) {
                println("Biometrics Cookies: ${item.name} ${item.value} ${item.url}")
            }
        }
    }

    override fun removeBiometricsLoginCookies() {
        val biometricsCookiesValues = getBiometricsCookiesValues()
        biometricsCookiesValues?.let { biometricsCookiesValues ->
            for (item in biometricsCookiesValues) {
                val domain = item.url.substring(item.url.indexOf('.'))
                val domainClean = domain.substring(0, domain.indexOf('/'))
                // Writing an empty value for the name overwrites the cookie at that url instead of
                // deleting it.
                addCookie(item.url, "${item.name}=; ")
            }
        }
    }

    /**
     * CookieItem represents the info of a cookie that will be appended to every WebView
     * @param url the url
     * @param name the name
     * @param value the value of the cookie
     */
    class CookieItem(val url: String, val name: String?, val value: String?)


    init {
        try {
            // getInstance can throw AndroidRuntimeException, for example when no WebView provider
            // is available. In that case the process exits instead of running without a cookie
            // manager.
            cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
        }
        catch (e: AndroidRuntimeException) {
            System.exit(0)
        }
    }

}
