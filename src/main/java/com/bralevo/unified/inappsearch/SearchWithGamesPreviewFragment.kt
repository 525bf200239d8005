/*
 * A search screen that shows games as a grid preview. showSearchHistorySection adds a clear-all
 * header and a recently-searched games section, and adds neither when the history is empty.
 * showSearchResults clears the existing sections and shows the no-data label when there are no
 * results, or a results header otherwise. It then adds a games section through
 * addGamesSectionWithData. setupViews must run first to assign noDataLabel, because the show and
 * hide calls on it do nothing while it is null. All styles come from pageConfig keys or from named
 * styles in the lobby repository.
 */
package com.bralevo.unified.inappsearch

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.main.openedcategory.fixedcolumns.GamesSection
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.recycler.SectionableSpanSizeLookup
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle

class SearchWithGamesPreviewFragment() : SearchFragment() {

    private var noDataLabel: TextView? = null

    override val configType: String get() = "screen_search:search_with_games_preview"

    /**
     * Only a non-empty list hides the label, and the games section is added even when the list is
     * empty.
     */
    fun addGamesSectionWithData(items: List<LobbyGameInfo>) {
        if (items.isNotEmpty()) {
            noDataLabel?.visibility = View.GONE
        }
        adapter.addSection(gameSectionHandler.createGamesSectionWithData(getGameItemStyle(), items, middle, getGamesSectionCallback()))
    }

    override fun clearSections() {
        getRecyclerView()?.adapter = adapter
        super.clearSections()
    }


    override fun getAction(): ActionType {
        return ActionType.Home
    }

    /**
     * Falls back to an empty Style when the repository has no entry for the configured grid tile
     * style name.
     */
    override fun getGameItemStyle(): Style {
        return middle.lobbyRepository.styles[pageConfig.gridGameTileStyle] ?: Style()
    }

    /**
     * The grid's column count comes from the section handler rather than a fixed number.
     */
    override val spanCount: Int get() = gameSectionHandler.getListColumnCount()

    override fun hideClearButton() {
        super.hideClearButton()
        noDataLabel?.visibility = View.GONE
    }

    /**
     * Views looked up as nullable are skipped if the layout lacks them, but headerView is asserted
     * non-null and throws when it is missing.
     */
    override fun setupViews() {
        val searchIcon: ImageView? = findViewById(R.id.search_icon)
        val cancelText: TextView? = findViewById(R.id.cancel)
        val toolbar = findViewById<View>(R.id.main_appbar)
        toolbar?.visibility = View.VISIBLE
        headerView!!.visibility = View.VISIBLE
        searchIcon?.visibility = View.VISIBLE
        cancelText?.visibility = View.VISIBLE
        setupActionButtonStyle()
        cancelText?.let {
            it.text = I18N.get("LOBBY_SEARCH_CANCEL")
            it.setOnClickListener {
                onBackButtonClicked()
            }
            it.applyButtonStyle(pageConfig.getStyleByKey(CANCEL_STYLE))
        }
        searchIcon?.applyStyle(pageConfig.getStyleByKey("imageview:search_icon"))

        findViewById<View>(R.id.search_panel)?.applyBasicStyle(pageConfig.getStyleByKey("view:background_games_search_bar"))

        // Stored so that search results can later show or hide it.
        noDataLabel = findViewById(R.id.no_data)
        noDataLabel?.applyButtonStyle(pageConfig.getStyleByKey(NO_DATA_STYLE))
    }


    override fun showSearchHistorySection(history: List<LobbyGameInfo>) {
        // An empty history adds nothing at all, not even the header.
        if (history.isEmpty()) {
            return
        }
        val headerStyle = pageConfig.getStyleByKey(LABEL_HEADER_TITLE)
        val clearAllButtonStyle = pageConfig.getStyleByKey(CLEAR_ALL_STYLE)
        val clearAllHeaderSection = ClearAllHeaderSection(context, I18N.get("LOBBY_RECENTLY_SEARCHED"), headerStyle, clearAllButtonStyle, presenter)
        adapter.addSection(clearAllHeaderSection)
        // History tiles use gameTileStyle, while search results use the grid tile style from
        // getGameItemStyle.
        val style = middle.lobbyRepository.styles[pageConfig.gameTileStyle] ?: Style()
        val recentlyPlayedSection = GamesSection(context, middle,
                history.toMutableList(),
                getGamesSectionCallback(),
                style, "")
        recentlyPlayedSection.setGameItemType(IGameItemView.ViewType.RECENTLY_SEARCHED)
        recentlyPlayedSection.setSpanSize(gameSectionHandler.getGamesSectionSpanSize())
        adapter.addSection(recentlyPlayedSection)
    }

    /**
     * This screen adds no recently-played section.
     */
    override fun showRecentlyPlayedSection(recentlyPlayed: List<LobbyGameInfo>) {
    }

    /**
     * Each search replaces all earlier sections. For example, empty results make the label visible
     * with no header and an empty games section. Three results add the "LOBBY_RESULTS" header
     * followed by three tiles, and hide the label.
     */
    override fun showSearchResults(results: List<LobbyGameInfo>) {
        clearSections()
        if (results.isEmpty()) {
            noDataLabel?.visibility = View.VISIBLE
        } else {
            addHeaderSection("LOBBY_RESULTS")
        }
        addGamesSectionWithData(results)
    }

    override fun getSpanSizeLookup(layoutManager: GridLayoutManager): SectionableSpanSizeLookup {
        return SectionableSpanSizeLookup(adapter, layoutManager)
    }

    class Builder : HeaderFragment.Builder<SearchWithGamesPreviewFragment>() {

        private var searchText: String? = null

        override fun createFragment(): SearchWithGamesPreviewFragment {
            return SearchWithGamesPreviewFragment()
        }

        fun withText(searchText: String?): Builder {
            this.searchText = searchText
            return this
        }

        override fun setupArgs(args: Bundle) {
            super.setupArgs(args)
            // Stored under "searchTextKey", and left null when withText was never called.
            args.putString("searchTextKey", searchText)
        }

    }

    companion object {

        const val LABEL_HEADER_TITLE = "label:header_title"

        const val CLEAR_ALL_STYLE = "button:clear_all_recently_searched"
        const val CANCEL_STYLE = "button:cancel"
        const val NO_DATA_STYLE = "label:no_results"

        fun newInstance(): SearchWithGamesPreviewFragment {
            return Builder().withMenu().build()
        }

        /**
         * Unlike the no-argument variant, this one also applies noSearch alongside the given text.
         */
        fun newInstance(searchText: String?): SearchWithGamesPreviewFragment {
            return Builder().withText(searchText).withMenu().noSearch().build()
        }

    }
}
