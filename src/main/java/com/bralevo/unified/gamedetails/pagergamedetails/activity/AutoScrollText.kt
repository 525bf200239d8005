package com.bralevo.unified.gamedetails.pagergamedetails.activity

import kotlinx.coroutines.delay

/**
 * After the delay, starts the marquee of the card's name at the given position, if it is laid out.
 */
internal suspend fun autoScrollText(delayInMillis: Long, activity: PagerGameDetailsActivity, adapterPosition: Int) {
    delay(delayInMillis)
    (activity.binding.recyclerView.findViewHolderForAdapterPosition(adapterPosition) as? PagerGameDetailsAdapter.GameViewHolder)
        ?.startAutoScrollText()
}

/**
 * Once a card has collapsed, the pager gets back its card height and the current card is centred.
 */
internal suspend fun runCollapsedStateActions(activity: PagerGameDetailsActivity) =
    ItemStateChangeCentering(activity).center()
