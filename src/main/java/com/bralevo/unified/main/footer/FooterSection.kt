/*
 * Provides a single-row footer section whose span size is an integer resource; the holder inflates
 * the footer layout, sets the footer's visibility flag from isAllowedOnScreen and applies
 * sectionBottomPadding at creation, and binding does nothing.
 */
package com.bralevo.unified.main.footer

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bralevo.unified.R
import com.bralevo.unified.footer.FooterBarLayout
import com.bralevo.unified.recycler.BaseViewHolder
import com.bralevo.unified.recycler.SingleRowSection

class FooterSection(
    context: Context,
    private val sectionBottomPadding: Int = 0,
    val isAllowedOnScreen: () -> Boolean = { true }
) : SingleRowSection<FooterSection.ViewHolder>(context) {

    private val spanSize: Int = context.resources.getInteger(R.integer.view_footer_single_row)
    override fun spanSize(): Int = spanSize

    override fun createViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder((LayoutInflater.from(parent.context)
            .inflate(R.layout.footer_section, parent, false) as FooterBarLayout).apply {
            val footer = this.findViewById<FooterBarLayout>(R.id.footer)
            // isAllowedOnScreen is read only here, so later changes in its answer do not reach a
            // holder that already exists.
            footer.visibleOnCurrentScreen = isAllowedOnScreen()
            this.setPadding(0, 0, 0, sectionBottomPadding)
        })

    inner class ViewHolder(footerBarLayout: FooterBarLayout) :
        BaseViewHolder(footerBarLayout) {
        override fun bind(position: Int) {}
    }
}
