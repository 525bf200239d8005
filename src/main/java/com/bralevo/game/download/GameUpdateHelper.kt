/*
 * Runs game updates as a queue of game ids kept on one background HandlerThread. updateGame
 * appends an id and sets its fresh download info to CheckingUpdate. Download-service callbacks
 * then mark a queued id as pending when its download finishes, or as failed when it fails in
 * CheckingUpdate. processUpdateQueue works from the head: it starts the update for pending ids,
 * drops failed ones and stops at the first id that is neither, so updates start in queue order.
 * Starting an update uninstalls obsolete installed packages on IO coroutines before handing the
 * game to the delegate, and the three id lists are read and changed only inside tasks posted to
 * the worker thread.
 */
package com.bralevo.game.download

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.bralevo.game.GameWrapperFactory
import com.bralevo.game.StateChangedEvent
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.downloadmanager.DownloadItemProvider
import com.bralevo.middle.downloadmanager.DownloadManager
import com.bralevo.middle.downloadmanager.DownloadService
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.multiple.MultipleGamesPlatform
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.asyncIO
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import com.bralevo.unified.utils.coroutines.onNext
import com.bralevo.utils.Utils
import java.util.LinkedList
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GameUpdateHelper(
    private val context: Context,
    private val repository: Repository,
    private val gamesRepository: GamesRepository,
    downloadManager: DownloadManager,
    private val gamePackageManager: GamePackageManager,
    private val gamesStateFlow: MutableSharedFlow<StateChangedEvent>,
    private val delegate: Delegate
) {
    /**
     * Thread that starts on first use; its Handler is created by prepare, and post throws if
     * prepare has not run yet.
     */
    private class WorkerThread : HandlerThread("GameUpdateHelper.WorkerThread") {
        private var handler: Handler? = null

        fun post(task: Runnable) {
            (handler ?: error("WorkerThread is not prepared")).post(task)
        }

        fun prepare() {
            // Reading looper on a started HandlerThread waits until the looper exists, so this
            // call works straight after start.
            handler = Handler(looper)
        }
    }

    private val workerThread = WorkerThread()
    /**
     * Game ids in update order; only the head may start its update.
     */
    private val updateQueueList = LinkedList<String>()
    /**
     * Queued ids whose download reached Downloaded; each is used up when it reaches the head.
     */
    private val pendingList = LinkedList<String>()
    /**
     * Ids whose download failed while in CheckingUpdate; each is dropped from the queue when it
     * reaches the head.
     */
    private val failedList = LinkedList<String>()

    /**
     * Callbacks out of this helper; here only queueGameUpdate is called, both when an id is first
     * queued and after its obsolete packages are removed.
     */
    interface Delegate {
        fun queueGameUpdate(gameInfo: GameInfo)
        fun downloadGameUpdate(gameInfo: GameInfo)
        fun installGameUpdate(download: GameDownloadInfo, downloadItem: DownloadItem)
    }

    private val downloadServiceListener = object : DownloadService.DownloadServiceListener {
        override fun onFailed(downloadItem: DownloadItem, e: Exception?) {
            val gameId = DownloadItemProvider.gameIdForDownloadItem(downloadItem)
            Logger.logError(e!!.message.toString())
            GameDownloadInfoProvider.getGameDownloadInfo(gameId)?.let {
                // A failure in CheckingUpdate records the id as failed so the queue can move past
                // it. A failure in any other update state only puts the game back to
                // CheckingUpdate and notifies observers, and games not in an update state are
                // ignored.
                if (GameState.isUpdate(it.state)) {
                    if (it.state == GameState.CheckingUpdate) {
                        postToWorkerThread {
                            failedList.add(gameId)
                            processUpdateQueue()
                        }
                    } else {
                        it.state = GameState.CheckingUpdate
                        gamesStateFlow.onNext(StateChangedEvent(gameId))
                    }
                }
            }
        }

        override fun onProgress(downloadItem: DownloadItem) {
        }

        override fun stateChanged(downloadItem: DownloadItem) {
            val gameId = DownloadItemProvider.gameIdForDownloadItem(downloadItem)
            GameDownloadInfoProvider.getGameDownloadInfo(gameId)?.let {
                // Only games in an update state are tracked; their state is remapped from the
                // download state, and observers are notified on every callback.
                if (GameState.isUpdate(it.state)) {
                    val downloadState = downloadItem.state
                    val gameState = GameState.mapFromDownloadState(it.state, downloadState)
                    // The version is re-read from the lobby only once the download finishes, so
                    // gameVersion reflects the updated files. A queued game whose download has
                    // finished is pending: its update starts once it heads the queue.
                    if (downloadState == DownloadItem.State.Downloaded) {
                        it.gameVersion =
                            MultipleGamesPlatform.lobby.getGameVersionById(downloadItem.id)
                        postToWorkerThread {
                            // A downloaded game that is not in the queue is not added to pending,
                            // but the queue is still re-checked.
                            if (updateQueueList.contains(gameId)) pendingList.add(gameId)
                            processUpdateQueue()
                        }
                    }
                    it.state = gameState
                    gamesStateFlow.onNext(StateChangedEvent(gameId))
                }
            }
        }
    }

    init {
        // Registered at construction, so download events reach this helper from the start.
        downloadManager.addListener(downloadServiceListener)
    }

    /**
     * Resets all queue bookkeeping; the clear runs on the worker thread after any tasks already
     * posted there.
     */
    fun onStart() {
        postToWorkerThread {
            updateQueueList.clear()
            pendingList.clear()
            failedList.clear()
        }
    }

    private fun postToWorkerThread(runnable: Runnable) {
        // Starts the thread on first use; start must come before prepare because the Handler needs
        // the thread's looper.
        if (!workerThread.isAlive) {
            workerThread.start()
            workerThread.prepare()
        }
        workerThread.post(runnable)
    }

    private fun processUpdateQueue() {
        postToWorkerThread {
            // Loops so several heads can be handled in one pass. Example: queue [A, B, C] with A
            // pending and B failed starts A, drops B and stops at C. An empty queue gives a null
            // head, which neither list contains, so the loop ends.
            var processing = true
            while (processing) {
                processing = false
                val id = updateQueueList.peek()
                val pendingContains = pendingList.contains(id)
                val failedContains = failedList.contains(id)
                Logger.logInfo(updateQueueList.toString())
                if (pendingContains) {
                    pendingList.remove(id)
                    updateQueueList.remove()
                    startGameUpdate(gamesRepository.getGame(id!!))
                    processing = true
                } else if (failedContains) {
                    failedList.remove(id)
                    updateQueueList.remove()
                    processing = true
                }
            }
        }
    }

    /**
     * Collects the names of updatable download files and uninstalls each obsolete package in its
     * own IO coroutine, returning once all have finished.
     */
    private suspend fun removeUpdatingFiles(info: GameDownloadInfo) {
        val gameId = info.id
        val packages = gamePackageManager.getInstalledPackages(gameId)
        val fileNames = info.downloadFiles.values
            .filter { it.updatable }
            .map { it.file.name }
        val filesToRemove = getObsoleteFileList(packages, fileNames.toList())
            .map {
                asyncIO {
                    gamePackageManager.uninstallPackage(gameId, it)
                }
            }
        filesToRemove.awaitAll()
    }

    private fun startGameUpdate(info: GameInfo?) {
        Logger.logInfo(info!!.id)
        val gameWrapper = GameWrapperFactory.getGameWrapper(info)

        val id = info.id
        gameWrapper.prepareForDownloading(context, info)
        val gameDownloadInfo = GameDownloadInfoProvider.getGameDownloadInfo(id)
        if (gameDownloadInfo != null) {
            // The new Job becomes the parent of the uninstall work in place of the launched
            // coroutine.
            val uninstallContext = Dispatchers.IO + Job()
            ioScopeNonCancelable.launch {
                try {
                    withContext(uninstallContext) {
                        removeUpdatingFiles(gameDownloadInfo)
                    }
                    // Reached only after awaitAll returns; any exception from the uninstall skips
                    // the delegate call.
                    delegate.queueGameUpdate(info)
                } catch (e: Throwable) {
                    // Failures, cancellation included, are only logged
                    val error = if (e is CancellationException) {
                        // Wraps the cancellation with the class name at index 2 of this thread's
                        // stack trace and keeps the original as the cause.
                        CancellationException(
                            "Cancellation of " + Thread.currentThread().stackTrace[2].className,
                            e
                        )
                    } else {
                        e
                    }
                    Logger.logError(error)
                }
            }
        }
    }

    fun updateGame(gameInfo: GameInfo) {
        Logger.logInfo(gameInfo.toString())
        postToWorkerThread {
            val id = gameInfo.id
            Logger.logInfo(updateQueueList.toString())
            // Asking again for an id that is queued but not at the head moves it to the tail, so
            // [A, B, C] with B becomes [A, C, B]; asking again for the head changes nothing.
            if (updateQueueList.contains(id)) {
                if (updateQueueList.peek() != id) {
                    updateQueueList.remove(id)
                    updateQueueList.offer(id)
                    processUpdateQueue()
                }
            } else {
                // A new id gets fresh download info set to CheckingUpdate and is appended, and the
                // delegate is told only if the repository returns the game.
                val gameWrapper = GameWrapperFactory.getGameWrapper(gameInfo)
                val gameDownloadInfo = gameWrapper.createDownloadInfo(context, gameInfo)
                gameDownloadInfo.state = GameState.CheckingUpdate
                gameWrapper.prepareForDownloading(context, gameInfo)
                updateQueueList.add(id)
                gamesRepository.getGame(id)?.let { delegate.queueGameUpdate(it) }
            }
        }
    }

    fun updateGames(
        gameTechnology: String,
        gamesToUpdate: List<GameInfo> = gamesRepository.brandGames
    ) {
        // Only games of the given technology are touched, taken from brandGames by default.
        gamesToUpdate.forEach {
            if (it.gameTechnology == gameTechnology) {
                val downloadInfo = GameWrapperFactory.getGameWrapper(it).createDownloadInfo(
                    context, it
                )
                // A game with a known version in one of the listed states goes back to
                // CheckingUpdate, a game without a version becomes Non, and other states stay as
                // they are; each change emits a StateChangedEvent.
                if (downloadInfo.gameVersion != null) {
                    when (downloadInfo.state) {
                        GameState.Installed,
                        GameState.CheckingUpdate,
                        GameState.WaitingForUpdate,
                        GameState.Updating,
                        GameState.InstallingUpdate,
                        GameState.Paused -> {
                            downloadInfo.state = GameState.CheckingUpdate
                            gamesStateFlow.onNext(StateChangedEvent(it.id))
                        }
                        else -> {
                        }
                    }
                } else {
                    downloadInfo.state = GameState.Non
                    gamesStateFlow.onNext(StateChangedEvent(it.id))
                }
            }
        }
    }

    /**
     * Returns the installed packages to uninstall before an update: installed update files, plus
     * installed files whose name ends in an ISO language code that is neither the current nor the
     * default language. Example: packages {core.pak, slots_en.pak, slots_de.pak}, update files
     * [core.pak], language en and default en give [core.pak, slots_de.pak].
     */
    private fun getObsoleteFileList(packages: Set<String>, updateFiles: List<String>): List<String> {
        val obsoleteFilesList = mutableListOf<String>()

        // Obsolete out-dated files. Add every update file that is already installed
        updateFiles.forEach { updatingFile ->
            if (packages.contains(updatingFile)) {
                obsoleteFilesList.add(updatingFile)
            }
        }

        // Custom obsolete check for translation files
        val languageCode = Utils.getLanguage(context, repository)
        val defaultLanguageCode = repository.configs.licenseeSettings
            .language
            .defaultLanguage
        val isoLanguages = Locale.getISOLanguages()
        val isoLanguagesList = isoLanguages.toList()

        Logger.logInfo(packages.toString())
        Logger.logInfo(updateFiles.toString())


        packages.forEach {
            val start = it.lastIndexOf('_')
            val end = it.lastIndexOf('.')
            // Needs a non-empty suffix between the last underscore and the last dot, so names like
            // core.pak or a_.pak are skipped.
            if (start != -1 && end != -1 && end - (start + 1) > 0) {
                val substring = it.substring(start + 1, end)
                if (isoLanguagesList.contains(substring)) {
                    if (substring != languageCode && substring != defaultLanguageCode) {
                        obsoleteFilesList.add(it)
                    }
                }
            }
        }

        Logger.logInfo(obsoleteFilesList.toString())

        return obsoleteFilesList
    }
}
