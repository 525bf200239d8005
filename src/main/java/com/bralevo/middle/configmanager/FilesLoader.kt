package com.bralevo.middle.configmanager

import com.bralevo.middle.model.config.file.ConfigFile
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Loads config files by URL. Every file a loader reads is passed to its interceptors.
 */
abstract class FilesLoader {

    /**
     * Told of every file the loader reads, with its last-modified date when known.
     */
    fun interface Interceptor {
        fun onFileLoaded(url: String, date: Date?, content: String)
    }

    private val interceptors = CopyOnWriteArrayList<Interceptor>()

    fun addInterceptor(interceptor: Interceptor) {
        interceptors.add(interceptor)
    }

    abstract suspend fun loadConfigFile(url: String): ConfigFile

    suspend fun loadFile(url: String): String = loadConfigFile(url).content

    /**
     * Starts loading [url] on the IO scope; the result (or the load's error) comes from await().
     */
    fun loadFileAsAsync(url: String): Deferred<String> = ioScopeNonCancelable.async { loadFile(url) }

    protected fun notifyFileLoaded(url: String, date: Date?, content: String) {
        interceptors.forEach { it.onFileLoaded(url, date, content) }
    }
}
