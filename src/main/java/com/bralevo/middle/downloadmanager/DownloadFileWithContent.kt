/*
 * Serves a held string as a download source, streaming its bytes from memory instead of the
 * network.
 */
package com.bralevo.middle.downloadmanager

import java.io.ByteArrayInputStream
import java.io.File

/**
 *
 * Download file from content string
 */

internal class DownloadFileWithContent(
    url: String,
    private val configsString: String?,
    destination: File
) : DownloadFile(url, destination) {
    override val size: Long
        get() = configsString?.toByteArray()?.size?.toLong() ?: 0L

    override val isStarted: Boolean
        get() = inputStream != null

    override fun startDownload() {
        // A null string leaves the stream null, so isStarted stays false after starting.
        inputStream = configsString?.let { ByteArrayInputStream(it.toByteArray()) }
        initDestination()
    }

    /**
     * The largest Long, so it beats any smaller stored date in the provider's update check.
     */
    override val lastUpdate: Long
        get() = Long.MAX_VALUE
}
