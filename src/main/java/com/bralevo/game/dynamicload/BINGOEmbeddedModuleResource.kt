/*
 * Describes a bingo-slots game module whose whole download is a single zip archive. Its download
 * map keys the source provider's game file URL to that archive's destination inside the versioned
 * games subfolder.
 */
package com.bralevo.game.dynamicload

import android.content.Context
import com.bralevo.unified.commons.model.GameInfo
import java.io.File

class BINGOEmbeddedModuleResource(
        gameId: String,
        context: Context,
        private val externalGameId: String,
        gameSourceProvider: GameSourceProvider
) : ModuleResource(gameId, context, gameSourceProvider) {

    override fun getGameTechnology() = GameInfo.GameTechnology.BINGO_SLOTS

    override fun getDownloadFilesMap(
            version: String?,
            clientSkin: String,
            extra: String?
    ): MutableMap<String, DownloadableFile> {
        val gameTechnology = GameInfo.GameTechnology.BINGO_SLOTS
        val downloadableFiles = hashMapOf<String, DownloadableFile>()
        // For gameId "abc", the target is "<version dir>/<games subfolder>/abc.zip", marked not
        // updatable. The version, clientSkin and extra arguments do not affect the result.
        downloadableFiles[gameSourceProvider.getGameFileUrl()] = DownloadableFile.Default(
                File("${getVersionDir(context, gameTechnology, gameId)}/${getGamesSubfolder(gameTechnology)}", getBingoGameFileName(gameId)),
                false
        )

        return downloadableFiles
    }

    private fun getBingoGameFileName(gameId: String): String = "$gameId.zip"
}
