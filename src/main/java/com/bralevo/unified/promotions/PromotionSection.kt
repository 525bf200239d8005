/*
 * Turns a mutable list of PromotionItem into a recycler section in which each row is a
 * PromotionView inside a PromotionViewHolder. The section's single callback is handed to every
 * holder it creates.
 */
package com.bralevo.unified.promotions

import android.content.Context
import android.view.ViewGroup

import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.unified.recycler.ArraySection
import com.bralevo.unified.recycler.ViewHolderWithData

class PromotionSection(
    context: Context,
    promotions: MutableList<PromotionItem>,
    val callback: PromotionsCallback
) : ArraySection<PromotionItem, PromotionSection.PromotionViewHolder>(context, promotions) {

    override fun createViewHolder(parent: ViewGroup): PromotionViewHolder {
        val bannerView = PromotionView.newInstance(context, parent)
        return PromotionViewHolder(bannerView, callback)
    }

    inner class PromotionViewHolder(
        val promotionItemView: PromotionView,
        callback: PromotionsCallback
    ) :
        ViewHolderWithData<PromotionItem>(promotionItemView) {
        /**
         * The callback is attached once per holder, so when a recycled holder is bound to another
         * item only the shown data changes through update.
         */
        init {
            promotionItemView.setCallback(callback)
        }

        override fun bindItem(data: PromotionItem, position: Int) {
            promotionItemView.update(data)
        }
    }
}
