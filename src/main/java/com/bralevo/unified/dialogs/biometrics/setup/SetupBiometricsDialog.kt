/*
 * Offers biometrics setup in a dialog with a title, a message and three buttons, and maps the
 * pressed button to an offer result for the dialog's listener. createArguments builds the argument
 * bundle that newInstance attaches to a fresh dialog.
 */
package com.bralevo.unified.dialogs.biometrics.setup

import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.biometrics.BiometricsDialog
import com.bralevo.unified.login.biometrics.Accepted
import com.bralevo.unified.login.biometrics.Denied
import com.bralevo.unified.login.biometrics.NotNow

class SetupBiometricsDialog : BiometricsDialog() {

    override fun onButtonClick(requestId: Int, buttonType: Int) = callListener {
        // 0 = positive, 1 = negative, 2 = neutral button
        when (buttonType) {
            // Only acceptance also sends the touch_id_approved analytics event, tagged with the
            // Home Screen screen name, after the listener is told.
            0 -> {
                it.onOfferBiometricsResult(Accepted)
                analytics.sendEvent(Events.just("touch_id_approved").apply {
                    addField("screenName", "Home Screen")
                })
            }
            // A button type outside 0 to 2 matches no branch, so nothing is reported.
            1 -> it.onOfferBiometricsResult(Denied)
            2 -> it.onOfferBiometricsResult(NotNow)
        }
    }

    companion object {

        fun newInstance() = SetupBiometricsDialog().apply {
            arguments = createArguments()
        }

        /**
         * Uses the same request id, 14, as BiometricsEnabledDialog's builder; only the positive
         * button carries an image.
         */
        fun createArguments() = BiometricsDialog.Builder()
                    .requestId(14)
                    .setTitle(I18N.get("LOBBY_BIOMETRIC_SETUP_DIALOG_TITLE"))
                    .setMessage(I18N.get("LOBBY_BIOMETRIC_SETUP_DIALOG_MESSAGE"))
                    .setPositiveButtonWithImage(I18N.get("LOBBY_BIOMETRIC_SETUP_DIALOG_POSITIVE_BUTTON"))
                    .setNegativeButton(I18N.get("LOBBY_BIOMETRIC_SETUP_DIALOG_NEGATIVE_BUTTON"))
                    .setNeutralButton(I18N.get("LOBBY_BIOMETRIC_SETUP_DIALOG_NEUTRAL_BUTTON"))
                    .bundle
    }

}
