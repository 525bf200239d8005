package com.bralevo.middle.configmanager

import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
 * Collects the files loaded during a start, so they are written to the file cache together once
 * the start has succeeded.
 */
class FilesLoaderCachingInterceptor : FilesLoader.Interceptor {

    private val loadedFiles = ConcurrentHashMap<String, Pair<Date?, String>>()

    override fun onFileLoaded(url: String, date: Date?, content: String) {
        loadedFiles[url] = date to content
    }

    suspend fun writeToCache(fileCache: FileCache) {
        loadedFiles.forEach { (url, file) -> fileCache.save(url, file.first, file.second) }
    }

    fun reset() {
        loadedFiles.clear()
    }
}
