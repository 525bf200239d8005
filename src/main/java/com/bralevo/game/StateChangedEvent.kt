/*
 * Carries an optional game id together with its optional new GameState.
 */
package com.bralevo.game

import com.bralevo.game.download.GameState

class StateChangedEvent(val gameId: String? = null,
                        val state: GameState? = null)
