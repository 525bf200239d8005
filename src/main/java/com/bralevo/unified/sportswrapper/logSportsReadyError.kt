/*
 * Passes the given throwable unchanged to the logger's e method.
 */
package com.bralevo.unified.sportswrapper

import com.bralevo.unified.utils.Logger

fun logSportsReadyError(logger: Logger, throwable: Throwable) {
    logger.e(throwable)
}
