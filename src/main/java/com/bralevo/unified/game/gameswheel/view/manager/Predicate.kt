package com.bralevo.unified.game.gameswheel.view.manager

/**
 * A condition on a value.
 */
internal interface Predicate<T> {
    fun apply(t: T): Boolean
}
