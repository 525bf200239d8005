/*
 * Writes absolute paths of files, one per line, into the given file through a buffered okio sink.
 * Call onStart to open it, onNext for each file, then onComplete or onError to close it; onNext
 * does nothing if opening failed.
 */
package com.bralevo.game.download

import com.bralevo.unified.utils.Logger

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

import okio.BufferedSink
import okio.buffer
import okio.sink

class SinkHelper(private val file: File) {
    private var sink: BufferedSink? = null

    fun handleException(e: Throwable) {
        onError(e)
    }

    fun onComplete() {
        try {
            sink?.close()
        } catch (e: IOException) {
            Logger.e("GamePackageManager", "Cannot save file list of ${file.name}", e)
        }
    }

    fun onError(throwable: Throwable) {
        try {
            sink?.close()
        } catch (e: IOException) {
            Logger.e("GamePackageManager", "Cannot save file list of ${file.name}", e)
        }
    }

    fun onNext(file: File) {
        try {
            sink?.writeUtf8(file.absolutePath)?.writeUtf8("\n")
        } catch (e: IOException) {
            onError(e)
            // Clearing the sink stops later onNext calls from writing after the close.
            sink = null
        }
    }

    fun onStart() {
        try {
            sink = file.sink().buffer()
        } catch (e: FileNotFoundException) {
            onError(e)
        }
    }
}
