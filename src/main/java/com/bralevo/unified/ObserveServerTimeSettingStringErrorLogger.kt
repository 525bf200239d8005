/*
 * Error callback for a String flow that logs the throwable through Logger.error and emits nothing.
 */
package com.bralevo.unified

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

class ObserveServerTimeSettingStringErrorLogger : suspend (FlowCollector<String>, Throwable) -> Unit {
	override suspend fun invoke(collector: FlowCollector<String>, e: Throwable) {
		Logger.error(e)
	}
}
