/*
 * Turns a logged-in event into a biometrics set-up step that passes the entered login name and
 * password to a BiometricsHelper. The helper is supplied later through setBiometricsHelper and
 * must be set before obtainPopupFromLoginEvent runs, because while it is null that method returns
 * null. showDialog does not use the fragment manager; it only forwards the credentials carried in
 * the DialogData to the helper's processLogin.
 */
package com.bralevo.unified.login.loginpopups

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.data.Repository
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.login.biometrics.BiometricsHelper
import kotlinx.coroutines.flow.Flow

class BiometricsLoginPopup (override val priority: Int,
                            private val commonDialogs: CommonDialogs,
                            private val repository: Repository): ILoginPopup{
    override val dialogId: Int = AlertDialogConstants.ALERT_ID_BIOMETRICS_SET_UP
    override var showPopupEvent: Flow<Pair<ILoginPopup, DialogData>>? = null
    private var biometricsHelper: BiometricsHelper? = null

    override fun subscribe() {}
    override fun unSubscribe() {}

    fun biometricsEnabled() = repository.configs.licenseeSettings.touchId.isEnabled

    fun setBiometricsHelper(biometricsHelper: BiometricsHelper) {
        this.biometricsHelper = biometricsHelper
    }

    override fun hideDialog(fragmentManager: FragmentManager) {
        commonDialogs.hideDialog(fragmentManager, AlertDialogConstants.BIOMETRICS_DIALOG_TAG)
    }
    override fun obtainPopupFromLoginEvent(loginEvent: LoginEvent): Pair<ILoginPopup, DialogData>? {
        if (biometricsEnabled() && loginEvent.loginState == LoginState.LoggedIn && biometricsHelper != null){
            val credentials = loginEvent.loginCredentials
            // Missing credentials, or a missing name or password, are passed on as empty strings
            // rather than stopping the popup.
            return Pair(first = this, DialogData.BiometricsMessage(credentials?.loginName ?: "", credentials?.password ?: ""))
        }
        return null
    }
    override fun showDialog(fragmentManager: FragmentManager, dialogData: DialogData) {
        // Any other DialogData kind leads to no action.
        if (dialogData is DialogData.BiometricsMessage)
            biometricsHelper?.processLogin(dialogData.login, dialogData.password)
    }
    override fun onButtonClick(buttonId: Int, bundle: Bundle?) {}
}
