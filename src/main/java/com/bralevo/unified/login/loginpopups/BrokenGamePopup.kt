/*
 * Turns a logged-in login event that carries broken-game info into a broken-game popup request,
 * then shows that popup and handles its answer. obtainPopupFromLoginEvent pairs this popup with a
 * BrokenGameMessage. showDialog passes the message's game list and force flag to commonDialogs,
 * together with the exit callback. onButtonClick sends the positive-button choice into
 * launchGameFlow. No state is kept between calls: subscribe and unSubscribe do nothing and
 * showPopupEvent stays null, so the popup is reached only through obtainPopupFromLoginEvent.
 */
package com.bralevo.unified.login.loginpopups

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.bralevo.middle.userservice.BrokenGames
import com.bralevo.middle.userservice.KriseGames
import com.bralevo.middle.userservice.LaunchGame
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.utils.coroutines.onNext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class BrokenGamePopup(
    override val priority: Int,
    val commonDialogs: CommonDialogs,
    private val launchGame: LaunchGame?,
    private val launchGameFlow: MutableSharedFlow<Pair<String, String>>,
    private val exit: () -> Unit
) : ILoginPopup {

    override val dialogId = AlertDialogConstants.ALERT_ID_BROKEN_GAME

    override var showPopupEvent: Flow<Pair<ILoginPopup, DialogData>>? = null

    override fun subscribe() {
    }

    /**
     * Returns null for any state but LoggedIn, for info that is not BrokenGames, for KriseGames
     * info, or when the game about to launch is already in the broken list.
     */
    override fun obtainPopupFromLoginEvent(loginEvent: LoginEvent) =
        with(loginEvent) {
            if (loginState == LoginState.LoggedIn) {
                when (this.brokenGamesInfo) {
                    is BrokenGames -> {
                        val brokenGames = brokenGamesInfo as BrokenGames
                        // With no launchGame the id is null, which a List<String> cannot contain,
                        // so the popup is still offered.
                        if (!brokenGames.games.contains(launchGame?.gameInfo?.id) && this.brokenGamesInfo !is KriseGames) {
                            val brokenGameMessage =
                                DialogData.BrokenGameMessage(brokenGames.games, brokenGames.isForce)
                            this@BrokenGamePopup to brokenGameMessage
                        } else
                            null
                    }
                    else -> null
                }
            } else
                null
        }

    override fun showDialog(
        fragmentManager: FragmentManager,
        dialogData: DialogData
    ) {
        if (dialogData is DialogData.BrokenGameMessage) {
            commonDialogs.showBrokenGameDialog(
                fragmentManager,
                dialogData.games,
                dialogData.isForce,
                exit
            )
        }
    }

    override fun hideDialog(fragmentManager: FragmentManager) {
        commonDialogs.hideDialog(fragmentManager, AlertDialogConstants.BROKEN_GAME_DIALOG_TAG)
    }

    override fun unSubscribe() {
    }

    override fun onButtonClick(buttonId: Int, bundle: Bundle?) {
        when (buttonId) {
            AlertDialogConstants.BUTTON_POSITIVE_ID -> {
                // A missing bundle or key sends an empty key; the second value records where the
                // launch came from.
                val brokenGameKey = bundle?.getString(AlertDialogConstants.BROKEN_GAME_KEY) ?: ""
                launchGameFlow.onNext(brokenGameKey to "broken_game_pop_up")
            }
        }
    }
}
