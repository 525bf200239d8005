/*
 * Shows a panel listing the player's free-spin bonuses, or a notice when there are none. create
 * packs the bonus list into the arguments as an array. onViewCreated unpacks it, styles the top
 * and bottom panels from sub-styles of the base style, and adds one FreeSpinBonusGameCategory view
 * per bonus to contentLayout. The close icon, the bottom panel and each category view, through its
 * dismissCallback, all dismiss the dialog.
 */
package com.bralevo.unified.dialogs.fsb2.dialog.discovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralevo.unified.commons.fsb2.FreeSpinBonusDataParcelable
import com.bralevo.unified.databinding.DialogFsb2DiscoveryBinding
import com.bralevo.unified.dialogs.fsb2.dialog.BaseFSB2Dialog
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import kotlin.properties.Delegates

internal class FSB2DiscoveryDialog : BaseFSB2Dialog() {

    companion object {
        const val TOP_PANEL_STYLE = "top_panel:top_panel_"
        const val BOTTOM_PANEL_STYLE = "bottom_panel:bottom_panel_"

        const val LABEL_NO_FREE_SPINS_TEXT_STYLE = "label:no_free_spins_text"
        const val BUTTON_CLOSE_STYLE = "button:close"

        fun create(
            freeSpinBonuses: List<FreeSpinBonusDataParcelable>
        ) = FSB2DiscoveryDialog().apply {
            arguments = Bundle().apply {
                putParcelableArray("DIALOG_INFO", freeSpinBonuses.toTypedArray())
            }
        }
    }

    override var binding: DialogFsb2DiscoveryBinding by Delegates.notNull()

    override val screenStyle: String = "alert_fsb2_discovery:alert_fsb2_discovery_"

    /**
     * Lazy, so the style lookup happens on first read in onViewCreated rather than when the
     * fragment is constructed.
     */
    val topPanelStyle by lazy { style.getStyleByKey(TOP_PANEL_STYLE) }
    val bottomPanelStyle by lazy { style.getStyleByKey(BOTTOM_PANEL_STYLE) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFsb2DiscoveryBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        // Elements that are not FreeSpinBonusDataParcelable are dropped. A missing array returns
        // early with nothing styled or wired, including the close buttons.
        val bonuses = arguments?.getParcelableArray("DIALOG_INFO")
            ?.toList()
            ?.filterIsInstance<FreeSpinBonusDataParcelable>()
            ?: return@with

        // An empty list, including one emptied by the filter, shows the no-free-spins label and
        // adds no category views.
        val noBonuses = bonuses.isEmpty()

        freeSpinTopPanel.applyBasicStyle(topPanelStyle)
        freeSpinImageview.applyStyle(topPanelStyle?.getStyleByKey("imageview:icon"))
        freeSpinsText.applyButtonStyle(topPanelStyle?.getStyleByKey("label:text"))
        closeImageview.apply {
            applyButtonStyle(topPanelStyle?.getStyleByKey(BUTTON_CLOSE_STYLE))
            setOnClickListener {
                dismiss()
            }
        }

        noFreeSpinsText.apply {
            applyStyle(style.getStyleByKey(LABEL_NO_FREE_SPINS_TEXT_STYLE))
            visibility = if (noBonuses) View.VISIBLE else View.GONE
        }

        contentLayout.apply {
            if (!noBonuses) {
                // Latest end date first: bonuses ending at 300 and 100 are appended in that order,
                // because addView adds each view after the existing ones.
                bonuses.sortedByDescending { it.endDate }.forEach { bonus ->

                    FreeSpinBonusGameCategory.create(
                        context,
                        bonus,
                        middle.repository.regulationConfig
                    ).run {
                        // Lets a tap inside a category view close the whole dialog.
                        dismissCallback = { dismiss() }
                        this@apply.addView(this)
                    }
                }
            }
        }

        freeSpinBottomPanel.apply {
            applyBasicStyle(bottomPanelStyle)
            // The whole bottom panel is clickable, so a tap anywhere on it closes the dialog, not
            // only a tap on closeText.
            setOnClickListener { dismiss() }
        }

        // closeText takes its close-button style from the bottom panel style, while the close icon
        // takes its style from the top panel style.
        closeText.applyButtonStyle(bottomPanelStyle?.getStyleByKey(BUTTON_CLOSE_STYLE))
    }
}
