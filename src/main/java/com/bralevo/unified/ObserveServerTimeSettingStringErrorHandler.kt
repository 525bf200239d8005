/*
 * Error callback for a String flow that discards the throwable and emits nothing.
 */
package com.bralevo.unified

import kotlinx.coroutines.flow.FlowCollector

class ObserveServerTimeSettingStringErrorHandler : suspend (FlowCollector<String>, Throwable) -> Unit {
	override suspend fun invoke(collector: FlowCollector<String>, e: Throwable) {
		// Errors are ignored here.
	}
}
