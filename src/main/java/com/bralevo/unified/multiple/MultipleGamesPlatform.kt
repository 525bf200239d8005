/*
 * Keeps a lobby set by init and starts games through it. startGame stores the real or demo mode
 * and blocks real-mode launches when there is no connection. Otherwise, on a UI coroutine, it
 * opens SGA games as a URL in an outside viewer, after an optional broken-games check off the main
 * thread. All other games start MultipleGamesActivity for a result. Errors inside the coroutine
 * are logged, not passed to the caller.
 */
package com.bralevo.unified.multiple

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.bralevo.middle.userservice.BrokenGames
import com.bralevo.middle.userservice.NoBrokenGames
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.GamesLobbyInterface
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.game.GameResultCodes
import com.bralevo.unified.commons.game.GameWrapper
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.uiScopeNonCancelable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object MultipleGamesPlatform {

    /**
     * Must be set through init before startGame runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lobby: GamesLobbyInterface

    /**
     * Only shows a long toast; className is not read.
     */
    fun handleGameClassAbcense(activity: Activity, className: String) {
        Toast.makeText(activity, I18N.get("LOBBY_GAME_ERROR_GAME_UNAVAILABLE"), Toast.LENGTH_LONG).show()
    }

    fun init(lobby: GamesLobbyInterface) {
        MultipleGamesPlatform.lobby = lobby
    }

    /**
     * Reads the lateinit state, so callers can check that init has run before calling startGame.
     */
    fun isInitialized(): Boolean = this::lobby.isInitialized

    fun startGame(context: FragmentActivity, launchGameParams: LaunchGameParams) {
        // A null gameInfo, or no technology for the id, throws here before the coroutine starts,
        // so the error reaches the caller.
        val gameId = launchGameParams.gameInfo!!.id

        val gameTechnology: GameInfo.GameTechnology = lobby.getGameTechnology(gameId)!!
        // The mode is stored first because the connection check below reads it back through
        // isRealMode.
        lobby.setRealMode(launchGameParams.isRealMode)
        // Demo mode goes on without a connection; only real mode is stopped with the no-internet
        // dialog.
        if (!AndroidUtils.hasConnection(context) && lobby.isRealMode()) {
            lobby.getCommonDialogs().builder().message(I18N.get("LOBBY_NO_INTERNET_MESSAGE"))
                .requestId(AlertDialogConstants.ALERT_ID_NO_INET).show(context)
            return

        }

        uiScopeNonCancelable.launch {
            try {
                if (context is GameWrapper) {
                    context.closeSoft()
                }
                if (gameTechnology == GameInfo.GameTechnology.SGA) {
                    launch {
                        try {
                            // The URL and broken-games lookups run on IO, and the new Job detaches
                            // this block from the parent's job.
                            val pair = withContext(Dispatchers.IO + Job()) {
                                val url = lobby.getUrl(UrlType.SGA.id, gameId)

                                Pair(
                                    url, when (launchGameParams.isRealMode && !launchGameParams.skipBrokenGameCheck) {
                                        // The broken-games list is fetched only in real mode
                                        // without skipBrokenGameCheck; otherwise NoBrokenGames
                                        // always leads to the URL branch.
                                        true -> lobby.getUserGameService().getFilteredBrokenGames(lobby.getUserGameService().getBrokenGames(true)!!)
                                        false -> NoBrokenGames
                                    }
                                )
                            }
                            val url = pair.first
                            val brokenGames = pair.second

                            // Example: if the list is [7] and gameId is 3, the dialog is shown; if
                            // gameId is 7, the URL opens.
                            if (brokenGames is BrokenGames && !brokenGames.games.contains(gameId)) {
                                lobby.getCommonDialogs().showBrokenGameDialog(
                                    context, brokenGames.games, brokenGames.isForce, false
                                )
                            } else {
                                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            }
                        } catch (e: Throwable) {
                            val urlTemplateSha = ""

                            // [mode] becomes real or demo, depending on isRealMode.
                            val url = urlTemplateSha.replace("[mode]", if (launchGameParams.isRealMode) "real" else "demo")
                                .replace("[redirect]", "http://app.example/redirect")

                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        }

                    }
                } else {
                    // The waiting-messages manager is told before launch, and
                    // launchGameParams.options is passed as the activity options Bundle.
                    lobby.getWaitingMessagesManager().onBeforeLaunchGame(context)
                    // START_GAME_REQUEST is the request code for the game activity result
                    context.startActivityForResult(
                        MultipleGamesActivity.createIntent(context, launchGameParams),
                        GameResultCodes.START_GAME_REQUEST,
                        launchGameParams.options
                    )
                }
            } catch (e: Throwable) {
                Logger.error(e)
            }
        }

    }
}
