/*
 * Shows the casino home screen as a scrollable tab bar: a home tab first, then one tab per
 * category. Selecting a tab swaps a home or category child fragment into the container. Tab
 * selections go through the listener to the presenter, which calls back showHome or showCategory,
 * and showCategories rebuilds the tabs from the presenter's list. ViewModel keeps the selected
 * index and the category list across state saving. onResume runs SectionsBuilder against a stub
 * view that reacts only to a filters bar section, so the sorting panel's filter and sort buttons
 * get wired to their dialogs.
 */
package com.bralevo.unified.main.withtabs

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.lobby.CategoriesSection
import com.bralevo.middle.model.config.lobby.OpenedCategorySection
import com.bralevo.middle.model.config.lobby.Section
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.category.CategoryContract
import com.bralevo.unified.category.CategoryControlsView
import com.bralevo.unified.category.CategoryFragment
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.header.HeaderViewType
import com.bralevo.unified.main.MainScreenContract
import com.bralevo.unified.main.MainScreenFragment
import com.bralevo.unified.main.SectionsBuilder
import com.bralevo.unified.main.categories.gameicons.CategoryRecord
import com.bralevo.unified.main.openedcategory.gametile.GameTileType
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.gamelist.filters.FilterDialog
import com.bralevo.unified.main.gamelist.sort.SortingDialog
import com.bralevo.unified.main.sorting.SortingPanel
import com.bralevo.unified.utils.SectionHelper
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.setBgImage
import com.bralevo.unified.view.tab.CustomTabLayout
import kotlinx.android.parcel.Parcelize

/**
 * Also listens to the category controls, forwarding search clicks to the presenter; the presenter
 * answers through showSearch and hideSearch.
 */
