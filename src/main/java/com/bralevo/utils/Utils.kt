package com.bralevo.utils

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.webkit.CookieManager
import com.google.android.gms.tasks.Task
import com.bralevo.middle.data.Repository
import com.bralevo.middle.model.config.OpenMode
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.utils.coroutines.ContinuationCallback
import com.bralevo.unified.utils.coroutines.onError
import com.bralevo.unified.utils.coroutines.onSuccess
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.coroutines.suspendCoroutine
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import com.bralevo.middle.analytics.TrackerEvent
import com.bralevo.middle.mixpanel.MixPanelConnectionDetails
import com.bralevo.middle.mixpanel.MixPanelConnectionEvent
import com.bralevo.middle.model.sdk.EventParam
import com.bralevo.middle.model.sdk.ParamValue
import java.util.HashMap

object Utils {
    const val HEAD_METHOD = "HEAD"
    const val MULTI_GAMES = "multi_games"

    @JvmField
    val DEFAULT_URL_ACCESS_TIMEOUT: Long = TimeUnit.SECONDS.toMillis(30)

    /**
     * The builder is returned unchanged.
     */
    fun enableTls12OnPreLollipop(client: OkHttpClient.Builder): OkHttpClient.Builder =
        client

    /**
     * @param iterable     elements to search in
     * @param what         element to search
     * @param predicate    function that defines equality of 2 elements
     * @param T            Type of an item
     * @return true if what is contained in list, false otherwise
     * @HiddenApi
     */
    @JvmStatic
    fun <T> containedInIterable(
        iterable: Iterable<T>,
        what: T,
        predicate: (T, T) -> Boolean
    ): Boolean {
        for (element in iterable) {
            if (predicate(what, element)) {
                return true
            }
        }
        return false
    }

    /***
     * @HiddenApi
     * @param original string to be converted into MD5 encoding
     * @return a MD5 hash code of a string
     */
    @JvmStatic
    fun convertStringToMD5(original: String): String {
        val md5 = try {
            MessageDigest.getInstance("MD5")
        } catch (ignored: NoSuchAlgorithmException) {
            null
        }
        // MD5 is expected to be present on every platform. If the lookup fails, this line throws
        // instead of returning a value.
        val bytes = md5!!.digest(original.toByteArray())
        val stringBuffer = StringBuffer()
        for (b in bytes) {
            // The %02x format keeps two lowercase hex digits per byte, including leading zeros.
            // This gives 32 characters in total.
            stringBuffer.append(String.format("%02x", b))
        }
        return stringBuffer.toString()
    }

    /***
     * @HiddenApi
     * @param base64line raw base64 string
     * @return string decoded as UTF8 text
     */
    @JvmStatic
    fun decodeBase64String(base64line: String?): String {
        // Empty or null input gives "". The decoded bytes are read with the platform default
        // charset.
        return if (TextUtils.isEmpty(base64line)) "" else String(
            Base64.decode(
                base64line,
                Base64.DEFAULT
            )
        )
    }

    fun encodeBase64(string: String): String {
        val bytes = string.toByteArray(charset = Charset.forName("UTF-8"))
        // DEFAULT flags wrap long output with newlines, so the result may contain line breaks.
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }

    /***
     *Use it instead of !a? a.equals(b)
     * @HiddenApi
     * @param a
     * @param b
     * @return true if a == b, false otherwise
     */
    @JvmStatic
    fun equals(a: Any?, b: Any) = (a === b) || (a != null && a == b)

    /***
     * get language string assigned to current locale ( en, ru, fr) etc.
     * @param context for context related operations, like getting resource files.
     * @param repository is actually instance of repository, that contains licenseesettings
     * @return string of language for current locale or empty string in case of failure
     */
    @JvmStatic
    fun getLanguage(context: Context, repository: Repository) =
        repository.configs.licenseeSettings.getLanguageForLocale(context).orEmpty()

