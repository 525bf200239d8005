/*
 * Drives the game menu screen. onViewCreated gives the view a state provider and renders once.
 * onStart subscribes to the communicator's visibility flow, so each emission re-renders on uiScope
 * until onStop cancels the job. Rendering applies styles, filters top and middle items by live
 * state, shows the footer conditionally and adjusts appearance. Clicks on toggle items send the
 * inverted current state; other items send their id and localized name.
 */
package com.bralevo.unified.gamemenu

import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.cancelSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class GameMenuPresenter(
    val view: GameMenuContract.View,
    val model: GameMenuModel,
    val uiScope: CoroutineScope
) : GameMenuContract.Presenter {

    /**
     * Holds the visibility subscription from onStart; each onStart call replaces it, and onStop
     * cancels it.
     */
    private var job: Job? = null

    fun onMenuItemClicked(style: MenuItemWrapperStyle?) {
        val itemActionListener = model.gameMenuCommunicator.menuItemActionListener
        // A null style, or a style without an action, ends the click with no effect.
        val menuItemWrapperAction = style?.menuItemWrapperAction ?: return
        when (menuItemWrapperAction.actionType) {
            // Toggles pass the negated current state: if sound is enabled, false is sent, so the
            // listener gets the target value.
            ActionType.Sounds -> itemActionListener.onItemSwitch(
                menuItemWrapperAction,
                !itemStateProvider.isSoundEnabled
            )
            ActionType.LeftRightHand -> itemActionListener.onItemSwitch(
                menuItemWrapperAction,
                !itemStateProvider.isLeftHandMode
            )
            ActionType.ServerTime -> itemActionListener.onItemSwitch(
                menuItemWrapperAction,
                !itemStateProvider.isServerTimeEnabled
            )
            else -> style.id?.let {
                itemActionListener.onItemClick(menuItemWrapperAction, it, I18N[style.name])
            }
        }
    }

    override fun onStart() {
        // flowOn moves only upstream emission to IO, while updateMenu runs in uiScope. catch sits
        // after onEach, so an updateMenu exception is logged too, and collection then ends.
        job = model.gameMenuCommunicator.updateMenuButtonsVisibilityFlow
            .flowOn(Dispatchers.IO)
            .onEach { updateMenu() }
            .onCompletion { }
            .catch { Logger.error(it) }
            .launchIn(uiScope)
    }

    override fun onStop() {
        job?.cancelSafely()
    }

    override fun onViewCreated() {
        // The view gets the same provider that the filters below read, so item states and
        // visibility come from one source.
        view.setMenuItemsStateProvider(itemStateProvider)
        updateMenu()
    }

    private fun updateMenu() {
        view.applyMenuStyle(
            model.topMenuStyle,
            model.middleMenuStyle,
            model.gameUiConfig.menuNoticeLabelStyle,
            model.gameUiConfig.menuNoticeBackground
        )

        // Bonus entries stay only with a positive count: zero free spins hides FreeSpinBonus.
        // Items with no action are kept.
        val topMenuItems = model.topMenuItems.filter {
            when (it.menuItemWrapperAction?.actionType) {
                ActionType.FreeSpinBonus -> itemStateProvider.freeSpinsCount > 0
                ActionType.GoldenChip -> itemStateProvider.goldenChipsCount > 0
                else -> true
            }
        }

        view.showTopMenu(topMenuItems)

        val middleMenuIitems = model.middleMenuItems.filter {
            when (it.actionType) {
                ActionType.BringMoney -> itemStateProvider.hasMoneyToBring()
                else -> true
            }
        }

        view.showMiddleMenu(middleMenuIitems)
        // There is no else branch; when the footer is disabled, showFooter is simply not called.
        if (model.gameMenuCommunicator.gameMenuFooterEnabled()) {
            view.showFooter(model.gameUiConfig.gameMenuFooter)
        }
        view.adjustAppearance()
    }

    /**
     * Each getter reads the communicator at call time, so every render and click sees current
     * values.
     */
    private val itemStateProvider: GameMenuContract.ItemsStateProvider = object : GameMenuContract.ItemsStateProvider {
        override fun isSoundEnabled() = model.gameMenuCommunicator.isSoundEnabled
        override fun isLeftHandMode() = model.gameMenuCommunicator.isLeftHandMode
        override fun isServerTimeEnabled() = model.gameMenuCommunicator.isServerTimeEnabled
        override fun getFreeSpinsCount() = model.gameMenuCommunicator.freeSpinsCount
        override fun hasMoneyToBring() = model.gameMenuCommunicator.hasMoneyToBring()
        override fun getGoldenChipsCount() = model.gameMenuCommunicator.goldenChipsCount
    }
}
