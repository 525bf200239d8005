package com.bralevo.middle.reconnection

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

// Suspends until the network flow emits a matching value.
internal suspend fun DefaultReconnectionManager.awaitNetworkFlow(): Boolean = networkFlow.filter { it }.first()
