/*
 * Message-free DownloadGameException subtype holding only the passed GameInfo list.
 */
package com.bralevo.unified.commons.game.download.exception

import com.bralevo.unified.commons.model.GameInfo

class NoInternetException(
    override val gameInfoList: List<GameInfo>
) : DownloadGameException()
