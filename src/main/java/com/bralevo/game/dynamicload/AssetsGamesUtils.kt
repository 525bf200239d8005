/*
 * Copies bundled game modules from the APK's "games" assets folder into internal storage once per
 * install, using a boolean in the "games" shared preferences as a guard. Each top-level asset
 * folder that maps to a game technology is a module. A module is copied only if its games
 * subfolder holds at least one game the repository knows. When that holds, the module's other
 * entries and each known game's folder are copied recursively under that technology's modules
 * directory. The result maps each technology to the ids of the games copied for it.
 */
package com.bralevo.game.dynamicload

import android.content.Context
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.utils.Logger
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object AssetsGamesUtils {

    /**
     * This reads false until setCopiedStatus has committed, including on a fresh install.
     */
    fun getCopiedStatus(context: Context): Boolean {
        return context.getSharedPreferences("games", Context.MODE_PRIVATE).getBoolean("copied", false)
    }

    //sets whether assets have been copied to internal storage
    fun setCopiedStatus(context: Context): Boolean {
        // commit writes synchronously and returns whether the write succeeded.
        return context.getSharedPreferences("games", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("copied", true)
            .commit()
    }

    /**
     * After the first call has set the flag, every later call returns an empty map without reading
     * any assets.
     */
    fun copyGamesFromAssets(context: Context, gamesRepository: GamesRepository): Map<GameInfo.GameTechnology, List<String>> {
        var copiedGames = emptyMap<GameInfo.GameTechnology, List<String>>()
        if (!getCopiedStatus(context)) {
            copiedGames = copyFolderFromAssetsToInternal(context, gamesRepository)
            setCopiedStatus(context)
        }
        return copiedGames
    }

    private fun copyFolderFromAssetsToInternal(context: Context, gamesRepository: GamesRepository): Map<GameInfo.GameTechnology, List<String>> {
        Logger.d(this, "copyFolderFromAssetsToInternal()")
        val copiedGames: MutableMap<GameInfo.GameTechnology, List<String>> = hashMapOf()
        try {
            val assetsFilesList: Array<String> = context.assets.list("games")!!
            assetsFilesList.forEach { assets ->
                val gameTechnology = ModuleResource.getGameTechnologyByFolder(assets)
                // Entries containing "META" and names no technology resolves to are skipped. A
                // dotted name with no entries, such as a loose file, is skipped as well.
                if (isAssetsFolder(assets, context) && !assets.contains("META") && gameTechnology != null) {
                    val moduleGames: MutableList<String> = copyModule("games/$assets", gameTechnology, context, gamesRepository)
                    // The map is keyed by technology, so if two folders resolve to the same
                    // technology, the later one listed replaces the earlier one's list.
                    copiedGames[gameTechnology] = moduleGames
                }

            }
        } catch (e: IOException) {
            Logger.e(this, "copyFolderFromAssetsToInternal(): ${e.message}")
        }
        return copiedGames
    }

    private fun isAssetsFolder(path: String, context: Context) : Boolean {
        // a name with a dot is only a folder when it has entries
        if (path.contains(".")){
            // For example, "index.html" lists nothing and counts as a file, while "lib.v2" with
            // entries counts as a folder. A name without a dot is always treated as a folder.
            if (context.assets.list(path).isNullOrEmpty()) {
                return false
            }
        }
        return true
    }

    private fun copyModule(modulePath: String, gameTechnology: GameInfo.GameTechnology, context: Context, gamesRepository: GamesRepository): MutableList<String> {
        val moduleSubfolder = ModuleResource.getGamesSubfolder(gameTechnology)
        val copiedGames = mutableListOf<String>()
        // Check if games folder exists in asset
        var moduleAssetsFolder = context.assets.list("$modulePath/$moduleSubfolder")

        // find games of the module that are known to the repository
        moduleAssetsFolder?.forEach {
            // Only asset folders that the repository resolves to a game are kept, and the
            // repository's id is recorded.
            val gameInfo = gamesRepository.getGame(it)
            if (gameInfo != null) {
                copiedGames.add(gameInfo.id)
            }
        }
        // If games were found then prepare other files
        if (copiedGames.size > 0) {
            moduleAssetsFolder = context.assets.list(modulePath)!!
            // Copy other files from module, skipping the games subfolder and META entries
            moduleAssetsFolder.filterNot { it == moduleSubfolder }
                .filterNot { it.contains("META") }
                .forEach { assets ->
                    if(isAssetsFolder("$modulePath/$assets", context)) {
                        // Each non-games entry keeps its name under the technology's modules
                        // directory, so the module's layout is mirrored there.
                        copyContentRecursively("$modulePath/$assets", File(ModuleResource.getModulesDir(context, gameTechnology).path, assets), context)
                    }else{
                        if(assets.contains("."))
                            copyFileFromAssetsToInternal("$modulePath/$assets", File(ModuleResource.getModulesDir(context, gameTechnology).path, assets), context)
                    }

                }

            // Copy certain games from Module/games it should be available in installation
            copiedGames.forEach { assets ->
                copyContentRecursively("$modulePath/$moduleSubfolder/$assets", File(ModuleResource.getModulesDir(context, gameTechnology).path, "$moduleSubfolder/$assets"), context)
            }

        }
        // The copy paths above are built from the recorded ids, so a game's asset folder name has
        // to equal its repository id for its files to be found.
        return copiedGames
    }

    /**
     * Destination directories are created before any child is copied, so the files written beneath
     * them have an existing parent.
     */
    private fun copyContentRecursively(assetsPath: String, filePath: File, context: Context) {
        if (!filePath.exists()) {
            filePath.mkdirs()
        }
        // Filter metadata entries
        val list = context.assets.list(assetsPath)?.filter { !it.contains("META") }
        list!!.forEach {

            // Folders recurse with the same destination name, and anything else is copied as a
            // single file.
            if (isAssetsFolder("$assetsPath/$it",context)) {
                copyContentRecursively("$assetsPath/$it", File(filePath.path, "$it"), context)
            }else{
                copyFileFromAssetsToInternal("$assetsPath/$it", File(filePath.path, "$it"), context)
            }
        }

    }

    private fun copyFileFromAssetsToInternal(assetsFilePath: String, internalFilePath: File, context: Context) {

        if (!internalFilePath.parentFile.exists()){
            // Only one missing directory level is created here. Nested destinations rely on
            // copyContentRecursively having made them already.
            internalFilePath.parentFile.mkdir()
        }
        try {
            BufferedInputStream(context.assets.open(assetsFilePath)).use { inputStream ->
                BufferedOutputStream(FileOutputStream(internalFilePath)).use { outputStream ->
                    val byteArr = ByteArray(8192)
                    // Copies in 8192-byte chunks. The loop stops once read returns -1 at end of
                    // stream.
                    var len = inputStream.read(byteArr, 0, 8192)
                    while (len > 0) {
                        outputStream.write(byteArr, 0, len)
                        len = inputStream.read(byteArr, 0, 8192)
                    }
                }
            }

        } catch (e: IOException) {
            // On failure the streams are closed and a partial file is removed.
            internalFilePath.delete()
            // The error is logged and not rethrown, so the caller goes on copying the remaining
            // entries.
            Logger.e(this, "copyFileFromAssetsToInternal() is failed: ${e.message}")
        }
    }
}
