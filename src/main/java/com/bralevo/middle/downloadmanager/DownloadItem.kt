package com.bralevo.middle.downloadmanager

import java.io.File

/**
 * One download of the download service: a set of files fetched one after another, part by part,
 * with the progress of the whole set.
 */
class DownloadItem internal constructor(
    val id: String,
    internal var downloadFiles: List<DownloadFile>
) {
    internal constructor(id: String, downloadFile: DownloadFile) : this(id, listOf(downloadFile))

    enum class State {
        Non,
        InQueue,
        Downloading,
        Paused,
        Downloaded,
        Failed,
        Canceled
    }

    @Volatile
    var state: State = State.Non

    @Volatile
    var totalSize: Long = 0

    @Volatile
    var downloadedSize: Long = 0

    /**
     * The error of the last file that failed.
     */
    var exception: Exception? = null
        private set

    /**
     * Set by a client that removes the files of a failed download itself.
     */
    var isCleanUpWillBeHandledByClient: Boolean = false

    var isPrepared: Boolean = false
        private set

    /**
     * Where the files are written.
     */
    val files: List<File>
        get() = downloadFiles.map { it.destination }

    val failedFiles: List<File>
        get() = downloadFiles.filter { it.state == State.Failed }.map { it.destination }

    val downloadedFiles: List<File>
        get() = downloadFiles.filter { it.state == State.Downloaded }.map { it.destination }

    /**
     * The downloaded share of the total size, 0 to 100; 0 while the total is unknown.
     */
    val progressPercentage: Int
        get() = if (totalSize > 0) (downloadedSize * 100 / totalSize).toInt() else 0

    val isFailed: Boolean
        get() = state == State.Failed

    /**
     * Asks each file for its size, so the progress has a total.
     */
    fun prepare() {
        totalSize = 0
        downloadedSize = 0
        downloadFiles.forEach { it.prepare(this) }
        isPrepared = true
    }

    /**
     * Reads one part of the first file that is not done yet. When every file is done (downloaded
     * or failed) the item is Downloaded; the service decides what failed files mean.
     */
    fun downloadPart(buffer: ByteArray) {
        val file = downloadFiles.firstOrNull { it.state != State.Downloaded && it.state != State.Failed }
        if (file == null) {
            state = State.Downloaded
            return
        }
        if (!file.isStarted) {
            file.startDownload()
        }
        if (file.state != State.Failed) {
            file.downloadPart(buffer)
        }
        if (file.state == State.Failed) {
            exception = file.exception
            file.close()
        } else if (file.state == State.Downloaded) {
            file.close()
        }
    }

    fun pause() {
        state = State.Paused
        downloadFiles.filter { it.state != State.Downloaded }.forEach { it.pause() }
        closeStreams()
        isPrepared = false
    }

    fun cancel() {
        state = State.Canceled
    }

    fun reset() {
        closeStreams()
        downloadFiles.forEach { it.reset() }
        state = State.Non
        totalSize = 0
        downloadedSize = 0
        exception = null
        isPrepared = false
    }

    fun resetFailed() {
        downloadFiles.filter { it.state == State.Failed }.forEach { it.reset() }
        exception = null
        isPrepared = false
    }

    fun closeStreams() {
        downloadFiles.forEach { it.close() }
    }

    override fun toString(): String = "DownloadItem{id='$id', state=$state, files=$files}"
}
