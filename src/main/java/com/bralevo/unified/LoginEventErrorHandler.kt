/*
 * Has a flow catch handler's shape for login events, but leaves the collector and error unused.
 */
package com.bralevo.unified

import com.bralevo.middle.userservice.LoginEvent
import kotlinx.coroutines.flow.FlowCollector

class LoginEventErrorHandler {
  suspend fun handle(collector: FlowCollector<LoginEvent>, e: Throwable) {
  }
}
