package com.bralevo.middle.downloadmanager

import java.io.ByteArrayInputStream
import java.io.File

/**
 *
 * Download file from content string
 */

class DownloadFileWithContent(
    url: String,
    private val configsString: String?,
    destination: File
) : DownloadFile(url, destination) {
    /**
     * Size is the UTF-8 byte count of the content string, not its character count, and 0 when the
     * content is null.
     */
    override fun getSize(): Long {
        return configsString?.toByteArray()?.size?.toLong() ?: 0L
    }

    override fun isStarted() = inputStream != null

    override fun startDownload() {
        inputStream = configsString?.let { ByteArrayInputStream(it.toByteArray()) }
        initDestination()
    }

    override fun getLastUpdate(): Long {
        // Always reports the newest possible time, so a content file is always newer than any
        // stored update date.
        return Long.MAX_VALUE
    }
}
