/*
 * Wheel entry; icon is declared outside the constructor, so equals and hashCode ignore it.
 */
package com.bralevo.unified.game.gameswheel

import android.graphics.drawable.BitmapDrawable
import android.net.Uri

data class WheelGameItem(
        val gameId: String,
        val gameName: String,
        val iconUri: Uri
) {
    var icon: BitmapDrawable? = null
}
