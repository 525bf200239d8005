/*
 * Shows a pending-game dialog after login and launches that game when the positive button is
 * pressed. obtainPopupFromLoginEvent returns a KriseMessage only for a LoggedIn event when the
 * licensee setting is on and brokenGamesInfo is a KriseGames. showDialog copies that message's
 * game code into gameID, and onButtonClick later reads it to launch the game. These steps share
 * only that field.
 */
package com.bralevo.unified.login.loginpopups

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.data.Repository
import com.bralevo.middle.userservice.KriseGames
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.utils.coroutines.onNext
import kotlin.Pair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class KrisePopup(
    override val priority: Int,
    val commonDialogs: CommonDialogs,
    val repository: Repository,
    private val launchGameFlow: MutableSharedFlow<Pair<String, String>>,
    private val btnCLicked: () -> Unit
) : ILoginPopup {

    override val dialogId: Int = AlertDialogConstants.ALERT_ID_KRISE_PENDING_POPUP

    /**
     * Null because this popup has no flow of its own. Its dialog data comes only from
     * obtainPopupFromLoginEvent.
     */
    override val showPopupEvent: Flow<Pair<ILoginPopup, DialogData>>? = null
    /**
     * Holds the game code of the last KriseMessage shown. hideDialog does not clear it, so a later
     * positive click reuses it.
     */
    var gameID: String? = null

    override fun hideDialog(fragmentManager: FragmentManager) {
        commonDialogs.hideDialog(fragmentManager, AlertDialogConstants.AFTER_KRISE_PENDING_TAG)
    }

    override fun obtainPopupFromLoginEvent(loginEvent: LoginEvent): Pair<ILoginPopup, DialogData>? {
        if (loginEvent.loginState == LoginState.LoggedIn && repository.configs.licenseeSettings.isKriseEnabled) {
            // let only names brokenGamesInfo here. Any value that is not a KriseGames falls
            // through to the null result.
            loginEvent.brokenGamesInfo.let {
                if (it is KriseGames) {
                    return (this to DialogData.KriseMessage(it.game))
                }
            }
        }
        return null
    }

    override fun onButtonClick(buttonId: Int, bundle: Bundle?) {
        when (buttonId) {
            // The positive button launches the pending game, any other button goes to the callback
            Alert.BUTTON_POSITIVE -> {
                // gameID is set only in showDialog, so the positive button before a KriseMessage was shown
                // launches nothing.
                gameID?.let {
                    // Sends the pair of game code and a fixed source tag to the shared launch
                    // flow.
                    launchGameFlow.onNext(it to "pending_feature_pop_up")
                }
            }
            else -> btnCLicked.invoke()
        }
    }

    /**
     * Any DialogData other than KriseMessage is ignored, leaving gameID and the screen unchanged.
     */
    override fun showDialog(fragmentManager: FragmentManager, dialogData: DialogData) {
        when (dialogData) {
            is DialogData.KriseMessage -> {
                gameID = dialogData.gameCode
                commonDialogs.showKRisePendingDialog(fragmentManager)
            }
            else -> return
        }
    }
}
