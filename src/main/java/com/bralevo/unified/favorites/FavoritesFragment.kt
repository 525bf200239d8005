/*
 * Configures a favorites screen on top of the shared games-with-explanation fragment by supplying
 * its title, column counts, config keys, source tag and presenter. The list's game section shows
 * tile items marked as ready-and-favorites, and item actions reach the fragment's presenter
 * through a callback. The presenter is given the fragment's lifecycle scope.
 */
package com.bralevo.unified.favorites

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.common.GameItemCallbackWithPresenter
import com.bralevo.unified.common.PresenterWithGameItem
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.games.GamesWithExplanationContract
import com.bralevo.unified.games.GamesWithExplanationFragment
import com.bralevo.unified.main.openedcategory.fixedcolumns.GamesSection
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.recycler.ArraySection

class FavoritesFragment : GamesWithExplanationFragment(), GamesWithExplanationContract.View {

    companion object {
        fun newInstance(): GamesWithExplanationFragment = FavoritesFragment()
    }

    override val title: String
        get() = I18N["LOBBY_MENU_FAVORITES"]

    /**
     * Tablet and device read the same integer resource, so this screen uses one column count on
     * both.
     */
    override val tabletListColumnCount: Int
        get() = resources.getInteger(R.integer.games_with_explanation_screen_list_view_columns)

    override val deviceListColumnCount: Int
        get() = resources.getInteger(R.integer.games_with_explanation_screen_list_view_columns)

    /**
     * The forced cast throws if the presenter has not been created yet or does not implement
     * PresenterWithGameItem.
     */
    override fun getGamesSection(style: Style): ArraySection<LobbyGameInfo, GamesSection.GameViewHolder> =
        GamesSection(
            context, middle, GameItemCallbackWithPresenter(presenter!! as PresenterWithGameItem), style,
            source, IGameItemView.Type.TILE_15x10
        ).apply {
            setGameItemType(IGameItemView.ViewType.READY_AND_FAVORITES)
        }

    override val orderedContentKey = "tab_element:favorites_new"

    override val configType: String
        get() = "screen_favorites:favorites_new"

    /**
     * The same tag is passed to both the game section and the presenter.
     */
    override val source: String
        get() = "favorites_screen"

    override fun createPresenter(savedInstanceState: Bundle?): GamesWithExplanationContract.Presenter =
        FavoritesPresenter(this, navigator, middle, source, lifecycleScope)

    override fun getScreenName(): String? = "my_favorites"
}
