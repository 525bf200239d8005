/*
 * Builds a logo-and-message dialog shown after a biometrics setup attempt, with one continue
 * button. newInstance attaches the bundle from createArguments, and a click reports back through
 * the dialog's listener.
 */
package com.bralevo.unified.dialogs.biometrics.setup

import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.biometrics.BiometricsDialog

class BiometricsEnabledDialog : BiometricsDialog() {

    /**
     * The button type is not checked, so any click reports continue.
     */
    override fun onButtonClick(requestId: Int, buttonType: Int) = callListener {
        it.onSetupDialogContinueClick()
    }

    companion object {

        fun newInstance(enabled: Boolean) = BiometricsEnabledDialog().apply {
            arguments = createArguments(enabled)
        }

        /**
         * The enabled flag only picks the message key: true gives the success text, false the
         * setup failure text.
         */
        fun createArguments(enabled: Boolean) = BiometricsDialog.Builder()
                    .requestId(14)
                    .setLogo(true)
                    .setMessage(I18N.get(if (enabled) "LOBBY_BIOMETRIC_ENABLED_DIALOG_MESSAGE" else "LOBBY_BIOMETRIC_FAILURE_SETUP_DIALOG_MESSAGE"))
                    .setPositiveButton(I18N.get("LOBBY_POPUP_CONTINUE"))
                    .bundle
    }

}
