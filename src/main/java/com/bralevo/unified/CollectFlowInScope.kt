/*
 * Drains the flow like collectFlow, dropping values and suspending until upstream completes.
 */
package com.bralevo.unified

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

suspend fun Flow<Any>.collectFlowInScope() = collect()
