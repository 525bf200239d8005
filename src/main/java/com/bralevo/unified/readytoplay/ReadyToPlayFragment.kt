/*
 * Ready-to-play games screen built on GamesWithExplanationFragment. It supplies the screen
 * identifiers, column counts and a localized title. It creates a ReadyToPlayPresenter and builds
 * the games section, whose item callbacks are routed back to that presenter.
 */
package com.bralevo.unified.readytoplay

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

class ReadyToPlayFragment : GamesWithExplanationFragment(), GamesWithExplanationContract.View {

    override val source: String
        get() = "my_games_screen"
    override fun getScreenName(): String? = "ready_to_play"
    override val configType: String
        get() = "screen_my_games:my_games_new"
    /**
     * Phone and tablet read the same integer resource, so the column count is the same on both.
     */
    override val deviceListColumnCount: Int
        get() = resources.getInteger(R.integer.games_with_explanation_screen_list_view_columns)
    override val tabletListColumnCount: Int
        get() = resources.getInteger(R.integer.games_with_explanation_screen_list_view_columns)
    override val title: String
        get() = I18N.get("LOBBY_MENU_READY_TO_PLAY")

    /**
     * The same source string is passed to the presenter here and to the games section below, so
     * both receive an identical value.
     */
    override fun createPresenter(savedInstanceState: Bundle?): GamesWithExplanationContract.Presenter = ReadyToPlayPresenter(this, navigator, middle, source, lifecycleScope)

    /**
     * Needs the presenter to exist and to implement PresenterWithGameItem, or the non-null
     * assertion or the cast throws; the section uses 15x10 tiles.
     */
    override fun getGamesSection(style: Style): ArraySection<LobbyGameInfo, GamesSection.GameViewHolder> = GamesSection(context, middle, GameItemCallbackWithPresenter(presenter!! as PresenterWithGameItem), style, source, IGameItemView.Type.TILE_15x10).also {
        it.setGameItemType(IGameItemView.ViewType.READY_AND_FAVORITES)
        // The column count from the base class is converted to Float because setColumnsCount takes
        // that type.
        it.setColumnsCount(listColumnCount.toFloat())
    }

    companion object {
        fun newInstance(): GamesWithExplanationFragment = ReadyToPlayFragment()
    }
}
