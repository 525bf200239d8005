/*
 * Extension hook taking a logger and a throwable; its body is empty.
 */
package com.bralevo.middle.reconnection

import com.bralevo.unified.utils.Logger

internal suspend fun DefaultReconnectionManager.onResumeLogError(logger: Logger, e : Throwable) {
}
