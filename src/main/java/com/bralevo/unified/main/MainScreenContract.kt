/*
 * Declares the main screen's presenter, navigator and view contracts. The Presenter receives user
 * actions such as banner, category, sort, filter and download clicks, and exposes the current
 * sorting state. The View offers one method per section layout to append to the screen, plus
 * queries for how many games or columns each layout holds. The Navigator handles screen
 * transitions and menu actions. It gives empty bodies to the loading-view, launch and deep-link
 * callbacks it inherits, so an implementer only has to supply its own navigation methods.
 */
package com.bralevo.unified.main

import android.content.Context
import android.os.Bundle
import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.AppInfo
import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.lobby.CategoriesSection
import com.bralevo.middle.model.config.lobby.OpenedCategorySection
import com.bralevo.middle.model.config.lobby.Section
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.settings.OptionState
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.common.PresenterWithGameItem
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.categories.gameicons.CategoryRecord
import com.bralevo.unified.main.openedcategory.gametile.GameTileType
import com.bralevo.unified.main.openedcategory.horizontalscroll.HorizontalGamesSectionData
import com.bralevo.unified.navigation.VerticalsLoadingViewNavigator
import com.bralevo.unified.ui.IView

interface MainScreenContract {

    interface Presenter : PresenterWithGameItem {

        /**
         * Read-only here, so the view can query the sorting option but cannot set it through this
         * contract.
         */
        val sortingState: OptionState

        fun promotionBannerClicked(promotionItem: PromotionItem)

        fun promotionsMoreButtonClicked()

        fun categoryClicked(category: Category)

        /**
         * Passes the category together with a games list, matching the Navigator overload that
         * opens a category with games.
         */
        fun onMoreClicked(category: Category, games: List<LobbyGameInfo>)

        fun invokeGamesReEmit()

        /**
         * downloadItem may be null, so implementations must handle an item with no associated
         * download.
         */
        fun onItemClick(appInfo: AppInfo, downloadItem: DownloadItem?)
        fun onMyGamesClicked()
        fun onProgressClick(downloadItem: DownloadItem)
        fun onMoreInfoClicked(infoId: String)

        fun sortButtonClicked()
        fun filterButtonClicked()
    }

    /**
     * Combines common navigation, loading-view navigation and menu actions into one interface for
     * the main screen.
     */
    interface Navigator : ICommonNavigator, VerticalsLoadingViewNavigator, MenuActionHandler {

        fun goToGameSectionDetails(gameSection: HorizontalGamesSectionData, from: String)

        fun goToMyGamesFragment()

        fun openCategory(category: Category)

        /**
         * The games list here is a nullable ArrayList, while the one-argument overload above takes
         * the category alone.
         */
        fun openCategory(category: Category, games: ArrayList<LobbyGameInfo>?)

        fun openUrlWithMode(url: String)

        /**
         * These overrides and the ones below are empty, so an implementer that does not override
         * them ignores these calls.
         */
        override fun prepareToHideLoadingView() {}

        override fun hideLoadingView() {}

        override fun forceHideLoadingView() {}

        override fun showLoadingView() {}

        override fun launchApp(launchFt: Boolean) {}

        override fun processDeepLink(isReopen: Boolean) {}

        override fun navigateToForceUpdateScreen() {}

        override fun showSearch() {}

        override fun goToBingoScreen() {}

        /**
         * Every argument is nullable, and the default body discards them all.
         */
        override fun showAutoLogin(
            launchToken: String?,
            cookies: String?,
            cookiesPrefix: String?,
            deepLink: String?,
            bundle: Bundle?
        ) {}

    }

    /**
     * Kept as its own interface, which Navigator extends, so menu actions can be implemented or
     * passed around separately.
     */
    interface MenuActionHandler {

        /**
         * page is nullable, so implementations must handle a call with only a URL type.
         */
        fun openImsPage(type: UrlType, page: String?)

        fun showMoreAppsScreen()
    }

