/*
 * Builds the item lists for the in-game menu. It reads the in-game menu style from the lobby
 * configuration and filters its ordered content by the player's real or fun mode. It then takes
 * entry 0 as the top section and entry 1 as the middle section. Each section's child styles pass
 * through applySettingsAndCustomButtons, which keeps or drops built-in buttons according to the
 * game's GameMenuButtonsConfig and, for the middle section only, appends the game's custom
 * buttons. The remaining getters forward counts, the listener, flags and the update flow from
 * GameMenuCommunicator, or return styles from the game UI config.
 */
package com.bralevo.unified.gamemenu

import android.text.TextUtils
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.data.content.ContentFilter
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.LobbyAction
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.menu.ActionType.BonusMoney
import com.bralevo.unified.commons.menu.ActionType.FreeSpinBonus
import com.bralevo.unified.commons.menu.ActionType.GameAdviser
import com.bralevo.unified.commons.menu.ActionType.GameTourNextGame
import com.bralevo.unified.commons.menu.ActionType.GoldenChip
import com.bralevo.unified.commons.menu.ActionType.Help
import com.bralevo.unified.commons.menu.ActionType.LeftRightHand
import com.bralevo.unified.commons.menu.ActionType.OpenGameSettings
import com.bralevo.unified.commons.menu.ActionType.OpenGameStatistic
import com.bralevo.unified.commons.menu.ActionType.OpenGameTutorial
import com.bralevo.unified.commons.menu.ActionType.Paytable
import com.bralevo.unified.commons.menu.ActionType.RealMoney
import com.bralevo.unified.commons.menu.ActionType.ServerTime
import com.bralevo.unified.commons.menu.GameMenuButtonsConfig
import com.bralevo.unified.commons.menu.GameMenuCommunicator
import com.bralevo.unified.commons.menu.GameMenuCustomButton
import com.bralevo.unified.commons.menu.MenuItemActionListener
import com.bralevo.unified.commons.model.filter.Visibility
import kotlinx.coroutines.flow.Flow

class GameMenuModel(private val middleLayer: MiddleLayer, internal val gameMenuCommunicator: GameMenuCommunicator) : GameMenuContract.Model {

    internal val gameUiConfig = middleLayer.lobbyRepository.gameUiConfig
    /**
     * Read once at construction; the !! makes construction throw when the lobby has no in-game
     * menu style, and later config changes are not picked up.
     */
    private val menuStyle: MenuStyle = middleLayer.lobbyRepository.menuConfig.inGameMenuStyle!!
    /**
     * Inner class so it reads gameMenuCommunicator.isRealMode on every call, which means a mode
     * switch changes the next filtering result.
     */
    private val userStateFilter = UserStateVisibilityPredicate()

    override fun gameMenuFooterEnabled(): Boolean {
        return gameMenuCommunicator.gameMenuFooterEnabled()
    }

    override fun getFooterStyle(): Style? {
        return gameUiConfig.gameMenuFooter
    }

    override fun getFreeSpinCount(): Int {
        return gameMenuCommunicator.freeSpinsCount
    }

    override fun getGoldenChipsCount(): Int {
        return gameMenuCommunicator.goldenChipsCount
    }

    override fun getListener(): MenuItemActionListener {
        return gameMenuCommunicator.menuItemActionListener
    }

    override fun getMiddleMenuItems(): List<MenuItemWrapperStyle> {
        var items = menuStyle.menuContent.orderedContent
        items = middleLayer.contentFilter.filterItems(items, userStateFilter, false)
        // Index 1 counts after filtering, so at least two entries must survive the predicate, and
        // a hidden entry shifts which entry lands here.
        val middleButtonWrapper = items[1]
        val midChildList = middleButtonWrapper.submenuChildList ?: listOf()
        val serverTimeEnabled: Boolean = middleLayer.repository.configs.licenseeSettings.statusBar.isServerTimeEnabled
        // Passing true for addCustomButtons makes the middle section the one that receives the
        // game's custom buttons.
        return applySettingsAndCustomButtons(menuStyle.getChildStyleList(midChildList), gameMenuCommunicator.gameMenuButtonsConfig, true, serverTimeEnabled)
    }

