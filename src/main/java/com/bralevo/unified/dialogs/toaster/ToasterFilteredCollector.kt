package com.bralevo.unified.dialogs.toaster

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards a value downstream only when it is false; true values are dropped, so an empty or
 * all-true upstream emits nothing.
 */
internal class ToasterFilteredCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean> {
	override suspend fun emit(value: Boolean) {
		// Only false values are passed on
		if (!value) collector.emit(value)
	}
}
