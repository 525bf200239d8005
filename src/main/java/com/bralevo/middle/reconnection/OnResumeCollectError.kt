/*
 * Extension hook taking a Boolean flow collector and a throwable; its body is empty.
 */
package com.bralevo.middle.reconnection

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun DefaultReconnectionManager.onResumeCollectError(collector : FlowCollector<Boolean>, e: Throwable) {
}
