/*
 * A sealed set of download targets, each pairing a destination file with an updatable flag. Game
 * is never updatable and Content always is. Default is updatable unless the caller passes false.
 */
package com.bralevo.game.dynamicload

import com.bralevo.unified.commons.model.GameInfo
import java.io.File

sealed class DownloadableFile(val file: File, val updatable: Boolean) {
    class Game(file: File, val gameId: String, val technology: GameInfo.GameTechnology?, val shouldUseDistributedSource: Boolean) : DownloadableFile(file, false)
    class Content(file: File, val fileContent: String?) : DownloadableFile(file, true)
    class Default(file: File, updatable: Boolean = true) : DownloadableFile(file, updatable)
}
