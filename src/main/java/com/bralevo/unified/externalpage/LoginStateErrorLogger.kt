/*
 * Hands a login-state error straight to the logger's e method.
 */
package com.bralevo.unified.externalpage

import com.bralevo.unified.utils.Logger

internal fun logLoginStateError(e: Throwable, logger: Logger) {
    logger.e(e)
}
