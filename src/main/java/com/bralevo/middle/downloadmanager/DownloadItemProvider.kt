/*
 * Builds and caches DownloadItems keyed by game id or URL hash, picking a DownloadFile subtype per
 * file and keeping only files whose reported update time beats the stored one. forGame assembles
 * the game's item followed by items for dependencies not yet downloading, installing or installed.
 * updateLastDownloadData later stores the new timestamps and resource paths, and cleanUp evicts
 * cache entries. setOkHttpClient must run before any URL-backed file is built, and
 * setLogicalBundleRepository before distributed-source games, otherwise their placeholders get
 * empty or "null" text.
 */
package com.bralevo.middle.downloadmanager

import android.content.Context
import com.bralevo.game.GameWrapper
import com.bralevo.game.GameWrapperFactory
import com.bralevo.game.download.GameDownloadInfo
import com.bralevo.game.download.GameState
import com.bralevo.game.dynamicload.DownloadableFile
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.multiple.MultipleGamesPlatform
import java.io.File
import okhttp3.OkHttpClient

object DownloadItemProvider {
    /**
     * Shared by game items and simple URL items; a cached item keeps its identity while its file
     * list is replaced.
     */
    private val map = HashMap<String, DownloadItem>()

    private var okHttpClient: OkHttpClient? = null
    private var logicalBundleRepository: LogicalBundleRepository? = null

    fun forGame(
        gameInfo: GameInfo,
        gameWrapper: GameWrapper,
        context: Context
    ): List<DownloadItem> {
        val gameDownloadInfo = gameWrapper.createDownloadInfo(context, gameInfo)
        val result = arrayListOf<DownloadItem>()

        // Only the top game item gets the client cleanup flag; dependency items keep whatever they
        // had.
        getDownloadItemFromGameDownloadInfo(gameDownloadInfo).apply {
            isCleanUpWillBeHandledByClient =
                gameDownloadInfo.isNotRequiredFilesCanBeSkipped
            result.add(this)
        }

        addDependencies(result, gameDownloadInfo)

        return result
    }

    private fun addDependencies(
        list: MutableList<DownloadItem>,
        gameDownloadInfo: GameDownloadInfo
    ) {
        // Depth-first: each eligible dependency is followed at once by its own dependencies, and a
        // dependency already downloading, installing or installed is skipped along with its whole
        // subtree.
        for (info in gameDownloadInfo.dependencies) {
            val state = info.state
            if (state != GameState.Downloading &&
                state != GameState.Installed &&
                state != GameState.Installing
            ) {
                list.add(getDownloadItemFromGameDownloadInfo(info))
                addDependencies(list, info)
            }
        }
    }

    fun forSimpleUrl(url: String, destination: File): DownloadItem {
        // The key depends only on the URL, so a later call with the same URL but another
        // destination returns the first item and its original destination.
        val streamComparableUrl = createIdForUrl(url)

        if (map.containsKey(streamComparableUrl)) {
            return map[streamComparableUrl]!!
        } else {
            val simpleItem =
                DownloadItem(
                    streamComparableUrl,
                    createDownloadFileByFile(url, destination)
                )

            map[streamComparableUrl] = simpleItem
            return simpleItem
        }
    }

    private fun createIdForList(urls: Collection<String>): String {
        val copy1 = ArrayList(urls)

        copy1.sort()

        return copy1.fold(StringBuilder(), { sb, str ->
            sb.append(str.hashCode())
        }).toString()
    }

    private fun createIdForUrl(url: String) = url.hashCode().toString()

    private fun createIdForGame(gameDownloadInfo: GameDownloadInfo): String {
        return gameDownloadInfo.id
    }

