/*
 * Triggers the fragment's game-state check on each emission, whatever the Boolean's value.
 */
package com.bralevo.unified.html.game

class GameStateCollector(private val fragment: HtmlGameFragment) {
    suspend operator fun invoke(value: Boolean) {
        fragment.checkGameState()
    }
}
