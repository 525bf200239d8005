/*
 * Renders SettingItem rows for a sectioned RecyclerView. Each holder gets the section's shared
 * Style and listener, styles its label, switch and arrow once on creation, and on bind sets the
 * text, switch state, which of switch or arrow shows, and an icon style looked up by the item's
 * key. Taps and switch changes report the item at the holder's current position through
 * OnItemClickListener.
 */
package com.bralevo.unified.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.recycler.ArraySection
import com.bralevo.unified.recycler.ViewHolderWithData
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applySwitchStyle

class SettingsSection(
        context: Context,
        items: MutableList<SettingItem>,
        private val listener: OnItemClickListener,
        private val style: Style
) : ArraySection<SettingItem, SettingsSection.SettingsViewHolder>(context, items) {

    companion object {
        const val LABEL_ID = "item_label"
        const val SWITCH_ID = "switch"
        const val NEXT_ARROW_ID = "next_arrow"
    }

    override fun createViewHolder(parent: ViewGroup) =
            SettingsViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.settings_item_view, parent, false),
                    listener,
                    style
            )

    inner class SettingsViewHolder(
            itemView: View,
            callback: OnItemClickListener,
            style: Style
    ): ViewHolderWithData<SettingItem>(itemView) {

        var icon: ImageView = itemView.findViewById(R.id.settings_item_icon)
        var name: TextView = itemView.findViewById(R.id.settings_item_text)
        var arrow: ImageView = itemView.findViewById(R.id.arrow_next)
        var switchBtn: SwitchCompat = itemView.findViewById(R.id.switcher)

        override fun bindItem(data: SettingItem, adapterPosition: Int) {
            // Reads the holder's stored item rather than data and draws nothing when it is null;
            // the label is the I18N text keyed by the entry's name.
            val item = this.item ?: return
            name.text = I18N.get(item.name)
            // Switch items show the switch and hide the arrow; all others show the arrow instead.
            arrow.visibility = if (item.isSwitchItem) View.GONE else View.VISIBLE
            switchBtn.visibility = if (item.isSwitchItem) View.VISIBLE else View.GONE
            switchBtn.isChecked = item.isEnabled
            val iconStyle = style.getStyleByKey(data.icon)

            icon?.applyStyle(iconStyle)
        }

        init {
            // items is the section's list, indexed by the position at event time so a recycled
            // holder reports its current row.
            itemView.setOnClickListener {
                callback.onSettingClick(items[adapterPosition])
            }
            switchBtn.setOnCheckedChangeListener { switch, _ ->
                callback.onSettingItemChanged(items[adapterPosition], switch.isChecked)
            }
            // These styles are the same for every row, so they are applied once here rather than
            // on each bind.
            itemView.applyBasicStyle(style)
            name?.applyStyle(style.getStyleByKey(LABEL_ID))
            switchBtn.applySwitchStyle(style.getStyleByKey(SWITCH_ID))
            arrow?.applyStyle(style.getStyleByKey(NEXT_ARROW_ID))
        }
    }

    interface OnItemClickListener {
        fun onSettingClick(settingItem: SettingItem)
        fun onSettingItemChanged(settingItem: SettingItem, isChecked: Boolean)
    }
}
