/*
 * Connects reality-check dialogs and the host screen's lifecycle to an IRealityCheck. Clicks on
 * the reality-check alert become a dialog id plus an action string, both read from the alert's
 * bundle. Pause and resume become deactivate and activate calls. The delegate keeps no state
 * beyond its two constructor values, so the host must register it as a lifecycle observer and
 * route alert clicks to it for either path to run.
 */
package com.bralevo.unified.realitycheck.delegate

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.realitycheck.IRealityCheck

class RealityCheckDelegate(val realityCheck: IRealityCheck,
                           val isRealityCheckDisabled: Boolean)
    : AlertButtonListener, DefaultLifecycleObserver {

    override fun onAlertButtonClicked(requestCode: Int, buttonId: Int, bundle: Bundle?) {
        when (requestCode) {
            // Reality check dialog
            AlertDialogConstants.ALERT_ID_REALITY_CHECK -> {
                bundle?.also {
                    // A null bundle or a missing dialogId makes the click a no-op; because also is
                    // inline, this return leaves onAlertButtonClicked itself.
                    val dialogId = it.getString("dialogId") ?: return
                    when (buttonId) {
                        // Positive button
                        AlertDialogConstants.BUTTON_POSITIVE_ID -> {
                            val actionId = it.getString("positiveButtonStringId")
                            // Throws if the bundle lacks the button's string key; button ids other
                            // than positive and negative make no call.
                            realityCheck.realityCheckDialogButtonClicked(dialogId, actionId!!)
                        }
                        // Negative button
                        AlertDialogConstants.BUTTON_NEGATIVE_ID -> {
                            val actionId = it.getString("negativeButtonStringId")
                            realityCheck.realityCheckDialogButtonClicked(dialogId, actionId!!)
                        }
                    }
                }
            }
            else -> return
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        // Runs even when isRealityCheckDisabled is true, and tells the check whether the activity
        // is finishing.
        realityCheck.deactivate(getActivity(owner).isFinishing)
    }

    override fun onResume(owner: LifecycleOwner) {
        if (isRealityCheckDisabled) return
        realityCheck.activate(getActivity(owner))
    }

    companion object {
        fun getActivity(owner: LifecycleOwner) : FragmentActivity {
            // Only activity or fragment owners work: other owners throw ClassCastException, and a
            // detached fragment throws from requireActivity.
            return owner as? FragmentActivity ?: (owner as Fragment).requireActivity()
        }
    }
}