    override fun getMiddleMenuStyle(): Style? {
        // Filtered with the user-state predicate, so the index points at the same entry that
        // getMiddleMenuItems uses.
        val items = middleLayer.contentFilter.filterItems(menuStyle.menuContent.orderedContent, userStateFilter, false)
        return items[1] as Style
    }

    override fun getNoticeLabelBackgroundStyle(): Style? {
        return gameUiConfig.menuNoticeBackground
    }

    override fun getNoticeLabelStyle(): Style? {
        return gameUiConfig.menuNoticeLabelStyle
    }

    override fun getTopMenuItems(): List<MenuItemWrapperStyle> {
        var items = menuStyle.menuContent.orderedContent
        items = middleLayer.contentFilter.filterItems(items, userStateFilter, false)
        val topButtonWrapper = items[0]
        val topChildList = topButtonWrapper.submenuChildList ?: listOf()
        val serverTimeEnabled: Boolean = middleLayer.repository.configs.licenseeSettings.statusBar.isServerTimeEnabled
        // False here keeps custom buttons out of the top section even when the config defines
        // some.
        return applySettingsAndCustomButtons(menuStyle.getChildStyleList(topChildList), gameMenuCommunicator.gameMenuButtonsConfig, false, serverTimeEnabled)
    }

    override fun getTopMenuStyle(): Style? {
        val items = middleLayer.contentFilter.filterItems(menuStyle.menuContent.orderedContent, userStateFilter, false)
        return items[0] as Style
    }

    override fun getUpdateSubject(): Flow<String> {
        return gameMenuCommunicator.updateMenuButtonsVisibilityFlow
    }

    override fun hasMoneyToBring(): Boolean {
        return gameMenuCommunicator.hasMoneyToBring()
    }

    fun isLeftHandMode(): Boolean {
        return gameMenuCommunicator.isLeftHandMode
    }

    override fun isServerTimeEnabled(): Boolean {
        return gameMenuCommunicator.isServerTimeEnabled
    }

    fun isSoundEnabled(): Boolean {
        return gameMenuCommunicator.isSoundEnabled
    }

    /**
     * Keeps items in their original order, drops those that are forbidden or switched off by the
     * config, and then optionally appends one entry per custom button.
     */
    fun applySettingsAndCustomButtons(items: List<MenuItemWrapperStyle>?, buttonsConfig: GameMenuButtonsConfig?,
                                      addCustomButtons: Boolean = true, serverTimeEnabled: Boolean = false): List<MenuItemWrapperStyle> {
        val result = ArrayList<MenuItemWrapperStyle>()
        if (buttonsConfig == null) {
            // With no config the input list is returned as is, and a null list becomes an empty
            // one.
            return items ?: ArrayList()
        }
        // Once a config is present, items must not be null.
        for (itemStyle in items!!) {
            // Entries without an action type bypass both the forbidden-id check and the per-action
            // switches.
            if (itemStyle.actionType == null) {
                result.add(itemStyle)
                continue
            }
            // Runs before the switch, so a forbidden id drops any action type, including Paytable
            // and the fallthrough types.
            if ((itemStyle.forbiddenId != null) && buttonsConfig.forbiddenButtons.contains(itemStyle.forbiddenId!!)) {
                continue
            }
            when (itemStyle.actionType) {
                OpenGameSettings -> if (buttonsConfig.isShowSettings) {
                    result.add(itemStyle)
                }
                // Statistic and tutorial entries depend on the config holding a button with the
                // matching id, the same ids the custom-button loop below looks for.
                OpenGameStatistic -> if (buttonsConfig.hasButtonWithId("user_button_statistic")) {
                    result.add(itemStyle)
                }
                OpenGameTutorial -> if (buttonsConfig.hasButtonWithId("user_button_tutorial")) {
                    result.add(itemStyle)
                }
                GameTourNextGame -> if (buttonsConfig.isShowGameTour) {
                    result.add(itemStyle)
                }
                FreeSpinBonus -> if (buttonsConfig.isShowFreeSpins) {
                    result.add(itemStyle)
                }
                GoldenChip -> if (buttonsConfig.isShowGoldenChips) {
                    result.add(itemStyle)
                }
                LeftRightHand -> if (buttonsConfig.isLeftRightHandSupported) {
                    result.add(itemStyle)
                }
                BonusMoney -> if (buttonsConfig.isShowBonusMoney) {
                    result.add(itemStyle)
                }
                RealMoney -> if (buttonsConfig.isShowRealMoney) {
                    result.add(itemStyle)
                }
                Help -> if (buttonsConfig.isShowHelp) {
                    result.add(itemStyle)
                }
                GameAdviser -> if (buttonsConfig.isShowGameAdvisor) {
                    result.add(itemStyle)
                }
                ServerTime -> if (serverTimeEnabled) {
                    result.add(itemStyle)
                }
                // Paytable is always kept; a non-empty caption replaces its text with the
                // localized string, which changes the shared style object itself rather than a
                // copy.
                Paytable -> {
                    if (!TextUtils.isEmpty(buttonsConfig.paytableCaption)) {
                        itemStyle.text = I18N.get(buttonsConfig.paytableCaption)
                    }
                    result.add(itemStyle)
                }
                else -> result.add(itemStyle)
            }
        }
        if (addCustomButtons) {
            for (button in buttonsConfig.customButtons) {
                val item = customGameButtonToMenuItemStyle(button)
                // Only these three ids get special handling; any other custom button is always
                // appended.
                when (button.idForMessengerAction) {
                    "user_button_statistic" -> {
                        // hasStyle checks the input items, not result. For example, if items hold
                        // an OpenGameStatistic entry and the config has a custom button
                        // "user_button_statistic" with caption "Stats", the built-in entry is kept
                        // and the custom one is skipped, but updateName still sets the built-in
                        // entry's label to "Stats".
                        if (!hasStyle(OpenGameStatistic, items)) {
                            result.add(item)
                        }
                        updateName(OpenGameStatistic, item, result)
                    }
                    "user_button_settings" -> if (!hasStyle(OpenGameSettings, items)) {
                        result.add(item)
                    }
                    "user_button_tutorial" -> {
                        if (!hasStyle(OpenGameTutorial, items)) {
                            result.add(item)
                        }
                        updateName(OpenGameTutorial, item, result)
                    }
                    else -> result.add(item)
                }
            }
        }
        return result
    }