class MainScreenWithTabsFragment : HeaderFragment<MainScreenWithTabsContract.Presenter, MainScreenWithTabsContract.Navigator>(),
    MainScreenWithTabsContract.View,
    CategoryControlsView.Listener {
    private lateinit var tabLayout: CustomTabLayout
    private var categoryControlsView: CategoryControlsView? = null
    /**
     * Replaced by the restored instance in onViewCreated. selectedTab 0 is the home tab, and a
     * position n above 0 maps to categories[n - 1]; for example, tab 2 is the second category.
     */
    private var viewModel: ViewModel =
        ViewModel()
    /**
     * The listener clears this after the first selection it sees, so only a single selection is
     * ever skipped.
     */
    private var preventFragmentCreation: Boolean = false
    /**
     * Style id of the fixed categories section, used as the key into lobbyRepository.styles both
     * for the tab bar and for every tab view.
     */
    private var tabSectionId: String? = null

    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // Recorded before the branch, so the saved index also reflects a selection that
            // skipped the presenter.
            viewModel.selectedTab = tab.position
            // Selection made while restoring state keeps the already existing child fragment
            if (preventFragmentCreation) {
                preventFragmentCreation = false
            } else {
                // The home tab carries no tag, so null means home; category tabs get their
                // Category as tag in showCategories.
                when (val category = tab.tag as Category?) {
                    null -> presenter!!.homeClicked()
                    else -> presenter!!.categoryClicked(category)
                }
            }
        }

        // Reselecting the current tab does nothing, so tapping it again does not reload its
        // fragment.
        override fun onTabReselected(tab: TabLayout.Tab) {}

        override fun onTabUnselected(tab: TabLayout.Tab) {}
    }

    /**
     * Relies on onViewCreated having set categoryControlsView; the !! throws otherwise.
     */
    override fun hideSearch() {
        categoryControlsView!!.setSearchVisibility(false)
    }

    override fun getFragmentScope() = FragmentScope.CASINO

    override val configType: String get() = "screen_home:home"

    override fun getAction() = ActionType.Home

    override fun isSearchShownInHeader() = headerView.isSearchButtonShown

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_main_screen_tabs, container, false)
    }

    /**
     * Sections are rebuilt on every resume. All other section kinds fall to the stub's empty
     * bodies, so the only visible effect is the sorting panel setup.
     */
    override fun onResume() {
        super.onResume()
        val lobbyRepository = middle.lobbyRepository
        val stubMainScreenView = object : StubMainScreenView() {
            override fun addFiltersBar(section: Section) {
                // The panel is only styled and shown when a style exists for the section's
                // styleId, with a null id looked up as an empty key. The click listeners below are
                // attached either way.
                val style = middle.lobbyRepository.styles[section.styleId.orEmpty()]
                if (style != null) {
                    findViewById<SortingPanel>(R.id.sorting_panel)?.applyStyles(style)
                    findViewById<View>(R.id.sorting_panel)?.visibility = View.VISIBLE
                }
                findViewById<SortingPanel>(R.id.sorting_panel)?.getFiltersView()
                    ?.setOnClickListener {
                        // Both dialogs go on childFragmentManager under their own tags, so they
                        // belong to this fragment rather than the activity.
                        val filterDialog = FilterDialog()
                        filterDialog.show(childFragmentManager, FILTERS_TAG)
                    }
                findViewById<SortingPanel>(R.id.sorting_panel)?.getSortView()
                    ?.setOnClickListener {
                        SortingDialog().show(childFragmentManager,SORT_TAG)
                    }
            }

            override fun setupGamesScrollJob() {
                //nothing
            }
        }
        val sectionBuilder = SectionsBuilder(
            stubMainScreenView,
            lobbyRepository,
            middle.gameLayer,
            middle.gamesRepository.filterMode
        )
        // The content filter runs on the lobby's sections first, so only the items it keeps reach
        // the builder.
        val sections = middle.contentFilter.filterItems(lobbyRepository.content.sections)
        sectionBuilder.buildSections(sections)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the tab state under VIEW_STATE; onViewCreated reads it back before deciding how
        // to rebuild the tabs.
        outState.putParcelable(VIEW_STATE, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerView.addMode(HeaderViewType.MENU)
        categoryControlsView = findViewById<CategoryControlsView>(R.id.categoryControlsView)
        categoryControlsView!!.applyStyle(middle.lobbyRepository.commonStyles.requireConfigStyle("screen_category:category"))
        // The !! requires the lobby content to contain a fixed categories section; without one,
        // the view cannot be set up.
        val tabSection = middle.lobbyRepository.content.findFixedCategoriesSection()!!
        tabSectionId = tabSection.styleId
        val appBar = findViewById<AppBarLayout>(R.id.main_appbar)!!
        appBar.outlineProvider = null
        requireView().setBgImage(
            if (AndroidUtils.isLandscape(context))
                middle.repository.configs.layoutInfo.screenBackgroundLandscape
            else
                middle.repository.configs.layoutInfo.screenBackgroundPortrait
        )
        tabLayout = view.findViewById(R.id.tabLayout)
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        tabLayout.addOnTabSelectedListener(onTabSelectedListener)
        // Restored before the child fragment check, so showCategories and the select below use the
        // saved categories and index.
        savedInstanceState?.getParcelable<ViewModel>(VIEW_STATE)?.let {
            viewModel = it
        }
        // Child fragments come back under their tags after recreation; if neither tag is found,
        // this is a fresh start.
        val currentCategoryFragment = childFragmentManager.findFragmentByTag(CURRENT_CATEGORY)
        val homeFragment = childFragmentManager.findFragmentByTag(HOME)
        if (currentCategoryFragment == null && homeFragment == null) {
            presenter!!.init()
            // The !! requires a tab at position 0 once init has run.
            tabLayout.getTabAt(0)!!.select()
        } else {
            // Set just before showCategories, whose select call the listener consumes it on once,
            // keeping the restored child fragment instead of replacing it.
            preventFragmentCreation = true
            // The !! requires categories to have been saved along with the restored child
            // fragment.
            showCategories(viewModel.categories!!)
            tabLayout.getTabAt(viewModel.selectedTab)!!.select()
            // The category controls are shown only when a category fragment, not the home
            // fragment, was restored.
            categoryControlsView!!.visibility =
                if (currentCategoryFragment == null) View.GONE else View.VISIBLE
        }
        val style = middle.lobbyRepository.styles[tabSectionId]
        val categoryButtonStyle = style?.getStyleByKey("button:category")
        // The !! requires a style under tabSectionId. The "button:category" style is passed for
        // both of the two style arguments.
        tabLayout.applyStyle(style!!, categoryButtonStyle, categoryButtonStyle)
        SectionHelper.applyStickyBehaviour(tabLayout, tabSection)
        categoryControlsView!!.setListener(this)
        tabLayout.applyStyle(style)

    }

    override fun scrollToTop() {
        // Only the child currently in the container is scrolled, and only if it is a home or
        // category view; any other child type is ignored.
        when (val fragment = childFragmentManager.findFragmentById(R.id.fragmentsContainer)) {
            is MainScreenContract.View -> fragment.scrollContentUp()
            is CategoryContract.View -> fragment.scrollContentUp()
        }
    }

    override fun searchButtonClicked() {
        presenter!!.onSearchClicked()
    }

    override fun createPresenter(savedInstanceState: Bundle?): MainScreenWithTabsContract.Presenter =
        MainScreenWithTabsPresenter(this, navigator, middle, lifecycleScope)

    override fun tagScreen() {
        //nothing
    }

    /**
     * The old selection is resolved against the old list before the list is overwritten. Example:
     * selectedTab 3 over [A, B, C] gives C; with a new list [C, D], C sits at index 0, so tab 0 +
     * 1 = 1 is selected. If C is absent, home (tab 0) is selected.
     */
    override fun showCategories(categories: List<Category>) {
        val selectedIndex = viewModel.selectedTab
        var selectedCategory = if (selectedIndex > 0) viewModel.categories?.get(selectedIndex - 1) else null
        viewModel.categories = categories
        // After removeAllTabs no tab is selected, so the select at the end always fires
        // onTabSelected. That call reaches the presenter unless preventFragmentCreation is set.
        tabLayout.removeAllTabs()
        val style = middle.lobbyRepository.styles[tabSectionId]
        // The home tab is added unselected. Because the list is no longer empty, the category tabs
        // added after it are not auto-selected either.
        tabLayout.addTab(createCustomTab(style, true).setText(I18N.get("LOBBY_BUTTON_HOME")), false)
        categories.forEach { category ->
            tabLayout
                .addTab(createCustomTab(style, false).setText(category.name).also { tab ->
                    tab.tag = category
                })
        }
        if (!categories.contains(selectedCategory)) {
            selectedCategory = null
        }
        tabLayout.getTabAt(selectedCategory?.let { categories.indexOf(it) + 1 } ?: 0)!!.select()
    }


    /**
     * Shows the controls, sends a category_open event with the category name, then swaps in a
     * headerless CategoryFragment.
     */
    override fun showCategory(category: Category) {
        categoryControlsView!!.visibility = View.VISIBLE
        middle.analytics.sendEvent(Events.just("category_open")
            .withPlaceholder("{gameType}", category.name))
        val categoryFragment = CategoryFragment.Builder(category.id).noHeader().build()

        // commitNow applies the swap at once. The CURRENT_CATEGORY tag is what onViewCreated looks
        // for after recreation.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentsContainer, categoryFragment, CURRENT_CATEGORY).commitNow()
    }

    override fun showHome() {
        categoryControlsView!!.visibility = View.GONE
        // replace removes the other tagged child, so an existing HOME fragment means home is
        // already showing and nothing is recreated.
        val existingFragment = childFragmentManager.findFragmentByTag(HOME) as MainScreenFragment?
        if (existingFragment == null) {
            val homeFragment = MainScreenFragment.newInstance()
            childFragmentManager.beginTransaction().replace(R.id.fragmentsContainer, homeFragment, HOME).commitNow()
        }
    }

    override fun showSearch() {
        categoryControlsView!!.setSearchVisibility(true)
    }

    /**
     * Inflates view_main_screen_tab as the tab's custom view. The cast requires that layout's root
     * to be a MainScreenTabView. isFirstItem is true only for the home tab.
     */
    fun createCustomTab(style: Style?, isFirstItem: Boolean): TabLayout.Tab {
        val tab = tabLayout.newTab()
        tab.setCustomView(R.layout.view_main_screen_tab)
        (tab.customView as MainScreenTabView).applyStyle(style, isFirstItem)
        return tab
    }

    companion object {
        /**
         * Tag of the category child fragment, checked in onViewCreated to tell a restored category
         * from a restored home.
         */
        val CURRENT_CATEGORY = "CurrentCategory"

        private const val VIEW_STATE = "VIEW_STATE"
        /**
         * Tag of the home child fragment, used by showHome to avoid creating it twice.
         */
        val HOME = "home"


        fun newInstance(): MainScreenWithTabsFragment =
            Builder().build()
    }

    /**
     * Supplies the concrete fragment to the shared HeaderFragment builder, which newInstance uses.
     */
    class Builder : HeaderFragment.Builder<MainScreenWithTabsFragment>() {
        override fun createFragment(): MainScreenWithTabsFragment = MainScreenWithTabsFragment()
    }
    private val FILTERS_TAG = "tag_filters"
    private val SORT_TAG = "tag_sort"

    /**
     * The saved state of the tabs: the selected tab and the categories the tabs were built from.
     */
    @Parcelize
    class ViewModel(
        var selectedTab: Int = 0,
        var categories: List<Category>? = null
    ) : Parcelable

    /**
     * A main screen view that adds no sections; an implementation overrides the kinds of section
     * it shows.
     */
    abstract inner class StubMainScreenView : MainScreenContract.View {
        /**
         * requireActivity throws if the fragment is not attached when the builder asks for a
         * context.
         */
        override fun getContext(): Context = requireActivity()

        override fun updateGameList(gamesList: List<LobbyGameInfo>) {}
        override fun clearVisualState() {}
        override fun showMessageDialog(message: String) {}
        override fun addOpenedCategoryHorizontalScrollBig(
            category: Category, games: List<LobbyGameInfo>, gameTileType: GameTileType,
            section: OpenedCategorySection, deepLink: Boolean
        ) {}
        override fun addOpenedCategoryHorizontalScrollSmall(
            category: Category, games: List<LobbyGameInfo>, gameTileType: GameTileType,
            section: OpenedCategorySection, showViewAll: Boolean, syncWithBottomSheet: Boolean, enableViewMore: Boolean
        ) {}
        override fun addOpenedCategoryLayout5(
            category: Category, games: List<LobbyGameInfo>, gameTileType: GameTileType,
            section: OpenedCategorySection, columns: Float
        ) {}
        override fun addOpenedCategoryHorizontalScroll(
            category: Category, games: List<LobbyGameInfo>, gameTileType: GameTileType,
            section: OpenedCategorySection, columns: Float
        ) {}
        override fun addOpenedCategoryLayout7(
            category: Category, games: List<LobbyGameInfo>, gameTileType: GameTileType,
            section: OpenedCategorySection, columns: Float
        ) {}
        override fun addOpenedCategoryFixedColumns(
            category: Category, games: List<LobbyGameInfo>, gameTileType: GameTileType,
            section: OpenedCategorySection, showCategoryName: Boolean
        ) {}
        /**
         * Every size query answers zero, and every add method is empty, so a subclass only needs
         * to override the sections it handles.
         */
        override fun gamesInHorizontalScrollBig(): Int = 0
        override fun gamesInHorizontalScrollSmall(): Float = 0f
        override fun addOpenedWithBackground(
            category: Category, games: List<LobbyGameInfo>, gameTileType: GameTileType,
            section: OpenedCategorySection
        ) {}
        override fun gamesInFixedColumnsCategory(): Int = 0
        override fun gamesInGridLayout5(): Float = 0f
        override fun scrollContentUp() {}
        override fun columnsLayout7Grid1(): Float = 0f
        override fun columnsLayout7Grid2(): Float = 0f
        override fun addPromotionsSection(promotionsTitle: String) {}
        override fun addNewSearchSection(section: Section) {}
        override fun addSearchSection(section: Section) {}
        override fun showUserVerificationSection(section: Section) {}
        override fun addSortFilterSection(section: Section) {}
        override fun addFiltersBar(section: Section) {}
        override fun addCategoriesSectionType5(categories: List<Category>, categoriesSection: CategoriesSection) {}
        override fun addCategoriesSectionBadgesHorizontal(categories: List<Category>, categoriesSection: CategoriesSection) {}
        override fun addCategoriesSectionBadgesVertical(categories: List<Category>, categoriesSection: CategoriesSection) {}
        override fun addCategoriesSectionWithGameIcons(categories: List<CategoryRecord>, categoriesSection: CategoriesSection) {}
        override fun addCategoriesSectionHorizontalScrollWithGameIcons(
            categories: List<CategoryRecord>, categoriesSection: CategoriesSection
        ) {}
        override fun addGamesSection(filterId: String) {}
        override fun addLineSeparatorSection(style: Style) {}
        override fun setupGamesScrollJob() {}
        override fun addFooter(isLineDisplayed: Boolean) {}
        override fun addMoreAppsSection() {}
    }
}
