/*
 * Coordinates game downloads: at most two games download at once, later requests wait in a queue,
 * and download-manager callbacks become state, progress, error and downloaded events on shared
 * flows. The active and queued deques are only touched inside tasks posted to one HandlerThread,
 * so public calls return at once and their deque effects run in post order. When a game's download
 * finishes, it becomes Installed, or for zip-supported games its packages are installed on an IO
 * coroutine first. Deleting emits Deleting, then asks the obsolete-games service to remove the
 * game. Overridden delegate methods send update requests through the same queue and install paths.
 */
package com.bralevo.game.download

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.bralevo.game.GameLayer
import com.bralevo.game.GameWrapper
import com.bralevo.game.GameWrapperFactory
import com.bralevo.game.StateChangedEvent
import com.bralevo.game.obsolete.IObsoleteGamesService
import com.bralevo.middle.Lobby
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.downloadmanager.DownloadItemProvider
import com.bralevo.middle.downloadmanager.DownloadManager
import com.bralevo.middle.downloadmanager.DownloadService
import com.bralevo.middle.model.game.obsolete.ObsoleteGame
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.GameTechnologySettingWrapper
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.utils.AppPreferences
import com.bralevo.unified.multiple.MultipleGamesPlatform
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import com.bralevo.unified.utils.coroutines.onNext
import com.bralevo.unified.utils.coroutines.throttleLast
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Date
import java.util.Deque
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The three mutable flows are outputs owned by the caller: this class only emits to them. The
 * lobby is used only in init to obtain the obsolete-games service.
 */
