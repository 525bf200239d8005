package com.bralevo.middle

import com.bralevo.game.StateChangedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Maps input stream into output stream with unit values.
 */
internal inline fun Flow<StateChangedEvent>.mapToUnit(): Flow<Unit> = map {}