    fun updateLastDownloadData(
        gameInfo: GameInfo,
        gameWrapper: GameWrapper,
        context: Context
    ) {
        val gameDownloadInfo = gameWrapper.createDownloadInfo(context, gameInfo)

        for ((url, file) in gameDownloadInfo.downloadFiles) {
            val downloadFile = createDownloadFile(url, file)
            val gameVersion = MultipleGamesPlatform.lobby.getGameVersionById(gameDownloadInfo.id)
            // The lobby must know the game's technology; the !! throws otherwise.
            val technology = MultipleGamesPlatform.lobby.getGameTechnology(gameDownloadInfo.id)!!.value
            // Stored dates only move forward: stored 100 and reported 150 stores 150, while
            // reported 90 leaves 100.
            if (file.updatable) {
                val lastUpdate = downloadFile.lastUpdate
                if (lastUpdate > gameDownloadInfo.getLastUpdateDate(technology, gameVersion, file.file.name)) {
                    gameDownloadInfo.setLastUpdateDate(technology, gameVersion, file.file.name, lastUpdate)
                }
            }
            if (downloadFile is DownloadGameFile) {
                // In case of distributed game source get latest used path
                gameDownloadInfo.setLastGameResourcePath(technology, gameVersion, file.file.name, downloadFile.gamePathFromLogicalBundle)
            }
        }
    }

    fun cleanUp(gameInfo: GameInfo, context: Context) {
        // Download info is rebuilt only to derive the cache key, which is the game id.
        val gameDownloadInfo = GameWrapperFactory.getGameWrapper(gameInfo)
            .createDownloadInfo(context, gameInfo)

        val key = createIdForGame(gameDownloadInfo)
        map.remove(key)
    }

    internal fun createDownloadFile(
        url: String,
        file: DownloadableFile
    ): DownloadFile {
        // Content files stream from memory, distributed-source games get URL placeholders filled,
        // and every other case, including non-distributed games, is a plain URL download.
        return when (file) {
            is DownloadableFile.Content -> DownloadFileWithContent(url, file.fileContent, file.file)
            is DownloadableFile.Game -> if (file.shouldUseDistributedSource) {
                // Requires okHttpClient to have been set before any URL-based file is
                // created.
                DownloadGameFile(url, logicalBundleRepository, file, okHttpClient!!)
            } else createDownloadFileByFile(url, file.file)
            else -> createDownloadFileByFile(url, file.file)
        }
    }

    private fun createDownloadFileByFile(
        url: String,
        file: File
    ): DownloadFileByUrl {
        // Throws a NullPointerException if setOkHttpClient has not been called.
        return DownloadFileByUrl(url, file, okHttpClient!!)
    }

    /**
     * For game items this is the game id, for simple URL items the URL's hash text.
     */
    fun gameIdForDownloadItem(downloadItem: DownloadItem) = downloadItem.id

    fun cleanUp(downloadId: String) {
        map.remove(downloadId)
    }

    private fun getDownloadItemFromGameDownloadInfo(gameDownloadInfo: GameDownloadInfo): DownloadItem {
        val downloadFiles = HashMap(gameDownloadInfo.downloadFiles)
        val downloadFileList = ArrayList<DownloadFile>()
        // A file is kept only when its source reports a later update than the stored date for this
        // technology, version and file name; stored 0 and reported 10 keeps it, equal dates drop
        // it, so an empty list means nothing to fetch.
        for ((url, file) in downloadFiles) {
            val downloadFile = createDownloadFile(url, file)
            val lastUpdate = downloadFile.lastUpdate
            val gameVersion = MultipleGamesPlatform.lobby.getGameVersionById(gameDownloadInfo.id)
            val technology = MultipleGamesPlatform.lobby.getGameTechnology(gameDownloadInfo.id)!!.value
            if (lastUpdate > gameDownloadInfo.getLastUpdateDate(technology, gameVersion, file.file.name)) {
                downloadFileList.add(downloadFile)
            }
        }

        val id = createIdForGame(gameDownloadInfo)

        var downloadItem: DownloadItem

        // Updated in place, so anyone already holding this item sees the new file list.
        if (map.containsKey(id)) {
            downloadItem = map[id]!!
            downloadItem.downloadFiles = downloadFileList
        } else {
            downloadItem = DownloadItem(id, downloadFileList)

            map[id] = downloadItem
        }

        return downloadItem
    }

    fun setOkHttpClient(client: OkHttpClient) {
        okHttpClient = client
    }

    fun setLogicalBundleRepository(logicalBundleRepository: LogicalBundleRepository) {
        this.logicalBundleRepository = logicalBundleRepository
    }
}
