/*
 * Terminal collector that hands each Downloading state to the holder's bindUpdateUIGameState, in
 * whatever context the flow is collected.
 */
package com.bralevo.unified.gamedetails.pagergamedetails.activity

import kotlinx.coroutines.flow.FlowCollector

class DownloadingCollector(
    private val holder: PagerGameDetailsAdapter.GameViewHolder
) : FlowCollector<VisualGameState.Downloading> {

    override suspend fun emit(
        value: VisualGameState.Downloading
    ) {
        holder.bindUpdateUIGameState(value)
    }
}
