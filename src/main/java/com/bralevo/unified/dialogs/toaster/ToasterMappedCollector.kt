/*
 * Turns each busy event into one Boolean, true when a game round, autoplay or UI block is active,
 * and forwards it.
 */
package com.bralevo.unified.dialogs.toaster

import com.bralevo.unified.commons.busy.BusyManager
import kotlinx.coroutines.flow.FlowCollector

internal class ToasterMappedCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<BusyManager.BusyEvent> {
	override suspend fun emit(value: BusyManager.BusyEvent) {
		val toasterInfoState = value.isGameRound || value.isAutoplay || value.isUiBlocked
		collector.emit(toasterInfoState)
	}
}
