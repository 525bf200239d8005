/*
 * Presents the game advisor screen around one GameAdvisorModel. The model is restored from the
 * saved Bundle when one exists; otherwise onStart builds it on the IO dispatcher. Once the model
 * is set, the tabs are set up on the view. Tab events change the selection flags on the model's
 * root items and ask the view to redraw. Sub-tab clicks and reselection switch a tabs item between
 * its sub-tab list and a single active sub-item. Every method that reads model!! throws if it runs
 * before the model is set.
 */
package com.bralevo.unified.gameadvisor

import android.os.Bundle

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.gameadvisor.GameAdvisorManager
import com.bralevo.middle.lobby.LobbyRepository
import com.bralevo.middle.settings.Settings
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GameAdvisorPresenter(view: GameAdvisorContract.View,
                           navigator: GameAdvisorContract.Navigator,
                           middleLayer: MiddleLayer,
                           private val gameId: String,
                           savedInstanceState: Bundle?,
                           uiScope: CoroutineScope)
    : GameAdvisorContract.Presenter(view, navigator, middleLayer, uiScope) {

    private val lobbyRepository: LobbyRepository = middleLayer.lobbyRepository
    private val settings: Settings = middleLayer.settings
    private val gameAdvisorManager: GameAdvisorManager = middleLayer.gameAdvisorManager
    /**
     * When the saved state holds a model, onStart uses it and skips the rebuild.
     */
    private var model: GameAdvisorModel? = savedInstanceState?.getParcelable(KEY_MODEL)

    override fun onStart() {
        if (model == null) {
            // Model is loaded off the main thread, then the tabs are set up
            uiScope.launch {
                // The block runs on Dispatchers.IO, and the added Job() becomes its parent in
                // place of the uiScope job. The result is assigned back on the uiScope context, so
                // initializeView runs only after model is set.
                model = withContext(Dispatchers.IO + Job()) {
                    GameAdvisorModel(gameAdvisorManager, lobbyRepository, gameId)
                }
                initializeView()
            }
        } else {
            initializeView()
        }
    }

    override fun onSaveInstanceState(state: Bundle?) {
        state?.putParcelable(KEY_MODEL, model)
    }

    override fun onTabReselected(position: Int) {
        // Only type 1 items, cast to TabsItem, react to reselection. Reselecting toggles the page:
        // an active sub-item is cleared and marked selected, which shows the sub-tab list again;
        // otherwise a selected sub-item becomes active. Example: with sub-items A and B, B
        // selected and none active, reselecting makes B active; reselecting again clears it.
        val rootItem = model!!.rootItemList[position]

        if (rootItem.itemType == 1) {
            val tabsItem = rootItem as GameAdvisorModel.TabsItem
            val activeSubItem = tabsItem.activeSubItem
            if (activeSubItem != null) {
                tabsItem.activeSubItem = null
                activeSubItem.isSelected = true
            } else {
                // The loop does not break, so if several sub-items are selected, the last one
                // wins.
                for (subItem in tabsItem.subItemList) {
                    if (subItem.isSelected) {
                        tabsItem.activeSubItem = subItem
                    }
                }
            }
            // The whole root list is passed, so the view rebuilds its pages from the current
            // flags.
            view.refreshContent(model!!.rootItemList)
        }
    }

    override fun onTabSelected(position: Int) {
        val rootItemList = model!!.rootItemList

        // All flags are cleared first, so only the tapped root item ends up selected.
        for (rootItem in rootItemList) {
            rootItem.isSelected = false
        }

        rootItemList[position].isSelected = true

        view.setCurrentContentItem(position)
    }

    override fun onTabUnselected(position: Int) {
        //no implementation
    }

    override fun onSubTabClicked(parent: GameAdvisorModel.TabsItem?, subItem: GameAdvisorModel.Item?) {
        // A null parent changes nothing, but the content is still refreshed.
        if (parent != null) {
            parent.isSelected = true
            parent.activeSubItem = subItem
        }

        view.refreshContent(model!!.rootItemList)
    }

    override fun gameItemClicked(gameInfo: LobbyGameInfo) {
        // Both overloads do the base handling first and then send the same analytics event, with
        // the game id filled in.
        super.gameItemClicked(gameInfo)
        middleLayer.analytics.sendEvent(
                Events.just("game_start_game_advisor").withPlaceholder("{gameId}", gameInfo.id))
    }

    override fun gameItemClicked(gameInfo: LobbyGameInfo, view: IGameItemView?) {
        super.gameItemClicked(gameInfo, view)
        middleLayer.analytics.sendEvent(
                Events.just("game_start_game_advisor").withPlaceholder("{gameId}", gameInfo.id))
    }

    override fun onClose() {
        navigator!!.goToLobby()
    }

    override fun onHideTemporarily(hide: Boolean) {
        // The flag is stored in settings and read back in onResume for the view.
        settings.isGameAdvisorTemporaryHidden = hide
    }

    override fun onResume() {
        view.checkHideTemporarily(settings.isGameAdvisorTemporaryHidden)
    }

    private fun initializeView() {
        // The view receives only similarGamesItem for its tab setup.
        view.hideTabsLayout(true)
        view.setupTabs(model!!.similarGamesItem)
    }

    companion object {
        const val KEY_MODEL = "model"
    }

}
