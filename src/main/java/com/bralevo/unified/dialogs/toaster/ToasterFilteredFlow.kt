/*
 * Wraps a Boolean flow so that collectors get only its false values. Each collect starts a new
 * upstream collection through ToasterFilteredCollector.
 */
package com.bralevo.unified.dialogs.toaster

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ToasterFilteredFlow(private val upstream: Flow<Boolean>) :
	Flow<Boolean> {
	override suspend fun collect(collector: FlowCollector<Boolean>) {
		upstream.collect(ToasterFilteredCollector(collector))
	}
}
