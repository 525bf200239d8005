/*
 * Requests a login popup that starts the VelveTec check instead of showing a dialog of its own.
 * When obtainPopupFromLoginEvent returns the pair, showDialog runs velveTecHelper.checkVelveTec
 * and then calls exit(true). hideDialog interrupts the helper's progress dialog and cancels the
 * children of this popup's UI scope. Subscribing and button clicks do nothing.
 */
package com.bralevo.unified.login.loginpopups

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.bralevo.middle.data.Repository
import com.bralevo.middle.features.velvetec.VelveTecHelper
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.utils.coroutines.cancelChildren
import com.bralevo.unified.utils.coroutines.getNewUiScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class VelveTecPopup(
    override val priority: Int,
    val repository: Repository,
    val velveTecHelper: VelveTecHelper,
    private val exit: (Boolean) -> Unit
) : ILoginPopup {

    override val dialogId = AlertDialogConstants.ALERT_ID_GEO_COMPLY

    override var showPopupEvent: Flow<Pair<ILoginPopup, DialogData>>? = null

    /**
     * Scope owned by this popup; hideDialog is where its child work is cancelled.
     */
    private val uiScope: CoroutineScope = getNewUiScope()

    override fun subscribe() {
        /*do nothing*/
    }

    /**
     * Returns null unless VelveTec on login is enabled and the user is logged in.
     */
    override fun obtainPopupFromLoginEvent(loginEvent: LoginEvent) =
        if (velveTecHelper.isVelveTecOnLoginEnabled && loginEvent.loginState == LoginState.LoggedIn) {
            this@VelveTecPopup to DialogData.VelveTecDialog
        } else {
            null
        }

    override fun showDialog(
        fragmentManager: FragmentManager,
        dialogData: DialogData
    ) {
        velveTecHelper.checkVelveTec()
        // The dialogData argument is ignored, and exit(true) runs as soon as checkVelveTec
        // returns.
        exit(true)
    }

    override fun hideDialog(fragmentManager: FragmentManager) {
        velveTecHelper.interruptProgressDialog()
        uiScope.cancelChildren()
    }

    override fun unSubscribe() {
        /*do nothing*/
    }

    override fun onButtonClick(buttonId: Int, bundle: Bundle?) {
        /*do nothing*/
    }
}
