package com.bralevo.unified.dialogs.dropdown

import com.bralevo.middle.model.config.lobby.style.Style

/**
 * The three-dots menu of a game tile.
 */
interface DropDownContract {

    interface View {
        fun applyStyle(style: Style)

        /**
         * The game is not installed: only installing it and its info are offered.
         */
        fun switchToUninstalledView()

        /**
         * The game is installed: it can be played for real, and for fun when [demoAvailable].
         */
        fun switchToInstalledView(demoAvailable: Boolean)

        fun setFavourite(isFavourite: Boolean, style: Style)

        fun showGameJackpot(jackpot: String?)

        fun showGameLines(lines: String)

        fun dismissDialog()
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
