package com.bralevo.middle.reconnection

import kotlinx.coroutines.flow.FlowCollector

// Completion of the collected flow needs no handling
internal fun onResumeCollectEnd(collector: FlowCollector<Unit>, e: Throwable) {}