    /**
     * Builds a new wrapper whose action is a GameAction and whose id is the button's messenger id,
     * with separate images for the enabled, pressed and disabled states plus a default image.
     */
    fun customGameButtonToMenuItemStyle(button: GameMenuCustomButton): MenuItemWrapperStyle {
        val style = MenuItemWrapperStyle()
        val buttonLabel = Style()
        buttonLabel.text = button.caption
        style.button = buttonLabel
        style.action = LobbyAction(type = ActionType.GameAction.name)
        style.id = button.idForMessengerAction
        style.type = "button"
        style.buttonImage = button.getImageForState(GameMenuCustomButton.ButtonState.ENABLED)
        style.buttonImagePressed = button.getImageForState(GameMenuCustomButton.ButtonState.PRESSED)
        style.stringImage_disabled = button.getImageForState(GameMenuCustomButton.ButtonState.DISABLED)
        style.buttonImageDefault = button.defaultImage
        return style
    }

    fun hasStyle(action: ActionType, results: List<MenuItemWrapperStyle>?): Boolean {
        // Returns true at the first entry with the given action type; a null list throws.
        for (style in results!!) {
            if (style.actionType == action) {
                return true
            }
        }
        return false
    }

    /**
     * Copies the label onto every entry in results with the given action; entries without a button
     * are skipped, and a null source text clears the label.
     */
    fun updateName(action: ActionType, style: MenuItemWrapperStyle, results: ArrayList<MenuItemWrapperStyle>) {
        val iterator = results.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.actionType == action) {
                next.button?.text = style.button?.text
            }
        }
    }

    // Shows an item only when its allowed user state matches the current real/fun mode.
    private inner class UserStateVisibilityPredicate : ContentFilter.Predicate<MenuItemWrapperStyle> {

        override fun call(param: MenuItemWrapperStyle): Boolean {
            // Items without a filter, or whose allowed user state is missing or has any value
            // other than loggedIn or loggedOut, stay visible; loggedIn items show only in real
            // mode and loggedOut items only in fun mode.
            val filter = param.filter ?: return true
            return when (filter.allowedUserState) {
                null -> true
                Visibility.loggedIn -> gameMenuCommunicator.isRealMode
                Visibility.loggedOut -> !gameMenuCommunicator.isRealMode
                else -> true
            }
        }
    }
}
