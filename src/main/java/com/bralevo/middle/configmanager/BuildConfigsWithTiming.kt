/*
 * Runs buildConfigsBlock inside measureTimePrinted and returns the Configs that call yields.
 */
package com.bralevo.middle.configmanager

import com.bralevo.middle.model.config.Configs
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.buildConfigsWithTiming(rawConfig: String, manager: ConfigManager): Configs =
    measureTimePrinted { buildConfigsBlock(rawConfig, manager) }