class GameDownloadHelper(
    val context: Context,
    val gamesRepository: GamesRepository,
    val downloadManager: DownloadManager,
    val gamePackageManager: GamePackageManager,
    val gamesStateFlow: MutableSharedFlow<StateChangedEvent>,
    val gamesErrorShardFlow: MutableSharedFlow<Throwable>,
    val gameDownloadedFlow: MutableSharedFlow<LobbyGameInfo>,
    val analytics: Analytics,
    lobby: Lobby,
) : GameUpdateHelper.Delegate {

    companion object {
        const val FREE_SPACE_LIMIT_MULTIPLIER = 3
        /**
         * Slot limit checked against activeDownloadDeque.size in queueDownload and startDownload.
         */
        const val MAX_GAME_DOWNLOAD_PARALLEL_COUNT = 2
    }

    /**
     * Filled in asynchronously by the lobby callback in init. Until then deleteGame skips the
     * removeGame call through the safe call but still runs next.
     */
    private var obsoleteGamesService: IObsoleteGamesService? = null
    /**
     * Carries progress for every game. getGameDownloadProgressFlow narrows it to one game.
     */
    private val gamesProgressSharedFlow = MutableSharedFlow<GameLayer.ProgressEvent>()

    /**
     * Started lazily by the first postToWorkerThread call, not at construction.
     */
    private val workerThread = WorkerThread()

    private val downloadServiceListener = object : DownloadService.DownloadServiceListener {
        override fun stateChanged(downloadItem: DownloadItem) {
            val gameId = DownloadItemProvider.gameIdForDownloadItem(downloadItem)
            // Callbacks for items whose game has no download info are ignored entirely.
            val gameDownloadInfo = GameDownloadInfoProvider.getGameDownloadInfo(gameId) ?:
                return
            val oldState = gameDownloadInfo.state
            val downloadServiceState = downloadItem.state
            // Failed is handled wholly by onFailed, which also frees the slot, so the mapping
            // below must not run.
            if (downloadServiceState === DownloadItem.State.Failed) {
                onFailed(downloadItem, downloadItem.exception)
                return
            }
            // Canceled removes the game's files but still falls through, so the mapped state and
            // deque update below still apply.
            if (downloadServiceState === DownloadItem.State.Canceled) {
                val gameInfo = gamesRepository.getGame(gameId)
                if (gameInfo != null) {
                    deleteGame(gameInfo)
                }
            }
            // The mapping takes the old state into account, so the same download state can give
            // different game states during an update than during a first download.
            var newState = GameState.mapFromDownloadState(oldState, downloadServiceState)
            updateDownloadDeques(newState, gameId)
            // For an update, this listener leaves gameDownloadInfo.state and gamesStateFlow
            // untouched and only adjusts the deques.
            val isSilentUpdate = GameState.isUpdate(oldState)
            if (downloadServiceState === DownloadItem.State.Downloaded) {
                val oldGameInfo = gamesRepository.games.find { it.id == gameId }
                if (oldGameInfo != null) {
                    DownloadItemProvider.updateLastDownloadData(
                        gameInfo = oldGameInfo,
                        gameWrapper = GameWrapperFactory.getGameWrapper(oldGameInfo),
                        context = context,
                    )
                }
                if (!isSilentUpdate) {
                    // Zip games stay in Installing while installModule runs asynchronously.
                    // installModule then checks that the state is still Installing before marking
                    // the game Installed.
                    if (gameDownloadInfo.zipSupport) {
                        newState = GameState.Installing
                        installModule(gameDownloadInfo, downloadItem)
                    } else {
                        newState = GameState.Installed
                        // Non-zip games are usable as downloaded: announce the lobby game and drop
                        // the item's download info right away.
                        gameDownloadedFlow.onNext(
                            gamesRepository.getLobbyGame(gameId)!!
                        )
                        cleanUpDownloadInfo(downloadItem.id)
                    }
                }
            }

            if (!isSilentUpdate) {
                gameDownloadInfo.state = newState
                gamesStateFlow.onNext(StateChangedEvent(gameId, gameDownloadInfo.state))
            }
        }

        // Progress for games missing from the repository or without download info is dropped.
        override fun onProgress(downloadItem: DownloadItem) {
            val gameId = DownloadItemProvider.gameIdForDownloadItem(downloadItem)
            val gameDownloadInfo = GameDownloadInfoProvider.getGameDownloadInfo(gameId)
            if (gameDownloadInfo == null || gamesRepository.getGame(gameId) == null) {
                return
            }
            // While checking for an update, downloaded bytes are reported as 0. Example: 40 of 100
            // MB gives an event of (id, 0, 100 MB) in CheckingUpdate and (id, 40 MB, 100 MB)
            // otherwise.
            val progressEvent = if (gameDownloadInfo.state === GameState.CheckingUpdate) {
                GameLayer.ProgressEvent(gameId, 0, downloadItem.totalSize)
            } else {
                GameLayer.ProgressEvent(gameId, downloadItem.downloadedSize, downloadItem.totalSize)
            }
            gamesProgressSharedFlow.onNext(progressEvent)
            // The computed percentage is stored so the download info reflects the last emitted
            // event.
            gameDownloadInfo.progress = progressEvent.percentageProgress
        }

        // Frees the slot as Failed, so the next queued game can start. Only non-update downloads
        // are reset to Non, then the error goes to the error flow and an analytics event naming
        // the game is sent.
        override fun onFailed(downloadItem: DownloadItem, e: Exception?) {
            val gameId = DownloadItemProvider.gameIdForDownloadItem(downloadItem)
            val gameDownloadInfo = GameDownloadInfoProvider.getGameDownloadInfo(gameId)

            updateDownloadDeques(GameState.Failed, gameId)
            if (gameDownloadInfo != null && !GameState.isUpdate(gameDownloadInfo.state)) {
                gameDownloadInfo.state = GameState.Non
                gamesStateFlow.onNext(
                    StateChangedEvent(
                        gameId,
                        gameDownloadInfo.state
                    )
                )
            }
            gamesErrorShardFlow.onNext(e!!)
            analytics.sendEvent(
                Events.just("game_failed_to_download")
                    .withPlaceholder("{gameId}", gameId)
            )
        }
    }

    /**
     * Ids waiting for a slot. queueDownload appends at the back and a scheduled pause pushes to
     * the front. startQueuedDownload reads the back, so the newest queued game starts first.
     */
    private val queuedDownloadDeque: Deque<String> = LinkedList()
    /**
     * Ids currently downloading. The constructor argument is only an initial capacity: the deque
     * grows, and the slot limit comes from the size checks.
     */
    private val activeDownloadDeque: Deque<String> = ArrayDeque(MAX_GAME_DOWNLOAD_PARALLEL_COUNT)

    init {
        lobby.startObsoleteGamesService {
            obsoleteGamesService = it
        }
        downloadManager.addListener(downloadServiceListener)
    }

    /**
     * Matches ids case-insensitively, keeps at most the last event per 16 ms window, and drops
     * consecutive equal events.
     */
    fun getGameDownloadProgressFlow(gameInfo: GameInfo): Flow<GameLayer.ProgressEvent> =
        gamesProgressSharedFlow
            .filter { it.gameId.equals(gameInfo.id, ignoreCase = true) }
            .throttleLast(windowDuration = TimeUnit.MILLISECONDS.toMillis(16))
            .distinctUntilChanged()

    /**
     * Ignores a game already active or queued. Example: with "a" and "b" active, a third game goes
     * to the back of the queue; with only "a" active it starts immediately.
     */
    fun queueDownload(gameInfo: GameInfo) {
        postToWorkerThread {
            val gameId = gameInfo.id
            if (activeDownloadDeque.contains(gameId) || queuedDownloadDeque.contains(gameId)) {
                return@postToWorkerThread
            }

            if (activeDownloadDeque.size < MAX_GAME_DOWNLOAD_PARALLEL_COUNT) {
                val downloadItems = createDownloadItems(gameInfo)
                for (downloadItem in downloadItems) {
                    activeDownloadDeque.offerLast(gameId)
                    downloadManager.download(downloadItem)
                }
            } else {
                queuedDownloadDeque.offerLast(gameId)
            }
        }
    }

    /**
     * The game size is computed and cached off the main thread. Any failure is swallowed by
     * runCatching and does not block the download.
     */
    @SuppressLint("CheckResult")
    fun startDownload(gameInfo: GameInfo) {
        // Setup game size
        ioScopeNonCancelable.launch {
            runCatching {
                AppPreferences.instance(context).putGameSize(
                    gameInfo.id,
                    getGameSize(gameInfo)
                )
            }
        }

        // A game already active is left alone, so repeated starts do not restart its items.
        postToWorkerThread {
            if (activeDownloadDeque.contains(gameInfo.id))
                return@postToWorkerThread

            val gameId = gameInfo.id
            // Uses >= because queueDownload can push the size past the limit with several items
            // of one game.
            if (activeDownloadDeque.size >= MAX_GAME_DOWNLOAD_PARALLEL_COUNT) {
                // if there are no more parallel slots for downloading,
                // schedule download for later
                pauseDownload(gameInfo, schedule = true)
                // pauseDownload only posts its work, so this task sets Paused and emits it before
                // the scheduled pause actually runs.
                GameDownloadInfoProvider.getGameDownloadInfo(gameInfo.id)?.state =
                    GameState.Paused
                gamesStateFlow.onNext(StateChangedEvent(gameId, GameState.Paused))
            } else {
                // Stray version directories are cleared before new files arrive.
                removeInvalidFiles(gameInfo)

                // The game moves from the queue to the front of the active deque before its items
                // are handed to the manager.
                queuedDownloadDeque.remove(gameId)
                activeDownloadDeque.offerFirst(gameId)

                val downloadItems = createDownloadItems(gameInfo)
                for (downloadItem in downloadItems) {
                    downloadManager.download(downloadItem)
                }
            }
        }
    }

    /**
     * With schedule true, the game keeps its place at the front of the queue and no other game is
     * started. With schedule false, the freed slot is given to the next queued game.
     */
    fun pauseDownload(info: GameInfo?, schedule: Boolean) {
        postToWorkerThread {
            val gameId = info!!.id
            activeDownloadDeque.remove(gameId)
            if (schedule) {
                queuedDownloadDeque.offerFirst(gameId)
            }

            val downloadItems = createDownloadItems(info)

            for (downloadItem in downloadItems) {
                downloadManager.pauseDownload(downloadItem)
            }

            if (!schedule) {
                startQueuedDownload()
            }
        }
    }

    /**
     * The game is taken out of the queue and its items are cancelled before its files are deleted.
     */
    fun cancelDownload(gameInfo: GameInfo) {
        postToWorkerThread {
            queuedDownloadDeque.remove(gameInfo.id)
            val downloadItems = createDownloadItems(gameInfo)
            for (downloadItem in downloadItems) {
                downloadManager.cancelDownload(downloadItem)
            }
            deleteGame(gameInfo)
        }
    }

    /**
     * Deleting is emitted synchronously so the UI updates before the asynchronous removal. The
     * failure and cancellation branches also drop the download info and reset the state to Non.
     * next is invoked on every path.
     */
    fun deleteGame(gameInfo: GameInfo, next: (() -> Unit)? = null) {
        val gameWrapper = GameWrapperFactory.getGameWrapper(gameInfo)
        val gameDownloadInfo = gameWrapper.createDownloadInfo(context, gameInfo)
        gameDownloadInfo.state = GameState.Deleting
        gamesStateFlow.onNext(StateChangedEvent(gameInfo.id, gameDownloadInfo.state))

        ioScopeNonCancelable.launch {
            runCatching {
                obsoleteGamesService?.removeGame(
                    ObsoleteGame(gameInfo),
                    gameDownloadInfo.gameTechnology
                )
                next?.invoke()
            }.asExceptionCheckedResult().onCancellation {
                cleanUpAfterDeleting(gameInfo, gameDownloadInfo)
                next?.invoke()
            }.onFailure {
                cleanUpAfterDeleting(gameInfo, gameDownloadInfo)
                next?.invoke()
            }
        }
    }

    override fun queueGameUpdate(gameInfo: GameInfo) {
        queueDownload(gameInfo)
    }

    override fun downloadGameUpdate(gameInfo: GameInfo) {
        startDownload(gameInfo)
    }

    /**
     * Files and game id are read from the item before launching, so the coroutine uses the values
     * of the finished download.
     */
    fun installModule(gameDownloadInfo: GameDownloadInfo, downloadItem: DownloadItem) {
        val files = downloadItem.files
        val gameId = DownloadItemProvider.gameIdForDownloadItem(downloadItem)
        ioScopeNonCancelable.launch {
            runCatching {
                gamePackageManager.installPackages(gameId, files)
                // If the state left Installing while packages were being installed, the game is
                // deleted instead of being marked installed.
                if (gameDownloadInfo.state != GameState.Installing) {
                    gamesRepository.getGame(gameId)?.let { gameInfo ->
                        deleteGame(gameInfo)
                    }
                }
                else {
                    // The version is looked up with the game id.
                    gameDownloadInfo.gameVersion = MultipleGamesPlatform.lobby.getGameVersionById(gameId)
                    // Installed is set only after the version and before the timestamp and events,
                    // so listeners see a complete record.
                    gameDownloadInfo.state = GameState.Installed
                    gameDownloadInfo.installationDate = System.currentTimeMillis()
                    gamesStateFlow.emit(StateChangedEvent(gameId, gameDownloadInfo.state))
                    gameDownloadedFlow.emit(gamesRepository.getLobbyGame(gameId)!!)
                    cleanUpDownloadInfo(downloadItem.id)
                }
            }.asExceptionCheckedResult().onCancellation { e ->
                Logger.error("installGameUpdate error", e)
                gameDownloadInfo.state = GameState.Non
                gamesStateFlow.onNext(StateChangedEvent(gameId, gameDownloadInfo.state))
                gamesErrorShardFlow.onNext(e)
                gamesRepository.getGame(gameId)?.let { gameInfo ->
                    deleteGame(gameInfo)
                }
                cleanUpDownloadInfo(downloadItem.id)
            }.onFailure { e ->
                Logger.error("installGameUpdate error", e)
                gameDownloadInfo.state = GameState.Non
                gamesStateFlow.onNext(StateChangedEvent(gameId, gameDownloadInfo.state))
                gamesErrorShardFlow.onNext(e)
                gamesRepository.getGame(gameId)?.let { gameInfo ->
                    deleteGame(gameInfo)
                }
                cleanUpDownloadInfo(downloadItem.id)
            }
        }
    }

    override fun installGameUpdate(
        gameDownloadInfo: GameDownloadInfo,
        downloadItem: DownloadItem
    ) {
        installModule(gameDownloadInfo, downloadItem)
    }

    /**
     * Download info is keyed by game id here, while the install paths clean up by download item
     * id.
     */
    private fun cleanUpAfterDeleting(gameInfo: GameInfo, gameDownloadInfo: GameDownloadInfo) {
        cleanUpDownloadInfo(gameInfo.id)
        gameDownloadInfo.state = GameState.Non
        gamesStateFlow.onNext(StateChangedEvent(gameInfo.id, gameDownloadInfo.state))
    }

    /**
     * Builds a fresh item list on every call from the game's wrapper.
     */
    private fun createDownloadItems(gameInfo: GameInfo): List<DownloadItem> {
        val gameWrapper = GameWrapperFactory.getGameWrapper(gameInfo)
        return DownloadItemProvider.forGame(gameInfo, gameWrapper, context)
    }

    private fun showDebugUpdatedFiles(
        context: Context,
        gameInfo: GameInfo,
        downloadItems: List<DownloadItem>
    ) {
    }

    /**
     * Produces the local time stamp in the given pattern, then a space, then the file name.
     */
    private fun formatTimeAndFile(timeAndFile: Pair<Long, String>): CharSequence {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK)
        return sdf.format(Date(timeAndFile.first)) + " " + timeAndFile.second
    }

    /**
     * Only peeks at the queue: startDownload removes the id when it actually gets a slot. If the
     * repository no longer knows the id, nothing starts.
     */
    private fun startQueuedDownload() =
        postToWorkerThread {
            queuedDownloadDeque.peekLast()?.let { nextDownloadGameId ->
                gamesRepository.getGame(nextDownloadGameId)?.let { nextInfo ->
                    startDownload(nextInfo)
                }
            }
        }

    /**
     * The version directory is handled first, then the package manager is told, and the state ends
     * at Non.
     */
    suspend fun onGameUninstalled(gameInfo: GameInfo) {
        val gameWrapper = GameWrapperFactory.getGameWrapper(gameInfo)
        val gameDownloadInfo = gameWrapper.createDownloadInfo(context, gameInfo)

        removeVersionDirectoryIfLastGame(gameWrapper, gameDownloadInfo, gameInfo)
        gamePackageManager.onGameUninstalled(gameInfo.id)
        cleanUpAfterDeleting(gameInfo, gameDownloadInfo)
    }

    /**
     * Files are removed only when the games directory has no entries. A null listing, such as a
     * missing directory, counts as empty.
     */
    suspend fun removeVersionDirectoryIfLastGame(
        gameWrapper: GameWrapper,
        gameDownloadInfo: GameDownloadInfo,
        gameInfo: GameInfo
    ) {
        val gamesDirectory = gameWrapper.getDownloadedGamesDirectory(context, gameInfo)
        val gameVersionDirectory =
            gameWrapper.getDownloadedGameVersionDirectory(context, gameInfo)
        val files = gamesDirectory.list()
        val all = files != null && files.isNotEmpty()
        if (all) {
            // some game items are still installed - do not remove files
            return
        }
        // removing last update timestamps
        for ((_, downloadFile) in gameDownloadInfo.downloadFiles) {
            gameDownloadInfo.removeLastUpdateDate(
                gameInfo.gameTechnology,
                MultipleGamesPlatform.lobby.getGameVersionById(gameInfo.id),
                downloadFile.file.name,
            )

            // remove GameResource link
            gameDownloadInfo.removeLastGameResourcePath(
                gameInfo.gameTechnology,
                MultipleGamesPlatform.lobby.getGameVersionById(gameInfo.id),
                downloadFile.file.name,
            )
        }
        // Runs on the IO dispatcher through removeDirectory.
        removeDirectory(gameVersionDirectory)
    }

    /**
     * Moves the recursive delete off the caller's dispatcher.
     */
    suspend fun removeDirectory(directory: File) {
        withContext(Dispatchers.IO) {
            AndroidUtils.removeDirectory(directory)
        }
    }

    fun cleanUpDownloadInfo(itemId: String) {
        DownloadItemProvider.cleanUp(itemId)
    }

    /**
     * Only games whose technology is marked downloadable have their saved state reset. Other games
     * keep whatever state they had.
     */
    fun onStart(gameTechnologies: Map<String, GameTechnologySettingWrapper>) {
        gamesRepository.games.forEach { gameInfo ->
            val gameTechnology = gameTechnologies[gameInfo.gameTechnology]
            if (gameTechnology?.setting?.isDownloadable == true) {
                val gameWrapper = GameWrapperFactory.getGameWrapper(gameInfo)
                val gameDownloadInfo = gameWrapper.createDownloadInfo(context, gameInfo)
                resetState(gameDownloadInfo)
            }
        }
    }

    /**
     * CheckingUpdate and Installed are kept. Any interrupted update goes back to CheckingUpdate,
     * and every other state becomes Non. Dependencies are reset recursively in the same way.
     */
    fun resetState(gameDownloadInfo: GameDownloadInfo) {
        when (gameDownloadInfo.state) {
            GameState.CheckingUpdate,
            GameState.Installed,
            -> {
            }
            GameState.WaitingForUpdate,
            GameState.Updating,
            GameState.InstallingUpdate,
            -> gameDownloadInfo.state = GameState.CheckingUpdate
            GameState.Paused -> gameDownloadInfo.state = GameState.Non
            else -> gameDownloadInfo.state = GameState.Non
        }
        gameDownloadInfo.dependencies.forEach(::resetState)
    }

    /**
     * Downloaded, Failed and Non end a download, so the slot is freed and the next queued game is
     * tried. Other states leave the deques as they are.
     */
    fun updateDownloadDeques(state: GameState, gameId: String) {
        when (state) {
            GameState.Downloaded,
            GameState.Failed,
            GameState.Non,
            -> {
                postToWorkerThread {
                    activeDownloadDeque.remove(gameId)
                    startQueuedDownload()
                }
            }
            else -> Unit
        }
    }

    /**
     * The expected version directories of all repository games are computed with this game's
     * wrapper. The parent of the first one is taken as the games root.
     */
    fun removeInvalidFiles(gameInfo: GameInfo) {
        val gameWrapper = GameWrapperFactory.getGameWrapper(gameInfo)
        val files = gamesRepository.games.map { gameInfo ->
            gameWrapper.getDownloadedGameVersionDirectory(context, gameInfo)
        }
        val firstFile = files.firstOrNull()
        val gamesPath = firstFile?.parentFile

        if (gamesPath != null) {
            // Deletes every entry under that root that is not expected. Example: expected root/a
            // and root/b, with root holding a, b and c, removes c. Each deletion runs in its own
            // coroutine, and failures are only logged.
            gamesPath.listFiles()?.forEach { file ->
                if (!files.contains(file)) {
                    ioScopeNonCancelable.launch {
                        runCatching {
                            removeDirectory(file)
                        }.onFailure { error ->
                            Logger.error("removeInvalidFiles: $file", error)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the stored totalSize when it is positive. Otherwise it sums the download files with
     * a non-empty id and stores the result, so files of 30 and 70 bytes give 100 and later calls
     * return 100 directly.
     */
    suspend fun getGameSize(gameInfo: GameInfo) = withContext(Dispatchers.IO) {
        val gameDownloadInfo = GameWrapperFactory.getGameWrapper(gameInfo)
            .createDownloadInfo(context, gameInfo)

        gameDownloadInfo.totalSize.takeIf { it > 0 } ?: kotlin.run {
            var fullSize = 0L
            gameDownloadInfo.downloadFiles.forEach { (itemId, downloadFile) ->
                if (itemId != null && itemId.isNotEmpty() && downloadFile != null) {
                    val file = DownloadItemProvider.createDownloadFile(
                        itemId, downloadFile
                    )
                    fullSize += file.size
                }
            }
            gameDownloadInfo.totalSize = fullSize
            return@withContext fullSize
        }
    }

    /**
     * Synchronized so only one caller starts and prepares the thread. prepare must follow start
     * because a HandlerThread's looper is only available once the thread runs.
     */
    @Synchronized
    private fun postToWorkerThread(task: Runnable) {
        if (!workerThread.isAlive) {
            workerThread.start()
            workerThread.prepare()
        }
        workerThread.post(task)
    }

    /**
     * A single-thread executor for deque bookkeeping: tasks run one at a time in post order.
     */
    class WorkerThread : HandlerThread("GameDownloadHelper.WorkerThread") {
        private var handler: Handler? = null

        fun post(task: Runnable) {
            // Posting before prepare is rejected, since no Handler exists yet.
            if (handler == null) throw IllegalStateException("WorkerThread is not prepared")
            handler!!.post(task)
        }

        fun prepare() {
            handler = Handler(looper)
        }
    }
}
