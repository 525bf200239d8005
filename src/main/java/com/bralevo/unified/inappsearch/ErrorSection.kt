/*
 * Shows a single error-text row whose content can change at runtime: setData stores the new text
 * and asks the adapter to rebind, and the rebind then sizes, tags and fills the row. Each view
 * holder styles its text once, when it is created, passing the same style for both style
 * arguments.
 */
package com.bralevo.unified.inappsearch

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.recycler.BaseViewHolder
import com.bralevo.unified.recycler.SingleRowSection
import com.bralevo.unified.utils.extentions.applyTextFieldStyle

open class ErrorSection(
    context: Context,
    private var title: String?,
    private val style: Style?
) : SingleRowSection<ErrorSection.ViewHolder>(context) {

    companion object {
        const val NO_ERROR_HEIGHT = 0
        const val DEFAULT_ERROR_HEIGHT = ViewGroup.LayoutParams.WRAP_CONTENT
        /**
         * Set as the row's tag only while error text is shown, so the tag tells which rows
         * currently display an error.
         */
        const val ERROR_TAG = "ERROR_TAG"
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.error_text, parent, false))
    }

    override fun bindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(title)
    }

    fun setData(title: String?) {
        this.title = title
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) :
        BaseViewHolder(itemView) {
        /**
         * The inflated root view is cast directly, so the error_text layout must have a TextView
         * as its root.
         */
        internal val title: TextView = itemView as TextView

        init {
            this.title.applyTextFieldStyle(style, style)
        }

        /**
         * The position-based bind does nothing here, because content arrives only through
         * bind(title), called from bindViewHolder.
         */
        override fun bind(position: Int) {
        }

        // The row collapses to zero height and loses its tag when there is no error text
        fun bind(title: String?) {
            with(itemView) {
                updateLayoutParams {
                    height = if (title != null) DEFAULT_ERROR_HEIGHT else NO_ERROR_HEIGHT
                }
                tag = if (title != null) ERROR_TAG else null
            }
            this.title.text = title
        }
    }
}
