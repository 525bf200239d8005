/*
 * Orders promotions by their showForNonWageredPlayerOnly value, highest first.
 */
package com.bralevo.middle.promotions

import com.bralevo.middle.lobby.model.promotions.PromotionItem

// Promotions for non-wagered players only come first
internal class PromotionsSortByWageringComparator : Comparator<PromotionItem> {
    override fun compare(o1: PromotionItem, o2: PromotionItem): Int {
        // Arguments are swapped to reverse natural order, and compareValues ranks null below any
        // value.
        return compareValues(o2.showForNonWageredPlayerOnly, o1.showForNonWageredPlayerOnly)
    }
}
