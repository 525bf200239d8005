package com.bralevo.unified.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.lobby.CategoriesSection
import com.bralevo.middle.model.config.lobby.OpenedCategorySection
import com.bralevo.middle.model.config.lobby.Section
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.common.GameItemCallbackWithPresenter
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.footer.FooterCoordinatorLayout
import com.bralevo.unified.footer.FooterItemDecoration
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.main.categories.badges.horizontal.CategoriesSectionBadgesHorizontal
import com.bralevo.unified.main.categories.badges.vertical.CategoriesSectionBadgesVertical
import com.bralevo.unified.main.categories.gameicons.CategoriesSectionWithGameIcons
import com.bralevo.unified.main.categories.gameicons.CategoryRecord
import com.bralevo.unified.main.categories.gameicons.horizontalscroll.CategoriesSectionHorizontalScroll
import com.bralevo.unified.main.categories.type5.CategoriesSectionType5
import com.bralevo.unified.main.footer.FooterSection
import com.bralevo.unified.main.gamelist.ContentManaging
import com.bralevo.unified.main.gamelist.filters.FilterDialog
import com.bralevo.unified.main.gamelist.sort.SortButtonPosition
import com.bralevo.unified.main.gamelist.sort.SortingDialog
import com.bralevo.unified.main.home.gamefilters.GameTileIdContainer
import com.bralevo.unified.main.home.gamefilters.categorychange.CategoryChangedHandler
import com.bralevo.unified.main.home.gamefilters.categorychange.GroupedGamesCategoryChangedHandler
import com.bralevo.unified.main.home.gamefilters.categorychange.HorizontalsCategoryChangeHandler
import com.bralevo.unified.main.home.gamefilters.contentupdate.GamesContentUpdater
import com.bralevo.unified.main.home.gamefilters.contentupdate.UpdaterFactory
import com.bralevo.unified.main.home.gamefilters.scrolling.ContentScroller
import com.bralevo.unified.main.home.gamefilters.sectionsbuilder.BaseGamesSectionsBuilder
import com.bralevo.unified.main.home.gamefilters.sectionsbuilder.SectionsBuilderFactory
import com.bralevo.unified.main.moreapps.AppItemView
import com.bralevo.unified.main.moreapps.OtherAppsSection
import com.bralevo.unified.main.openedcategory.fixedcolumns.CategoryHeaderSectionFixedColumns
import com.bralevo.unified.main.openedcategory.fixedcolumns.GamesSection
import com.bralevo.unified.main.openedcategory.gametile.GameItemViewFactory
import com.bralevo.unified.main.openedcategory.gametile.GameTileType
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.main.openedcategory.horizontalscroll.GamesSectionHorizontalScroll
import com.bralevo.unified.main.promotion.BannerSection
import com.bralevo.unified.main.search.NewSearchSection
import com.bralevo.unified.main.search.SearchSection
import com.bralevo.unified.main.sorting.ExtendedSortFiltersSection
import com.bralevo.unified.main.sorting.SortFiltersSectionClickListener
import com.bralevo.unified.main.sorting.SortingPanel
import com.bralevo.unified.main.verification.UserVerificationSection
import com.bralevo.unified.recycler.SectionableRecyclerAdapter
import com.bralevo.unified.recycler.stickyheaders.StickyGridLayoutManager
import com.bralevo.unified.utils.coroutines.cancelSafely
import com.bralevo.unified.utils.extentions.getRecyclerPadding
import com.bralevo.unified.view.bannerview.BannerViewListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The home screen of the lobby: the sections of the lobby configuration (categories, opened
 * categories, promotions, search, sort and filter bar, games grid, footer) in one grid list. The
 * presenter walks the configured sections through [SectionsBuilder], which calls the add methods
 * here; the games of the games grid come from [MainScreenContract.View.updateGameList].
 */
