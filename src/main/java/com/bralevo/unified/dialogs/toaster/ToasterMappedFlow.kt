/*
 * Adapts a flow of busy events into a Boolean flow. Each collect collects the upstream once, and
 * ToasterMappedCollector maps each event.
 */
package com.bralevo.unified.dialogs.toaster

import com.bralevo.unified.commons.busy.BusyManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ToasterMappedFlow(private val upstream: Flow<BusyManager.BusyEvent>) : Flow<Boolean> {
	override suspend fun collect(collector: FlowCollector<Boolean>) {
		upstream.collect(ToasterMappedCollector(collector))
	}
}
