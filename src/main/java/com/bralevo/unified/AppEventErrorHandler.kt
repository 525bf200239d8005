/*
 * Has a flow catch handler's shape, but does nothing with the collector or the error.
 */
package com.bralevo.unified

import com.bralevo.middle.IMiddleLayer
import kotlinx.coroutines.flow.FlowCollector

class AppEventErrorHandler {
  suspend fun handle(collector: FlowCollector<IMiddleLayer.AppEvent>, e: Throwable) {
  }
}
