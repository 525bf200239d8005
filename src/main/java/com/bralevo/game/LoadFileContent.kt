/*
 * Suspends until the middle layer's file loader yields the named file's text.
 */
package com.bralevo.game

import com.bralevo.middle.MiddleLayer

suspend fun MiddleLayer.loadFileContent(fileName: String): String =
    fileLoader.loadFileAsAsync(fileName).await()
