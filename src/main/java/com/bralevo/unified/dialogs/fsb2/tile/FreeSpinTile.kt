/*
 * Builds a selectable tile that shows a free-spin offer's remaining spin count, a localized
 * free-spins label and the formatted bet value. Styles are read lazily from the shared alert style
 * config, narrowed to the tile style and then to its action-button sub-style. Both backgrounds are
 * built eagerly during construction from that button style. Selection then swaps between them.
 */
package com.bralevo.unified.dialogs.fsb2.tile

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.fsb2.FreeSpinConfigurationParcelable
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.databinding.ViewFreeSpinTileBinding
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.createGradientDrawable
import com.bralevo.unified.utils.extentions.createRectangleDrawable
import com.bralevo.unified.utils.extentions.getCornerRadius

/**
 * Free Spin Tile
 */
class FreeSpinTile(
        context: Context,
        val configuration: FreeSpinConfigurationParcelable
) : BaseFreeSpinTile(context) {

    /**
     * The getter reads the integer resource on every access.
     */
    override var tileItems: Int = 0
        get() = resources.getInteger(R.integer.fsb2_tile_items)
        set(value) {
            field = value
        }

    override val tileStyle: Style? by lazy {
        middle.repository.commonStyles.requireConfigStyle("alert_fsb2:alert_fsb2_").getStyleByKey(TILE_STYLE)
    }

    /**
     * Inflates with attach set to true, so the layout's views become children of this tile.
     */
    override val binding: ViewFreeSpinTileBinding = ViewFreeSpinTileBinding.inflate(LayoutInflater.from(context), this, true)

    private val tileButtonStyle: Style? by lazy { tileStyle?.getStyleByKey(BUTTON_ACTION_BUTTON) }

    /**
     * Runs during construction and dereferences the button style with !!, so a missing button
     * style makes construction throw. A missing tile style leaves every corner rounded.
     */
    private val selectedBackground: StateListDrawable =
        tileButtonStyle!!.let { colors ->
            createGradientDrawable(
                    context,
                    colors,
                    tileStyle?.isRoundLeftTop ?: true,
                    tileStyle?.isRoundRightTop ?: true,
                    tileStyle?.isRoundRightBottom ?: true,
                    tileStyle?.isRoundLeftBottom ?: true
            )
        }

    /**
     * Uses the same corner flags as the selected background, plus a corner radius taken from the
     * button style.
     */
    private val normalBackground: Drawable = run {
        val colors = tileButtonStyle!!
        val isRoundLeftTop = tileStyle?.isRoundLeftTop ?: true
        val isRoundRightTop = tileStyle?.isRoundRightTop ?: true
        val isRoundRightBottom = tileStyle?.isRoundRightBottom ?: true
        val isRoundLeftBottom = tileStyle?.isRoundLeftBottom ?: true
        val dp = getCornerRadius(context, tileButtonStyle!!)

        createRectangleDrawable(colors, isRoundLeftTop, isRoundRightTop, isRoundRightBottom, isRoundLeftBottom, dp)
    }

    init {
        // Only the top padding changes, to twice the base tilePadding; the other sides keep their
        // current values.
        setPadding(paddingLeft, tilePadding * 2, paddingRight, paddingBottom)

        with(binding) {
            spinsAmountText.applyStyle(tileStyle?.getStyleByKey(SPIN_COUNT_TEXT_STYLE))
            spinsAmountText.text = configuration.remainingCount.toString()

            spinText.applyStyle(tileStyle?.getStyleByKey(FREE_SPINS_TEXT_STYLE))
            spinText.text = I18N.get("LOBBY_MENU_FREE_SPINS")

            xText.applyStyle(tileStyle?.getStyleByKey(FREE_SPINS_TEXT_STYLE))

            spinWeightText.applyStyle(tileStyle?.getStyleByKey(BET_TEXT_STYLE))
            // Passes the already formatted bet value through the lobby's money formatter.
            spinWeightText.text = middle.lobby.formatMoney(configuration.betValueFormatted)
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.rootView.isSelected = selected

        // The selected background is used only when the button style defines a selected gradient.
        // Otherwise a selected tile keeps the normal background.
        if (selected && tileButtonStyle?.gradientStyleSelected != null) {
            binding.rootView.background = selectedBackground
        } else {
            binding.rootView.background = normalBackground
        }
    }

    companion object {

        const val TILE_STYLE = "fsb2_tile:fsb2_tile_"
        const val BUTTON_ACTION_BUTTON = "button:action_button"
        const val SPIN_COUNT_TEXT_STYLE = "label:spin_count_text" // Spins count number
        const val FREE_SPINS_TEXT_STYLE = "label:free_spins_text" // ' free spins' text
        const val BET_TEXT_STYLE = "label:bet_text" // ' bet info'

        fun create(context: Context, configuration: FreeSpinConfigurationParcelable): FreeSpinTile {
            return FreeSpinTile(context, configuration)
        }
    }
}
