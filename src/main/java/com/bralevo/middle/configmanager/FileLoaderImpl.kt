package com.bralevo.middle.configmanager

import com.bralevo.middle.model.config.file.ConfigFile
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Loads from the network and, when the network fails, from the files cached by an earlier start.
 * A file the server reports missing is not taken from the cache.
 */
class FileLoaderImpl(
    private val onlineFilesLoader: FilesLoader,
    private val offlineFilesLoader: FilesLoader
) : FilesLoader() {

    override suspend fun loadConfigFile(url: String): ConfigFile =
        try {
            onlineFilesLoader.loadConfigFile(url)
        } catch (e: FileNotFoundException) {
            throw e
        } catch (e: IOException) {
            try {
                offlineFilesLoader.loadConfigFile(url)
            } catch (cacheError: FileCache.NoCachedFileException) {
                throw e
            }
        }
}
