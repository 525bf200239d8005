/*
 * Base wrapper that subclasses specialise per game technology, tying downloads, on-disk module
 * directories and version config together through ModuleResource. Download preparation builds a
 * GameDownloadInfo, then a filler object calls fillForDownload with envName and clientSkin to
 * attach module files. Directory helpers derive paths from gameTechnology, while listing and
 * cleanup walk the modules directory. prepareResources loads a version file into the shared
 * ModuleResource.versions map keyed by technology.
 */
package com.bralevo.game

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.bralevo.game.download.GameDownloadInfo
import com.bralevo.game.download.GameDownloadInfoProvider
import com.bralevo.game.dynamicload.ModuleResource
import com.bralevo.game.dynamicload.Version
import com.bralevo.unified.commons.analytics.SimpleTracker
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.multiple.MultipleGamesPlatform
import com.bralevo.unified.utils.Logger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("unused")
abstract class GameWrapper(
    @Suppress("MemberVisibilityCanBePrivate")
    val envName: String = "",
    @Suppress("MemberVisibilityCanBePrivate")
    val clientSkin: String = ""
) {
    /**
     * Every ModuleResource path lookup in this class is keyed by this value, so it selects which
     * modules directory the helpers read and delete.
     */
    abstract val gameTechnology: GameInfo.GameTechnology
    abstract val gameType: String

    abstract val isDemoModeSupported: Boolean
    abstract val isSupportGameUpdates: Boolean

    /**
     * Does nothing by default, so only subclasses that override it report a start event.
     */
    open fun trackGameStartEvent(tracker: SimpleTracker, gameInfo: LobbyGameInfo, isDemo: Boolean) {
        //Left empty intentionally.
    }

    /**
     * The info comes from createDownloadInfo, so a subclass override of that method also changes
     * what gets filled here.
     */
    open fun prepareForDownloading(context: Context, gameInfo: GameInfo) {
        val downloadInfo = createDownloadInfo(context, gameInfo)
        Logger.d("prepareForDownloading: $downloadInfo")
        getDownloadFiller(context).fill(downloadInfo)
    }

    /**
     * Free-spin bonuses (FSB2) are offered in casino games; the live and bingo wrappers say no.
     */
    open fun checkFSBAvailableForCasino(activity: FragmentActivity): Boolean = true

    /**
     * Final, so every subclass launches through MultipleGamesPlatform the same way.
     */
    fun startGame(activity: FragmentActivity, launchGameParams: LaunchGameParams) {
        MultipleGamesPlatform.startGame(activity, launchGameParams)
    }

    open fun createDownloadInfo(context: Context, gameInfo: GameInfo): GameDownloadInfo {
        return GameDownloadInfoProvider.createGameDownloadInfo(
            gameInfo.id,
            gameInfo.gameTechnology, getDownloadFiller(context)
        ).also {
            // Set on every info built by this method; an override that skips super must set it
            // itself.
            it.isNotRequiredFilesCanBeSkipped = true
        }
    }

    /**
     * Fills [info] with the module's download files and enables zip support,
     * if the module resource provides them.
     */
    fun fillForDownload(context: Context, info: GameDownloadInfo, fullBuildVersion: String?, serverName: String) {
        // If the resource or its file map is null, info keeps its files and zipSupport stays
        // unchanged.
        ModuleResource.get(context, info.id)?.let {
            it.getDownloadFilesMap(fullBuildVersion, serverName)?.let { downloadFiles ->
                info.setDownloadFiles(downloadFiles)
                info.zipSupport = true
            }
        }
    }

    fun getDownloadedGameIdDirectory(context: Context, gameInfo: GameInfo): File {
        // Path is version dir / games subfolder / id; for version dir V, subfolder S and id "g1"
        // this gives V/S/g1.
        return File(getDownloadedGamesDirectory(context, gameInfo), gameInfo.id)
    }

    fun getDownloadedGameVersionDirectory(context: Context, gameInfo: GameInfo): File {
        return ModuleResource.getVersionDir(context, gameTechnology, gameInfo.id)
    }

    fun getDownloadedGamesDirectory(context: Context, gameInfo: GameInfo): File {
        return File(
            getDownloadedGameVersionDirectory(context, gameInfo),
            ModuleResource.getGamesSubfolder(gameTechnology)
        )
    }

    fun hasGamesFromPreviousBuilds(context: Context): Boolean {
        val modulesDir = ModuleResource.getModulesDir(context, gameTechnology)
        // A null listing, which File.list returns for a non-directory or an I/O error, counts as
        // no games.
        return modulesDir.exists() && !modulesDir.list().isNullOrEmpty()
    }

    fun getDownloadFiller(context: Context): GameDownloadInfoProvider.DownloadInfoFiller {
        return object : GameDownloadInfoProvider.DownloadInfoFiller() {
            /**
             * installedPackageList is ignored; envName goes in as fullBuildVersion and clientSkin
             * as serverName.
             */
            override fun fillImpl(gameDownloadInfo: GameDownloadInfo, installedPackageList: List<String>) {
                fillForDownload(context, gameDownloadInfo, envName, clientSkin)
            }
        }
    }

    /**
     * Returns the ids found in the games subfolder of every module directory.
     */
    suspend fun getDownloadedGamesIds(context: Context): List<String> {
        // Runs on the IO dispatcher because it lists directories. first throws
        // NoSuchElementException when a module directory has no entry named as the games
        // subfolder. Ids from all modules are concatenated in listing order, duplicates kept.
        return withContext(Dispatchers.IO) {
            ModuleResource.getModulesDir(context, gameTechnology)
                .listFiles()
                .orEmpty()
                .map { moduleDir ->
                    moduleDir
                        ?.listFiles()
                        .orEmpty()
                        .first { it.name == ModuleResource.getGamesSubfolder(gameTechnology) }
                        .list()
                        .orEmpty()
                        .asList()
                }
                .flatten()
        }
    }

    /**
     * Depth-first: children go before their directory, since File.delete fails on a non-empty
     * directory; delete results are not checked.
     */
    fun remove(file: File) {
        if (file.isFile) {
            file.delete()
            return
        }
        val files = file.listFiles()
        if (!files.isNullOrEmpty()) {
            files.forEach {
                remove(it)
            }
        }
        file.delete()
    }

    /**
     * Deletes everything in the modules directory.
     * @return names of the entries that were in the modules directory
     */
    open fun removeGamesFromPreviousBuilds(context: Context): List<String> {
        val modulesDir = ModuleResource.getModulesDir(context, gameTechnology)
        // Names are taken before deleting, since listing afterwards would return nothing.
        val downloadedGamesIds = mutableListOf(*modulesDir.list())
        modulesDir.listFiles().forEach {
            remove(it)
        }
        return downloadedGamesIds
    }

    open suspend fun prepareResources(versionFileReader: suspend (String) -> String) {
        val versionFilePath = ModuleResource.getConfigVersionFilePath(gameTechnology, envName, clientSkin)
        // An empty path means no version file for this technology, env and skin, so versions stays
        // unchanged.
        if (versionFilePath.isNotEmpty()) {
            val versionString = versionFileReader(versionFilePath)
            // Overwrites any version stored earlier for the same technology.
            ModuleResource.versions[gameTechnology] = Gson().fromJson(versionString, Version::class.java)
        }
    }
}
