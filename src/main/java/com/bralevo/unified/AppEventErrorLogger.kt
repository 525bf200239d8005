package com.bralevo.unified

import com.bralevo.middle.IMiddleLayer
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

class AppEventErrorLogger(private val logger: Logger) {
  /**
   * Has the same shape as a flow catch handler; the error is logged, not rethrown.
   */
  suspend fun handle(collector: FlowCollector<IMiddleLayer.AppEvent>, e: Throwable) {
    logger.error(e)
  }
}
