package com.bralevo.unified.game.gameswheel.view.adapter

/**
 * A [WheelAdapter] over a list of items; subclasses give each item's drawable.
 */
abstract class WheelArrayAdapter<T>(@JvmField val mItems: List<T>) : WheelAdapter {
    override fun getCount(): Int = mItems.size
}
