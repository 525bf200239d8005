/*
 * Shows the my-games screen as a header titled from I18N above a TabLayout and ViewPager2.
 * tabsList picks the tab ids, createFragments turns each known id into a favorites or
 * ready-to-play fragment keyed by its title, and onViewCreated launches setupViewPager inside
 * lifecycleScope with them. A page-change callback, registered between onStart and onStop, calls
 * onScreenOpened on page selection, and MyGamesPresenter handles header taps by calling scrollUp.
 */
package com.bralevo.unified.mygames

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.bralevo.middle.features.mygamesscreentype.MyGamesScreenType
import com.bralevo.middle.model.LobbyAction
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.favorites.FavoritesFragment
import com.bralevo.unified.games.GamesWithExplanationFragment
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.header.HeaderViewType
import com.bralevo.unified.readytoplay.ReadyToPlayFragment
import com.bralevo.unified.tabs.AbstractTabsFragment
import com.bralevo.unified.tabs.TabsFragment
import kotlinx.coroutines.launch

class MyGamesFragment :
    AbstractTabsFragment<MyGamesContract.Presenter, MyGamesContract.Navigator>(),
    MyGamesContract.View {

    /**
     * newInstance configures this builder with withBack or withMenu and noSearch; createFragment
     * supplies the fragment instance to build.
     */
    class Builder : HeaderFragment.Builder<MyGamesFragment>() {
        override fun createFragment(): MyGamesFragment = MyGamesFragment()
    }

    companion object {
        @LobbyCommonStyles.ConfigType
        const val STYLE_CONFIG_TYPE = "screen_tabs:my_games_ready_and_favorite"
        /**
         * Two ids map to the same screen in createFragments: my_games_new and ready_to_play both
         * open ReadyToPlayFragment, and favorites_new and my_favorites both open
         * FavoritesFragment.
         */
        const val TAB_ELEMENT_MY_GAMES = "tab_element:my_games_new"
        const val TAB_ELEMENT_MY_FAVORITES_NEW = "tab_element:favorites_new"
        const val TAB_ELEMENT_READY_TO_PLAY = "tab_element:ready_to_play"
        const val TAB_ELEMENT_MY_FAVORITES = "tab_element:my_favorites"

        /**
         * Key of the LobbyAction parcelable that createFragments reads; its subPageId becomes the
         * default selected tab.
         */
        const val KEY_PROMOTION_ACTION = "key_promotion_action"

        /**
         * A back button replaces the menu button when needBackButton is true, and search is
         * switched off in both cases.
         */
        fun newInstance(needBackButton: Boolean): MyGamesFragment {
            val builder = Builder()
            if (needBackButton) {
                builder.withBack()
            } else {
                builder.withMenu()
            }
            builder.noSearch()
            return builder.build()
        }
    }

    private val title: String
        get() {
            return I18N.get("LOBBY_MENU_MY_GAMES")
        }

    override val viewPager: ViewPager2
        get() = requireViewById(com.bralevo.unified.R.id.game_fragment_container_view_pager) as ViewPager2

    override val tabLayout: TabLayout
        get() = requireViewById(com.bralevo.unified.R.id.game_fragment_container_tab_layout) as TabLayout

    // The licensee setting can force a single tab; otherwise the page config order is used
    override val tabsList: Collection<String>
        get() {
            // Example: with FAVORITES the pager gets only the my_favorites tab whatever the page
            // config lists; with any other value a null order yields no tabs.
            return when (middle.lobbyRepository.licenseeSettingsConfig.myGamesScreenType) {
                MyGamesScreenType.FAVORITES -> listOf(TAB_ELEMENT_MY_FAVORITES)
                MyGamesScreenType.READY_TO_PLAY -> listOf(TAB_ELEMENT_READY_TO_PLAY)
                else -> pageConfig.orderedContent.order ?: emptyList()
            }
        }

    override fun getScreenName(): String? = "my_games"

    override val configType: String get() = STYLE_CONFIG_TYPE

    override fun getAction(): ActionType = ActionType.OpenMyGames

    override fun getFragmentScope(): FragmentScope = FragmentScope.CASINO

    override fun createPresenter(savedInstanceState: Bundle?): MyGamesContract.Presenter =
        MyGamesPresenter(this, navigator)

    /**
     * Only registered from onStart to onStop, so page selections while the fragment is stopped are
     * not reported.
     */
    private val pageChangedCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            onScreenOpened()
        }
    }

    @Suppress("DEPRECATION")
    override suspend fun createFragments(tabIds: Collection<String>): Map<String, Fragment> {
        // A promotion action passed in the arguments can preselect a sub page
        val promotionSubPage = arguments?.let {
            // API 33 and later use the typed getParcelable overload; older versions fall back to
            // the untyped one, which is deprecated, hence the Suppress annotation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(KEY_PROMOTION_ACTION, LobbyAction::class.java)
            } else {
                it.getParcelable<LobbyAction>(KEY_PROMOTION_ACTION)
            }
        }
        // Assigned even when there are no arguments or no action, in which case it is set to null.
        defaultSelectedTabName = promotionSubPage?.subPageId

        // Ids that match no constant are dropped. toMap keeps list order, but if two ids produce
        // fragments with the same title, only the last pair survives and just one tab appears.
        return tabIds
            .mapNotNull {
                when (it) {
                    TAB_ELEMENT_MY_FAVORITES_NEW -> favoritesScreen()
                    TAB_ELEMENT_MY_GAMES -> readyToPlayScreen()
                    TAB_ELEMENT_READY_TO_PLAY -> readyToPlayScreen()
                    TAB_ELEMENT_MY_FAVORITES -> favoritesScreen()
                    else -> null
                }
            }
            .toMap()
    }

    fun favoritesScreen(): Pair<String, Fragment> =
        pairWithTitle(FavoritesFragment())

    fun readyToPlayScreen(): Pair<String, Fragment> =
        pairWithTitle(ReadyToPlayFragment())

    /**
     * The fragment's own title becomes the map key, so it serves as the tab's name.
     */
    fun pairWithTitle(fragment: GamesWithExplanationFragment): Pair<String, GamesWithExplanationFragment> {
        return fragment.title to fragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(com.bralevo.unified.R.layout.fragment_my_games, container, false)
    }

    /**
     * Only the selected tab is written here, since this override does not call the superclass. A
     * fragment on the back stack has no view, so it has no tab to save.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (view != null) saveSelectedTab(outState)
    }

    override fun onStart() {
        super.onStart()
        // viewPager is looked up with requireViewById, so this depends on the view already
        // existing when onStart runs.
        viewPager.registerOnPageChangeCallback(pageChangedCallback)
    }

    override fun onStop() {
        super.onStop()
        viewPager.unregisterOnPageChangeCallback(pageChangedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerView.addMode(HeaderViewType.TITLE)
        headerView.title = title
        // Runs in a coroutine because createFragments is suspend; savedInstanceState is passed on
        // to pair with saveSelectedTab in onSaveInstanceState.
        lifecycleScope.launch {
            val pageConfig = pageConfig
            setupViewPager(this@MyGamesFragment, pageConfig, savedInstanceState, true)
        }
    }

    /**
     * Called from MyGamesPresenter.headerClicked; the cast picks the scrollContentUp extension
     * declared for Fragment.
     */
    override fun scrollUp() {
        (this as Fragment).scrollContentUp()
    }
}
