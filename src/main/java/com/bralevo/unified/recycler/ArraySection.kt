/*
 * A section backed by a mutable list. Its item count is the list size, each holder is bound to the
 * item at its position, and each mutating call notifies observers once, after the list has
 * changed.
 */
package com.bralevo.unified.recycler

import android.content.Context

abstract class ArraySection<Data, VH : ViewHolderWithData<Data>> @JvmOverloads constructor(context: Context, val items: MutableList<Data> = arrayListOf()) : AbstractSection<VH>(context) {


    override fun getItemCount() = items.size

    /**
     * Returns the live backing list, so later edits show through it, while copyDataList returns a
     * snapshot.
     */
    fun getDataList(): List<Data> {
        return items
    }

    fun copyDataList(): List<Data> {
        return items.toList()
    }

    fun add(item: Data) {
        items.add(item)
        notifyDataSetChanged()
    }

    fun addAll(data: Collection<Data>) {
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * A position outside 0 until size throws IndexOutOfBoundsException before any notification is
     * sent.
     */
    fun remove(position: Int) {
        items.removeAt(position)
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun getItem(position: Int): Data {
        return items[position]
    }

    /**
     * Passing items itself clears it first and so leaves it empty.
     */
    fun setData(data: List<Data>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun bindViewHolder(viewHolder: VH, position: Int) {
        viewHolder.bind(items[position], position)
    }

}
