/*
 * Wraps a collector and passes on only events whose loginState is LoggedOut; all others are
 * dropped.
 */
package com.bralevo.unified

import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import kotlinx.coroutines.flow.FlowCollector

class LoggedOutFilter<T>(private val collector: FlowCollector<LoginEvent>) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Each value must be a LoginEvent, or the cast throws.
    if ((value as LoginEvent).loginState == LoginState.LoggedOut) collector.emit(value)
  }
}