    /**
     * converts relative path ( relative to current baseUrl like (./console.js / etc ) to  string of absolute path / etc
     * @param url string with relative path that needs to be resolved to absolute URL.
     * @param baseURL base url that relative path will be resolved to
     * @return string of absolute urls
     */
    @JvmStatic
    fun resolveRelativePath(url: String, baseURL: String): String {
        // Only the directory part of the base is kept, meaning everything up to and including its
        // last slash.
        val lobbyUrl = if (baseURL.endsWith("/")) baseURL else
            baseURL.substring(0, baseURL.lastIndexOf("/") + 1)
        var resultUrl: String =
            if (url.startsWith("/")) url.substring(1) else url
        val matcher =
            Pattern.compile("\\.\\.\\/").matcher(resultUrl)
        var back = 0
        // Every "../" is counted, including ones that are not at the start of the path.
        while (matcher.find()) back++
        if (back > 0) {
            val paths = lobbyUrl.split("/").toTypedArray()
            val conc = StringBuilder()
            for (i in 0 until paths.size - back - 1) {
                conc.append(paths[i]).append("/")
            }
            conc.append(normalizePath(resultUrl))
            resultUrl = conc.toString()
        }
        // A leading "./" or "/./" is resolved against the base directory. Note that a leading "/"
        // was already removed above.
        if (resultUrl.startsWith("./") || resultUrl.startsWith("/./")) {
            resultUrl = StringBuilder(lobbyUrl).append(if (lobbyUrl.endsWith("/")) "" else "/")
                .append(normalizePath(resultUrl)).toString()
        }
        return resultUrl
    }

    private fun normalizePath(urlPart: String): String {
        // Everything up to and including the last "./" is dropped, which also covers "../". If
        // there is no match, the index is -1 and the substring starts at 1, so the first character
        // is lost.
        val lastRelativeIndex = urlPart.lastIndexOf("./")
        return urlPart.substring(lastRelativeIndex + 2)
    }

    /***
     * @HiddenApi
     * @param length number of characters to generate
     * @return random string of digits and latin letters
     */
    fun generateRandomString(length: Int): String =
        (('0'..'9') + ('A'..'Z') + ('a'..'z')).let { charRange ->
            List(length) { charRange[Random.nextInt(0, charRange.size)] }.joinToString("")
        }


    /**
     * @design: minimum of config, caches disabled. retries is set to true and redirects enabled
     * @return OkHttpClient instance
     */
    fun getNewHttpClient(): OkHttpClient =
        enableTls12OnPreLollipop(
            OkHttpClient.Builder()
                .followRedirects(true)
                .followSslRedirects(true)
                .retryOnConnectionFailure(true)
                .cache(null)
                .connectTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
        ).build()

    /**
     * @param gameInfo game info details
     * @return true if game has multi_games category, false otherwise
     */
    fun hasGameMultiGameSupport(gameInfo: LobbyGameInfo?): Boolean {
        val categories = gameInfo?.categories ?: return false
        for (category in categories) {
            // Matching is case-insensitive and by substring, so any category name that contains
            // "multi_games" counts.
            val categoryName = if (TextUtils.isEmpty(category)) "" else category.lowercase(
                Locale.getDefault()
            )
            if (categoryName.contains(MULTI_GAMES)) return true
        }
        return false
    }

    /**
     * @param input string to hash
     * @return lowercase hex SHA-256 hash of the UTF-8 bytes, or empty string on null input or failure
     */
    fun hashSHA256(input: String?): String {
        var hash = ""
        if (input != null) {
            try {
                val digest = MessageDigest.getInstance("SHA-256")
                val bytes = digest.digest(input.toByteArray(Charset.forName("UTF-8")))
                val builder = StringBuilder()
                for (b in bytes) {
                    // Masking with 0xff removes the sign extension of negative bytes. For example,
                    // byte -1 becomes "ff" instead of "ffffffff".
                    val hex = Integer.toHexString(b.toInt() and 0xff)
                    if (hex.length == 1) {
                        builder.append(0)
                    }
                    builder.append(hex)
                }
                hash = builder.toString()
            } catch (e: NoSuchAlgorithmException) {
            } catch (e: UnsupportedEncodingException) {
            }
        }
        return hash
    }

