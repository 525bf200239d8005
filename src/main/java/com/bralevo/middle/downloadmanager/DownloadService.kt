/*
 * Runs a bound Android service that downloads queued items on five worker threads, which onCreate
 * starts and which loop for the life of the pool. addDownload appends an item to downloadItems and
 * wakes the workers through queueLock. A worker takes the head item, waits in checkCancelation
 * while a pause or cancel is changing the lists, and moves the item into currentDownloads. It then
 * prepares the item and calls downloadPart until the item's state is terminal. Progress, state
 * changes and failures reach the registered listeners, and failed items are kept in
 * failedDownloads. Clients reach the instance through DownloadServiceBinder.
 */
package com.bralevo.middle.downloadmanager

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.bralevo.game.download.GameDownloadInfoProvider
import com.bralevo.game.download.GameState
import com.bralevo.unified.utils.Logger
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class DownloadService : Service() {

    companion object {
        private val LOG_TAG = DownloadService::class.java.simpleName
        /**
         * Sets both the pool size and the number of workers onCreate submits, so every pool thread
         * is taken by one endless worker.
         */
        private val PARALLEL_DOWNLOADS = 5
        /**
         * Each worker allocates one 32 KiB buffer and reuses it for every item it downloads.
         */
        private val BUFFER_SIZE = 32 * 1024
    }

    private val binder = DownloadServiceBinder()
    private val executor = Executors.newFixedThreadPool(PARALLEL_DOWNLOADS)
    /**
     * Runs reset() for canceled paused items, so cancelDownload does not wait for the reset.
     */
    private val cancelationExecutor = Executors.newFixedThreadPool(3)

    /**
     * Queue of items waiting for a worker; getItem removes from the head, so items start in the
     * order they were added.
     */
    private val downloadItems = CopyOnWriteArrayList<DownloadItem>()
    private val currentDownloads = CopyOnWriteArrayList<DownloadItem>()
    val failedDownloads = CopyOnWriteArrayList<DownloadItem>()
    /**
     * Filled by pause and emptied by addDownload or cancelDownload.
     */
    private val pausedItems = ArrayList<DownloadItem>()

    private val queueLock = Object()
    private val cancelLock = Object()
    /**
     * Set while pause or cancelDownload edits the lists; a worker that reaches checkCancelation
     * meanwhile blocks until it is cleared.
     */
    private val waitForRemoving = AtomicBoolean()

    private val listeners = CopyOnWriteArrayList<DownloadServiceListener>()

    override fun onCreate() {
        for (i in 0..PARALLEL_DOWNLOADS - 1) executor.execute(DownloadWorker("worker $i"))
    }

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    internal fun addListener(listener: DownloadServiceListener) {
        listeners.add(listener)
    }

    internal fun removeListener(listener: DownloadServiceListener) {
        listeners.remove(listener)
    }

    /**
     * A paused item is simply taken out of pausedItems, but a failed one is also given resetFailed
     * before it is queued again; the item is then set to InQueue, announced and the waiting
     * workers are woken.
     */
    internal fun addDownload(downloadItem: DownloadItem) {
        when {
            pausedItems.contains(downloadItem) -> pausedItems.remove(downloadItem)
            failedDownloads.contains(downloadItem) -> {
                failedDownloads.remove(downloadItem)
                downloadItem.resetFailed()
            }
        }
        downloadItems.add(downloadItem)
        downloadItem.state = DownloadItem.State.InQueue
        fireStateChanged(downloadItem)
        notifyDownloader()
    }

    /**
     * The flag is raised before taking queueLock so that workers block in checkCancelation. The
     * item leaves the queue and current lists only if it was in them, but it always ends up in
     * pausedItems.
     */
    internal fun pause(downloadItem: DownloadItem) {
        waitForRemoving.set(true)
        synchronized(queueLock) {
            downloadItem.pause()
            if (isDownloading(downloadItem)) {
                downloadItems.remove(downloadItem)
                currentDownloads.remove(downloadItem)
            }
            pausedItems.add(downloadItem)
            waitForRemoving.set(false)
        }
        // Releases any worker held in checkCancelation now that the flag is cleared.
        notifyCancelation()
    }

    /**
     * A paused item has no worker, so it is announced here and reset on cancelationExecutor. Any
     * other item is just removed from the lists; a worker already downloading it stops on the
     * Canceled state and closes and resets it itself.
     */
    internal fun cancelDownload(downloadItem: DownloadItem) {
        waitForRemoving.set(true)
        synchronized(cancelLock) {
            downloadItem.cancel()
            when {
                pausedItems.contains(downloadItem) -> {
                    pausedItems.remove(downloadItem)
                    fireStateChanged(downloadItem)
                    cancelationExecutor.execute {
                        downloadItem.reset()
                    }
                }
                else -> {
                    downloadItems.remove(downloadItem)
                    currentDownloads.remove(downloadItem)
                }
            }
            waitForRemoving.set(false)
            notifyCancelation()
        }
    }

    fun isDownloading(downloadItem: DownloadItem): Boolean {
        return downloadItems.contains(downloadItem) || currentDownloads.contains(downloadItem)
    }

    val isNoneFailedDownloads: Boolean
        get() = failedDownloads.isEmpty()

    /**
     * notifyAll wakes every worker blocked in getItem; each one checks the queue again and only
     * one can take a single new item.
     */
    @Synchronized fun notifyDownloader() {
        synchronized(queueLock) {
            queueLock.notifyAll()
        }
    }

    fun notifyCancelation() {
        synchronized(cancelLock) {
            cancelLock.notifyAll()
        }
    }

    /**
     * Interrupts are logged and the wait goes on, so a worker leaves only when waitForRemoving is
     * false.
     */
    private fun checkCancelation() {
        synchronized(cancelLock) {
            while (waitForRemoving.get()) {
                try {
                    cancelLock.wait()
                } catch (e: InterruptedException) {
                    Logger.e(LOG_TAG, "run() : ${e.message}")
                }

            }
        }
    }

    /**
     * Blocks while the queue is empty, then removes its head; with [A, B] queued it returns A and
     * leaves [B].
     */
    private fun getItem(): DownloadItem {
        synchronized(queueLock) {
            while (downloadItems.isEmpty()) {
                try {
                    queueLock.wait()
                } catch (e: InterruptedException) {
                    Logger.e(LOG_TAG, "run() : " + e.message)
                }

            }
            return downloadItems.removeAt(0)
        }
    }

    private fun fireProgress(downloadItem: DownloadItem) {
        for (listener in listeners) listener.onProgress(downloadItem)
    }

    private fun fireStateChanged(downloadItem: DownloadItem) {
        for (listener in listeners) listener.stateChanged(downloadItem)
    }

    fun fireFailed(downloadItem: DownloadItem, exception: Exception?) {
        for (listener in listeners) listener.onFailed(downloadItem, exception)
    }

    /**
     * If the client does not clean up its own content, the item is reset and onFailed is sent.
     * Otherwise only stateChanged is sent and the item is not reset.
     */
    private fun handleFailed(downloadItem: DownloadItem, exception: Exception?) {
        if (!downloadItem.isCleanUpWillBeHandledByClient) {
            downloadItem.reset()
            Logger.d(LOG_TAG, "Cleanup method is null. All custom data will be reseted on try to re-download data using different mirror")
            fireFailed(downloadItem, exception)
        } else {
            Logger.d(LOG_TAG, "Cleanup method won't be called. The client should do his own clean up for his third-side content")
            fireStateChanged(downloadItem)
        }
    }

    interface DownloadServiceListener {
        fun onFailed(item: DownloadItem, exception: Exception?)
        fun onProgress(item: DownloadItem)
        fun stateChanged(item: DownloadItem)
    }

    private inner class DownloadWorker(private val name: String) : Runnable {
        override fun run() {
            val buffer = ByteArray(BUFFER_SIZE)

            while (true) {
                var downloadItem: DownloadItem? = null
                try {
                    downloadItem = getItem()
                    val gameId = DownloadItemProvider.gameIdForDownloadItem(downloadItem)
                    val downloadInfo = GameDownloadInfoProvider.getGameDownloadInfo(gameId)
                    val isUpdate = downloadInfo != null && GameState.isUpdate(downloadInfo.state)
                    Logger.d(LOG_TAG, "$name next item to download is : $downloadItem currently in queue ${downloadItems.size}")
                    Logger.d(LOG_TAG, "download state for $gameId: ${downloadInfo?.state}")
                    Logger.d(LOG_TAG, "isUpdate for $gameId: $isUpdate")
                    checkCancelation()
                    // The item may have been paused or canceled while it waited; such an item is
                    // skipped without entering currentDownloads.
                    if (downloadItem.state == DownloadItem.State.Paused || downloadItem.state == DownloadItem.State.Canceled) continue
                    currentDownloads.add(downloadItem)
                    downloadItem.state = DownloadItem.State.Downloading
                    fireStateChanged(downloadItem)
                    // prepare runs only the first time, and a resumed item that is already
                    // prepared continues from downloadPart.
                    if (!downloadItem.isPrepared) {
                        fireProgress(downloadItem)
                        downloadItem.prepare()
                    }
                    fireProgress(downloadItem)
                    while (!stopDownloading(downloadItem)) {
                        downloadItem.downloadPart(buffer)
                        fireProgress(downloadItem)
                    }
                    // Failed files count as failure only when this is not an update. For example,
                    // an update that leaves two failed files still ends as not failed unless the
                    // item itself reports it.
                    if (!isUpdate && !downloadItem.failedFiles.isEmpty()) {
                        downloadItem.state = DownloadItem.State.Failed
                    }
                    if (downloadItem.isFailed) {
                        handleFailed(downloadItem, downloadItem.exception)
                        failedDownloads.add(downloadItem)
                    } else {
                        // A canceled item is closed and reset here because cancelDownload only
                        // removed it from the lists.
                        if (downloadItem.state === DownloadItem.State.Canceled) {
                            downloadItem.closeStreams()
                            downloadItem.reset()
                        }
                        fireStateChanged(downloadItem)
                    }
                    currentDownloads.remove(downloadItem)
                } catch (e: Exception) {
                    Logger.e(LOG_TAG, "run() : ${e.message}")
                    downloadItem?.let {
                        it.state = DownloadItem.State.Failed
                        handleFailed(it, e)
                        failedDownloads.add(it)
                        currentDownloads.remove(it)
                    }
                }
            }
        }

        /**
         * Only Failed, Downloaded, Canceled and Paused end the loop, so any other state, such as
         * Downloading, keeps pulling parts.
         */
        private fun stopDownloading(downloadItem: DownloadItem): Boolean {
            val state = downloadItem.state
            return (state == DownloadItem.State.Failed)
                    || (state == DownloadItem.State.Downloaded)
                    || (state == DownloadItem.State.Canceled)
                    || (state == DownloadItem.State.Paused)
        }
    }

    /**
     * Gives clients in the same process the service object itself, so they can call its internal
     * methods directly.
     */
    inner class DownloadServiceBinder : Binder() {
        val service: DownloadService
            get() = this@DownloadService
    }
}
