/*
 * Shows a one-button alert telling the player how many free spins they have, using the bonus
 * handed to create. create stores the parcelable in the arguments under "DIALOG_INFO".
 * onCreateView inflates the binding, then onViewCreated reads the bonus back, styles and fills the
 * scrolling text, and wires the OK button.
 */
package com.bralevo.unified.dialogs.fsb2.dialog.confirmation

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralevo.unified.commons.fsb2.AdvancedBonusDialogInfoParcelable
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.databinding.DialogFsb2PostConfirmationBinding
import com.bralevo.unified.dialogs.fsb2.dialog.BaseFSB2Dialog
import com.bralevo.unified.utils.extentions.applyStyle
import kotlin.properties.Delegates

internal class FSB2PostConfirmationDialog : BaseFSB2Dialog() {

    /**
     * Delegates.notNull throws if binding is read before onCreateView assigns it, so nothing may
     * touch it earlier in the lifecycle.
     */
    override var binding: DialogFsb2PostConfirmationBinding by Delegates.notNull()

    override val screenStyle: String = "alert_fsb2:alert_fsb2_"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFsb2PostConfirmationBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        // Without the argument the method returns here, leaving the text unfilled and the OK
        // button at its layout visibility with no listener.
        val bonus = arguments?.getParcelable<AdvancedBonusDialogInfoParcelable>("DIALOG_INFO") ?: return@with

        text.apply {
            applyStyle(style.getStyleByKey("label:text"))
            // Lets long localized text scroll inside the label instead of being cut off.
            movementMethod = ScrollingMovementMethod()
            text = I18N.getFormatted(
                "LOBBY_FSB2_POST_CONFIRMATION_DIALOG_TEXT",
                bonus.availableFreeSpins
            )
        }

        buttonsContainer.fsb2PositiveButton.apply {
            text = I18N.get("LOBBY_POPUP_OK")
            setOnClickListener {
                // Order matters: the dialog is dismissed first, and only then is the base class
                // close hook run.
                dismiss()
                onAlertDialogClosed()
            }
            visibility = View.VISIBLE
        }
    }

    companion object {

        /**
         * The bundle key must match the one onViewCreated reads, or the dialog shows nothing.
         */
        fun create(dialogInfo: AdvancedBonusDialogInfoParcelable): FSB2PostConfirmationDialog {
            return FSB2PostConfirmationDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("DIALOG_INFO", dialogInfo)
                }
            }
        }
    }
}
