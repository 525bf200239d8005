/*
 * Shows a titled row of two TextViews, inflated from bingo_jackpot_item_view into this
 * LinearLayout. applyStyle looks up the title and content styles by fixed keys and applies
 * whichever exist. setText fills both texts and hides the row when the content is null.
 */
package com.bralevo.unified.bingo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.applyTextStyle

class BingoJackpotItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Inflating with this view as the parent returns that parent, so root is this view itself.
     */
    private val root: View =
        LayoutInflater.from(context).inflate(R.layout.bingo_jackpot_item_view, this) as LinearLayout
    private val title: TextView = root.findViewById(R.id.title)
    private val content: TextView = root.findViewById(R.id.content)

    fun applyStyle(style: Style) {
        style.getStyleByKey(LABEL_JACKPOT_TITLE)?.run { title.applyTextStyle(this) }
        style.getStyleByKey(LABEL_JACKPOT_CONTENT)?.run { content.applyTextStyle(this) }
    }

    fun setText(titleText: String, contentText: String?) {
        // A null content hides the whole row, title included. Any non-null value shows it, even an
        // empty one.
        root.isVisible = contentText != null
        title.text = titleText
        content.text = contentText
    }

    private companion object {
        const val LABEL_JACKPOT_TITLE = "label:jackpot_title"
        const val LABEL_JACKPOT_CONTENT = "label:jackpot_content"
    }
}
