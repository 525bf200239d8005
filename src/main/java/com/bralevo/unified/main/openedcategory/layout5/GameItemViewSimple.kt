/*
 * Provides a game tile view inflated from the horizontal-scroll category section layout, with its
 * title hidden once inflation finishes. The companion factory inflates the layout, casts the root
 * to this class, and sets type and middle layer before calling applyStyle, so styling runs only
 * after both fields are assigned.
 */
package com.bralevo.unified.main.openedcategory.layout5

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.view.GameItemView

class GameItemViewSimple : GameItemView {
    /**
     * Both constructors force-unwrap context and attrs, so creating this view without XML
     * attributes throws.
     */
    constructor(context: Context?, attrs: AttributeSet?): super(context!!, attrs!!) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int): super(context!!, attrs!!, defStyle) {}

    override fun onFinishInflate() {
        super.onFinishInflate()
        title!!.visibility = View.GONE
    }

    companion object {
        fun newInstance(
            context: Context?,
            group: ViewGroup?,
            type: IGameItemView.Type?,
            style: Style?,
            layer: IMiddleLayer?
        ): GameItemViewSimple {
            // The cast works only if the layout's root element is this class, and the inflated
            // view is not attached to group because attachToRoot is false.
            return (LayoutInflater.from(context).inflate(R.layout.view_game_item_categroy_section_horizontal_scroll, group, false) as GameItemViewSimple).apply {
                this.type = type!!
                middleLayer = layer!!
                applyStyle(style)
            }
        }
    }
}
