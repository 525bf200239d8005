/*
 * Checks for app and game-content updates and runs the app update itself. `update()` asks a lazily
 * chosen delegate whether the app is the latest version, then gets the update type and URL. A Play
 * Store URL is opened in an activity. Any other URL is downloaded as an APK through
 * `DownloadManager`, with progress pushed into a `MutableStateFlow`. When the download finishes,
 * the file is copied to internal storage and handed to the installer. `currentDownload`,
 * `updateStateFlow` and `currentUpdateType` are set together when a download starts and cleared
 * together in `clearDownload`. While they are set, further `update()` calls reattach to the
 * running download instead of starting a new check.
 */
package com.bralevo.middle.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bralevo.game.download.GameDownloadInfoProvider
import com.bralevo.game.dynamicload.DownloadableFile
import com.bralevo.game.dynamicload.ModuleResource
import com.bralevo.game.obsolete.ObsoleteGamesRepository
import com.bralevo.middle.Lobby
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.downloadmanager.DownloadItemProvider
import com.bralevo.middle.downloadmanager.DownloadManager
import com.bralevo.middle.downloadmanager.DownloadService
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.middle.update.UpdateManager.ForceUpdateAvailableException
import com.bralevo.middle.update.UpdateManager.NoUpdateAvailableException
import com.bralevo.middle.update.UpdateManager.OptionalUpdateAvailableException
import com.bralevo.middle.update.cache.ImagesCacheManager
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.model.GameInfo.GameTechnology
import com.bralevo.unified.commons.model.GameTechnologySetting
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.flowJust
import com.bralevo.unified.utils.coroutines.hasObservers
import com.bralevo.unified.utils.coroutines.onNext
import com.bralevo.utils.AppUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map

