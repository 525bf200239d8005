/*
 * Holds the shared state and stream handling for downloading one URL to one file. Subclasses open
 * inputStream and report size, while this class writes to the destination. The usual order is
 * prepare to bind the owning DownloadItem, then startDownload, then repeated downloadPart calls.
 * Each of those calls copies one buffer's worth of data and adds it to the owner's downloadedSize,
 * until end of stream sets Downloaded. pause and reset switch isAppending, which decides whether
 * the next initDestination keeps or overwrites the bytes already on disk.
 */
package com.bralevo.middle.downloadmanager

import com.bralevo.unified.utils.Logger
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

internal abstract class DownloadFile(
    url: String,
    val destination: File
) {
    /**
     * The URL is transformed lazily because transformUrl is open, and a subclass override must not
     * be called from the base constructor, before the subclass is initialised.
     */
    val url by lazy { transformUrl(url) }

    var downloadItem: DownloadItem? = null

    /**
     * Volatile, so a state written by pause or failed on one thread is seen by a thread running
     * downloadPart.
     */
    @Volatile
    var state: DownloadItem.State = DownloadItem.State.InQueue
        internal set

    @Volatile
    var isAppending: Boolean = false

    var inputStream: InputStream? = null
    var outputStream: OutputStream? = null
    var exception: Exception? = null
        internal set

    abstract val size: Long

    abstract val lastUpdate: Long

    open fun transformUrl(url: String): String {
        return url
    }

    abstract val isStarted: Boolean

    open fun prepare(owner: DownloadItem) {
        downloadItem = owner
    }

    abstract fun startDownload()

    /**
     * Needs inputStream, outputStream and downloadItem set first. A read of 3000 bytes into an
     * 8192-byte buffer writes 3000 bytes and adds 3000 to downloadedSize. A read of -1 (end of
     * stream), or of 0 with an empty buffer, finishes the download.
     */
    fun write(buffer: ByteArray) {
        val read = inputStream!!.read(buffer)

        when {
            read > 0 -> {
                outputStream!!.write(buffer, 0, read)
                downloadItem!!.downloadedSize += read
            }
            else -> {
                finishDownload()
            }
        }
    }

    fun downloadPart(buffer: ByteArray) {
        // Any other state, including InQueue, Downloading and Canceled, goes on to read.
        if (when (state) {
                DownloadItem.State.Downloaded,
                DownloadItem.State.Failed,
                DownloadItem.State.Paused -> true
                else -> false
            }
        )
            return

        try {
            write(buffer)
        } catch (e: Exception) {
            // Any exception, including a null stream or owner, is recorded and the state becomes
            // Failed instead of the exception propagating.
            failed(e)
        }
    }

    fun pause() {
        Logger.info("DownloadFile.pause url: $url")
        state = DownloadItem.State.Paused

        // With isAppending set, the next run opens the file in append mode, and DownloadFileByUrl
        // may ask for only the remaining bytes.
        isAppending = true
    }

    fun reset() {
        Logger.info("DownloadFile.reset url: $url")
        state = DownloadItem.State.InQueue

        isAppending = false
        exception = null
    }

    fun initDestination() {
        if (!destination.parentFile.exists()) {
            destination.parentFile.mkdirs()
        }

        // Append mode keeps the bytes already in the file; otherwise the file is truncated.
        outputStream = BufferedOutputStream(FileOutputStream(destination, isAppending))
    }

    @Throws(IOException::class)
    fun finishDownload() {
        // The buffered bytes are flushed before Downloaded is set; the streams stay open until
        // close.
        outputStream!!.flush()
        state = DownloadItem.State.Downloaded
    }

    /**
     * Each stream is closed in its own try, so a failure closing one still closes the other. Both
     * fields are nulled in finally blocks, so isStarted reports false afterwards.
     */
    fun close() {
        Logger.info("DownloadFile.close url: $url")
        try {
            inputStream?.close()
        } catch (e: Exception) {
            Logger.e("Close inputStream has failed", e)
        } finally {
            inputStream = null
        }

        try {
            outputStream?.apply {
                try {
                    flush()
                } finally {
                    close()
                }
            }
        } catch (e: Exception) {
            Logger.e("Close outputStream has failed", e)
        } finally {
            outputStream = null
        }

    }

    /**
     * Deletes only the file; the streams are not closed here.
     */
    fun cleanUp() {
        Logger.info("DownloadFile.cleanUp url: $url")
        if (destination.exists()) {
            destination.delete()
        }
    }

    fun failed(e: Exception) {
        Logger.e("DownloadFile.failed url: ", e)
        state = DownloadItem.State.Failed
        exception = e
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class must match, so a subclass instance never equals a parent-class instance
        // with the same URL and file.
        if (javaClass != other?.javaClass) return false

        other as DownloadFile

        // Compares the transformed URL, which is also what hashCode uses.
        if (url != other.url) return false
        if (destination != other.destination) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + destination.hashCode()
        return result
    }
}
