/*
 * RecyclerView adapter that lists a tabs item's sub-items as GameAdvisorSubTabItemView rows. All
 * rows share one click listener, attached when each view is created. Each bind applies the style,
 * name and selection flag, and stores the sub-item in the view's tag.
 */
package com.bralevo.unified.gameadvisor.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.gameadvisor.GameAdvisorModel
import com.bralevo.unified.gameadvisor.view.GameAdvisorSubTabItemView

internal class GameAdvisorSubTabsAdapter(private val itemList: List<GameAdvisorModel.Item>,
                                         private val onItemClickListener: View.OnClickListener,
                                         private val styleConfig: Style
) : RecyclerView.Adapter<GameAdvisorSubTabsAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.updateFrom(itemList[position], styleConfig)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val view = GameAdvisorSubTabItemView.newInstance(context)
        view.setOnClickListener(onItemClickListener)
        return ViewHolder(view)
    }

    /**
     * A null view throws through view!!.
     */
    internal class ViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {

        fun updateFrom(subItem: GameAdvisorModel.Item, styleConfig: Style?) {
            val itemView = itemView as GameAdvisorSubTabItemView
            // The adapter's own Style is non-null, but this method takes a nullable one and throws
            // on null.
            itemView.applyStyle(styleConfig!!)
            itemView.setText(subItem.name)

            itemView.isSelected = subItem.isSelected
            // The tag is rewritten on every bind, so a recycled row's listener reads the item
            // currently shown.
            itemView.tag = subItem
        }
    }
}
