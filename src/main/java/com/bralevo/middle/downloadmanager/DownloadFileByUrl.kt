/*
 * Downloads a URL to a file over OkHttp using blocking execute calls, so every method that sends a
 * request blocks the calling thread. HEAD requests supply size, lastUpdate and the checks in
 * prepare. prepare adds the content length to the owner's totalSize and decides whether a paused
 * partial file can be resumed. startDownload then sends a GET request, with a Range header when
 * resuming, and hands the response body to the base class streams that downloadPart reads from.
 * HTTP failures are recorded as an HttpException carrying the status code.
 */
package com.bralevo.middle.downloadmanager

import com.bralevo.unified.utils.Logger
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.HttpURLConnection
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal open class DownloadFileByUrl(
    url: String,
    destination: File,
    private val httpClient: OkHttpClient
) : DownloadFile(url, destination) {

    open fun createInputStream(response: Response) {
        inputStream = response.body!!.byteStream()
    }

    /**
     * No default is given, so a non-2xx HEAD response throws HttpException. A content length of 0
     * falls back to parsing the Content-Length header, and the value is kept if that header is
     * absent or not a number.
     */
    override val size: Long
        get() = performHeadRequest { response ->
            var contentLength = response.body!!.contentLength()
            if (contentLength == 0L) {
                try {
                    contentLength = response.header("Content-Length")!!.toLong()
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
            contentLength
        }!!

    override val lastUpdate: Long
        get() = try {
            // A non-2xx response yields Long.MAX_VALUE, while an IOException or a missing or
            // unparsable Last-Modified header falls to the catch and yields the current time.
            performHeadRequest(Long.MAX_VALUE) {
                it.headers.getDate("Last-Modified")!!.time
            }!!
        } catch (e: Exception) {
            System.currentTimeMillis()
        }

    internal fun cancel() {
        state = DownloadItem.State.Canceled
    }

    /**
     * GET and HEAD requests both start from this builder, so both use the transformed URL.
     */
    protected fun createBuilder(): Request.Builder {
        return Request.Builder().url(url)
    }

    @Throws(IOException::class)
    private fun executeHeadRequest(): Response {
        val request = createBuilder().head().build()
        return httpClient.newCall(request).execute()
    }

    @Throws(IOException::class)
    private fun executeGetRequest(): Response {
        val builder = createBuilder().get()
        // Missing files have length 0, so no Range is sent. With 1000 bytes on disk while
        // appending, the header is "bytes=1000-".
        val length = destination.length()
        if (isAppending && length > 0) {
            builder.addHeader("Range", "bytes=$length-")
        }
        val request = builder.build()
        return httpClient.newCall(request).execute()
    }

    @Throws(FileNotFoundException::class)
    private fun initializeStreams(response: Response) {
        // The response stream is taken before the file is opened. The append flag has already been
        // settled by startDownload.
        createInputStream(response)
        initDestination()
    }

    // An unsuccessful response yields defaultValue, or throws when there is none.
    private fun <T> performHeadRequest(defaultValue: T? = null, action: (Response) -> T?): T? {
        // The status code is read before the response is closed, so the HttpException can still
        // carry it.
        val response = executeHeadRequest()
        val responseCode = response.code
        return if (response.isSuccessful) {
            response.close()
            action(response)
        } else {
            response.close()
            defaultValue ?: throw HttpException(responseCode)
        }
    }

    /**
     * An IOException on the HEAD request is logged and the method returns, leaving state and
     * totalSize unchanged. Only status 200 counts as success; any other code, including other 2xx
     * codes, marks the file Failed. Resuming needs all of: isAppending already set by pause,
     * Accept-Ranges equal to bytes, an existing file, and a server Last-Modified date no later
     * than the file's modification time. For example, a 4000-byte file written after the server
     * date adds 4000 to downloadedSize; any failed check clears isAppending, so the download
     * restarts from zero.
     */
    override fun prepare(owner: DownloadItem) {
        super.prepare(owner)

        Logger.info("DownloadFileByUrl.prepare url: $url")

        val response: Response
        try {
            response = executeHeadRequest()
        } catch (e: IOException) {
            Logger.error(e)
            return
        }

        if (response.code == HttpURLConnection.HTTP_OK) {
            try {
                var contentLength = response.body!!.contentLength()
                if (contentLength == 0L) {
                    try {
                        contentLength = response.header("Content-Length")!!.toLong()
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                }
                owner.totalSize += contentLength

                if (isAppending) {
                    // A missing Accept-Ranges header counts as no byte range support.
                    val acceptRanges = response.header("Accept-Ranges")
                    if ("bytes".equals(acceptRanges, true) && destination.exists()) {
                        // A file modified at or after the server's Last-Modified time is taken to
                        // hold bytes of the current server version.
                        val file = destination.lastModified()
                        val server = response.headers.getDate("last-modified")?.time
                        if (server != null && file >= server) {
                            downloadItem!!.downloadedSize += destination.length()
                        } else {
                            isAppending = false
                        }
                    } else {
                        isAppending = false
                    }
                } else {
                    isAppending = false
                }
            } catch (e: IOException) {
                Logger.error(e)
                return
            } finally {
                response.close()
            }
        } else {
            failed(HttpException(response.code))
        }
        try {
            response.close()
        } catch (e: IOException) {
            Logger.error(e)
        }
    }

    override val isStarted: Boolean
        get() = inputStream != null && outputStream != null

    /**
     * State becomes Downloading before the request, so a failure below moves it straight to
     * Failed. On 200 or 206 the response is not closed here, because its body stays open as
     * inputStream until close.
     */
    override fun startDownload() {
        Logger.info("DownloadFileByUrl.startDownload url: $url")
        try {
            state = DownloadItem.State.Downloading

            val response = executeGetRequest()
            val responseCode = response.code

            when {
                responseCode == HttpURLConnection.HTTP_PARTIAL
                        || responseCode == HttpURLConnection.HTTP_OK -> {
                    // Appending survives only on a 206 reply to a resumed request. A 200 means the
                    // server sent the whole body, so the file is overwritten.
                    isAppending = responseCode == HttpURLConnection.HTTP_PARTIAL && isAppending
                    initializeStreams(response)
                }
                // 416: requested range not satisfiable, restart from scratch
                responseCode == 416 -> {
                    response.close()
                    isAppending = false
                    // The retry runs with isAppending false, so it sends no Range header.
                    startDownload()
                }
                else -> {
                    response.close()
                    failed(HttpException(responseCode))
                }
            }
        } catch (e: IOException) {
            failed(e)
        }
    }
}
