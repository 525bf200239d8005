package com.bralevo.unified.debug

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bralevo.unified.R

class TestResultAdapter(
    private val dataSet: MutableList<String> = mutableListOf()
) : RecyclerView.Adapter<TestResultAdapter.ViewHolder>() {

    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder).
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = itemView.findViewById(R.id.item)
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Create a new view, which defines the UI of the list item
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.test_result_item, viewGroup, false)

        return ViewHolder(view)
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.textView.text = dataSet[position]
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = dataSet.size

    /**
     * Appends at the end and notifies only that position, so existing rows are not rebound.
     */
    fun addItem(item: String) {
        dataSet.add(item)
        // After adding, the new item's index is size minus one, for example 3 items give position
        // 2.
        notifyItemInserted(dataSet.size - 1)
    }

    /**
     * Clearing removes every row at once, so a full refresh is used instead of per-item removal
     * notices.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun reset() {
        dataSet.clear()
        notifyDataSetChanged()
    }

}