    /**
     * @return open mode taken from the openIn query parameter, WebView by default or on failure
     */
    fun String.obtainUrlOpenMode(): OpenMode =
        try {
            // Any other or missing openIn value, and any parse failure, falls back to WebView.
            when (Uri.parse(this).getQueryParameter("openIn")) {
                "customTab" -> OpenMode.CustomTab
                "browser" -> OpenMode.Browser
                else -> OpenMode.WebView
            }
        } catch (e: Exception) {
            OpenMode.WebView
        }

    // Forces each element of [a] to have the same number of same elements in [b], and vise versa.
    // I.e. the lists are equal up to permutation.
    // Time complexity: O(N), Space complexity: O(N).
    public fun <T> haveSameElements(a: Collection<T>?, b: Collection<T>?): Boolean {
        class Count {
            var count = 1
        }

        if (a === b) return true      // the same object (or both null)
        // A null collection is treated as equal to an empty one.
        if (a == null) return b!!.isEmpty() // a is null, but b is not
        if (b == null) return a.isEmpty() // b is null, but a is not
        // If the sizes are equal and no count in b ever goes below zero, the counts must balance.
        // The last loop confirms this.
        if (a.size != b.size) return false

        val countMap = HashMap<T, Count>()
        for (elt in a) {
            val count = countMap[elt]
            if (count != null) count.count++
            else countMap[elt] = Count()
        }
        for (elt in b) {
            val count = countMap[elt]
            // A missing element, or one that b contains more often than a, means the collections
            // differ.
            if (count == null || count.count == 0) return false
            count.count--
        }
        for (countValue in countMap.values) {
            if (countValue.count != 0) return false
        }

        return true
    }

