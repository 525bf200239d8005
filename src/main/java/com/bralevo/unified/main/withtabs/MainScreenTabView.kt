/*
 * A tab item, built as a LinearLayout, that styles its label and separator from a lobby Style.
 * onFinishInflate finds both child views, and it must run before applyStyle, which dereferences
 * them with !!. A view built in code without inflation keeps both views null.
 */
package com.bralevo.unified.main.withtabs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonFontStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle

class MainScreenTabView : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    var text: TextView? = null
    var separator: View? = null

    /**
     * A null style leaves the tab unchanged.
     */
    fun applyStyle(style: Style?, isFirstItem: Boolean) {
        if (style != null) {
            // The style must contain a "button:category" entry; if it is missing, the !! throws.
            val categoryStyle = style.getStyleByKey("button:category")!!
            // A new Style is built from the category style. Its pressed background becomes the
            // selected color, and the pressed background is then cleared.
            val buttonStyle = Style(categoryStyle)
            buttonStyle.buttonSelectedColor = buttonStyle.backgroundPressedColor
            buttonStyle.colorBackground_pressed = null
            text!!.applyButtonFontStyle(buttonStyle)
            applyButtonStyle(buttonStyle)
            val separatorStyle = style.getStyleByKey(SEPARATOR)
            // The separator appears only between tabs. For example, a second tab whose style has a
            // separator entry shows it, while the first tab, or any tab with no separator entry,
            // hides it.
            val showSeparator = !isFirstItem && separatorStyle != null
            separator!!.visibility = if (showSeparator) View.VISIBLE else View.GONE
            separator?.applyBasicStyle(separatorStyle)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        text = findViewById<View>(android.R.id.text1) as TextView
        separator = findViewById(R.id.separator)
    }

    companion object {
        const val SEPARATOR = "separator:separator_"
    }
}
