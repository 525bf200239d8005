/*
 * Saves and restores the nested RecyclerView's state through its layout manager. Construction
 * throws on a null view, and both state calls require a layout manager to be set.
 */
package com.bralevo.unified.recycler

import android.os.Parcelable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

 abstract class NestedRecyclerViewHolder(view: View?) : BaseViewHolder(view!!) {

    abstract fun getNestedRecyclerView(): RecyclerView

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        // A null state, such as the default from BaseViewHolder, leaves the nested layout
        // untouched.
        if (parcelable != null) {
            val nestedManager = getNestedRecyclerView().layoutManager!!
            nestedManager.onRestoreInstanceState(parcelable)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        return getNestedRecyclerView().layoutManager!!.onSaveInstanceState()
    }
}
