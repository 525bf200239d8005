/*
 * Reads the cached entry for a URL on the IO dispatcher, passes the URL, cached date and content
 * to notifyFileLoaded, and only then returns the content wrapped in a CacheConfigFile.
 */
package com.bralevo.middle.configmanager

import com.bralevo.middle.model.config.file.CacheConfigFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads config files from the file cache.
 */
class CacheFilesLoaderImpl(
    private val fileCache: FileCache
) : FilesLoader() {

    override suspend fun loadConfigFile(url: String): CacheConfigFile = withContext(Dispatchers.IO) {
        val loadConfigCache = fileCache.load(url)

        notifyFileLoaded(
            url,
            loadConfigCache.date,
            loadConfigCache.content
        )

        CacheConfigFile(
            loadConfigCache.content
        )
    }
}
