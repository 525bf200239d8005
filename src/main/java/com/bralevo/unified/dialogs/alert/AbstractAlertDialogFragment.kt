/*
 * Declares the Alert a dialog fragment owns and, as abstract members, the fragment services a
 * subclass must supply: host activity, parent, arguments, state-loss dismissal and cancelability;
 * isAlertSurvivesLogout reads the alert's surviveLogout flag.
 */
package com.bralevo.unified.dialogs.alert

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.DialogFragment

abstract class AbstractAlertDialogFragment : DialogFragment() {
    abstract val alert: Alert
    val isAlertSurvivesLogout: Boolean
        get() = alert.surviveLogout

    abstract val fragmentActivity: Activity

    abstract val fragmentParent: Any?

    abstract val fragmentArguments: Bundle?

    abstract fun dismissFragmentAllowingStateLoss()

    abstract fun setFragmentCancelable(isCancelable: Boolean)

}
