/*
 * Handles the "launchgame" command. It reads a game code and an optional bingo room, then opens
 * either the room or the game through the game launcher, tagging both with the same analytics
 * source page. When the request can't be served it shows an unavailable-game dialog instead.
 */
package com.bralevo.htcmd

import android.content.Context
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.commons.webkit.HtcmdCommandEventHandler

class HtcmdLaunchGameHandler(
    private val gameLauncher: GameLauncher,
    private val context: Context,
    private val gamesRepository: GamesRepository,
    private val commonDialogs: CommonDialogs,
    private val analyticsSourcePage: String,
    private val useBingoRoomAsRoomId: Boolean) :
    HtcmdCommandEventHandler("launchgame") {

    override fun onCommand(command: Htcmd) {
        val gamecode = command["gamecode"] ?: ""
        val bingoRoom = command["bingoroom"]

        // A bingo room lets the launch go ahead even when the repository doesn't report the game
        // as available. An empty or missing game code always goes to the error branch.
        if (gamecode.isNotEmpty() && (gamesRepository.isGameAvailable(gamecode) || bingoRoom != null)) {
            val fields = HashMap<String, String>()
            fields["{source}"] = analyticsSourcePage
            fields["{game_source}"] = analyticsSourcePage

            if (bingoRoom != null) {
                // When useBingoRoomAsRoomId is false, the room value only chooses this branch and
                // the game code is passed in its place.
                gameLauncher.openBingoRoom(if (useBingoRoomAsRoomId) bingoRoom else gamecode, fields)
            } else {
                gameLauncher.openGame(gamecode, fields)
            }
        } else {
            // If getContextActivity returns null, the command ends silently with no dialog.
            val activity = AndroidUtils.getContextActivity(context)
            if (activity != null) {
                commonDialogs
                    .builder()
                    .message(I18N.get("LOBBY_GAME_ERROR_GAME_UNAVAILABLE"))
                    .requestId(4)
                    .show(activity)
            }
        }
    }
}
