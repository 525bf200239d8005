/*
 * Feeds the balance popup's RecyclerView. setData picks balances by type in filter order and
 * appends a separately held krise balance, and addKRiseBalance replaces that entry. Binding sets
 * texts, applies optional style keys, hides the last separator, and picks a click listener by
 * balance type.
 */
package com.bralevo.unified.dialogs.balancepopup

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.Balance
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle

/**
 * Every update calls notifyDataSetChanged, which also refreshes which row hides its separator.
 */
@SuppressLint("NotifyDataSetChanged")
class BalancesAdapter : RecyclerView.Adapter<BalancesAdapter.ViewHolder>() {
    var style: Style? = null
    /**
     * Kept apart from data so setData can re-append it after rebuilding the list.
     */
    private var kriseBalance: Balance? = null
    private var data: ArrayList<Balance> = ArrayList<Balance>()

    /**
     * Both listeners must be assigned before a krise or loyalty row binds, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onKriseListener: View.OnClickListener
    lateinit var onOnlineXClubListener: View.OnClickListener

    fun addKRiseBalance(balance: Balance) {
        // Removes the earlier krise entry, which does nothing on the first call, so at most one
        // krise row is appended at the end.
        data.remove(kriseBalance)
        kriseBalance = balance
        data.add(balance)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Row order follows filter, not newData. Filter ["a","c"] with newData [c,b,a] gives [a,c]
     * plus the krise row. A type with no match is skipped, only the first match per type is used,
     * and a repeated type repeats its row.
     */
    fun setData(newData: List<Balance>, filter: List<String>) {
        data.clear()
        data.addAll(
            filter.mapNotNull { balanceType ->
                newData.firstOrNull { it -> it.balanceType == balanceType }
            }
        )

        kriseBalance?.let {
            data.add(it)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val balance: Balance = data[position]
        holder.balanceName.text = I18N.get(balance.name)
        holder.balanceValue.text = balance.formattedValue
        holder.moreImage.visibility = if (balance.showMore) View.VISIBLE else View.GONE

        // Without a style, rows keep the appearance defined in the layout.
        if (style != null) {
            holder.separator.applyBasicStyle(style?.getStyleByKey(SEPARATOR_STYLE))
            holder.balanceName.applyStyle(style?.getStyleByKey(LABEL_KEY_STYLE))
            // The icon style is looked up only when the balance names one; otherwise applyStyle
            // receives null.
            holder.balanceIcon.applyStyle(balance.iconStyleName?.let { style?.getStyleByKey(it) })
            holder.balanceValue.applyStyle(style?.getStyleByKey(balance.textStyleName))
            holder.moreImage?.applyStyle(style?.getStyleByKey(IMAGE_MORE_STYLE))
        }

        // Only the last row hides its separator: with three rows, position 2 is hidden.
        holder.separator.visibility = if (position == data.size - 1) View.GONE else View.VISIBLE
        // Reset on every bind because views are recycled; otherwise an action icon from a loyalty
        // row could stay visible on a reused view.
        holder.actionIcon.visibility = View.GONE

        if ("krise" == balance.balanceType) {
            holder.itemView.setOnClickListener(onKriseListener)
        } else if (balance.balanceType == LOYALTY_BALANCE_TYPE) {
            // The action icon is shown only when an action style is available.
            style?.let {
                it.getStyleByKey(IMAGE_ACTION)?.let { imageActionStyle ->
                    holder.actionIcon.visibility = View.VISIBLE
                    holder.actionIcon.applyStyle(imageActionStyle)
                }
            }
            holder.itemView.setOnClickListener(onOnlineXClubListener)
        } else {
            // Cleared so a recycled view does not keep a previous row's click listener.
            holder.itemView.setOnClickListener(null)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_balance_popup_item, parent, false)
        )
    }

    /**
     * Each child view is looked up once per holder, not on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val separator = itemView.findViewById<View>(R.id.separator)
        internal val balanceName = itemView.findViewById<TextView>(R.id.balance_name)
        internal val balanceIcon = itemView.findViewById<ImageView>(R.id.balance_icon)
        internal val balanceValue = itemView.findViewById<TextView>(R.id.balance_value)
        internal val moreImage = itemView.findViewById<ImageView>(R.id.more)
        internal val actionIcon = itemView.findViewById<ImageView>(R.id.action_icon)
    }

    companion object {
        private const val SEPARATOR_STYLE = "separator:cell_separator"
        private const val LABEL_KEY_STYLE = "label:cell_text"
        private const val IMAGE_MORE_STYLE = "imageview:more"
        private const val IMAGE_ACTION = "imageview:cell_action_icon"

        /**
         * Balances of this type get the optional action icon and the club click listener.
         */
        private const val LOYALTY_BALANCE_TYPE = "sdk:lorsaTro:coins"
    }
}
