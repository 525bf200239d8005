/*
 * Describes a key-addressed store of text files with dates: save writes content with an optional
 * date, contains reports the stored date or null, and load returns both together as Data.
 */
package com.bralevo.middle.configmanager

import com.bralevo.middle.model.config.file.CacheConfigFile
import java.util.Date

interface FileCache {

    suspend fun load(
        key: String,
    ): Data

    suspend fun save(
        key: String,
        date: Date?,
        content: String,
    )

    /**
     * @return date if [key] file is in cache or null
     */
    suspend fun contains(
        key: String
    ): Date?

    suspend fun clear()

    class Data internal constructor(
        val date: Date?,
        val content: String,
    ) {

        // Built once, when the Data is constructed, from the same content string.
        val configFile: CacheConfigFile = CacheConfigFile(content)

    }

    class NoCachedFileException(message: String) : Exception(message)
}
