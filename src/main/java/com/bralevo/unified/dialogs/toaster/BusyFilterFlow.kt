/*
 * A Boolean flow that re-emits its source through BusyFilterCollector, so its collectors receive
 * only true values.
 */
package com.bralevo.unified.dialogs.toaster

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BusyFilterFlow(private val flow: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(BusyFilterCollector(collector))
    }
}
