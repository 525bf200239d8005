/*
 * Drains a flow, discarding every value, and suspends until it completes or throws.
 */
package com.bralevo.unified

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

suspend fun Flow<Any>.collectFlow() = collect()
