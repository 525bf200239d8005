/*
 * Login popup that, when a logged-in event arrives and the licensee's scope dialog setting is on,
 * shows a scope dialog for the user's preferred fragment scope and then calls the exit callback.
 * obtainPopupFromLoginEvent decides whether the popup applies. showDialog registers the scope and
 * launches the show on its own UI coroutine scope. The launched job is stored so that hideDialog
 * can cancel it. The subscribe hooks and button handler do nothing.
 */
package com.bralevo.unified.login.loginpopups

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.features.fragmentscope.FragmentScopeHelper
import com.bralevo.middle.features.landingpage.LandingPageHelper
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.model.LicenseeSettings
import com.bralevo.unified.dialogs.scope.ScopeDialogFragment
import com.bralevo.unified.utils.coroutines.cancelSafely
import com.bralevo.unified.utils.coroutines.getNewUiScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScopeDialogPopup(
    override val priority: Int,
    val licenseeSettings: LicenseeSettings,
    private val landingPageHelper: LandingPageHelper,
    private val exit: () -> Unit
) : ILoginPopup {
    override val dialogId: Int = AlertDialogConstants.ALERT_FRAGMENT_SCOPE

    /**
     * No event flow is exposed, so this class yields the popup only from
     * obtainPopupFromLoginEvent.
     */
    override val showPopupEvent: Flow<Pair<ILoginPopup, DialogData>>? = null

    /**
     * Holds the job launched by the latest showDialog so hideDialog can cancel it. Each show
     * overwrites it.
     */
    private var jobDialog: Job? = null

    private val uiScope = getNewUiScope()

    override fun subscribe() {
        //nothing to do
    }

    override fun unSubscribe() {
        //nothing to do
    }

    override fun hideDialog(fragmentManager: FragmentManager) {
        // Only the pending show job is cancelled. The fragmentManager argument is not used.
        jobDialog.cancelSafely()
    }

    override fun obtainPopupFromLoginEvent(loginEvent: LoginEvent): Pair<ILoginPopup, DialogData>? {
        // Both conditions are needed: a LoggedIn event with the setting off, or any other login
        // state, returns null.
        return if (licenseeSettings.isScopeDialogEnabled && loginEvent.loginState == LoginState.LoggedIn) {
            Pair(this, DialogData.ScopeDialog)
        } else null
    }

    override fun onButtonClick(buttonId: Int, bundle: Bundle?) {
        //nothing to do
    }

    override fun showDialog(fragmentManager: FragmentManager, dialogData: DialogData) {
        val scope = landingPageHelper.userPreferenceFragmentScope
        // The scope is registered before the setting check, so it is registered even when the
        // dialog is skipped.
        FragmentScopeHelper.registerScope(scope)
        if (licenseeSettings.isScopeDialogEnabled) {
            jobDialog = uiScope.launch {
                try {
                    // The added Job() gives this block its own job instead of a child of
                    // jobDialog, and the show call runs on the IO dispatcher.
                    withContext(Dispatchers.IO + Job()) {
                        ScopeDialogFragment.show(fragmentManager, scope)
                    }
                    // Runs only after show returns normally; a cancelled show skips exit, and a
                    // failed show exits from the catch below.
                    exit()
                } catch (e: Throwable) {
                    // failures still exit; a cancellation is wrapped with the calling class name
                    if (e is CancellationException) {
                        // The wrapped exception is thrown, so cancellation is not swallowed.
                        throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                    }
                    exit()
                }
            }
        } else {
            // With the setting off, nothing is shown and the flow moves on at once through exit.
            exit()
        }
    }
}
