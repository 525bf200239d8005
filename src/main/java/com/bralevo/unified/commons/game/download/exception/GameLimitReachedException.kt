/*
 * Message-less DownloadGameException whose only data is the given GameInfo list.
 */
package com.bralevo.unified.commons.game.download.exception

import com.bralevo.unified.commons.model.GameInfo

class GameLimitReachedException(
    override val gameInfoList: List<GameInfo>
) : DownloadGameException()
