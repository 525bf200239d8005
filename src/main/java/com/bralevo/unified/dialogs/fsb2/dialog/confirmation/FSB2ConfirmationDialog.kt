/*
 * Shows a free-spin bonus offer as a message plus a centred, wrapping row of tiles, one per
 * free-spin configuration, and lets the user pick at most one tile. Accept or Decline passes the
 * dialog id, the chosen configuration id and the choice to FSB2ConfirmationViewModel. On Accept,
 * it also narrows the bonus data to the chosen configuration and opens a follow-up dialog. The
 * dialog info must arrive in the arguments under "DIALOG_INFO", as set by create; without it,
 * onViewCreated stops after super and nothing is set up.
 */
package com.bralevo.unified.dialogs.fsb2.dialog.confirmation

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import com.bralevo.unified.commons.fsb2.AdvancedBonusDialogInfoParcelable
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.databinding.DialogFsb2ConfirmationBinding
import com.bralevo.unified.dialogs.fsb2.dialog.BaseFSB2Dialog
import com.bralevo.unified.dialogs.fsb2.tile.BaseFreeSpinTile
import com.bralevo.unified.dialogs.fsb2.tile.FreeSpinTile
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.onMeasured

import kotlin.properties.Delegates

class FSB2ConfirmationDialog : BaseFSB2Dialog() {
    override var binding: DialogFsb2ConfirmationBinding by Delegates.notNull()

    override val screenStyle = "alert_fsb2:alert_fsb2_"

    /**
     * Looks up the selection live from the flexbox children, so the buttons get whatever is
     * selected at the moment of the click, or null when no tile is selected.
     */
    val selectedTile: FreeSpinTile?
        get() = binding.spinTilesFlexbox.children
            .filterIsInstance<FreeSpinTile>()
            .firstOrNull { it.isSelected }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Recomputes each tile's layout params after a configuration change so the existing tiles
        // are resized rather than rebuilt.
        binding.spinTilesFlexbox.children.filter { it is BaseFreeSpinTile }.forEach {
            (it as BaseFreeSpinTile).initLayoutParams()
            it.invalidate()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DialogFsb2ConfirmationBinding.inflate(LayoutInflater.from(context), null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        val dialogInfo = arguments?.getParcelable<AdvancedBonusDialogInfoParcelable>(
            "DIALOG_INFO"
        ) ?: return@with

        text.applyStyle(style.getStyleByKey("label:text"))
        text.text = dialogInfo.message

        spinTilesFlexbox.apply {
            this.flexWrap = FlexWrap.WRAP
            this.flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.CENTER
        }
        // Tiles are built only after the flexbox has been measured. Configurations are sorted
        // ascending by remainingCount and the last one is preselected, so counts 20, 5, 10 give
        // tiles 5, 10, 20 with 20 selected.
        spinTilesFlexbox.onMeasured {
            val configurations = dialogInfo.dialogData.bonusData.freeSpinConfigurations
                .sortedBy { it.remainingCount }
            configurations.map { configuration ->
                FreeSpinTile.create(spinTilesFlexbox.context, configuration)
            }.forEachIndexed { index, tile ->
                tile.isSelected = index == configurations.lastIndex
                tile.setOnClickListener {
                    // Toggle the tapped tile and deselect all the others
                    for (i in 0 until spinTilesFlexbox.children.count()) {
                        // Here index is the tile's position in the sorted list, compared with each
                        // child's position. Tapping an unselected tile selects only it, while
                        // tapping the selected tile clears every tile.
                        spinTilesFlexbox.getChildAt(i).isSelected = index == i && !spinTilesFlexbox.getChildAt(i).isSelected
                    }

                    // Accept stays enabled only while some tile is selected.
                    buttonsContainer.fsb2PositiveButton.isEnabled = spinTilesFlexbox.children.any { it.isSelected }
                }

                spinTilesFlexbox.addView(tile)
            }
        }

        // The factory supplies the view model with the repository from middle, which the default
        // provider could not construct.
        val vmFactory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return FSB2ConfirmationViewModel(middle.fsb2Repository) as T
            }
        }
        val viewModel = ViewModelProviders.of(this@FSB2ConfirmationDialog, vmFactory).get(FSB2ConfirmationViewModel::class.java)

        buttonsContainer.fsb2NegativeButton.apply {
            text = I18N["LOBBY_POPUP_DECLINE"]
            setOnClickListener {
                // The configuration id is null when no tile is selected.
                viewModel.submitInput(
                    dialogInfo.dialogId,
                    selectedTile?.configuration?.configurationId,
                    "DECLINE"
                )
                dismiss()

                onAlertDialogClosed()
            }
            isVisible = true
        }
        buttonsContainer.fsb2PositiveButton.apply {
            text = I18N["LOBBY_POPUP_ACCEPT"]
            setOnClickListener {
                viewModel.submitInput(
                    dialogInfo.dialogId,
                    selectedTile?.configuration?.configurationId,
                    "ACCEPT"
                )
                // If there is no activity, no follow-up dialog is shown and this dialog stays
                // open.
                activity?.supportFragmentManager?.let { supportFragmentManager ->
                    dialogInfo.apply {
                        dialogData.bonusData.freeSpinConfigurations.apply {
                            // The list is changed in place, so the next dialog gets only the
                            // chosen configuration, or an empty list if none was selected.
                            clear()
                            selectedTile?.configuration?.let { add(it) }
                        }
                        // showEligibleGames decides whether the user picks a game next or goes
                        // straight to the post-confirmation dialog.
                        if (dialogData.bonusData.showEligibleGames) {
                            middle.lobby.commonDialogs.showFSB2GameSelectionDialog(supportFragmentManager, this)
                        } else {
                            middle.lobby.commonDialogs.showFSB2PostConfirmationDialog(supportFragmentManager, this)
                        }
                    }

                    dismiss()
                }
            }
            isVisible = true
        }
    }

    companion object {
        /**
         * Packs the dialog info into the arguments bundle, which onViewCreated reads back.
         */
        fun create(dialogInfo: AdvancedBonusDialogInfoParcelable) =
            FSB2ConfirmationDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("DIALOG_INFO", dialogInfo)
                }
            }
    }
}
