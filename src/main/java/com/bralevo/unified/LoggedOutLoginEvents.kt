/*
 * Delivers only the source's LoggedOut login events, by wrapping each downstream collector in
 * LoggedOutFilter when it collects.
 */
package com.bralevo.unified

import com.bralevo.middle.userservice.LoginEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoggedOutLoginEvents(private val source: Flow<LoginEvent>) : Flow<LoginEvent> {
  override suspend fun collect(collector: FlowCollector<LoginEvent>) = source.collect(LoggedOutFilter(collector))
}
