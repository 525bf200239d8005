/*
 * Login popup that, on a logged-in event, shows the Slovakian regulation dialog through
 * CommonDialogs if the licensee settings in the repository configs enable it. It has no event
 * flow, and its subscribe and button hooks do nothing.
 */
package com.bralevo.unified.login.loginpopups

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.data.Repository
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.dialogs.CommonDialogs
import kotlinx.coroutines.flow.Flow

class SlovakianAfterLoginPopup(
    override val priority: Int,
    val commonDialogs: CommonDialogs,
    val repository: Repository
) : ILoginPopup {
    override val dialogId: Int = AlertDialogConstants.ALERT_ID_SLOVAKIAN_AFTER_LOGIN_DIALOG

    override val showPopupEvent: Flow<Pair<ILoginPopup, DialogData>>? = null

    override fun subscribe() {
        //nothing to do
    }

    override fun unSubscribe() {
        //nothing to do
    }

    override fun hideDialog(fragmentManager: FragmentManager) {
        // Dismissal goes through CommonDialogs by this fixed tag string.
        commonDialogs.hideDialog(fragmentManager, "SLOVAKIAN_REGULATION_DIALOG_TAG")
    }

    override fun obtainPopupFromLoginEvent(loginEvent: LoginEvent): Pair<ILoginPopup, DialogData>? {
        // The setting is read from the repository on every event, so a changed config applies at
        // the next login event.
        return if (repository.configs.licenseeSettings.slovakianAfterLoginPopup.isEnabled && loginEvent.loginState == LoginState.LoggedIn) {
            Pair(this, DialogData.SlovakianMessage)
        } else null
    }

    override fun onButtonClick(buttonId: Int, bundle: Bundle?) {
        //nothing to do
    }

    override fun showDialog(fragmentManager: FragmentManager, dialogData: DialogData) {
        // dialogData is ignored, and the three boolean flags are always passed as false.
        commonDialogs.showSlovakianRegulationPopup(fragmentManager, false, false, false)
    }
}
