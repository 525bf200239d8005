/*
 * Tracks the zip packages installed for each game. It keeps a comma-joined list of package names
 * per game id in private shared preferences, plus one list file per package, which is read back
 * line by line as file paths. installPackages unpacks archives in parallel, deletes them and
 * merges their names into the preference. uninstallPackage deletes the listed files, then drops
 * the list file and the name.
 */
package com.bralevo.game.download

import android.annotation.SuppressLint
import android.content.Context
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.asyncIO
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source

class GamePackageManager(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    private val packageFileListDirectory = context.getDir(PACKAGE_FILE_LIST_DIRECTORY, Context.MODE_PRIVATE)
    /**
     * Held only around the read-modify-write of the names in clearInstalledPackageFiles.
     */
    private val packagesPreferenceMutex = Mutex()

    suspend fun clearInstalledPackageFiles(gameId: String, packageName: String?) {
        getPackageFileListFile(gameId, packageName).delete()

        packagesPreferenceMutex.withLock {
            val newPackagesNames = getInstalledPackages(gameId).toMutableList().apply {
                // Removes one matching entry; a null or unknown name leaves the list unchanged,
                // and an emptied list is stored as an empty string.
                remove(packageName)
            }

            preferences.edit().putString(gameId, newPackagesNames.joinToString(PACKAGE_SEPARATOR)).apply()
        }
    }

    suspend fun getInstalledPackageFiles(gameId: String, packageName: String?): List<File> = withContext(Dispatchers.IO) {
        val packageFiles = mutableListOf<File>()
        // Any read failure is swallowed, returning the paths read so far; a missing list file
        // gives an empty list.
        runCatching {
            val file = getPackageFileListFile(gameId, packageName)
            if (file.exists()) {
                file.source().buffer().apply {
                    while (true) {
                        val fileName = this.readUtf8Line() ?: break
                        packageFiles.add(File(fileName))
                    }
                }.close()
            }
        }
        packageFiles
    }

    suspend fun getInstalledPackages(gameId: String?): Set<String> = withContext(Dispatchers.IO) {
        preferences.getString(gameId, null)
            .orEmpty()
            .takeIf { it.isNotEmpty() }
            ?.split(PACKAGE_SEPARATOR)?.toSet()
            .orEmpty()
            .also { Logger.debug(LOG_TAG, "Installed packages for game id %s: %s", gameId, it) }
    }

    private fun getPackageFileListFile(gameId: String, packageName: String?): File {
        // Creates the game's directory on demand, so merely asking for the path has this side
        // effect.
        val gameNameDirectory = File(packageFileListDirectory, gameId).apply { if (!exists()) mkdirs() }
        // For example, package "maps.zip" maps to "maps.zip_file_list"; a null package name
        // formats as "null_file_list".
        return File(gameNameDirectory, String.format(PACKAGE_FILE_LIST_NAME, packageName))
    }

    @SuppressLint("CheckResult")
    suspend fun installPackages(gameId: String, packages: List<File>): Unit = withContext(Dispatchers.IO) {
        packages.map {
            // Missing files and non-zip names are skipped; recorded names keep the ".zip" suffix,
            // since they come from File::getName.
            if (it.exists() && it.name.endsWith(ZIP_EXTENSION)) {
                asyncIO {
                    val destinationDirectory = it.parentFile!!
                    val sink = SinkHelper(getPackageFileListFile(gameId, it.name))
                    ZipUtils.unpackZipObservable(it, destinationDirectory, sink)
                    // The archive is deleted after unpacking, and the File is returned so its name
                    // can be recorded.
                    it.delete()
                    it
                }
            } else {
                null
            }
        }.filterNotNull().awaitAll()
            .map(File::getName)
            .toHashSet()
            .takeIf { it.isNotEmpty() }
            ?.let { installedPackages ->
                getInstalledPackages(gameId).let { previousPackages ->
                    val packagesString = StringBuilder(previousPackages.joinToString(PACKAGE_SEPARATOR)).apply {
                        // For example, previous {a.zip} and new {a.zip, b.zip} give "a.zip,b.zip".
                        // If every new name was already present, the stored string stays
                        // unchanged.
                        if (previousPackages.isNotEmpty()) {
                            installedPackages.removeAll(previousPackages)
                            if (installedPackages.isNotEmpty()) {
                                this.append(PACKAGE_SEPARATOR)
                            }
                        }
                        this.append(installedPackages.joinToString(PACKAGE_SEPARATOR))
                    }

                    preferences.edit().putString(gameId, packagesString.toString()).apply()
                }
            }
    }

    suspend fun onGameUninstalled(gameId: String): Boolean = withContext(Dispatchers.IO) {
        val gameFileListFolder = File(packageFileListDirectory, gameId)
        if (gameFileListFolder.exists()) {
            // Deletes only the folder's direct children, so the folder itself can then be removed.
            gameFileListFolder.listFiles()?.forEach(File::delete)
        }
        gameFileListFolder.delete()
        // Uses commit, so the returned Boolean tells whether the preference write succeeded.
        preferences.edit().remove(gameId).commit()
    }

    suspend fun uninstallPackage(gameId: String, packageName: String?) {
        // Must run before clearInstalledPackageFiles, which deletes the list file naming these
        // paths.
        getInstalledPackageFiles(gameId, packageName)
            .forEach { file ->
                if (file.delete()) {
                    Logger.debug(LOG_TAG, "File deleted: %s", file.absolutePath)
                } else {
                    Logger.error(LOG_TAG, "Failed to delete file: %s", file.absolutePath)
                }
            }

        clearInstalledPackageFiles(gameId, packageName)
    }

    companion object {
        const val LOG_TAG = "GamePackageManager"

        const val PREFERENCES_NAME = "game_packages"

        const val PACKAGE_FILE_LIST_DIRECTORY = "game_package_file_list"
        const val PACKAGE_FILE_LIST_NAME = "%1\$s_file_list"

        const val PACKAGE_SEPARATOR = ","

        const val ZIP_EXTENSION = ".zip"
    }
}
