/*
 * Base for RecyclerView view holders. Subclasses must implement bind(position), while the attach,
 * detach and state hooks do nothing by default and save null.
 */
package com.bralevo.unified.recycler

import android.os.Parcelable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(position: Int)
    open fun onViewAttachedToWindow() {}
    open fun onViewDetachedFromWindow() {}
    open fun onSaveInstanceState(): Parcelable? = null
    open fun onRestoreInstanceState(parcelable: Parcelable?) {}
}