    interface View: IView {
        fun updateGameList(gamesList: List<LobbyGameInfo>)
        fun clearVisualState()
        fun showMessageDialog(message: String)
        /**
         * The only horizontal-scroll variant that takes a deep-link flag.
         */
        fun addOpenedCategoryHorizontalScrollBig(
            category: Category,
            games: List<LobbyGameInfo>,
            gameTileType: GameTileType,
            section: OpenedCategorySection,
            deepLink: Boolean
        )

        /**
         * Unlike the big variant, this one takes three behaviour flags: view-all, bottom-sheet
         * sync and view-more.
         */
        fun addOpenedCategoryHorizontalScrollSmall(
            category: Category,
            games: List<LobbyGameInfo>,
            gameTileType: GameTileType,
            section: OpenedCategorySection,
            showViewAll: Boolean,
            syncWithBottomSheet: Boolean,
            enableViewMore: Boolean
        )

        /**
         * columns is a Float here and in the next two methods, so a fractional column count can be
         * passed.
         */
        fun addOpenedCategoryLayout5(
            category: Category,
            games: List<LobbyGameInfo>,
            gameTileType: GameTileType,
            section: OpenedCategorySection,
            columns: Float
        )

        fun addOpenedCategoryHorizontalScroll(
            category: Category,
            games: List<LobbyGameInfo>,
            gameTileType: GameTileType,
            section: OpenedCategorySection,
            columns: Float
        )

        fun addOpenedCategoryLayout7(
            category: Category,
            games: List<LobbyGameInfo>,
            gameTileType: GameTileType,
            section: OpenedCategorySection,
            columns: Float
        )

        fun addOpenedCategoryFixedColumns(
            category: Category,
            games: List<LobbyGameInfo>,
            gameTileType: GameTileType,
            section: OpenedCategorySection,
            showCategoryName: Boolean
        )

        /**
         * Returns an Int, while the small-scroll count below returns a Float.
         */
        fun gamesInHorizontalScrollBig(): Int

        fun gamesInHorizontalScrollSmall(): Float

        fun addOpenedWithBackground(
            category: Category,
            games: List<LobbyGameInfo>,
            gameTileType: GameTileType,
            section: OpenedCategorySection
        )

        fun gamesInFixedColumnsCategory(): Int

        fun gamesInGridLayout5(): Float

        fun scrollContentUp()

        /**
         * The two Layout7 queries return separate column counts for its two grids.
         */
        fun columnsLayout7Grid1(): Float

        fun columnsLayout7Grid2(): Float

        fun addPromotionsSection(promotionsTitle: String)

        fun addNewSearchSection(section: Section)

        fun addSearchSection(section: Section)
        fun showUserVerificationSection(section: Section)

        fun addSortFilterSection(section: Section)
        fun addFiltersBar(section: Section)

        /**
         * The badge and type-5 methods take plain Category lists. The game-icon variants below
         * take CategoryRecord lists instead.
         */
        fun addCategoriesSectionType5(categories: List<Category>, categoriesSection: CategoriesSection)

        fun addCategoriesSectionBadgesHorizontal(categories: List<Category>, categoriesSection: CategoriesSection)

        fun addCategoriesSectionBadgesVertical(categories: List<Category>, categoriesSection: CategoriesSection)

        fun addCategoriesSectionWithGameIcons(
            categories: List<CategoryRecord>,
            categoriesSection: CategoriesSection,
        )

        fun addCategoriesSectionHorizontalScrollWithGameIcons(
            categories: List<CategoryRecord>,
            categoriesSection: CategoriesSection,
        )

       /**
        * filterId matches the parameter of the same name that GameSectionHandler puts on a grid
        * section.
        */
       fun addGamesSection(filterId: String)

        fun addLineSeparatorSection(style: Style)

        fun setupGamesScrollJob()

        /**
         * Exposes a Context so a presenter can reach resources through the view.
         */
        fun getContext(): Context
        fun addFooter(isLineDisplayed: Boolean)
        fun addMoreAppsSection()

    }
}