    /**
     * @param link if not empty and contains valid link - will check for URL accessibility
     * @return true if link contains valid and accessible URL, false if in case of failure
     */
    suspend fun isUrlAccessible(
        link: String?,
        timeoutMs: Long = DEFAULT_URL_ACCESS_TIMEOUT
    ): Boolean = withContext(Dispatchers.IO) {
        try {
            // Both the timeout here and the per-connection timeouts below use timeoutMs, so a slow
            // HEAD attempt can use up the whole budget before the GET fallback starts. Any
            // failure, including the timeout, becomes false in the outer catch.
            withTimeout(timeoutMs) {
                if (TextUtils.isEmpty(link)) return@withTimeout false
                var res = false
                run {
                    var urlConnection: HttpURLConnection? = null
                    try {
                        urlConnection = URL(link).openConnection() as HttpURLConnection
                        urlConnection.connectTimeout = timeoutMs.toInt()
                        urlConnection.readTimeout = timeoutMs.toInt()
                        var cookie: String? = null
                        // The WebView cookie store is consulted, so the check sees the link with
                        // the same session cookies the app's web content uses.
                        if (CookieManager.getInstance().hasCookies()) {
                            cookie = CookieManager.getInstance().getCookie(link)
                        }
                        if (cookie != null) {
                            urlConnection.setRequestProperty(HEADER_COOKIES, cookie)
                        }
                        urlConnection.requestMethod = HEAD_METHOD
                        // Redirect and success codes (200 to 399) both count as reachable, so a
                        // 3xx is accepted without being followed.
                        res = urlConnection.responseCode in 200..399
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    urlConnection?.disconnect()
                }
                // The fallback runs only when the HEAD check fails or throws. It sends a GET,
                // because the builder copies the HEAD request and then replaces its method with
                // get().
                if (res) return@withTimeout true
                try {
                    val getRequest = Request.Builder().url(link!!).head().build()
                    val call = getNewHttpClient().newCall(
                        getRequest.newBuilder().get().build()
                    )
                    // Cancelling the coroutine (for example when withTimeout expires) is passed on
                    // to the callback, which is registered as the cancellation handler.
                    val response = suspendCancellableCoroutine<Response> { continuation ->
                        val callback = ContinuationCallback(call, continuation)
                        call.enqueue(callback)
                        continuation.invokeOnCancellation(callback)
                    }
                    res = response.use { it.isSuccessful }
                } catch (e: Exception) {
                    res = false
                }
                return@withTimeout res
            }
        } catch (e: Throwable) {
            return@withContext false
        }
    }

    /**
     * The listener's callback is not removed if the coroutine is cancelled, because this coroutine
     * cannot be cancelled.
     */
    suspend fun <T> Task<T>.await(): T = suspendCoroutine { continuation ->
        addOnCompleteListener {
            if (it.isSuccessful) {
                continuation.onSuccess(it.result)
            } else if (it.isCanceled) {
                continuation.onError(CancellationException("Task is already canceled"))
            } else {
                // The task's exception is wrapped, so callers see ExecutionException rather than
                // the original type.
                continuation.onError(ExecutionException(it.exception))
            }
        }
    }

    const val HEADER_COOKIES = "Cookie"
}

fun Context.currentAppPackageTheSame(pkg: String): Boolean {
    return applicationContext.packageName.equals(pkg)
}

fun Context.getAppName(): String {
    return this.applicationInfo.loadLabel(this.packageManager).toString()
}

fun getParamValue(params: Map<String, EventParam>, key: String?): String? {
    val value = params[key]
    // Entries that are not ParamValue give null, the same as an absent key.
    return (if ((value is ParamValue)) value else null)?.value
}

fun Context.isApplicationInstalled(pkg: String): Boolean {
    val packageManager = packageManager
    return try {
        // From API 33 the flags are passed as PackageInfoFlags; older levels take the plain int
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(pkg, PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
        } else {
            packageManager.getPackageInfo(pkg, PackageManager.GET_META_DATA)
        }
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

fun Activity.removeApplication(){
    // ACTION_DELETE on this app's own package asks the user to uninstall it.
    val appUri = Uri.parse("package:" + this.packageName)
    val intent = Intent(Intent.ACTION_DELETE, appUri)
    startActivity(intent)
}

fun Context.startApplication(pkg: String): Boolean {
    return try {
        // No launch intent means the package is not installed (or has no launcher activity)
        val intent = packageManager.getLaunchIntentForPackage(pkg) ?: return false
        startActivity(intent)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

internal fun TrackerEvent.toMixPanelConnectionEvent(token: String, casino: String): MixPanelConnectionEvent {
    // Each field comes from the event's params by key; a key that is missing or not a ParamValue
    // yields null, and "success" then parses as false.
    val details = MixPanelConnectionDetails(casino,
        getParamValue(params, "origin"),
        java.lang.Boolean.parseBoolean(getParamValue(params, "success")),
        getParamValue(params, "time")?.toLong(),
        getParamValue(params, "version")?.toDouble()?.toLong(),
        getParamValue(params, "targetHost"),
        getParamValue(params, "targetIp"),
        getParamValue(params, "targetService"),
        token
    )
    return MixPanelConnectionEvent( getParamValue(params, "event"), details)
}

fun Bundle?.toMap(): Map<String, String> {
    val map:HashMap<String, String> = HashMap<String, String>()
    if (this != null) {
        for (key in keySet()) {
            val value = getString(key, null)
            // Non-string values read as null and are dropped along with empty strings, so the map
            // holds only non-empty strings; a null bundle gives an empty map.
            if (!value.isNullOrEmpty()) {
                map[key] = value
            }
        }
    }
    return map
}
