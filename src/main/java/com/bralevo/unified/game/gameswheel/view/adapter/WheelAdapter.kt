package com.bralevo.unified.game.gameswheel.view.adapter

import android.graphics.drawable.Drawable

/**
 * Supplies the items of a [com.bralevo.unified.game.gameswheel.view.WheelView]: their number and the
 * drawable of each (null while it is not loaded yet).
 */
interface WheelAdapter {
    fun getDrawable(position: Int): Drawable?

    fun getCount(): Int
}
