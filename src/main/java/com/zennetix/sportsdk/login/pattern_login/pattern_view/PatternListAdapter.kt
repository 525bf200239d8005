/*
 * Adapts a fixed list of PatternPoint views for an AdapterView; getView hands back the list's own
 * view objects instead of inflating new ones.
 */
package com.zennetix.sportsdk.login.pattern_login.pattern_view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

internal class PatternListAdapter(val context: Context, val itemList: List<PatternPoint>) : BaseAdapter() {

    override fun getItem(position: Int): Any {
        return itemList[position]
    }

    override fun getItemId(position: Int): Long {
        return  position.toLong()
    }

    override fun getCount(): Int {
        return itemList.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        // Android passes a recycled view in convertView when one exists; otherwise the
        // PatternPoint at this position is itself returned as the item view.
        val view = convertView ?: itemList[position]

        return view as PatternPoint
    }

}
