/*
 * DownloadGameException with no message; carries only its GameInfo list.
 */
package com.bralevo.unified.commons.game.download.exception

import com.bralevo.unified.commons.model.GameInfo

class OnlyWifiException(
    override val gameInfoList: List<GameInfo>
) : DownloadGameException()
