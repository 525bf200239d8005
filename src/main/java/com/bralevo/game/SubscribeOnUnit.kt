/*
 * Drops the received Unit value and just calls the game layer's subscribe.
 */
package com.bralevo.game

private suspend fun GameLayerImpl.subscribeOnUnit(unit: Unit) {
    subscribe()
}
