/*
 * A frame layout that shows one category's name, styled from a given Style. It is inflated from
 * its own layout and finds its title view once inflation finishes, so update works only after
 * that.
 */
package com.bralevo.unified.main.openedcategory.fixedcolumns

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle

class CategoryItemView : FrameLayout {

    private var title: TextView? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The title stays null until this runs, so update must only be called on an inflated view,
        // such as one from newInstance.
        title = findViewById(R.id.categoryTitle)
    }

    companion object {
        fun newInstance(context: Context, parent: ViewGroup): CategoryItemView {
            // The cast succeeds only when this layout's root element is this class.
            return LayoutInflater.from(context)
                    .inflate(R.layout.view_category_item_openend_layout_4, parent, false) as CategoryItemView
        }
    }

    fun update(category: Category, style: Style) {
        title!!.text = category.name
        // The basic style is applied to the whole view first, then the title gets its own
        // sub-style under the "label:category_title" key.
        applyBasicStyle(style)
        title?.applyStyle(style.getStyleByKey("label:category_title"))
    }
}
