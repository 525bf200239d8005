/*
 * Builds the download plan for one NGM game, mapping three remote URLs to local files under the
 * game's version directory. The three entries are the platform bundle for a platform, skin and
 * version, the game's own archive, and the shared games-info archive. Each URL helper and its
 * matching file-name helper share the "platforms/..." layout, so the remote path and the local
 * path can be read side by side. The version in the platform URL comes from getVersion().
 */
package com.bralevo.game.dynamicload

import android.content.Context
import com.bralevo.unified.commons.model.GameInfo
import java.io.File

class NGMEmbeddedModuleResource(
    gameId: String,
    context: Context,
    gameSourceProvider: GameSourceProvider
) : ModuleResource(gameId, context, gameSourceProvider) {

    companion object {

        /**
         * With serverUrl "s", envName "e" and clientSkin "k" this gives
         * "s/platforms/e/k/version.php".
         */
        fun getVersionFilePath(serverUrl: String,envName: String, clientSkin: String) =
            "$serverUrl/platforms/$envName/$clientSkin/version.php"

    }

    override fun getGameTechnology(): GameInfo.GameTechnology = GameInfo.GameTechnology.NGM

    override fun getDownloadFilesMap(
        platformName: String?,
        clientSkin: String,
        baseUrl: String?
    ): Map<String, DownloadableFile> {
        // Keys are URLs, so if two of them coincide the later entry replaces the earlier one.
        val result: MutableMap<String, DownloadableFile> = HashMap()
        val gamesSubFolder = getVersionDir(context, GameInfo.GameTechnology.NGM, gameId)
        // platformName must be non-null here: the !! throws if it is null. The local path leaves
        // out both skin and version, so a new version overwrites the same file.
        result[getHtmlGamePlatformUrl(baseUrl, platformName!!, clientSkin, getVersion())] =
            DownloadableFile.Default(
                File(
                    gamesSubFolder,
                    getPlatformFileName(platformName)
                )
            )
        // The URL comes from the source provider, not from baseUrl, and the game archive sits in
        // the NGM games subfolder.
        result[gameSourceProvider.getGameFileUrl()] =
            DownloadableFile.Game(
                File(
                    gamesSubFolder,
                    getGamesSubfolder(GameInfo.GameTechnology.NGM) + "/" + htmlGameFileName
                ),
                gameId,
                GameInfo.GameTechnology.NGM,
                shouldUseDistributedSource = getShouldUseDistributedSource(GameInfo.GameTechnology.NGM)
            )

        result[getGamesInfoUrl(baseUrl)] =
            DownloadableFile.Default(
                File(
                    gamesSubFolder,
                    gamesInfoFileName
                )
            )

        return result
    }

    val gamesInfoFileName: String
        get() = "platforms/games_info.zip"

    fun getGamesInfoUrl(baseUrl: String?) =
        "$baseUrl/$gamesInfoFileName"

    val htmlGameFileName: String
        get() = "$gameId.zip"

    /**
     * For baseUrl "b", platform "p", skin "k" and version 3 this gives
     * "b/platforms/p/k/3/platform.zip".
     */
    fun getHtmlGamePlatformUrl(baseUrl: String?, platformName: String, clientSkin: String, version: Int) =
        "$baseUrl/platforms/$platformName/$clientSkin/$version/platform.zip"

    fun getPlatformFileName(platformName: String) = "platforms/$platformName/platform/platform.zip"

}
