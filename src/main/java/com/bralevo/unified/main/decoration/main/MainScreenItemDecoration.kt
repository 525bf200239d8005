/*
 * Base for main-screen decorations; both spacings come from the lobby MarginsStyle and are
 * resolved lazily on first read.
 */
package com.bralevo.unified.main.decoration.main

import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.model.config.lobby.style.MarginsStyle
import com.bralevo.unified.main.decoration.BaseItemDecoration
import com.bralevo.unified.utils.extentions.getPaddingInPx
import com.bralevo.unified.utils.extentions.getRecyclerPadding

/**
 * Common base class for decorations on main screen.
 */
abstract class MainScreenItemDecoration(
    style: MarginsStyle?,
    recyclerView: RecyclerView
) : BaseItemDecoration(0) {

    /**
     * Passes half of marginTop to getPaddingInPx, and subclasses may override it; a null style or
     * marginTop throws IllegalArgumentException on first read.
     */
    open val rowSpace: Int by lazy {
        with(recyclerView.context) {
            getPaddingInPx((style?.marginTop
                ?: throw IllegalArgumentException("Margin top property should not be null in $style")) / 2)
        }
    }

    val columnSpace: Int by lazy {
        with(recyclerView.context) {
            getRecyclerPadding(style)
        }
    }
}
