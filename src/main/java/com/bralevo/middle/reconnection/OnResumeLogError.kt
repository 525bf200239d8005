/*
 * Casts logger to Logger; a non-Logger argument fails with ClassCastException.
 */
package com.bralevo.middle.reconnection

import com.bralevo.unified.utils.Logger

internal fun onResumeLogError(logger: Any, e: Throwable) {
    logger as Logger
}
