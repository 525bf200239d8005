/*
 * Loads a config file from a URL and reuses the cached copy when the server has nothing newer.
 * loadConfigFile runs on the IO dispatcher. If the cache holds a date for the URL, a HEAD request
 * with a 5-second timeout fetches the server's Last-Modified date, and the cached file is returned
 * when it is not older. Otherwise a GET with a 10-second timeout downloads the body, passes it to
 * notifyFileLoaded and wraps it in a ServerConfigFile. Both clients derive from the injected
 * OkHttpClient and send cookies taken from Cookies.
 */
package com.bralevo.middle.configmanager

import com.bralevo.middle.cookie.Cookies
import com.bralevo.middle.model.config.file.ConfigFile
import com.bralevo.middle.model.config.file.ServerConfigFile
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.ContinuationCallback
import com.bralevo.utils.Utils
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class OnlineFilesLoaderImpl(private val cache: FileCache, cookies: Cookies, okHttpClient: OkHttpClient) : FilesLoader() {

    private val headerLastModified = "last-modified"
    private val headRequestTimeout: Int = 5
    private val getRequestTimeout: Int = 10
    /**
     * Two clients let HEAD checks fail fast while full downloads get more time; both keep the base
     * client's other settings.
     */
    private val getRequestsClient: OkHttpClient = createClient(okHttpClient, cookies, getRequestTimeout)
    private val headRequestsClient: OkHttpClient = createClient(okHttpClient, cookies, headRequestTimeout)

    private fun createClient(
        okHttpClient: OkHttpClient,
        cookies: Cookies,
        timeoutSeconds: Int
    ): OkHttpClient {
        return okHttpClient.newBuilder()
            .connectTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            .cookieJar(object : CookieJar {
                // Cookies set by responses are dropped; only the cookies that Cookies supplies for
                // the request URL are sent.
                override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {}
                override fun loadForRequest(url: HttpUrl): MutableList<Cookie> {
                    val result = mutableListOf<Cookie>()
                    cookies.appendUrlCookiesToList(url, result)
                    return result
                }
            })
            .let(Utils::enableTls12OnPreLollipop)
            .build()
    }

    override suspend fun loadConfigFile(url: String): ConfigFile = withContext(Dispatchers.IO) {
        val cachedFileLastModified = cache.contains(url)
        var result: ConfigFile? = null
        if (cachedFileLastModified != null) {
            val headLastModified = doHeadDate(url)
            // A missing Last-Modified header counts as stale. Example: cached at 10:00 and server
            // at 09:00 or 10:00 loads from the cache; server at 11:00 falls through to the GET.
            if (headLastModified != null && cachedFileLastModified >= headLastModified)
                result = cache.load(url).configFile
        }
        result ?: doGetServerConfigFile(url).also {
            Logger.v("network", "configFile:$it")
        }
    }

    private suspend fun doHeadDate(url: String): Date? {
        val request = Request.Builder()
            .url(url)
            .head()
            .build()

        val call = headRequestsClient.newCall(request)
        val response = suspendCancellableCoroutine<Response> { cont ->
            val callback = ContinuationCallback(call = call, continuation = cont)
            call.enqueue(callback)
            cont.invokeOnCancellation(callback)
        }

        // The date is read before the response is closed. A 404 throws FileNotFoundException,
        // which loadConfigFile does not catch, so the cached copy is not returned in that case.
        val date = response.headers.getDate(headerLastModified)
        response.close()
        if (response.code == 404)
            throw FileNotFoundException("File not found: $url")
        return date
    }

    private suspend fun doGetServerConfigFile(url: String): ServerConfigFile {
        val request = Request.Builder()
            .url(url)
            .get()
            .build()
        val call = getRequestsClient.newCall(request)
        val response = suspendCancellableCoroutine<Response> { cont ->
            val callback = ContinuationCallback(call = call, continuation = cont)
            call.enqueue(callback)
            cont.invokeOnCancellation(callback)
        }
        val date = response.headers.getDate(headerLastModified)
        // The body is read fully before close. Any unsuccessful code other than 404, or a missing
        // body, ends in IOException.
        val resultString = response.body?.string()
        response.close()
        if (response.code == 404)
            throw FileNotFoundException("File not found: $url")
        if (response.isSuccessful && resultString != null) {
            notifyFileLoaded(url, date, resultString)
            return ServerConfigFile(resultString)
        }
        throw IOException("Failed to load file: $url")
    }
}
