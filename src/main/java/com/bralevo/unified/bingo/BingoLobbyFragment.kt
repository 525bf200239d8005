/*
 * Shows the bingo lobby: a horizontal list of category tabs over a list of game tiles, plus
 * loading and error states. onViewCreated binds the views and builds both adapters from page
 * styles, with the presenter passed in as their click and timer handler. The presenter then pushes
 * results through showLoading, showBingoGamesInfo or onError, and each of these runs its UI work
 * in a coroutine on lifecycleScope. setErrorVisibilityState is the one place that switches between
 * the games list and the error view and hides both loading indicators.
 */
package com.bralevo.unified.bingo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.bralevo.middle.bingolobby.BingoGameDomain
import com.bralevo.middle.bingolobby.BingoTabModel
import com.bralevo.unified.R
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.footer.FooterCoordinatorLayout
import com.bralevo.unified.footer.FooterItemDecoration
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.utils.extentions.applyBackground
import com.bralevo.unified.view.LoadingView

import kotlinx.coroutines.launch

class BingoLobbyFragment :
    HeaderFragment<BingoLobbyContract.Presenter, BingoLobbyContract.Navigator>(),
    BingoLobbyContract.View {

    override fun getScreenName(): String? = "bingo"

    override fun getAction(): ActionType = ActionType.OpenBingoLobby

    override val configType: String = "screen_bingo_list:bingo_list"

    private var categoriesList: RecyclerView? = null

    private var gamesList: RecyclerView? = null

    private var loadingView: LoadingView? = null

    private var errorMessage: TextView? = null
    private var errorView: View? = null

    private var bingoCategoriesAdapter: BingoCategoriesAdapter? = null
    private var bingoGamesAdapter: BingoGamesAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_bingo_lobby, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        postponeEnterTransition() // lock transition before view will be drawn
        OneShotPreDrawListener.add(
            view,
            ::startPostponedEnterTransition
        ) // after view started drawing release transition
        errorView = findViewById(R.id.error_state)
        errorMessage = findViewById(R.id.errorMessage)
        loadingView = findViewById(R.id.loading)
        gamesList = findViewById(R.id.games_list)
        categoriesList = findViewById(R.id.categories_list)
        // presenter!! throws if the presenter has not been created before the view is set up.
        bingoCategoriesAdapter = BingoCategoriesAdapter(
            pageConfig.getStyleByKey("horizontal_text_list:categories_list")
                ?.getStyleByKey("button:element_button"),
            presenter!!
        )
        categoriesList?.adapter = bingoCategoriesAdapter
        val config = pageConfig
        categoriesList?.applyBackground(config)
        gamesList?.applyBackground(config)
        errorView?.applyBackground(config)
        // The games adapter exists only when the tile style is present; otherwise gamesList has no
        // adapter and every bingoGamesAdapter?.updateList call is skipped.
        pageConfig.getStyleByKey("bingo_game_tile:game_tile")?.let {
            bingoGamesAdapter = BingoGamesAdapter(
                it, presenter!! as TimerParent, presenter!! as BingoLobbyContract.GameClickListener,
                middle.userService.balanceManager, middle.gamesRepository,
                middle.repository.configs!!.layoutInfo.placeholderImage
            )
        }
        gamesList?.adapter = bingoGamesAdapter

        val appBarLayout = findViewById<AppBarLayout>(R.id.main_appbar)
        val footerLayout = findViewById<FooterCoordinatorLayout>(R.id.footer_coordinator_layout)
        // The categories row is registered as the footer's dependant child, and its footer
        // decoration is added only when the app bar is found.
        findViewById<View>(R.id.categories_list)?.also { categoriesView ->
            footerLayout?.setDependantChildView(categoriesView)
            if (appBarLayout != null) {
                categoriesList?.addItemDecoration(FooterItemDecoration(appBarLayout, true))
            }
        }
        loadingView?.applyBasicStyle(config.getStyleByKey("view:loading"), middle)
        loadingView?.progressView?.isIndeterminate = true
    }

    override fun createPresenter(savedInstanceState: Bundle?): BingoLobbyPresenter {
        return BingoLobbyPresenter(this, navigator, middle)
    }

    override fun scrollContentUp() {
        gamesList?.smoothScrollToPosition(0)
    }

    /**
     * Example: true hides the games list, shows the error view, sets the no_games text and empties
     * both adapters. False shows the games list and leaves the adapters as they are.
     */
    fun setErrorVisibilityState(shouldShowError: Boolean) {
        gamesList?.visibility = if (shouldShowError) View.GONE else View.VISIBLE
        errorView?.visibility = if (shouldShowError) View.VISIBLE else View.GONE
        // The navigator's loading view and this screen's own loading view are both hidden,
        // whichever state is chosen.
        navigator.forceHideLoadingView()
        loadingView?.visibility = View.GONE
        if (shouldShowError) {
            showError(R.string.no_games)
        }
    }

    override fun showLoading() {
        // lifecycleScope runs this on the main thread and drops it once the fragment's lifecycle
        // is destroyed.
        lifecycleScope.launch {
            loadingView?.visibility = View.VISIBLE
        }
    }

    override fun showBingoGamesInfo(
        tabs: List<BingoTabModel>,
        listOfGames: List<BingoGameDomain>, scrollGames: Boolean?,
        categoriesScrollIndex: Int?
    ) {
        lifecycleScope.launch {
            when {
                // An empty games list shows the error state even if tabs is not empty, and those
                // tabs are then not applied.
                listOfGames.isEmpty() -> {
                    setErrorVisibilityState(true)
                }
                else -> {
                    bingoCategoriesAdapter?.updateList(tabs)
                    bingoGamesAdapter?.updateList(listOfGames)

                    // scrollGames is nullable, so only an explicit true jumps to the top; null and
                    // false keep the current position.
                    if (scrollGames == true) {
                        gamesList?.scrollToPosition(0)
                    }
                    categoriesScrollIndex?.let {
                        categoriesList?.smoothScrollToPosition(it)
                    }
                    setErrorVisibilityState(false)
                }
            }
        }

    }

    override fun onError() {
        lifecycleScope.launch {
            // This sets the error text to no_games, so the specific request-failure message
            // appears only in the toast.
            setErrorVisibilityState(true)
            Toast.makeText(
                requireContext(), R.string.error_during_data_request, Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * The default no_data text applies only when no argument is passed; the one call in this class
     * passes no_games.
     */
    fun showError(textId: Int = R.string.no_data) {
        errorMessage?.text = getString(textId)
        bingoCategoriesAdapter?.updateList(listOf())
        bingoGamesAdapter?.updateList(listOf())
    }


    class Builder : HeaderFragment.Builder<BingoLobbyFragment>() {

        /**
         * Builder supplies the concrete fragment instance that HeaderFragment.Builder configures.
         */
        override fun createFragment() = BingoLobbyFragment()
    }

    companion object {
        /**
         * Builds the lobby with the menu enabled and search turned off.
         */
        fun newInstance(): BingoLobbyFragment {
            return Builder()
                .withMenu()
                .noSearch()
                .build()
        }
    }
}
