/*
 * Watches player info and, when the licensee's ID verification flow is enabled, asks for an
 * age-verification dialog whenever the status is failed or unknown. subscribe collects the flow in
 * a UI scope and emits this popup with its data on showPopupEvent. showDialog takes that data,
 * shows the dialog and then calls exit. unSubscribe cancels the scope's children, which stops both
 * the collection and any dialog coroutine still running.
 */
package com.bralevo.unified.login.loginpopups

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.data.Repository
import com.bralevo.middle.ums.message.data.AgeVerificationStatus
import com.bralevo.middle.ums.message.data.GetPlayerInfoData
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.utils.coroutines.cancelChildren
import com.bralevo.unified.utils.coroutines.collectIn
import com.bralevo.unified.utils.coroutines.execute
import com.bralevo.unified.utils.coroutines.launchCatching
import com.bralevo.unified.utils.coroutines.newUiScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class AgeVerificationPopup(
    override val priority: Int,
    private val commonDialogs: CommonDialogs,
    private val playerInfoFlow: Flow<GetPlayerInfoData>,
    private val repository: Repository,
    private val showLoginAfterLogoutSubject: MutableSharedFlow<Boolean>,
    private val exit: () -> Unit
) : ILoginPopup {
    override val dialogId = AlertDialogConstants.ALERT_ID_AGE_VERIFICATION_STATUS_DIALOG
    override val showPopupEvent = MutableSharedFlow<Pair<ILoginPopup, DialogData>>()
    private val uiScope = newUiScope

    override fun subscribe() {
        // The flag is read only when subscribe is called, so a later config change has no effect
        // until subscribe runs again.
        if (!isIDVFlowEnabled)
            return

        // Requests the age verification popup when the player's status is failed or unknown
        playerInfoFlow
            .map { playerInfo ->
                with (playerInfo.ageVerificationStatus) {
                    // Any other status emits nothing, so the popup is not requested for it.
                    if (this == AgeVerificationStatus.FAILED || this == AgeVerificationStatus.UNKNOWN) {
                        showPopupEvent.emit(this@AgeVerificationPopup to DialogData.AgeVerificationMessage(this))
                    }
                }
            }
            .flowOn(Dispatchers.IO)
            .collectIn(uiScope)
    }

    override fun unSubscribe() {
        uiScope.cancelChildren()
    }

    override fun showDialog(
        fragmentManager: FragmentManager,
        dialogData: DialogData
    ) {
        if (dialogData is DialogData.AgeVerificationMessage) {
            // exit runs after the dialog call completes or fails, passing control to whatever
            // follows this popup.
            uiScope.launchCatching {
                try {
                    commonDialogs.showAgeVerificationStatusDialog(
                        fragmentManager,
                        dialogData.ageVerificationStatus,
                        showLoginAfterLogoutSubject
                    )
                } catch (e: CancellationException) {
                    // Cancellation is rethrown without calling exit, so a coroutine cancelled by
                    // unSubscribe does not pass control on.
                    throw e
                } catch (e: Exception) {
                    // exit runs before rethrowing, so a failing dialog call still passes control
                    // on.
                    exit()
                    throw e
                }
                exit()
            }
        } else {
            // Data of any other type shows nothing and calls exit at once.
            exit()
        }
    }

    override fun hideDialog(fragmentManager: FragmentManager) {
        commonDialogs.hideDialog(fragmentManager, AlertDialogConstants.AGE_VERIFICATION_STATUS_DIALOG_TAG)
    }

    override fun onButtonClick(dialogId: Int, bundle: Bundle?) {
        //do nothing
    }

    /**
     * Read from the repository's licensee settings on each access.
     */
    val isIDVFlowEnabled: Boolean
        get() = repository.configs.licenseeSettings.isIDVFlowEnabled
}
