/*
 * While enabled, each view passed to layoutItem is made INVISIBLE and kept in a list. Setting
 * enabled to false makes every listed view VISIBLE again and empties the list.
 */
package com.bralevo.unified.recycler

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import java.util.LinkedList

 class InvisibleItemLayouter : ItemLayouter<RecyclerView.LayoutManager>(null) {
    private val invisibleViewList: MutableList<View> = LinkedList()
    var enabled: Boolean = false
        set(value) {
            field = value
            if (!value && invisibleViewList.isNotEmpty()) {
                // Removing through the iterator empties the list during the walk without a
                // ConcurrentModificationException.
                invisibleViewList.iterator().run {
                    while (hasNext()) {
                        next().visibility = View.VISIBLE
                        remove()
                    }
                }

            }
        }


    override fun layoutItem(section: Section<*>, itemView: View, position: Int, decoratedHeight: Int) {
        if (enabled) {
            itemView.visibility = View.INVISIBLE
            invisibleViewList.add(itemView)
        }
    }


}
