/*
 * Shows a Qualtrics survey dialog after a successful login when a survey URL is available.
 * obtainPopupFromLoginEvent offers QualtricsDialog data for any LoggedIn event. showDialog then
 * fetches the URL in the UI scope and either shows the dialog under QUALTRICS_DIALOG_TAG or calls
 * exit. hideDialog removes the dialog by that same tag, so both paths must keep using it.
 */
package com.bralevo.unified.login.loginpopups

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.qualtrics.Survey
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.utils.coroutines.getNewUiScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Popup item for Qualtrics Survey.
 */
internal class QualtricsDialogPopup(
    override val priority: Int,
    val commonDialogs: CommonDialogs,
    private val surveyImpl: Survey,
    private val exit: () -> Unit
) : ILoginPopup {

    override val dialogId: Int = AlertDialogConstants.ALERT_ID_QUALTRICS_POPUP

    override val showPopupEvent: Flow<Pair<ILoginPopup, DialogData>>? = null
    /**
     * Button clicks and the subscription hooks are no-ops, so this popup reacts only to login
     * events.
     */
    override fun onButtonClick(buttonId: Int, bundle: Bundle?) = Unit
    override fun subscribe() = Unit
    override fun unSubscribe() = Unit
    private val uiScope = getNewUiScope()

    override fun hideDialog(fragmentManager: FragmentManager) {
        commonDialogs.hideDialog(fragmentManager, AlertDialogConstants.QUALTRICS_DIALOG_TAG)
    }

    override fun obtainPopupFromLoginEvent(loginEvent: LoginEvent): Pair<ILoginPopup, DialogData>? =
        if (loginEvent.loginState == LoginState.LoggedIn) this to DialogData.QualtricsDialog else null

    override fun showDialog(fragmentManager: FragmentManager, dialogData: DialogData) {
        if (dialogData is DialogData.QualtricsDialog) {
            uiScope.launch {
                // The fetch runs inside the launched coroutine, and a null result means there is
                // no survey, so the code goes straight to exit.
                val qualtricsUrl = surveyImpl.getQualtricsSurveyUrl()
                if (qualtricsUrl != null) {
                    commonDialogs.showQualtricsDialog(fragmentManager, qualtricsUrl, AlertDialogConstants.QUALTRICS_DIALOG_TAG)
                } else {
                    exit()
                }
            }
        } else {
            // Any other DialogData is not handled here and ends this popup through exit.
            exit()
        }
    }

}
