/*
 * Provides a FrameLayout base for free-spin dialog tiles, where subclasses supply the view
 * binding, a style and a per-row item count. Each measure pass first resizes the binding root to
 * an equal share of the parent's measured width. The padding dimension and the middle layer, taken
 * from the application, are read lazily on first use. Click listeners go to the binding root.
 */
package com.bralevo.unified.dialogs.fsb2.tile

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R

abstract class BaseFreeSpinTile(context: Context) : FrameLayout(context) {
    abstract val binding: ViewBinding
    abstract val tileStyle: Style?
    val tilePadding: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.dialog_fsb2_dialog_tile_padding)
    }
    val middle: IMiddleLayer by lazy {
        (context.applicationContext as LobbyApplication).middleLayer
    }

    abstract var tileItems: Int

    /**
     * The parent must be a View and already measured, and tileItems must be nonzero. For example,
     * a 1000 px parent, 4 items and 10 px padding give 250 − 20 = 230 px, and the two 10 px
     * margins make each tile fill its 250 px share.
     */
    open fun initLayoutParams() {
        val root = binding.root
        // Split the parent's width evenly between the tiles of one row
        val width =
            ((parent as View).measuredWidth / tileItems) - (2 * tilePadding)
        val layoutParams =
            LayoutParams(width, LayoutParams.WRAP_CONTENT).apply {
                marginStart = tilePadding
                marginEnd = tilePadding
            }
        root.layoutParams = layoutParams
    }

    /**
     * Layout params are set before super.onMeasure, so the children are measured with the new
     * width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        initLayoutParams()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        binding.root.setOnClickListener(l)
    }
}
