/*
 * Shows one indicator dot whose background follows its selected state. When both custom drawables
 * are set, it swaps between them. Otherwise it uses the bundled selected and unselected dot
 * resources. IndicatorView sets isSelected on each dot to mark the current banner.
 */
package com.bralevo.unified.view.bannerview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import com.bralevo.unified.R

class BannerIndicatorDotView : ImageView {
    var baseDrawable: Drawable? = null
    var selectedDrawable: Drawable? = null

    /**
     * The custom pair is used only when both drawables are non-null. If either is null, the early
     * return is skipped and the resource backgrounds are applied instead.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        baseDrawable?.let { base ->
            selectedDrawable?.let { selectedDrawable ->
                background = when (selected) {
                    true -> selectedDrawable
                    false -> base
                }
                return
            }
        }

        setBackgroundResource(when (selected) {
            true -> R.drawable.background_dot_selected
            false -> R.drawable.background_dot
        })
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
      : super(context, attrs, defStyleAttr)
}
