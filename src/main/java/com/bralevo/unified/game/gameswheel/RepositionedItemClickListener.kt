/*
 * Maps a clicked wheel position to the game at that index in the reordered list and passes it to
 * the owner's onGameClickListener.
 */
package com.bralevo.unified.game.gameswheel

import com.bralevo.unified.commons.game.multiple.MultipleGamesWheel
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.game.gameswheel.view.WheelView

class RepositionedItemClickListener(
    private val repositioned: List<LobbyGameInfo>,
    private val owner: MultipleGamesWheelView
) : WheelView.OnWheelItemClickListener {

    override fun onWheelItemClick(parent: WheelView, position: Int, cloned: Boolean) {
        // Out-of-range positions do nothing; an empty list gives 0..-1, so every click is ignored.
        if (position in (0..(repositioned.size - 1))) {
            val info = repositioned[position]
            owner.onGameClickListener?.onGameClicked(info)
        }
    }
}
