/*
 * Shows a free-spin bonus dialog where the user picks a game to play. It reads the bonus info from
 * the arguments and builds a view model from `middle` and the bonus game codes. Tiles are added to
 * a wrapping flexbox each time the view model's games flow emits. The first load waits until the
 * flexbox has been measured. Picking a tile or pressing the use-later button dismisses the dialog
 * and reports the closure; build instances through `create` so the argument key matches.
 */
package com.bralevo.unified.dialogs.fsb2.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import com.bralevo.unified.commons.fsb2.AdvancedBonusDialogInfoParcelable
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.databinding.DialogFsb2GameSelectionBinding
import com.bralevo.unified.dialogs.fsb2.dialog.BaseFSB2Dialog
import com.bralevo.unified.dialogs.fsb2.dialog.FSB2GameTilesViewModel
import com.bralevo.unified.dialogs.fsb2.tile.FreeSpinGameTile
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.onMeasured
import kotlin.properties.Delegates
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class FSB2GameSelectionDialog : BaseFSB2Dialog() {

    override val screenStyle: String = "alert_fsb2_game_selection:alert_fsb2_game_selection_"

    override var binding: DialogFsb2GameSelectionBinding by Delegates.notNull()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFsb2GameSelectionBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without the parcelable argument the method returns here, so no text, tiles or button
        // listeners are set up.
        val dialogInfo = arguments?.getParcelable<AdvancedBonusDialogInfoParcelable>("DIALOG_INFO") ?: return

        // The factory ignores `modelClass` and always builds an FSB2GameTilesViewModel, casting it
        // to the requested type.
        val viewModel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = FSB2GameTilesViewModel(middle, dialogInfo.dialogData.bonusData.gameCodes) as T
        }).get(FSB2GameTilesViewModel::class.java)

        binding.text.run {
            applyStyle(style.getStyleByKey("label:text"))
            // The free spin count and matched game count are read only once, when the view is
            // created, so later emissions do not update this text.
            text = I18N.getFormatted("LOBBY_FSB2_GAME_SELECTION_DIALOG_TEXT", dialogInfo.availableFreeSpins, viewModel.matchedGamesCount)
        }

        lifecycleScope.launch {
            viewModel.gamesFlow.collectLatest { games ->
                binding.gameTilesFlexbox.run {
                    fun addTiles() {
                        // Existing tiles are never removed, so each emitted list is added after
                        // the tiles from earlier emissions.
                        val tiles = games.map { FreeSpinGameTile.create(context, it, style) }
                        tiles.forEach { tile ->
                            tile.dismissCallback = { isCashPlay ->
                                this@FSB2GameSelectionDialog.dismiss()
                                onAlertDialogClosed(isCashPlay)
                            }
                            // Each tile's callback closes the dialog and passes on the tile's
                            // `isCashPlay` flag.
                            addView(tile)
                        }
                    }

                    // Wait for the container to be measured before adding tiles
                    if (width == 0) {
                        // A zero width means layout has not happened yet, so adding tiles is put
                        // off until `onMeasured` fires.
                        onMeasured { addTiles() }
                    } else {
                        addTiles()
                    }

                    // This check runs after every emission and replaces the VISIBLE state set
                    // further down once the first batch arrives.
                    binding.loadMore.visibility = if (viewModel.canLoadMoreGames) View.VISIBLE else View.GONE
                }
            }
        }
        binding.gameTilesFlexbox.run {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.CENTER
            // The first load starts only after measurement, so the tiles have a known container
            // width.
            onMeasured { viewModel.loadInitializedGames() }
        }

        binding.buttonsContainer.fsb2NegativeButton.run {
            applyButtonStyle(style.getStyleByKey(BUTTON_USE_LATER_STYLE))
            setOnClickListener { dismiss(); onAlertDialogClosed() }
            visibility = View.VISIBLE
        }

        binding.loadMore.run {
            applyButtonStyle(style.getStyleByKey(BUTTON_LOAD_MORE_STYLE))
            setOnClickListener { viewModel.loadMoreGames() }
            visibility = View.VISIBLE
        }
    }

    companion object {
        const val BUTTON_USE_LATER_STYLE = "button:use_later"
        const val BUTTON_LOAD_MORE_STYLE = "button:load_more"

        /**
         * The info is stored under "DIALOG_INFO", the same key that `onViewCreated` reads.
         */
        fun create(dialogInfo: AdvancedBonusDialogInfoParcelable) = FSB2GameSelectionDialog().apply {
            arguments = Bundle().apply {
                putParcelable("DIALOG_INFO", dialogInfo)
            }
        }
    }
}
