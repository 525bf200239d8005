package com.bralevo.utils

import java.io.InputStream

/**
 * Reads whole streams into text.
 */
object IoUtils {

    /**
     * The stream's text as UTF-8; the stream is closed afterwards.
     */
    @JvmStatic
    fun readStream(stream: InputStream): String = stream.bufferedReader(Charsets.UTF_8).use { it.readText() }

    /**
     * A script's text, line by line, so it can be handed to a web view.
     */
    @JvmStatic
    fun readJSStream(stream: InputStream): String =
        stream.bufferedReader(Charsets.UTF_8).useLines { it.joinToString("\n") }
}
