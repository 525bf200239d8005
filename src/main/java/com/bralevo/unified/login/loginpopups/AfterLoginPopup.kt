/*
 * Shows a fixed after-login message dialog when the licensee settings enable it and the login
 * event reports a logged-in state. obtainPopupFromLoginEvent decides whether the popup applies
 * and, if so, returns this popup paired with the message dialog data. showDialog opens the message
 * through CommonDialogs without reading the dialog data it is passed, and hideDialog closes it
 * using the after-login dialog tag.
 */
package com.bralevo.unified.login.loginpopups

import androidx.fragment.app.FragmentManager
import android.os.Bundle
import com.bralevo.middle.data.Repository
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.dialogs.CommonDialogs
import kotlinx.coroutines.flow.Flow

class AfterLoginPopup (override val priority: Int,
                       val commonDialogs: CommonDialogs,
                       private val repository: Repository): ILoginPopup{
    override val dialogId: Int = AlertDialogConstants.ALERT_ID_AFTER_LOGIN_POPUP
    override var showPopupEvent: Flow<Pair<ILoginPopup, DialogData>>? = null

    override fun subscribe() {}
    override fun unSubscribe() {}

    override fun hideDialog(fragmentManager: FragmentManager) {
        commonDialogs.hideDialog(fragmentManager, AlertDialogConstants.AFTER_LOGIN_DIALOG_TAG)
    }
    /**
     * Both conditions must hold. Any other login state, or the setting switched off, returns null,
     * so this popup produces nothing for that event.
     */
    override fun obtainPopupFromLoginEvent(loginEvent: LoginEvent): Pair<ILoginPopup, DialogData>? {
        if (repository.configs.licenseeSettings.isAfterLoginPopupEnabled &&
            loginEvent.loginState == LoginState.LoggedIn)
            return Pair(first = this, DialogData.AfterLoginMessage)
        return null
    }
    override fun showDialog(fragmentManager: FragmentManager, dialogData: DialogData) {
        commonDialogs.showAfterLoginMessage(fragmentManager)
    }
    override fun onButtonClick(buttonId: Int, bundle: Bundle?) {}
}
