package com.bralevo.unified.submenu

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.data.Repository
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.menu.MenuItemBuilder
import com.bralevo.unified.menu.MenuItemListener
import com.bralevo.unified.utils.extentions.applyBasicStyle

/**
 * The rows of a submenu: group title rows, switch rows and button rows, built with the menu's item
 * views under the parent menu's style (the lobby menu's style when the parent has none). Taps go
 * to [listener] as clicks, switch toggles as changes.
 */
class SubmenuAdapter(
    private val configProvider: Repository,
    menuStyle: MenuItemWrapperStyle,
    private val parentStyle: MenuStyle?,
    private val parentGroupStyle: Style?,
    private val listener: OnItemClickListener,
    contentUpdater: SubmenuContract.Presenter?,
) : RecyclerView.Adapter<SubmenuAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: SubmenuItem)

        fun onItemChanged(item: SubmenuItem, isChecked: Boolean)
    }

    class ViewHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container)

    private val items = mutableListOf<SubmenuItem>()

    private val itemBuilder = MenuItemBuilder()

    fun updateData(newItems: List<SubmenuItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * The inbox entry shows its badge while there are unread messages.
     */
    fun updateInboxMessagesItem(unreadMessageCount: Int) {
        items.forEachIndexed { index, item ->
            if (!item.titleItem && item.menuItemStyle.actionType == ActionType.OpenInbox &&
                item.menuItemStyle.elementId == SubmenuPresenter.INBOX_BUTTON
            ) {
                item.badgeEnabled = unreadMessageCount > 0
                notifyItemChanged(index)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val container = holder.container
        container.removeAllViews()
        if (item.titleItem) {
            container.addView(TextView(container.context).apply {
                text = item.groupingText
                applyBasicStyle(parentGroupStyle)
            })
            return
        }
        val style = parentStyle ?: configProvider.menuConfig.lobbyMenuStyle ?: return
        val itemStyle = item.menuItemStyle
        val isSwitch = itemStyle.actionType == ActionType.Switch || itemStyle.action?.actionType == ActionType.Switch
        val itemView = if (isSwitch) {
            itemBuilder.buildSwitchButtonItem(container.context, container, itemStyle, style)
        } else {
            itemBuilder.buildButtonItem(container.context, container, itemStyle, style)
        }
        // As in the drawer (DrawerLobbyMenu), the description is the translated contentDescription, not the name key.
        itemView.itemView.contentDescription = I18N[itemStyle.contentDescription]
        // The switch state is set before the listener, so it is not reported as a change.
        itemView.itemView.findViewById<SwitchCompat>(R.id.switcher)?.isChecked = item.isEnabled
        itemView.setMenuItemListener(object : MenuItemListener {
            override fun onClick(menuItem: MenuItemWrapperStyle) {
                listener.onItemClick(item)
            }

            override fun onSwitch(menuItem: MenuItemWrapperStyle, isChecked: Boolean) {
                listener.onItemChanged(item, isChecked)
            }
        })
        container.addView(itemView.itemView)
        if (item.badgeEnabled) {
            container.addView(TextView(container.context).apply {
                text = BADGE
                setTextColor(Color.RED)
            }, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END or Gravity.CENTER_VERTICAL,
            ))
        }
    }

    companion object {
        private const val BADGE = "\u25CF"
    }
}
