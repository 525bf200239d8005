/*
 * Decides whether phone verification applies after a login and, when it is shown, passes the
 * player's info to PhoneVerificationHelper on the IO dispatcher. obtainPopupFromLoginEvent pairs
 * this popup with DialogData.PhoneVerificationDialog only when the helper is enabled and the state
 * is LoggedIn. showDialog keeps its launched coroutine in jobDialog, so hideDialog can interrupt
 * the helper and cancel that work. The exit callback runs once processing returns or throws.
 */
package com.bralevo.unified.login.loginpopups

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.data.Repository
import com.bralevo.middle.features.phoneverification.PhoneVerificationHelper
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.utils.coroutines.cancelSafely
import com.bralevo.unified.utils.coroutines.getNewUiScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

internal class PhoneVerificationPopup(
    override val priority: Int,
    val repository: Repository,
    private val phoneVerificationHelper: PhoneVerificationHelper,
    val exit: () -> Unit
) : ILoginPopup {

    /**
     * Null here, so this popup sends no show events of its own and is offered only through
     * obtainPopupFromLoginEvent.
     */
    override val showPopupEvent: Flow<Pair<ILoginPopup, DialogData>>? = null

    override val dialogId: Int = AlertDialogConstants.ALERT_ID_PHONE_VERIFICATION

    private val uiScope = getNewUiScope()
    /**
     * Starts as null and is replaced by each call to showDialog, so hideDialog cancels only the
     * latest launch.
     */
    private var jobDialog: Job? = null

    override fun hideDialog(fragmentManager: FragmentManager) {
        // Interrupts the helper's dialog and then cancels the coroutine; the fragmentManager
        // argument is not used.
        phoneVerificationHelper.interruptVerificationDialog()
        jobDialog.cancelSafely()
    }

    override fun obtainPopupFromLoginEvent(loginEvent: LoginEvent): Pair<ILoginPopup, DialogData>? = when {
        phoneVerificationHelper.isEnabled && loginEvent.loginState == LoginState.LoggedIn -> this to DialogData.PhoneVerificationDialog
        else -> null
    }

    override fun showDialog(fragmentManager: FragmentManager, dialogData: DialogData) {
        val context = Dispatchers.IO + Job()
        jobDialog = uiScope.launch(EmptyCoroutineContext) {
            try {
                withContext(context) {
                    // The !! throws NullPointerException when no player info is loaded, and the
                    // catch below turns that into a plain exit().
                    repository.userInfo.playerInfoData!!.let {
                        phoneVerificationHelper.processPlayerInfo(it)
                    }
                }
                exit()
            } catch (ex: Throwable) {
                if (ex is CancellationException) {
                    val exception = CancellationException(
                        "Cancellation of ${Thread.currentThread().stackTrace[2].className}",
                        ex
                    )
                }
                // Reached on every failure, cancellation included, so exit runs whether
                // processPlayerInfo succeeds or not.
                exit()
            }
        }
    }

    override fun onButtonClick(buttonId: Int, bundle: Bundle?) = Unit

    override fun subscribe() = Unit

    override fun unSubscribe() = Unit
}
