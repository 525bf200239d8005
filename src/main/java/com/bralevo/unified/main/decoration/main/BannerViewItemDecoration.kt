package com.bralevo.unified.main.decoration.main

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.model.config.lobby.style.MarginsStyle
import com.bralevo.unified.view.bannerview.BannerView

/**
 * Decoration for Banner view on main lobby. Applies columnSpace to left and right sides,
 * applies double rowSpace to the top.
 */
class BannerViewItemDecoration(
    style: MarginsStyle?,
    recyclerView: RecyclerView,
) : MainScreenItemDecoration(style, recyclerView) {

    override fun getItemOffsets(outRect: Rect, view: View, viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Other views get no offset from this decoration, so outRect keeps whatever it held on
        // entry.
        if (view is BannerView) {
            // Bottom stays 0, so spacing below the banner comes from the next item's top offset;
            // the doubled rowSpace equals the full marginTop.
            outRect.set(columnSpace, rowSpace * 2, columnSpace, 0)
        }
    }
}
