package com.bralevo.unified.dialogs.dropdown

import com.bralevo.middle.model.config.lobby.style.Style

/**
 * The three-dots menu of a game tile: play for real or for fun, install, game info and favourites.
 */
interface DropDownContract {

    interface View {
        fun dismissDialog()

        fun applyStyle(style: Style)

        /** Only the install action is offered while the game is not on the device. */
        fun switchToUninstalledView()

        /** The play actions are offered; play for fun only when [isDemoAvailable]. */
        fun switchToInstalledView(isDemoAvailable: Boolean)

        fun setFavourite(isFavourite: Boolean, style: Style)

        fun showGameJackpot(jackpot: String?)

        fun showGameLines(lines: String)
    }

    interface Presenter {
        fun onViewCreated()

        fun onDismiss()

        fun onCloseClick()

        fun onFavoritesClick()

        fun onGameInfoClick()

        fun onInstallClick()

        fun onPlayForFunClick()

        fun onPlayForRealClick()
    }
}
