/*
 * Shows the games of one category as a grid, with a no-games label, optional category controls and
 * a footer. The grid's adapter and layout manager are built once in onCreate, and the inflated
 * view is cached, so both survive view re-creation. onViewCreated then wires styles, listener and
 * footer decoration onto that view. createPresenter hands the category's games to the presenter,
 * which fills the grid through showGames. Scroll state is written into the arguments bundle on
 * pause and restored by later showGames calls that are not the first show.
 */
package com.bralevo.unified.category

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.bralevo.unified.R
import com.bralevo.unified.common.GameItemCallbackWithPresenter
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.footer.FooterCoordinatorLayout
import com.bralevo.unified.footer.FooterItemDecoration
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.main.footer.FooterSection
import com.bralevo.unified.main.openedcategory.fixedcolumns.GridGamesSection
import com.bralevo.unified.recycler.SectionableRecyclerAdapter
import com.bralevo.unified.recycler.SectionableSpanSizeLookup
import com.bralevo.unified.utils.extentions.applyStyle

class CategoryFragment
    : HeaderFragment<CategoryContract.Presenter, CategoryContract.Navigator>(), CategoryContract.View,
    CategoryControlsView.Listener {

    private lateinit var appBarLayout: AppBarLayout
    private var categoryControlsView: CategoryControlsView? = null
    private var categoryFragmentView: View? = null
    private var footerCoordinatorLayout: FooterCoordinatorLayout? = null
    private lateinit var gridAdapter: SectionableRecyclerAdapter
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var gridRecyclerView: RecyclerView
    private var noGamesLabel: TextView? = null
    // Layout manager state written in onPause and also stored in the arguments, so it is read back
    // in onCreate and applied in showGames when the screen is not first shown.
    private var recyclerState: Parcelable? = null
    private var tilesConfig: TilesConfig? = null

    override val configType: String = "screen_category:category"

    override fun getScreenName(): String? = "games_category_grid"

    override fun hideSearch() {
        categoryControlsView?.setSearchVisibility(false)
    }

    override fun isSearchShownInHeader(): Boolean = headerView.isSearchButtonShown

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments carry any state saved by an earlier onPause of this fragment; on a fresh
        // instance the key is absent and the state stays null.
        if (arguments != null) {
            @Suppress("DEPRECATION")
            recyclerState = requireArguments().getParcelable(RECYCLER_STATE)
        }
        val is3x4Device = AndroidUtils.is3x4Device(context)
        // Column count comes from an integer resource, with a separate value for 3x4 screens.
        val gameSize = resources.getInteger(if (is3x4Device) R.integer.category_columns_3x4 else R.integer.category_columns)
        gridAdapter = SectionableRecyclerAdapter(null, null)
        gridLayoutManager = GridLayoutManager(context, gameSize)
        // Span sizes are looked up through the adapter together with the layout manager.
        gridLayoutManager.spanSizeLookup = SectionableSpanSizeLookup(gridAdapter, gridLayoutManager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated only once and returned again on later calls, so everything attached
        // to it in onViewCreated is still there when it is reused.
        if (categoryFragmentView == null) {
            categoryFragmentView = inflater.inflate(if (noHeader) R.layout.fragment_category_inner else R.layout.fragment_category, container, false)
        }
        return categoryFragmentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the adapter is detached here; onViewCreated sets it again when the cached view is
        // shown next.
        gridRecyclerView.adapter = null
    }

    override fun onPause() {
        super.onPause()
        // Relies on onViewCreated having set the layout manager; the saved state is also put into
        // the arguments so it survives as far as onCreate.
        recyclerState = gridRecyclerView.layoutManager!!.onSaveInstanceState()
        arguments?.putParcelable(RECYCLER_STATE, recyclerState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        categoryControlsView = findViewById(R.id.categoryControlsView) as CategoryControlsView?
        categoryControlsView?.applyStyle(pageConfig)
        appBarLayout = view.findViewById(R.id.main_appbar)
        appBarLayout.setOutlineProvider(null)
        noGamesLabel = findViewById(R.id.noGamesLabel) as TextView?
        noGamesLabel?.applyStyle(pageConfig.getStyleByKey("label:no_games_text"))
        noGamesLabel!!.setText(I18N.get("LOBBY_CATEGORY_NO_GAMES"))
        gridRecyclerView = view.findViewById(R.id.games_grid)
        // The grid tile style falls back to the generic game tile style
        val gridGameTileStyle = pageConfig.gridGameTileStyle
        val styleKey = if (TextUtils.isEmpty(gridGameTileStyle)) pageConfig.gameTileStyle else gridGameTileStyle
        // Throws if the chosen style key is missing from the repository's styles.
        val style = middle.lobbyRepository.styles[styleKey]!!
        tilesConfig = TilesConfig.stub(context, style, pageConfig)
        gridRecyclerView.layoutManager = gridLayoutManager
        gridRecyclerView.adapter = gridAdapter
        categoryControlsView?.setListener(this)
        footerCoordinatorLayout = findViewById(R.id.footer_coordinator_layout) as FooterCoordinatorLayout?
        for (i in gridRecyclerView.itemDecorationCount - 1 downTo 0) {
            if (gridRecyclerView.getItemDecorationAt(i) is FooterItemDecoration) {
                gridRecyclerView.removeItemDecorationAt(i)
            }
        }
        // With the footer coordinator layout present, it is linked to the app bar and the grid,
        // and the decoration gets the extra true flag; otherwise only the app bar is passed.
        if (footerCoordinatorLayout != null) {
            footerCoordinatorLayout!!.setDependency(appBarLayout)
            footerCoordinatorLayout!!.setDependantChildView(gridRecyclerView)
            gridRecyclerView.addItemDecoration(FooterItemDecoration(appBarLayout, true))
        } else {
            gridRecyclerView.addItemDecoration(FooterItemDecoration(appBarLayout))
        }
    }

    // Sets the rise-up layout animation, forces a full rebind and schedules the animation so it
    // plays on the next layout pass.
    fun runLayoutAnimation(recyclerView: RecyclerView) {
        val context = recyclerView.context
        val controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_rise_up)
        recyclerView.layoutAnimation = controller
        recyclerView.adapter!!.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
    }

    override fun scrollContentUp() {
        appBarLayout.setExpanded(true, true)
        gridRecyclerView.smoothScrollToPosition(0)
    }

    override fun searchButtonClicked() {
        presenter?.onSearchClicked()
    }

    override fun setHeaderTitle(title: String?) {
        headerView.setTitleWithMode(title)
    }

    override fun showGames(games: List<LobbyGameInfo>) {
        // An empty list only shows the label; the grid is still rebuilt, so it then holds just the
        // footer.
        noGamesLabel!!.visibility = if (games.isEmpty()) View.VISIBLE else View.GONE
        val style = pageConfig
        val gameTileStyle = style.gameTileStyle
        val gridGameTileStyle = style.gridGameTileStyle
        style.listGameTileStyle
        // Same fallback as in onViewCreated: an empty grid tile style falls back to the generic
        // game tile style.
        val styleId = if (!TextUtils.isEmpty(gridGameTileStyle)) gridGameTileStyle else gameTileStyle
        val itemStyle = middle.lobbyRepository.styles[styleId]
        // Each call replaces the grid content: one games section, then a footer section.
        gridAdapter.clearSections()
        val section = GridGamesSection(
            context, middle, games.toMutableList(), GameItemCallbackWithPresenter(presenter!!),
            itemStyle!!, tilesConfig!!, "categories_grid"
        )
        gridAdapter.addSection(section)
        gridAdapter.addSection(FooterSection(context))
        // The first show animates the tiles in; later calls instead restore the saved scroll
        // position, if any, so returning to the screen keeps the earlier position.
        if (isFirstShown) {
            runLayoutAnimation(gridRecyclerView)
        } else if (recyclerState != null) {
            gridRecyclerView.layoutManager!!.onRestoreInstanceState(recyclerState)
        }
    }

    override fun showSearch() {
        categoryControlsView?.setSearchVisibility(true)
    }

    override fun createPresenter(savedInstanceState: Bundle?): CategoryContract.Presenter {
        // A missing category argument becomes an empty id; if the repository finds no category for
        // the id, the presenter starts with an empty list and the no-games label shows.
        val category = requireArguments().getString(CATEGORY) ?: ""
        val cat = middle.gamesRepository.getCategory(category)
        val games = if (cat == null)
            listOf()
        else
            middle.gamesRepository.getLobbyGames(cat)
        return CategoryPresenter(this, navigator, middle, category, games, lifecycleScope)
    }

    // Builds the fragment and stores the category id in its arguments under CATEGORY, where
    // createPresenter reads it.
    class Builder(private val categoryId: String) : HeaderFragment.Builder<CategoryFragment>() {

        override fun setupArgs(args: Bundle) {
            super.setupArgs(args)
            args.putString(CATEGORY, categoryId)
        }

        override fun createFragment(): CategoryFragment {
            return CategoryFragment()
        }
    }

    companion object {

        const val CATEGORY = "category"
        const val RECYCLER_STATE = "recycler_state"

        /**
         * The default screen has a back button and no search.
         */
        fun newInstance(categoryId: String): CategoryFragment {
            return CategoryFragment.Builder(categoryId)
                .withBack()
                .noSearch()
                .build()
        }
    }
}
