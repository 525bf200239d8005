/*
 * Builds a single-row section with a text field whose entered text goes to an OnSearchListener.
 * All wiring and styling happens once in the holder's init block, so bind does nothing and
 * rebinding never reapplies the style. A search fires from a button tap or from the keyboard's
 * search action.
 */
package com.bralevo.unified.main.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.main.OnSearchListener
import com.bralevo.unified.recycler.BaseViewHolder
import com.bralevo.unified.recycler.SingleRowSection
import com.bralevo.unified.utils.extentions.applyBackground
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applyTextFieldStyle

class SearchSection : SingleRowSection<BaseViewHolder> {

    private val searchListener: OnSearchListener
    private val style: Style

    constructor(context: Context, searchListener: OnSearchListener, style: Style)
            : super(context) {
        this.searchListener = searchListener
        this.style = style
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.search_section_layout, parent,
                false)
        return ViewHolder(view, searchListener)
    }


    inner class ViewHolder(itemView: View,
                           listener: OnSearchListener?)
        : BaseViewHolder(itemView) {
        override fun bind(i: Int) {}

        /**
         * These properties are declared above the init block, and Kotlin runs initializers in
         * textual order, so they already hold their views when init uses them.
         */
        private val field: EditText = itemView.findViewById(R.id.field)
        private val searchButton: ImageView = itemView.findViewById(R.id.search_button)
        private val searchIcon: ImageView = itemView.findViewById(R.id.search_icon)
        init {
            searchButton.setOnClickListener { v ->
                val searchText = field.text.toString()
                listener?.onSearch(searchText)
            }

            // The cursor is shown only while the field has focus.
            field.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                field.isCursorVisible = hasFocus
            }
            // Hiding the cursor is posted to run after construction, so the field starts without a
            // cursor until it gains focus.
            field.post { field.isCursorVisible = false }
            field.setOnEditorActionListener { v, actionId, event ->
                val searchText = field.text.toString()
                // Other editor actions are ignored, and so is the search action when no listener
                // was given.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && listener != null) {
                    listener.onSearch(searchText)
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after onSearch.
                false
            }

            itemView.applyBackground(style)
            val fieldStyle = style.getStyleByKey("field")
            // The same field style is passed for both style arguments.
            field.applyTextFieldStyle(fieldStyle, fieldStyle)
            if (searchIcon != null) {
                searchIcon.applyStyle(style.getStyleByKey("search_icon"))
            }
            if (searchButton != null) {
                searchButton.applyStyle(style.getStyleByKey("search_button"))
            }
        }


    }
}
