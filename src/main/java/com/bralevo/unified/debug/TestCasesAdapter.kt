package com.bralevo.unified.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

import com.bralevo.unified.R

/**
 * Holds the same TestCaseUi objects the caller keeps, so checkbox changes are visible to the
 * caller without a callback.
 */
class TestCasesAdapter(
    private val dataSet: List<TestCaseUi>,
    private val testStarter: TestStarter,
) :

    RecyclerView.Adapter<TestCasesAdapter.ViewHolder>() {

    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder).
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkBox: CheckBox = itemView.findViewById(R.id.item)

        /**
         * Assigns the listener after setting the checked state, so binding a recycled view does
         * not fire the previous item's listener with this item's value.
         */
        fun setItem(testCaseUi: TestCaseUi, testStarter: TestStarter) {
            checkBox.text = testCaseUi.testCase.value
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = testCaseUi.checked
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                testCaseUi.checked = isChecked
                // Each toggle writes the flag back to the shared item, then lets the starter
                // re-check whether starting is allowed.
                testStarter.validateStartButton()
            }
        }
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Create a new view, which defines the UI of the list item
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.test_case_item, viewGroup, false)

        return ViewHolder(view)
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        val item = dataSet[position]

        viewHolder.setItem(item, testStarter)
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = dataSet.size

}
