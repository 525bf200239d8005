/*
 * Shows, hides and dismisses the reality check alert, always under the same fragment tag so that
 * later hide calls can find what showAlert added. showRealityCheckDialog turns a
 * RealityCheckDialogConfiguration into an Alert builder and picks the button layout from the
 * configuration's stop and continue flags. hideDialog dismisses the fragment found first under the
 * tag, and hideAllDialogs dismisses every DialogFragment under it.
 */
package com.bralevo.unified.dialogs.realitycheck

import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.bralevo.unified.commons.dialogs.realitycheck.RealityCheckDialogConfiguration
import com.bralevo.unified.commons.dialogs.realitycheck.RealityCheckDialogs
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.alert.Alert

class RealityCheckDialogsImpl : RealityCheckDialogs {

    companion object {
        const val TAG = "RealityCheckDialogsImpl"
        const val REALITY_CHECK_DIALOG_TAG = "realityCheckDialog"
    }

    override fun showRealityCheckDialog(activity: FragmentActivity, configuration: RealityCheckDialogConfiguration) {
        val args = Bundle().apply {
            putString("dialogId", configuration.dialogId)
            putString("positiveButtonStringId", "reset")
            putString("negativeButtonStringId", "stopgaming")
        }
        // The continue button is always set first as the positive button with id 107, and the
        // branch below may replace it, so a configuration with no stop button shows only continue,
        // whatever hasContinueButton returns.
        val builder = Alert
            .builder()
            .requestId(21)
            .message(configuration.message)
            .listenUrlClicks(true)
            .extras(args)
            .positiveButtonId(107) //Continue button id
            .positiveButton(I18N["LOBBY_REALITY_CHECK_BUTTON_CONTINUE"])
        // Stop always gets id 108. With both buttons the dialog shows continue 107 and stop 108.
        // With stop only, the positive slot is rewritten to stop 108.
        if (configuration.hasStopButton()) {
            if (configuration.hasContinueButton()) {
                builder
                    .negativeButtonId(108) //Stop button id.
                    .negativeButton(I18N["LOBBY_REALITY_CHECK_BUTTON_STOP"])
            } else {
                //As continue button is not used - keep stop button.
                builder
                    .positiveButtonId(108) //Stop button id
                    .positiveButton(I18N["LOBBY_REALITY_CHECK_BUTTON_STOP"])
            }
        }
        // The builder is shown under REALITY_CHECK_DIALOG_TAG, the tag that both hide methods look
        // up.
        showAlert(activity, REALITY_CHECK_DIALOG_TAG, builder)
    }

    override fun hideDialog(activity: FragmentActivity) {
        hideAlert(activity, REALITY_CHECK_DIALOG_TAG)
    }

    // Dismisses every reality check dialog currently shown.
    override fun hideAllDialogs(activity: FragmentActivity) {
        // The fragments are filtered by tag and then by DialogFragment type. This catches
        // duplicates that findFragmentByTag in hideAlert would miss, and it skips other fragment
        // types without throwing.
        activity
            .supportFragmentManager
            .fragments.filter { fragment ->
                fragment.tag == REALITY_CHECK_DIALOG_TAG
            }.filterIsInstance<DialogFragment>()
            .forEach { fragment ->
                fragment.dismissAllowingStateLoss()
            }
    }

    private fun showAlert(activity: FragmentActivity, tag: String, builder: Alert.Builder) {
        builder.show(activity.supportFragmentManager, tag)
    }

    private fun hideAlert(activity: FragmentActivity, tag: String) {
        (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dismissAllowingStateLoss()
    }
}
