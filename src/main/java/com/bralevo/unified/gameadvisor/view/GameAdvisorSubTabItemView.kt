/*
 * One row of the sub-tab list: a text label plus an arrow marker that is shown only while the row
 * is selected. newInstance inflates the layout, whose root must be this class. onFinishInflate
 * looks up both child views, so setText, applyStyle and setSelected all depend on inflation having
 * finished. Styling is read from the given Style under the two keys below.
 */
package com.bralevo.unified.gameadvisor.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.applyButtonFontStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle

class GameAdvisorSubTabItemView : RelativeLayout {

    companion object {
        /**
         * Style key for the label font; the next key is for the arrow's button style.
         */
        const val STYLE_SUB_TAB = "game_advisor_sub_tab"
        const val STYLE_SUB_TAB_ARROW = "game_advisor_sub_tab_arrow"

        fun newInstance(context: Context): GameAdvisorSubTabItemView {
            return View.inflate(context, R.layout.view_game_advisor_subtab_item, null) as GameAdvisorSubTabItemView
        }
    }

    private var textView: TextView? = null
    private var arrowView: View? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        textView = findViewById<View>(R.id.text_textview) as TextView
        arrowView = findViewById(R.id.arrow_view)
    }

    fun setText(text: String) {
        textView!!.text = text
    }

    fun applyStyle(styleConfig: Style) {
        textView!!.applyButtonFontStyle(styleConfig.getStyleByKey(STYLE_SUB_TAB))
        if (arrowView!! != null) {
            arrowView!!.applyButtonStyle(styleConfig.getStyleByKey(STYLE_SUB_TAB_ARROW))
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the arrow's space, so the label does not shift when the
     * selection changes.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        arrowView!!.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }
}
