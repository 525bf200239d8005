/*
 * Drives the home screen: builds its sections from lobby content run through the content filter,
 * and sends clicks on to navigation, analytics and download handling. Once onActivityCreated runs,
 * each distinct recently played emission rebuilds the sections. It also swaps out the one
 * collector of GameListInteractor.gamesContentStateFlow held in gamesContentJob, then asks for a
 * game list re-emit if the recently played sort option is checked. Sort state is looked up by the
 * checked category tab, whose state flow value must be a String.
 */
package com.bralevo.unified.main

import android.os.Bundle
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.downloadmanager.DownloadManager
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.AppInfo
import com.bralevo.middle.model.Category
import com.bralevo.middle.settings.OptionState
import com.bralevo.unified.common.BasePresenterWithGameItem
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.gamelist.GameListInteractor
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.utils.Logger
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.EmptyCoroutineContext

class MainScreenPresenter(gamesView: MainScreenContract.View, navigator: MainScreenContract.Navigator?,
                          middleLayer: MiddleLayer, uiScope: CoroutineScope) :
    BasePresenterWithGameItem<MainScreenContract.View, MainScreenContract.Navigator>
    (gamesView, navigator, middleLayer, "home_screen",  uiScope), MainScreenContract.Presenter {
    override fun sortButtonClicked() {
        middleLayer.analytics.sendEvent(Events.just("sorting_opened"))
    }

    override fun filterButtonClicked() {
        middleLayer.analytics.sendEvent(Events.just("filters_opened"))
    }

    val lobbyRepository = middleLayer.lobbyRepository

    /**
     * Kotlin runs property initialisers in declaration order, so lobbyRepository is already set
     * when this line reads it.
     */
    val sectionsBuilder = SectionsBuilder(view, lobbyRepository, middleLayer.gameLayer, middleLayer.gamesRepository.filterMode)

    private fun createUi(){
        // The clear comes before the build so the new sections start from a cleared visual state.
        val filteredSection = middleLayer.contentFilter.filterItems(lobbyRepository.content.sections)
        view.clearVisualState()
        sectionsBuilder.buildSections(filteredSection)
    }

    override fun onIconGameInfoClicked(gameInfo: LobbyGameInfo, view: IGameItemView?) {
        super.onIconGameInfoClicked(gameInfo, view)
        this.view.setupGamesScrollJob()
    }

    override fun gameItemClicked(gameInfo: LobbyGameInfo, view: IGameItemView?) {
        super.gameItemClicked(gameInfo, view)
        /* do not prevent scrolling after 'one click game launch' called */
        if(!isOneClickGameLaunchEnabled(gameInfo)) {
            this.view.setupGamesScrollJob()
        }
    }

    override fun onProgressClick(downloadItem: DownloadItem) {
        // A Paused item is resumed through download; any other state, including one still
        // downloading, is paused.
        if(downloadItem.state == DownloadItem.State.Paused){
            DownloadManager.get().download(downloadItem)
        }else{
            DownloadManager.get().pauseDownload(downloadItem)
        }
    }

    override fun onItemClick(appModel: AppInfo, item: DownloadItem?) {
        // Branches are tried in order: an installed app is opened by applicationId, and otherwise
        // the download item's files decide. If the app is not installed and item or its files are
        // null, the click does nothing.
        when {
            appModel.isInstalled -> { navigator?.openExternalApp(appModel.applicationId) }
            item?.files != null -> {
                when {
                    item.state == DownloadItem.State.Downloaded -> { //downloaded and need to install
                            // Takes the first entry of files as the package file, so files must
                            // hold at least one File here.
                            AndroidUtils.installApplication(item.files[0] as File, view.getContext())
                        }
                    AndroidUtils.isGooglePlayLink(appModel.googlePlayLink) -> {
                        AndroidUtils.openInGooglePlay(view.getContext(), appModel.googlePlayLink)
                    }
                    else -> {
                        middleLayer.moreAppsModel.downloadApp(appModel, item)
                    }
                }
            }
        }
    }

    override fun onMoreInfoClicked(url: String) {
        navigator?.openUrlWithMode(url)
    }

    override fun loginButtonClicked() {
        super.loginButtonClicked()
    }

    override fun categoryClicked(category: Category) {
        invokeGamesReEmit()
    }

    override fun invokeGamesReEmit() {
        // re-emits the game list on the IO dispatcher, errors go to the logger
        uiScope.launch(EmptyCoroutineContext) {
            try {
                // The added Job() becomes the parent of this block instead of the launching
                // coroutine, so cancelling uiScope does not cancel reEmit while it runs.
                withContext(Dispatchers.IO + Job()) {
                    GameListInteractor.reEmit()
                }
            } catch (e: Exception) {
                // The exception is logged here.
                Logger.error("Game list re-emit failed", e)
            }
        }
    }

    /**
     * Holds the single live collector of the game content flow, so a rebuild can cancel it before
     * starting another.
     */
    private var gamesContentJob: Job? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // distinctUntilChanged drops a value equal to the previous one, so an unchanged recently
        // played list causes no rebuild. flowOn moves only the upstream work to IO, while onEach
        // runs in uiScope.
        middleLayer.gameLayer.recentlyPlayed.recentlyPlayedFlow
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
            .onEach {
                // Runs on every distinct recently played emission, so the whole UI is rebuilt and
                // a new collector of the game content flow is launched each time; the previous
                // collector is cancelled first.
                createUi()
                gamesContentJob?.cancel()
                gamesContentJob = GameListInteractor.gamesContentStateFlow
                    .onEach {
                        view.updateGameList(it)
                    }
                    .onCompletion { }
                    .catch { Logger::class.java }
                    .launchIn(uiScope)
                // Runs after the new collector is launched so that any re-emitted list goes to the
                // current collector.
                refreshGameList()
            }
            .onCompletion {  }
            .catch { Logger::class.java }
            .launchIn(uiScope)
    }

    override fun onMyGamesClicked() {
        navigator?.goToMyGamesFragment()
    }

    override fun onMoreClicked(category: Category, games: List<LobbyGameInfo>) {
        // Copies games into an ArrayList, the list type openCategory receives.
        navigator?.openCategory(category, ArrayList(games))
    }

    //slide to header
    override fun headerClicked() {
        view.scrollContentUp()
    }

    override val sortingState: OptionState
        get(){
            // The cast throws if the checked-category value is null or not a String.
            val compareTabId = middleLayer.sortFiltersSectionState.categoryCheckedStateFlow.value as String
            return middleLayer.settings.getSortState(middleLayer.settings.getSortType(true, compareTabId), compareTabId)
        }

    override fun onContentUp (){
        view.scrollContentUp()
    }

    override fun promotionsMoreButtonClicked() {
        navigator?.openImsPage(UrlType.PROMOTIONS, I18N.get("LOBBY_PROMOTIONS_SCREEN_TITLE"))
    }

    override fun promotionBannerClicked(promotionItem: PromotionItem) {
        navigator?.handlePromotionClick(promotionItem)
        // The && chain short-circuits, so actionData is dereferenced only when the flag is on and
        // the action is OpenUrl. The map_opened event is sent only for a url of exactly "krise",
        // while banner_click below is sent for every promotion click.
        if (middleLayer.repository.configs.licenseeSettings.isKriseEnabled &&
            (promotionItem.action == ActionType.OpenUrl) && (promotionItem.actionData!!.url != null) && (promotionItem.actionData!!.url == "krise")) {
            middleLayer.analytics.sendEvent(Events.just("map_opened").withPlaceholder("{map_source}", "promo_banner"))
        }
        middleLayer.analytics.sendEvent(Events.just("banner_click").withPlaceholder("{banner_name}", promotionItem.name))
    }

    private fun refreshGameList() {
        // Reads the same tab's sort state as sortingState and takes the value of the first key
        // containing "recently". For example, {"name": false, "recently_played": true} yields true
        // and triggers a re-emit. If no key matches or the value is false, nothing happens, and if
        // several keys match, map iteration order decides.
        val compareTabId = middleLayer.sortFiltersSectionState.categoryCheckedStateFlow.value as String
        val recentlyPlayedState = middleLayer.settings
            .getSortState(middleLayer.settings.getSortType(true, compareTabId), compareTabId)
            .state
            .filterKeys { sortingState -> sortingState.contains("recently") }
            .values
            .firstOrNull()

        recentlyPlayedState?.let { isChecked ->
            if(isChecked){
                invokeGamesReEmit()
            }
        }
    }

}
