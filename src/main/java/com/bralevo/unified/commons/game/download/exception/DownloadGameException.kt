/*
 * Base for game download failures; each subtype must expose the GameInfo list it concerns.
 */
package com.bralevo.unified.commons.game.download.exception

import com.bralevo.unified.commons.model.GameInfo

abstract class DownloadGameException : Exception {
    constructor() : super()
    constructor(message: String) : super(message)

    abstract val gameInfoList: List<GameInfo>
}
