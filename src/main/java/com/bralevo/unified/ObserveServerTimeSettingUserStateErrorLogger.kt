/*
 * Error callback for a UserState flow that passes the throwable to Logger.error and emits nothing
 * to the collector.
 */
package com.bralevo.unified

import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

class ObserveServerTimeSettingUserStateErrorLogger : suspend (FlowCollector<UserState>, Throwable) -> Unit {
	override suspend fun invoke(collector: FlowCollector<UserState>, e: Throwable) {
		Logger.error(e)
	}
}
