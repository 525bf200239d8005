package com.bralevo.middle.configmanager

import android.content.Context
import java.io.File
import java.security.MessageDigest
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps config files in the app's files folder, in a folder of the given name: each file under
 * the SHA-1 of its URL, with its last-modified date in a ".date" file beside it.
 */
class FileCacheImpl(context: Context, name: String) : FileCache {

    private val folder = File(context.filesDir, name)

    private fun contentFile(key: String) = File(folder, hash(key))

    private fun dateFile(key: String) = File(folder, hash(key) + DATE_SUFFIX)

    override suspend fun load(key: String): FileCache.Data = withContext(Dispatchers.IO) {
        val file = contentFile(key)
        if (!file.exists()) {
            throw FileCache.NoCachedFileException("No cached file for $key")
        }
        FileCache.Data(readDate(key), file.readText())
    }

    override suspend fun save(key: String, date: Date?, content: String) {
        withContext(Dispatchers.IO) {
            folder.mkdirs()
            contentFile(key).writeText(content)
            val dateFile = dateFile(key)
            if (date != null) dateFile.writeText(date.time.toString()) else dateFile.delete()
        }
    }

    override suspend fun contains(key: String): Date? = withContext(Dispatchers.IO) {
        if (contentFile(key).exists()) readDate(key) else null
    }

    override suspend fun clear() {
        withContext(Dispatchers.IO) {
            folder.deleteRecursively()
        }
    }

    private fun readDate(key: String): Date? =
        dateFile(key).takeIf { it.exists() }?.readText()?.toLongOrNull()?.let(::Date)

    private fun hash(key: String): String =
        MessageDigest.getInstance("SHA-1").digest(key.toByteArray()).joinToString("") { "%02x".format(it) }

    private companion object {
        const val DATE_SUFFIX = ".date"
    }
}