class MainScreenFragment : HeaderFragment<MainScreenContract.Presenter, MainScreenContract.Navigator>(),
    MainScreenContract.View, OnCategoryClickListener, OnMoreClickListener, BannerViewListener,
    SortFiltersSectionClickListener, GameTileIdContainer, ContentScroller {

    lateinit var adapter: SectionableRecyclerAdapter
    lateinit var recyclerView: RecyclerView
    private lateinit var topSectionsAdapter: SectionableRecyclerAdapter
    private lateinit var gameSectionHandler: GameSectionHandler
    private var appBarLayout: AppBarLayout? = null
    private var gamesSectionsBuilder: BaseGamesSectionsBuilder? = null
    private var gamesContentUpdater: GamesContentUpdater? = null
    private var categoryChangedHandler: CategoryChangedHandler? = null
    private var gameTileId: String? = null
    private var gamesScrollJob: Job? = null
    private var categoryJob: Job? = null

    override val configType: String
        get() = "screen_home:home"

    override fun getScreenName(): String? = "home_screen"

    override fun getFragmentScope() = FragmentScope.CASINO

    override fun getGameTileId(): String? = gameTileId

    override fun createPresenter(savedInstanceState: Bundle?): MainScreenContract.Presenter =
        MainScreenPresenter(this, navigator, middle, lifecycleScope)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(if (noHeader) R.layout.fragment_main_screen_inner else R.layout.fragment_main_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gameSectionHandler = GameSectionHandler(context)
        adapter = SectionableRecyclerAdapter(null, null)
        recyclerView = view.findViewById(R.id.games_list)
        val layoutManager = StickyGridLayoutManager(context, gameSectionHandler.getSpanCount(), adapter)
        layoutManager.spanSizeLookup = MainScreenSpanSizeLookup(adapter, layoutManager)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        topSectionsAdapter = SectionableRecyclerAdapter(null, null)
        view.findViewById<RecyclerView>(R.id.top_sections)?.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = topSectionsAdapter
        }
        view.findViewById<View>(R.id.sorting_panel)?.visibility = View.GONE
        appBarLayout = view.findViewById<AppBarLayout>(R.id.main_appbar)?.also { it.outlineProvider = null }
        val footerCoordinatorLayout = view.findViewById<FooterCoordinatorLayout>(R.id.footer_coordinator_layout)
        appBarLayout?.let { appBar ->
            if (footerCoordinatorLayout != null) {
                footerCoordinatorLayout.setDependency(appBar)
                footerCoordinatorLayout.setDependantChildView(recyclerView)
                recyclerView.addItemDecoration(FooterItemDecoration(appBar, true))
            } else {
                recyclerView.addItemDecoration(FooterItemDecoration(appBar))
            }
        }
        // Dialogs restored by the framework lost their anchors; they get them again once the
        // list is laid out.
        val sortingDialog = childFragmentManager.findFragmentByTag(SORT_TAG) as SortingDialog?
        val filterDialog = childFragmentManager.findFragmentByTag(FILTERS_TAG) as FilterDialog?
        if (sortingDialog != null || filterDialog != null) {
            view.viewTreeObserver.addOnGlobalLayoutListener(
                SortingPanelLayoutListener(view, this, sortingDialog, filterDialog)
            )
        }
        var currentCategory: String? = null
        categoryJob = middle.sortFiltersSectionState.categoryCheckedStateFlow
            .onEach { category ->
                categoryChangedHandler?.onCategoryChanged(currentCategory, category, lifecycleScope)
                currentCategory = category
            }
            .catch { }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        gamesScrollJob.cancelSafely()
        categoryJob.cancelSafely()
        recyclerView.adapter = null
        // They hold this view's list and adapters; a view made again gets its own.
        gamesSectionsBuilder = null
        gamesContentUpdater = null
        categoryChangedHandler = null
    }

    /**
     * The games grid and the handlers that fill it and react to the category of the sort and
     * filter section; made once for each view, when the first of them is needed.
     */
    private fun gamesSectionsBuilder(): BaseGamesSectionsBuilder {
        gamesSectionsBuilder?.let { return it }
        val builder = SectionsBuilderFactory.create(
            context = context,
            topSectionsAdapter = topSectionsAdapter,
            middle = middle,
            gameSectionHandler = gameSectionHandler,
            adapter = adapter,
            filterSectionSwitcher = presenter,
            navigator = navigator,
            gameTileIdContainer = this,
            lobbySection = pageConfig,
            recyclerView = recyclerView
        )
        val updater = UpdaterFactory.create(recyclerView, middle, adapter)
        val horizontalsHandler = if (middle.areGameSectionsEnabled()) {
            HorizontalsCategoryChangeHandler(middle, recyclerView, lifecycleScope, this, updater, builder)
        } else {
            null
        }
        categoryChangedHandler = GroupedGamesCategoryChangedHandler(
            middle, lifecycleScope, recyclerView, this, updater, builder, horizontalsHandler
        )
        gamesContentUpdater = updater
        gamesSectionsBuilder = builder
        return builder
    }

    override fun updateGameList(gamesList: List<LobbyGameInfo>) {
        gamesContentUpdater?.updateGameList(gamesList)
    }

    override fun clearVisualState() {
        adapter.clearSections()
        topSectionsAdapter.clearSections()
    }

    override fun showMessageDialog(message: String) {
        middle.lobby.commonDialogs.showMessageDialog(requireActivity(), message, -1, MESSAGE_TAG, null)
    }

    private fun styleOf(styleId: String?): Style = middle.lobbyRepository.styles[styleId.orEmpty()] ?: Style()

    private fun gameItemStyle(): Style = styleOf(pageConfig.gameTileStyle)

    private fun addHorizontalScroll(
        category: Category,
        games: List<LobbyGameInfo>,
        gameTileType: GameTileType,
        section: OpenedCategorySection,
        columns: Float
    ) {
        adapter.addSection(
            GamesSectionHorizontalScroll(
                context, middle, category, games,
                GameItemViewFactory.Provider.instance.getFactory(gameTileType),
                columns, styleOf(section.styleId), gameItemStyle(), section.elementId ?: category.id
            )
        )
    }

    override fun addOpenedCategoryHorizontalScrollBig(
        category: Category,
        games: List<LobbyGameInfo>,
        gameTileType: GameTileType,
        section: OpenedCategorySection,
        deepLink: Boolean
    ) = addHorizontalScroll(category, games, gameTileType, section, gamesInHorizontalScrollBig().toFloat())

    override fun addOpenedCategoryHorizontalScrollSmall(
        category: Category,
        games: List<LobbyGameInfo>,
        gameTileType: GameTileType,
        section: OpenedCategorySection,
        showViewAll: Boolean,
        syncWithBottomSheet: Boolean,
        enableViewMore: Boolean
    ) = addHorizontalScroll(category, games, gameTileType, section, gamesInHorizontalScrollSmall())

    override fun addOpenedCategoryLayout5(
        category: Category,
        games: List<LobbyGameInfo>,
        gameTileType: GameTileType,
        section: OpenedCategorySection,
        columns: Float
    ) = addHorizontalScroll(category, games, gameTileType, section, columns)

    override fun addOpenedCategoryHorizontalScroll(
        category: Category,
        games: List<LobbyGameInfo>,
        gameTileType: GameTileType,
        section: OpenedCategorySection,
        columns: Float
    ) = addHorizontalScroll(category, games, gameTileType, section, columns)

    override fun addOpenedCategoryLayout7(
        category: Category,
        games: List<LobbyGameInfo>,
        gameTileType: GameTileType,
        section: OpenedCategorySection,
        columns: Float
    ) = addHorizontalScroll(category, games, gameTileType, section, columns)

    override fun addOpenedWithBackground(
        category: Category,
        games: List<LobbyGameInfo>,
        gameTileType: GameTileType,
        section: OpenedCategorySection
    ) = addHorizontalScroll(category, games, gameTileType, section, gamesInHorizontalScrollSmall())

    /**
     * A header with the category's name, then the games in fixed columns.
     */
    override fun addOpenedCategoryFixedColumns(
        category: Category,
        games: List<LobbyGameInfo>,
        gameTileType: GameTileType,
        section: OpenedCategorySection,
        showCategoryName: Boolean
    ) {
        val style = styleOf(section.styleId)
        adapter.addSection(CategoryHeaderSectionFixedColumns(context, category, this, style))
        val gamesSection = GamesSection(
            context, middle, GameItemCallbackWithPresenter(presenter!!), gameItemStyle(),
            section.elementId ?: category.id, IGameItemView.Type.TILE_15x10
        )
        gamesSection.setColumnsCount(gamesInFixedColumnsCategory().toFloat())
        gamesSection.setSpanSize(gameSectionHandler.getGamesSectionSpanSize())
        gamesSection.setData(games)
        adapter.addSection(gamesSection)
    }

    override fun gamesInHorizontalScrollBig(): Int = gameSectionHandler.getListColumnCount()

    /**
     * One tile more than the list columns, the last one half shown.
     */
    override fun gamesInHorizontalScrollSmall(): Float = gameSectionHandler.getListColumnCount() + 0.5f

    override fun gamesInFixedColumnsCategory(): Int = gameSectionHandler.getSpanCount() / gameSectionHandler.getGamesSectionSpanSize()

    override fun gamesInGridLayout5(): Float = gameSectionHandler.getListColumnCount().toFloat()

    override fun columnsLayout7Grid1(): Float = gameSectionHandler.getListColumnCount().toFloat()

    override fun columnsLayout7Grid2(): Float = gameSectionHandler.getListColumnCount() + 0.5f

    override fun scrollContentUp() {
        appBarLayout?.setExpanded(true, true)
        recyclerView.smoothScrollToPosition(0)
    }

    override fun addPromotionsSection(promotionsTitle: String) {
        adapter.addSection(
            BannerSection(
                context, promotionsTitle, middle, context.getRecyclerPadding(pageConfig), middle.analytics, this
            )
        )
    }

    override fun addNewSearchSection(section: Section) {
        adapter.addSection(NewSearchSection(context, styleOf(section.styleId)) { navigator.showSearch(null) })
    }

    override fun addSearchSection(section: Section) {
        adapter.addSection(SearchSection(context, { navigator.showSearch(it) }, styleOf(section.styleId)))
    }

    override fun showUserVerificationSection(section: Section) {
        adapter.addSection(
            UserVerificationSection(
                context, viewLifecycleOwner.lifecycle, middle.userVerificationHelper, styleOf(section.styleId)
            ) { navigator.showMyAccountFromHeader() }
        )
    }

    override fun addSortFilterSection(section: Section) {
        gamesSectionsBuilder()
        val style = styleOf(section.styleId)
        adapter.addSection(
            ExtendedSortFiltersSection(context, middle, style, this, style, categoryChangedHandler!!),
            section.isSticky
        )
    }

    /**
     * Shows the sorting panel of the layout with the section's style; its buttons open the sort
     * and filter dialogs.
     */
    override fun addFiltersBar(section: Section) {
        val sortingPanel = findViewById<SortingPanel>(R.id.sorting_panel) ?: return
        middle.lobbyRepository.styles[section.styleId.orEmpty()]?.let { sortingPanel.applyStyles(it) }
        sortingPanel.visibility = View.VISIBLE
        sortingPanel.getSortView().setOnClickListener { showSortingDialog({ sortingPanel.getSortView() }, SortButtonPosition.BOTTOM) }
        sortingPanel.getFiltersView().setOnClickListener { showFilterDialog({ sortingPanel.getFiltersView() }) {} }
    }

    private fun showSortingDialog(anchor: () -> View?, position: SortButtonPosition) {
        presenter?.sortButtonClicked()
        val dialog = SortingDialog.getInstance(
            anchor = anchor,
            doOnApply = { scrollContentUp() },
            sortButtonPosition = position,
            initiativeScreenName = getScreenName().orEmpty(),
            state = presenter?.sortingState
        )
        dialog.show(childFragmentManager, SORT_TAG)
    }

    private fun showFilterDialog(anchor: () -> View?, onTitle: (String) -> Unit) {
        presenter?.filterButtonClicked()
        val dialog = FilterDialog.getInstance(anchor, {
            scrollContentUp()
            ContentManaging.getFilters(middle).applyTitleText { title -> title?.let(onTitle) }
        }, getScreenName().orEmpty())
        dialog.show(childFragmentManager, FILTERS_TAG)
    }

    override fun onMyGamesClick() {
        presenter?.onMyGamesClicked()
    }

    override fun onSortClick(v: View) {
        showSortingDialog({ v }, SortButtonPosition.TOP_CONTAINER)
    }

    override fun onFiltersClick(onAnchorResolved: (String) -> Unit) {
        showFilterDialog({ null }, onAnchorResolved)
    }

    override fun onSearchClick() {
        navigator.showSearch(null)
    }

    override fun addCategoriesSectionType5(categories: List<Category>, categoriesSection: CategoriesSection) {
        adapter.addSection(CategoriesSectionType5(context, categories, this, styleOf(categoriesSection.styleId)))
    }

    override fun addCategoriesSectionBadgesHorizontal(categories: List<Category>, categoriesSection: CategoriesSection) {
        adapter.addSection(CategoriesSectionBadgesHorizontal(context, categories, styleOf(categoriesSection.styleId), this))
    }

    override fun addCategoriesSectionBadgesVertical(categories: List<Category>, categoriesSection: CategoriesSection) {
        val styleId = categoriesSection.styleId.orEmpty()
        adapter.addSection(CategoriesSectionBadgesVertical(context, categories, styleOf(styleId), styleId, this))
    }

    override fun addCategoriesSectionWithGameIcons(categories: List<CategoryRecord>, categoriesSection: CategoriesSection) {
        adapter.addSection(
            CategoriesSectionWithGameIcons(
                context, categories, gameSectionHandler.getGamesSectionSpanSize(),
                styleOf(categoriesSection.styleId), this, middle.userService.isUserInLoggedInState()
            )
        )
    }

    override fun addCategoriesSectionHorizontalScrollWithGameIcons(
        categories: List<CategoryRecord>,
        categoriesSection: CategoriesSection
    ) {
        adapter.addSection(
            CategoriesSectionHorizontalScroll(
                context, categories, gameSectionHandler.getListColumnCount(),
                styleOf(categoriesSection.styleId), middle.userService.isUserInLoggedInState()
            )
        )
    }

    /**
     * [filterId] is the id of the game tile the games grid uses.
     */
    override fun addGamesSection(filterId: String) {
        gameTileId = filterId
        gamesSectionsBuilder().addGamesSection()
    }

    override fun addLineSeparatorSection(style: Style) {
        adapter.addSection(LineSeparatorSection(context, style))
    }

    /**
     * Scrolls the list by one row when the game shown in the game info moves to another row.
     */
    override fun setupGamesScrollJob() {
        var isFirstScroll = true
        gamesScrollJob.cancelSafely()
        gamesScrollJob = middle.gamesRepository.gameInfoShownGame
            .onEach { (gameIndex, fadeIn) ->
                val firstChild = recyclerView.getChildAt(0)
                if (firstChild != null && !isFirstScroll) {
                    val columns = gameSectionHandler.getListColumnCount()
                    val offsetHeight = firstChild.height + context.getRecyclerPadding(pageConfig)
                    when {
                        fadeIn -> if (gameIndex % columns == 0) recyclerView.smoothScrollBy(0, offsetHeight)
                        else -> if ((gameIndex + 1) % columns == 0) recyclerView.smoothScrollBy(0, -offsetHeight)
                    }
                }
                isFirstScroll = false
            }
            .flowOn(Dispatchers.Main)
            .catch { }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * [isLineDisplayed] tells whether a filters bar was added; the footer then stays above it.
     */
    override fun addFooter(isLineDisplayed: Boolean) {
        adapter.addSection(FooterSection(context))
    }

    override fun addMoreAppsSection() {
        adapter.addSection(
            OtherAppsSection(context, middle.moreAppsModel, object : AppItemView.OnItemClickListener {
                override fun onItemClick(app: com.bralevo.middle.model.AppInfo, downloadItem: com.bralevo.middle.downloadmanager.DownloadItem?) {
                    presenter?.onItemClick(app, downloadItem)
                }

                override fun onProgressClick(downloadItem: com.bralevo.middle.downloadmanager.DownloadItem) {
                    presenter?.onProgressClick(downloadItem)
                }
            }, middle.lobbyRepository.styles["more_apps:more_apps_"])
        )
    }

    override fun onCategoryClicked(category: Category) {
        navigator.openCategory(category)
    }

    override fun onMoreClicked(category: Category, games: List<LobbyGameInfo>) {
        presenter?.onMoreClicked(category, games)
    }

    override fun bannerSelected(promotionItem: PromotionItem) {
        presenter?.promotionBannerClicked(promotionItem)
    }

    override fun onMoreInfoClicked(url: String) {
        presenter?.onMoreInfoClicked(url)
    }

    override fun promotionsMoreButtonClicked() {
        presenter?.promotionsMoreButtonClicked()
    }

    class Builder : HeaderFragment.Builder<MainScreenFragment>() {
        override fun createFragment(): MainScreenFragment = MainScreenFragment()
    }

    companion object {
        private const val SORT_TAG = "tag_sort"
        private const val FILTERS_TAG = "tag_filters"
        private const val MESSAGE_TAG = "main_screen_message"

        /**
         * The home screen inside another screen that has the header: without its own header.
         */
        fun newInstance(): MainScreenFragment = Builder().noHeader().build()
    }
}
