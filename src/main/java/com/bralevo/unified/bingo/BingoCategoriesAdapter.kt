/*
 * Shows bingo lobby tabs as a list of styled buttons and reports taps to a listener. The list
 * lives in categories, which only updateList replaces; it diffs the old list against the new one
 * so RecyclerView updates just the changed rows. On tap, each ViewHolder redraws both the tapped
 * row and the row the listener reported as selected before the tap.
 */
package com.bralevo.unified.bingo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.bingolobby.BingoTabModel
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.applyButtonStyle

/**
 * Either argument may be null. With a null listener, a tap still redraws the tapped row but
 * reports nothing.
 */
class BingoCategoriesAdapter(
        private val style: Style?,
        private val categorySelectListener: CategorySelectListener?
) : RecyclerView.Adapter<BingoCategoriesAdapter.ViewHolder>() {

    private var categories: List<BingoTabModel> = emptyList()

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val categoryButton: Button = view.findViewById(R.id.category_button)

        init {
            itemView.setOnClickListener {
                // A click can arrive after the item was removed or before layout, when the
                // position is NO_POSITION; indexing the list with it would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                // This is read before onCategorySelect so the earlier selection's position is kept
                // and its row can be redrawn without the selected look. If it equals the tapped
                // position, that row is notified twice.
                val selectedTabPos = categorySelectListener?.getSelectedTabPos()
                categorySelectListener?.onCategorySelect(categories[adapterPosition].id)
                notifyItemChanged(adapterPosition)
                selectedTabPos?.let { notifyItemChanged(it) }
            }
        }

        fun show(item: BingoTabModel) {
            categoryButton.text = item.displayName
            // The selected look comes only from the model's defaultSelectedTab, so a redraw shows
            // whatever that field holds; null counts as not selected.
            categoryButton.isSelected = item.defaultSelectedTab == true
            categoryButton.applyButtonStyle(style)
        }
    }

    override fun getItemCount() = categories.size

    fun updateList(newItems: List<BingoTabModel>) {
        // The diff is computed against the old list before categories is swapped and dispatched
        // after, so item counts read during dispatch match the new list. Example: old ids [1,2]
        // and new ids [1,3,2] dispatch one insert at position 1.
        val result = DiffUtil.calculateDiff(MyDiffCallback(categories, newItems))
        categories = newItems
        result.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.show(categories[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_bingo_category, viewGroup, false)
        return ViewHolder(view)
    }

    class MyDiffCallback(
            private val oldItems: List<BingoTabModel>,
            private val newItems: List<BingoTabModel>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        /**
         * Rows match by id alone. A row with an equal id but unequal contents gets a change
         * notification and rebinds in place rather than being removed and reinserted.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].id == newItems[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }
    }
}
