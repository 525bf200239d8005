/*
 * Provides a base fragment that places a native menu button over an HTML game and keeps it in step
 * with the lobby. addMenuButton reads the native-menu settings for the game's technology, asks the
 * lobby to build the button and sets its visibility from the login state. updateBusyStateMenu
 * later forwards busy changes to that button. lobby and gameInfo are lateinit and must be set
 * before either call.
 */
package com.bralevo.unified.html.game.menu

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.bralevo.gameplatform.component.GameContextProvider
import com.bralevo.unified.HtmlMenuFragmentInterface
import com.bralevo.unified.commons.GamesLobbyInterface
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.html.protocols.MessageManager

abstract class GameMenuFragment : Fragment(), GameContextProvider, HtmlMenuFragmentInterface {
    /**
     * JvmField exposes menuButton to Java callers as a plain public field.
     */
    @JvmField
    var menuButton: ImageView? = null
    lateinit var lobby: GamesLobbyInterface
    lateinit var messageManager: MessageManager
    lateinit var gameId: String
    lateinit var gameInfo: LobbyGameInfo
    lateinit var popupWebViewContainer: ViewGroup
    lateinit var webViewContainer: ViewGroup
    lateinit var closePopupWebViewButton: View

    fun addMenuButton(baseContainer: ConstraintLayout) {
        val menuSettings = lobby.getGameTechnologySetting(gameInfo.gameTechnology).nativeMenu
        // No button is created when the settings are absent, disabled or have no position, so
        // menuButton then stays null.
        if (menuSettings != null && menuSettings.enabled && !menuSettings.menuPosition.isNullOrEmpty()) {
            menuButton = lobby.addGameMenuButton(baseContainer, lobby.isRealMode(), this, gameInfo)
            val menuElementsToShow: List<String>?
            if (lobby.getUserInfo().isLoggedIn) {
                menuElementsToShow = menuSettings.elementsLoggedIn
            } else {
                menuElementsToShow = menuSettings.elementsLoggedOut
            }
            // The button is only shown when the menu has elements for the current login state
            if (menuElementsToShow != null) {
                if (!menuElementsToShow.isEmpty()) {
                    menuButton?.setVisibility(View.VISIBLE)
                } else {
                    menuButton?.setVisibility(View.GONE)
                }
            }
        }
    }

    override fun getFragment(): GameMenuFragment {
        return this
    }

    fun updateBusyStateMenu(isBusy: Boolean) {
        // Does nothing until addMenuButton has created a button.
        menuButton?.let { lobby.updateBusyStateButton(it, isBusy, gameInfo) }
    }
}
