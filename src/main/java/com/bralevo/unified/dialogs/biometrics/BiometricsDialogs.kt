/*
 * Shows, detects and dismisses biometrics dialogs through a FragmentManager, using a single shared
 * tag. Each show function does nothing once the manager's state is saved. dismissDialog only
 * closes a BiometricsDialog found under the tag, while both hideBiometricsDialog overloads close
 * any DialogFragment found under it.
 */
package com.bralevo.unified.dialogs.biometrics

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.unified.dialogs.biometrics.login.common.CommonBiometricsLoginDialog
import com.bralevo.unified.dialogs.biometrics.login.web.WebBiometricsLoginDialog
import com.bralevo.unified.dialogs.biometrics.setup.BiometricsEnabledDialog
import com.bralevo.unified.dialogs.biometrics.setup.SetupBiometricsDialog

object BiometricsDialogs {

    /**
     * True for any fragment registered under the tag, whatever its type or visibility.
     */
    fun isDialogShow(fragmentManager: FragmentManager) =
        fragmentManager.findFragmentByTag("biometrics_dialog_tag") != null


    fun showSetupDialog(fragmentManager: FragmentManager) {
        // show commits a fragment transaction, which throws IllegalStateException after state is
        // saved, so the request is dropped rather than queued.
        if (fragmentManager.isStateSaved) return
        SetupBiometricsDialog.newInstance()
            .show(fragmentManager, "biometrics_dialog_tag")
    }

    fun showCommonLoginDialog(
        afterLoginAction: AfterLoginAction,
        skipQuestionLogin: Boolean,
        fragmentManager: FragmentManager,
        showLoginButton: Boolean = false
    ) {
        if (fragmentManager.isStateSaved) return
        CommonBiometricsLoginDialog
            .newInstance(afterLoginAction, skipQuestionLogin, showLoginButton)
            .show(fragmentManager, "biometrics_dialog_tag")
    }

    fun showWebLoginDialog(
        fragmentManager: FragmentManager,
        afterLoginAction: AfterLoginAction?
    ) {
        if (fragmentManager.isStateSaved) return
        WebBiometricsLoginDialog.newInstance(afterLoginAction)
            .show(fragmentManager, "biometrics_dialog_tag")
    }

    fun showBiometricsEnabledDialog(
        isQuickLogin: Boolean,
        fragmentManager: FragmentManager
    ) {
        if (fragmentManager.isStateSaved) return
        BiometricsEnabledDialog.newInstance(isQuickLogin)
            .show(fragmentManager, "biometrics_dialog_tag")
    }

    /**
     * Does nothing when the tagged fragment is absent or is not a BiometricsDialog.
     */
    fun dismissDialog(fragmentManager: FragmentManager) {
        (fragmentManager.findFragmentByTag("biometrics_dialog_tag") as? BiometricsDialog)?.dismissAllowingStateLoss()
    }

    fun hideBiometricsDialog(fragmentManager: FragmentManager) {
        (fragmentManager.findFragmentByTag("biometrics_dialog_tag") as? DialogFragment)?.dismissAllowingStateLoss()
    }

    /**
     * Same as above, but for the platform android.app fragment classes.
     */
    @Suppress("Deprecation")
    fun hideBiometricsDialog(fragmentManager: android.app.FragmentManager) {
        (fragmentManager.findFragmentByTag("biometrics_dialog_tag") as? android.app.DialogFragment)?.dismissAllowingStateLoss()
    }
}
