package com.bralevo.unified.commons.menu

import kotlinx.coroutines.flow.Flow

/**
 * The game screen as its in-game menu sees it: the states the menu items show and where their
 * clicks go.
 */
interface GameMenuCommunicator {
    val isRealMode: Boolean
    val isSoundEnabled: Boolean
    val isLeftHandMode: Boolean
    val isServerTimeEnabled: Boolean
    val freeSpinsCount: Int
    val goldenChipsCount: Int
    val menuItemActionListener: MenuItemActionListener
    val gameMenuButtonsConfig: GameMenuButtonsConfig?

    /**
     * Emits the id of a menu button whose visibility changed.
     */
    val updateMenuButtonsVisibilityFlow: Flow<String>

    fun gameMenuFooterEnabled(): Boolean

    fun hasMoneyToBring(): Boolean
}
