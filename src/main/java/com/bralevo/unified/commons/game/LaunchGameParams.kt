package com.bralevo.unified.commons.game

import android.os.Bundle
import android.os.Parcelable
import com.bralevo.unified.commons.model.LobbyGameInfo
import kotlinx.parcelize.Parcelize

/**
 * What a game launch needs: the game, the mode and the flags that skip checks on the way. It
 * travels in intents and dialog bundles under "gameParamsResult".
 */
@Parcelize
data class LaunchGameParams(
    var gameId: String,
    var gameInfo: LobbyGameInfo? = null,
    var isRealMode: Boolean = false,
    var options: Bundle? = null,
    var skipBrokenGameCheck: Boolean = false,
    var skipKriseCheck: Boolean = false,
    var analyticsParams: Map<String, String> = emptyMap(),
    var htmlGameLaunch: Boolean = false,
    var htmlGameSwitch: Boolean = false,
    var extraParams: Map<String, String> = emptyMap(),
    var isGameSwitch: Boolean = false,
    var keepVisible: Boolean = false,
    var skipAnimation: Boolean = false,
) : Parcelable