class UpdateManagerImpl(private val context: Context,
                        private val middleLayer: MiddleLayer,
                        private val lobby: Lobby) : UpdateManager {

    companion object {
        /**
         * A URL starting with either prefix sends `createUpdateFlow` to the store route; the
         * comparison is case-sensitive and exact.
         */
        private const val PLAY_STORE_URL_PREFIX_HTTP = "http://play.google.com/"
        private const val PLAY_STORE_URL_PREFIX_HTTPS = "https://play.google.com/"
        /**
         * Appended to a technology key to form its settings key, so a key "X" is stored as
         * "X_gameEngineResourcesVersion".
         */
        private const val GAME_ENGINE_RESOURCES_VERSION = "_gameEngineResourcesVersion"
        /**
         * Settings key holding the build number seen on the previous run, compared and overwritten
         * by `checkAppWasUpdated`.
         */
        const val CURRENT_APP_BUILD_NUMBER = "currentBuildNumber"
        /**
         * With package "com.example.app" and last URL segment "app.apk", the download target
         * becomes filesDir/Android/data/com.example.app/files/app.apk.
         */
        private const val DESTINATION_PATH_PREFIX = "Android/data/"
        private const val DESTINATION_PATH_SUFFIX = "/files/"
    }

    /**
     * Lazy, so the repository is built only when `checkUpdates` reaches the technology checks.
     */
    private val obsoleteGamesRepository by lazy { ObsoleteGamesRepository(context, middleLayer, lobby) }
    private val imagesCacheManager: ImagesCacheManager = ImagesCacheManager(middleLayer.settings, middleLayer.getUrls, lobby)
    /**
     * Set once by `getDelegate` and reused afterwards, so the delegate choice is fixed for this
     * instance's lifetime.
     */
    private var mUpdateDelegate: UpdateDelegate? = null
    /**
     * Non-null only between `apkDownloadUpdateFlow` and `clearDownload`; `isUpdateActive` and
     * `update` rely on that.
     */
    private var updateStateFlow: MutableStateFlow<UpdateEvent>? = null
    /**
     * Listener callbacks compare against this item's id and ignore every other download.
     */
    private var currentDownload: DownloadItem?=null
    // Need remember UpdateEvent type.
    private var currentUpdateType = 0




    /**
     * Registered in `apkDownloadUpdateFlow` and removed in `finishDownload`. The manager can
     * report unrelated downloads, so each callback first matches the item id.
     */
    private val downloadServiceListener = object : DownloadService.DownloadServiceListener {
        // A non-null exception reaches collectors as an error event, which `wrappedUpdateFlow`
        // rethrows. A null exception only clears the state, so collectors get no error.
        override fun onFailed(downloadItem: DownloadItem, e: Exception?) {
            if (currentDownload?.id == downloadItem.id) {
                e?.let { notifyError(it) }
                finishDownload()
            }
        }

        override fun onProgress(downloadItem: DownloadItem) = if (currentDownload?.id == downloadItem.id) {
            notifyNext(UpdateEvent.downloadProgressEvent(downloadItem.progressPercentage))
        } else Unit

        override fun stateChanged(downloadItem: DownloadItem) = if (currentDownload?.id == downloadItem.id) {
            when (downloadItem.state) {
                // The state flow is set in the same call that sets `currentDownload`, so it is
                // expected to be present whenever the id matches.
                DownloadItem.State.Downloading ->
                    updateStateFlow!!.onNext(UpdateEvent.downloadBeginEvent())

                // A finished download with no files is reported as an `IOException`. Otherwise the
                // end event carries the remembered update type. Install starts here only when
                // someone is collecting; if nobody is, the next subscription in
                // `wrappedUpdateFlow` sees the Downloaded state and installs then.
                DownloadItem.State.Downloaded -> {
                    if (downloadItem.downloadedFiles.isNotEmpty()) {
                        notifyNext(UpdateEvent.downloadEndEvent(currentUpdateType))
                        val updateStateFlow = updateStateFlow!!
                        if (updateStateFlow.hasObservers) {
                            handleUpdateDownloaded(downloadItem)
                        } else Unit
                    } else notifyError(IOException())
                }
                else -> Unit
            }
        } else Unit
    }

    /**
     * Passing true to `isLatestVersion` makes this check silent; an up-to-date app ends the flow
     * with `NoUpdateAvailableException` instead of emitting events.
     */
    override fun update(): Flow<UpdateEvent> {
        return if (updateStateFlow != null) wrappedUpdateFlow() else flowJust {
                    val latestVersion = getDelegate().isLatestVersion(true)
                    if (latestVersion) {
                        throw NoUpdateAvailableException()
                    }
                    getDelegate().updateType()
                }
                .flatMapConcat { type -> createUpdateFlow(type) }
    }

    /**
     * Runs on the IO dispatcher in a fixed order. If `checkVersion` throws a force or optional
     * update exception, the two obsolete-technology checks after it do not run.
     */
    override suspend fun checkUpdates(): Unit = withContext(Dispatchers.IO) {
        checkAppWasUpdated()
        checkGamesWereUpdated()
        checkGamesWithUniqueGameVersion()
        checkGamesFromNativeDistributed()
        checkVersion(false)
        obsoleteGamesRepository.checkGameTechnologyUpdates(GameTechnology.NGM)
        obsoleteGamesRepository.checkGameTechnologyUpdates(GameTechnology.GPAS)
    }

    /**
     * Delegates to the images cache manager, which decides whether the cache must be cleared.
     */
    override suspend fun checkImagesCache() = imagesCacheManager.clearCacheIfNeeded()

    override suspend fun checkApplicationUpdate() {
        checkAppWasUpdated()
        checkVersion(false)
    }

    override suspend fun checkAppVersion() {
        checkVersion(true)
    }

    /**
     * The current build number is stored before returning, so only the first call after a build
     * change returns true. For example, stored 100 and current 101 gives true, and 101 is saved;
     * the next call gives false. `checkUpdates` ignores the result.
     */
    override suspend fun checkAppWasUpdated(): Boolean = withContext(Dispatchers.IO) {
        val about = middleLayer.settings.aboutInfo!!
        val lastVersion = middleLayer.settings.getCustomLong(CURRENT_APP_BUILD_NUMBER)
        val currentVersion = about.buildNumber
        middleLayer.settings.setCustomLong(CURRENT_APP_BUILD_NUMBER, currentVersion)
        lastVersion != currentVersion
    }

    /**
     * Reports only the APK download route; a Play Store update never sets the flow.
     */
    override fun isUpdateActive(): Boolean = updateStateFlow != null

    /**
     * The delegate resolves the URL for the given type; the prefix test then picks between the
     * store route and the APK route.
     */
    private fun createUpdateFlow(updateType: Int): Flow<UpdateEvent> {
        return flowJust { getDelegate().getUpdateUrl(updateType) }
                .flatMapConcat { url ->
                    if (url.startsWith(PLAY_STORE_URL_PREFIX_HTTP) || url.startsWith(PLAY_STORE_URL_PREFIX_HTTPS)) playStoreUpdateFlow(url) else apkDownloadUpdateFlow(updateType, url)
                }
    }

    /**
     * Copies the first entry of `files` rather than `downloadedFiles`. `finishDownload` runs
     * whether or not the copy and install happen.
     */
    private fun handleUpdateDownloaded(downloadItem: DownloadItem) {
        if (downloadItem.downloadedFiles.isNotEmpty()) {
            val copied = copyFileToInternalMemory(downloadItem.files[0])
            if (copied.exists()) AndroidUtils.installApk(copied, context) else notifyError(IOException())
        }
        finishDownload()
    }

    /**
     * Any earlier copy with the same name is deleted first. The copy proceeds in 1024-byte chunks
     * until `read` returns 0 or -1. On an I/O error the partial file is deleted, so the returned
     * `File` may not exist, and the caller checks for that.
     */
    private fun copyFileToInternalMemory(fileSD: File): File {
        context.deleteFile(fileSD.name)
        try {
            fileSD.inputStream().use { inputStream ->
            context.openFileOutput(fileSD.name, Context.MODE_PRIVATE).use { outputStream ->
            val buffer = ByteArray(1024)

            while (true) {
                val len = inputStream.read(buffer)
                if (len <= 0) break

                outputStream.write(buffer, 0, len)
            }

            outputStream.flush()
            inputStream.close()
            outputStream.close()
            }
            }
        } catch (e: FileNotFoundException) {
            Logger.e(javaClass.simpleName, e.message, e)
            context.deleteFile(fileSD.name)
        } catch (e: IOException) {
            Logger.e(javaClass.simpleName, e.message, e)
            context.deleteFile(fileSD.name)
        }

        val f = File(context.filesDir, fileSD.name)
        // Readable by everyone but writable only by the owner, so the installer can open the
        // private copy.
        f.setReadable(true, false)
        f.setWritable(true, true)
        return f
    }

    private fun playStoreUpdateFlow(url: String): Flow<UpdateEvent> {
        return flowJust {
            // `FLAG_ACTIVITY_NEW_TASK` is needed because the context may not be an Activity. The
            // flow then emits a single empty event and completes.
            context.startActivity(Intent(Intent.ACTION_VIEW)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setData(Uri.parse(url)))
            UpdateEvent.EMPTY_EVENT
        }
    }
    
    /**
     * Only records state and registers the listener. The download itself starts when the returned
     * flow is first collected.
     */
    private fun apkDownloadUpdateFlow(updateType: Int, url: String): Flow<UpdateEvent> {
        val uri = Uri.parse(url)
        val path = uri.lastPathSegment
        val destinationPath = DESTINATION_PATH_PREFIX+context.packageName+DESTINATION_PATH_SUFFIX+path
        val destination = File(context.filesDir, destinationPath)
        // Kept so the end event, emitted later from the listener, can report which update type
        // finished.
        currentUpdateType = updateType // Remember updateType
        currentDownload = DownloadItemProvider.forSimpleUrl(url, destination)
        DownloadManager.get().addListener(downloadServiceListener)

        // Set flow with current download item that cache and manage all flow subscribers
        updateStateFlow = MutableStateFlow(UpdateEvent.EMPTY_EVENT)
        return wrappedUpdateFlow()
    }

    /**
     * The `onSubscription` block runs for every collector. Checking the state keeps a download
     * that is already in progress from being requested again.
     */
    private fun wrappedUpdateFlow(): Flow<UpdateEvent> =
             updateStateFlow!!.onSubscription {
                 // Trigger loading only on first subscriber
                 currentDownload?.run {
                     when (state) {
                         // Any stopped or never-started item is handed to the manager. An item
                         // already Downloaded goes straight to install, which covers a download
                         // that finished while nobody was collecting.
                         DownloadItem.State.Paused,
                         DownloadItem.State.Canceled,
                         DownloadItem.State.Failed,
                         DownloadItem.State.Non -> DownloadManager.get().download(this)
                         DownloadItem.State.Downloaded -> handleUpdateDownloaded(this)
                         else -> Unit
                     }
                 }
             }.map {
                 // Error events are turned into exceptions so collectors see failures through the
                 // flow's normal error path.
                 if (it is ErrorEvent) {
                     throw it.throwable
                 }
                 it
             }

    /**
     * Does nothing when no update is active, so late callbacks after cleanup are dropped.
     */
    private fun notifyError(throwable: Throwable) {
        updateStateFlow?.run { onNext(UpdateEvent.errorEvent(throwable)) }
    }

    private fun notifyNext(event: UpdateEvent) {
        updateStateFlow?.run { onNext(event) }
    }

    /**
     * `clearDownload` removes the listener again, so calling either of them leaves the listener
     * unregistered.
     */
    private fun finishDownload() {
        DownloadManager.get().removeListener(downloadServiceListener)
        clearDownload()
    }

    /**
     * Requires an active download, because `currentDownload` is dereferenced with `!!`. After this
     * runs, `update()` starts a fresh version check.
     */
    private fun clearDownload() {
        DownloadItemProvider.cleanUp(currentDownload!!.id)
        DownloadManager.get().removeListener(downloadServiceListener)
        currentDownload = null
        updateStateFlow = null
    }

    /**
     * Groups games by technology when their downloaded version differs from the configured unique
     * version. For example, a configured "2" against a downloaded "1" queues the game. Games
     * missing from the lobby or without download info are skipped.
     */
    private fun checkGamesWithUniqueGameVersion() {
        val configManager = middleLayer.repository
        val gameLayer = middleLayer.gameLayer
        val sortedGamesCode = HashMap<String, ArrayList<LobbyGameInfo>>()
        configManager.configs.gameContent.gameTechnologiesSettings
                .filterValues { it.setting.gamesUniqueVersion != null }
                .values
                .map { it.setting.gamesUniqueVersion }
                .forEach {
                    it!!.forEach { uniqueVersion ->
                        uniqueVersion.gameCodes.forEach {
                            val gameInfo = middleLayer.lobbyRepository.getLobbyGame(it)
                            gameInfo?.let {
                                val gameDownloadInfo = GameDownloadInfoProvider.getGameDownloadInfo(gameInfo.id)
                                gameDownloadInfo?.let {
                                    if (uniqueVersion.version != it.gameVersion) {
                                        sortedGamesCode
                                                .getOrPut(gameInfo.gameTechnology, { ArrayList() })
                                                .add(gameInfo)
                                    }
                                }
                            }
                        }
                    }
                }

        sortedGamesCode.forEach {
            gameLayer.updateGames(it.key, it.value)
        }
    }

    /**
     * The NULL technology key and NULL settings are excluded before the loop.
     */
    private fun checkGamesWereUpdated() {
        val settings = middleLayer.settings
        val gameTechnologies = middleLayer.repository.configs.gameContent.gameTechnologiesSettings
                .filterKeys { it != GameTechnology.NULL.value }
                .filter { it.value.setting != GameTechnologySetting.NULL }
        gameTechnologies.forEach {
            val keyName = it.key + GAME_ENGINE_RESOURCES_VERSION
            val savedGameResourcesVersion = settings.getCustomString(keyName)
            val setting = it.value.setting
            val gameEngineResourcesVersion = setting.gamesVersion
            // Only downloadable technologies with a configured version are compared, ignoring
            // case. A stored "1.0" against a configured "1.1" refreshes the whole technology and
            // saves "1.1"; equal values do nothing.
            if (setting.isDownloadable && gameEngineResourcesVersion != null) {
                if (!gameEngineResourcesVersion.equals(savedGameResourcesVersion, ignoreCase = true)) {
                    middleLayer.gameLayer.updateGames(it.key)
                    settings.setCustomValue(keyName, gameEngineResourcesVersion)
                }
            }
        }
    }

    /**
     * Covers only technologies flagged for native distribution.
     */
    private fun checkGamesFromNativeDistributed() {
        val configs = middleLayer.repository.configs
        
        val gameTechnologyToBeNativeDistributed = configs.gameContent
                .gameTechnologiesSettings
                .filter { it.value.setting.shouldDownloadGameFromNativeDistributed }
                .keys
        
        val gamesToBeNativeDistributed = middleLayer.gamesRepository.games
                .filter { gameTechnologyToBeNativeDistributed.contains(it.gameTechnology) }


        // Keyed by the expected resource path; if two games share a path, `associateBy` keeps only
        // the last one.
        val gamesGameResourcesPairs =
        gamesToBeNativeDistributed
                .associateBy { gameInfo ->
                    middleLayer.logicalBundleRepository.getGameResourcePath(
                    gameInfo.id, GameTechnology.fromString(gameInfo.gameTechnology))
                }

        
        // A game is kept when its last downloaded resource path is known and differs from the
        // expected path. Games with no download info or no game file give null and are left out. A
        // missing module version is passed as an empty string.
        val unLoadedGames = gamesGameResourcesPairs
                .filter { (gameResourcesPath, gameInfo) ->
                    val gameDownloadInfo = GameDownloadInfoProvider.getGameDownloadInfo(gameInfo.id)

                   val filePath = gameDownloadInfo
                            ?.downloadFiles
                            ?.values
                            ?.filterIsInstance<DownloadableFile.Game>()
                            ?.firstOrNull()
                            ?.file
                            ?.name
                            ?.let { gameFileName ->
                                gameDownloadInfo.getLastGameResourcePath(gameInfo.gameTechnology,
                                        ModuleResource.getGameVersion(gameInfo.id,
                                                GameTechnology.fromString(gameInfo.gameTechnology))?: "",
                                        gameFileName)
                            }
                    
                    
                    filePath != null && gameResourcesPath != filePath
                }
        // Group games by gameTechnology type
        val gameTechnologyGamesPair = unLoadedGames
                .values
                .groupBy { it.gameTechnology }
        
        
        // Each technology's changed games are sent to the game layer in one call.
        gameTechnologyGamesPair.forEach {
            middleLayer.gameLayer.updateGames(it.key, it.value)
        }
    }

    /**
     * Google Play builds defer the whole check to the delegate. Other builds throw a typed update
     * exception when the app is outdated.
     */
    private suspend fun checkVersion(isSilentMode: Boolean) {
        if (AppUtils.isGooglePlayBuild(context)) {
            getDelegate().checkGooglePlayVersion(isSilentMode)
        } else {
            try {
                with(getDelegate()) {
                    if (!isLatestVersion(isSilentMode)) {
                        updateException()
                    }
                }
            } catch (e: Throwable) {
                // Only the `NO_CONNECTION` and `IMS_LIST_IS_EMPTY` errors are swallowed;
                // everything else is rethrown, including the update exceptions thrown inside the
                // try.
                when (e) {
                    is GetUrls.GetUrlsException -> when (e.error) {
                        // in this error cases we skip version checking
                        GetUrls.Error.NO_CONNECTION,
                        GetUrls.Error.IMS_LIST_IS_EMPTY -> { }
                        else -> throw e
                    }
                    else -> throw e
                }
            }
        }
    }

    /**
     * Type 1 means a forced update; every other value is treated as optional.
     */
    private suspend fun updateException(): Unit = when (getDelegate().updateType()) {
        1 -> throw ForceUpdateAvailableException()
        else -> throw OptionalUpdateAvailableException()
    }

    /**
     * The priority is a single-app config first, then an external config if enabled, and otherwise
     * URL templates. The chosen delegate is cached so later calls skip this selection.
     */
    private fun getDelegate(): UpdateDelegate {
        return mUpdateDelegate ?: with (middleLayer.repository) {
            when {
                singleAppConfig != null ->
                    SingleAppUpdateDelegate(middleLayer, context)
                configs.licenseeSettings.isExternalConfigEnabled ->
                    ExternalJsonUpdateDelegate(middleLayer, context)
                else -> UrlTemplatesUpdateDelegate(middleLayer, context)
            }
        }.also { mUpdateDelegate = it }
    }

}
