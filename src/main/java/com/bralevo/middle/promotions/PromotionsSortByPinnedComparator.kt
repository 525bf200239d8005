/*
 * Orders promotions by their isPinned value, highest first.
 */
package com.bralevo.middle.promotions

import com.bralevo.middle.lobby.model.promotions.PromotionItem

// Pinned promotions come first
internal class PromotionsSortByPinnedComparator : Comparator<PromotionItem> {
    override fun compare(o1: PromotionItem, o2: PromotionItem): Int {
        // Swapping the arguments reverses natural order; compareValues also ranks null below any
        // value.
        return compareValues(o2.isPinned, o1.isPinned)
    }
}
