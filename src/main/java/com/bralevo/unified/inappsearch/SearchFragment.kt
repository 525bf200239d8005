/*
 * Shows a search screen for lobby games: a text field whose every change is forwarded to the
 * presenter, and a grid list whose sections the presenter replaces through the view callbacks.
 * onCreate reads the screen type from the page config, and onViewCreated, which runs later, builds
 * the grid adapter and layout, wires the field and buttons and styles them from keyed config
 * entries. The presenter answers with either one result section or suggestions, which are a
 * trimmed history section followed by an optional recently-played header and games section, and
 * every render clears the old sections first. Game clicks from any section go through
 * onGameItemClicked, which hides the keyboard, may log the query and then passes the game to the
 * presenter. The Builder stores the initial text in the arguments bundle, and initSearchView reads
 * it back.
 */
package com.bralevo.unified.inappsearch

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.model.config.lobby.SearchScreenType
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.common.GameItemCallbackWithPresenter
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.main.GameSectionHandler
import com.bralevo.unified.main.MainScreenSpanSizeLookup
import com.bralevo.unified.main.openedcategory.fixedcolumns.GamesSection
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.recycler.SectionableRecyclerAdapter
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyTextFieldStyle

open class SearchFragment :
    HeaderFragment<SearchContract.Presenter, SearchContract.Navigator>(),
    SearchContract.View {

    /**
     * Created in onViewCreated. spanCount and the section span sizes read it, so touching them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var gameSectionHandler: GameSectionHandler
    /**
     * Set in onCreate, defaulting to "type1". It is passed to every SearchSection and decides the
     * header height in onViewCreated.
     */
    @SearchScreenType
    private lateinit var type: String
    /**
     * Built in onViewCreated. Every show method adds sections to this same instance, and
     * clearSections empties it.
     */
    lateinit var adapter: SectionableRecyclerAdapter

    override val configType = "screen_search:search"

    /**
     * One shared callback for result and history sections, so clicks from both follow the same
     * path as clicks from the games section.
     */
    private val searchItemCallback = object : SearchSection.Callback {
        override fun onItemClicked(gameRecord: LobbyGameInfo) {
            this@SearchFragment.onGameItemClicked(gameRecord)
        }
    }


    override fun getScreenName(): String? = "search"

    companion object {
        const val SEARCH_TEXT_KEY = "searchTextKey"

        const val LABEL_HEADER_TITLE = "label:header_title"

        /**
         * Creates instance of [SearchFragment] with empty search field
         */
        fun newInstance(): SearchFragment = Builder().build()

        /**
         * Creates instance of [SearchFragment] with custom initial search text
         */
        fun newInstance(searchText: String?): SearchFragment {
            return Builder().withText(searchText).noSearch().build()
        }
    }

    /**
     * Overridable. The default asks gameSectionHandler, so it is only valid after onViewCreated
     * has assigned it.
     */
    open val spanCount: Int
        get() = gameSectionHandler.getSpanCount()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before the next line, which reads spanCount from this handler.
        gameSectionHandler = GameSectionHandler(context)
        adapter = SectionableRecyclerAdapter(null, null)
        // The lookup is given the adapter created just above, so it can size items by section;
        // swapping these two steps would hand it an uninitialized adapter.
        val layoutManager = GridLayoutManager(context, spanCount).also {
            it.spanSizeLookup = getSpanSizeLookup(it)
        }
        getRecyclerView()?.apply {
            this.layoutManager = layoutManager
            adapter = this@SearchFragment.adapter
            // With a cache size of zero, no detached item views are kept aside; views scrolled off
            // screen go straight back to the recycled pool.
            setItemViewCacheSize(0)

            pageConfig.getStyleByKey("view:content_list")?.let { applyBasicStyle(it) }
        }

        // request keyboard in view creation
        findViewById<EditText>(R.id.searchView)?.post {
            // This runs in a posted message after the view is attached. The field is looked up
            // again here, and a missing manager or field skips the request without error.
            val imm: InputMethodManager? =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

            findViewById<EditText>(R.id.searchView)?.let {
                imm?.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        // initSearchView sets the initial text after attaching its watcher, so the presenter
        // already receives that query during view creation.
        initSearchView()
        // The listener sits on the container, while show and hide toggle the inner button; clicks
        // are handled wherever the container itself is laid out.
        findViewById<View>(R.id.searchClearButtonContainer)?.setOnClickListener {
            presenter?.onClearButtonClicked()
        }
        // Safe to read here because onCreate, which assigns type, runs before onViewCreated.
        if (type == "type2") {
            findViewById<RelativeLayout>(R.id.search_header)?.layoutParams?.apply {
                height = resources.getDimensionPixelSize(R.dimen.search_list_header_type2_height)
            }
        }


        findViewById<View>(R.id.search_panel)?.applyBasicStyle(pageConfig.getStyleByKey("view:background_games_search_bar"))

        // consume clicks on the search panel
        findViewById<View>(R.id.search_panel)?.setOnClickListener { }
        setupViews()

        findViewById<Button>(R.id.searchClearButton)?.apply {
            applyButtonStyle(pageConfig.getStyleByKey("button:button_clear"))
        }

        val searchBarStyle = pageConfig.getStyleByKey("searchbar:games_search_bar")

        findViewById<EditText>(R.id.searchView)?.apply {
            // The same search-bar style is passed for both style parameters.
            applyTextFieldStyle(searchBarStyle, searchBarStyle)
        }

        findViewById<View>(R.id.screen_background)?.apply {
            applyBasicStyle(pageConfig)
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which compares type against "type2".
        type = pageConfig.searchScreenType ?: "type1"
    }


    /**
     * Jumps straight to the first item without animation.
     */
    override fun scrollContentUp() {
        val recyclerView = getRecyclerView()
        recyclerView?.scrollToPosition(0)
    }


    open fun setupViews() {
        findViewById<View>(R.id.action_container)?.setOnClickListener {
            onBackButtonClicked()
        }
        setupActionButtonStyle()
    }


    /**
     * Override hook. The default lookup wraps the current adapter and the given layout manager.
     */
    open fun getSpanSizeLookup(layoutManager: GridLayoutManager): GridLayoutManager.SpanSizeLookup {
        return MainScreenSpanSizeLookup(adapter, layoutManager)
    }

    override fun createPresenter(savedInstanceState: Bundle?): SearchContract.Presenter =
        SearchPresenter(this, navigator, middle, lifecycleScope)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }


    /**
     * Losing focus hides the keyboard, and each text change calls onQueryTextChange with the full
     * current text.
     */
    fun initSearchView() {
        findViewById<EditText>(R.id.searchView)?.apply {
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    hideKeyboard()
                }
            }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {}

                override fun beforeTextChanged(
                    s: CharSequence, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    query: CharSequence, start: Int, before: Int, count: Int
                ) {
                    presenter?.onQueryTextChange(query.toString())
                }
            })
            hint = I18N.get("LOBBY_SEARCH_SCREEN_SEARCH_BAR_PLACEHOLDER")
            // requireArguments throws IllegalStateException if the fragment was made without
            // arguments, so instances must come from newInstance or the Builder. A null stored
            // text leaves the field empty.
            setText(requireArguments().getString(SEARCH_TEXT_KEY))
        }
    }


    /**
     * Setting the empty text fires onTextChanged, so the presenter also receives the empty query.
     */
    override fun clearQuery() {
        findViewById<EditText>(R.id.searchView)?.setText("")!!
    }

    fun hideKeyboard() {
        AndroidUtils.hideKeyboard(findViewById<View>(R.id.searchView))
    }

    override fun getCurrentQuery(): String {
        return findViewById<EditText>(R.id.searchView)?.text.toString()
    }

    /**
     * Replaces all sections with one result section spanning the handler's full column count.
     * Recently-played games instead use getGamesSectionSpanSize.
     */
    override fun showSearchResults(results: List<LobbyGameInfo>) {
        clearSections()
        adapter.addSection(
            SearchSection(context, results, searchItemCallback, type, pageConfig.getStyleByKey("tile_suggestion:suggestion_cell"))
                .apply { setSpanSize(gameSectionHandler.getSpanCount()) })
    }

    override fun showSuggestions(
        history: List<LobbyGameInfo>, recentlyPlayed: List<LobbyGameInfo>
    ) {
        // Clearing first keeps repeated calls from stacking sections. History is always added
        // before recently played.
        clearSections()
        showSearchHistorySection(history)
        showRecentlyPlayedSection(recentlyPlayed)
    }

    open fun showRecentlyPlayedSection(recentlyPlayed: List<LobbyGameInfo>) {
        // An empty list adds neither the header nor the games section. The history section, by
        // contrast, is added even when it is empty.
        if (recentlyPlayed.isEmpty()) return

        addHeaderSection("LOBBY_CATEGORY_BUTTON_RECENTLY")

        // The section gets its own mutable copy of the list, so changes inside the section do not
        // reach the presenter's list.
        adapter.addSection(GamesSection(
            context, middle, recentlyPlayed.toMutableList(), getGamesSectionCallback(), getGameItemStyle(), ""
        ).apply {
            setSpanSize(gameSectionHandler.getGamesSectionSpanSize())
        })
    }

    /**
     * Resolves textKey through I18N and styles the label with the shared header-title config
     * style.
     */
    fun addHeaderSection(textKey: String) {
        val labelStyle = pageConfig.getStyleByKey(LABEL_HEADER_TITLE)
        adapter.addSection(HeaderSection(context, I18N.get(textKey), labelStyle))
    }

    open fun showSearchHistorySection(history: List<LobbyGameInfo>) {
        // With a limit of 5 and 8 entries, only entries 0 to 4 are shown. subList returns a view
        // backed by the original list, not a copy.
        val historyLimit = resources.getInteger(R.integer.max_search_history_size)
        val trimmedHistory = if (history.size > historyLimit) {
            history.subList(0, historyLimit)
        } else history

        adapter.addSection(
                SearchSection(context, trimmedHistory, searchItemCallback, type, pageConfig.getStyleByKey("tile_suggestion:suggestion_cell")).apply {
                    setSpanSize(gameSectionHandler.getSpanCount())
                    // Marks this section as history, unlike the otherwise identical result section
                    // built in showSearchResults.
                    fromHistory = true
                }
        )
    }

    override fun hideClearButton() {
        findViewById<View>(R.id.searchClearButton)?.apply {
            visibility = View.GONE
        }
    }

    override fun showClearButton() {
        findViewById<View>(R.id.searchClearButton)?.apply {
            visibility = View.VISIBLE
        }
    }

    fun getRecyclerView(): RecyclerView? = findViewById<RecyclerView>(R.id.recyclerViewSearch)

    open fun clearSections() {
        adapter.clearSections()
    }

    /**
     * Throws NullPointerException if the presenter is not yet created. Each call builds a new
     * callback object bound to the current presenter.
     */
    fun getGamesSectionCallback(): GameItemCallbackWithPresenter {
        return object : GameItemCallbackWithPresenter(presenter!!) {
            override fun onItemClicked(
                gameInfo: LobbyGameInfo, callback: IGameItemView
            ) {
                this@SearchFragment.onGameItemClicked(gameInfo)
            }

            override fun onIconGameInfoClicked(
                gameInfo: LobbyGameInfo, callback: IGameItemView
            ) {
                this@SearchFragment.onIconGameInfoClicked(gameInfo)
            }

            override fun onDeleteRecentlyClick(gameInfo: LobbyGameInfo) {
                this@SearchFragment.presenter?.onDeleteRecentlyClick(gameInfo)
            }
        }
    }

    open fun getGameItemStyle(): Style {
        // Falls back to a default Style when the config's tile style key has no entry in the
        // repository.
        return middle.lobbyRepository.styles[pageConfig.gameTileStyle] ?: Style()
    }

    fun onGameItemClicked(gameRecord: LobbyGameInfo) {
        hideKeyboard()
        // A blank query such as "  " sends no event. Otherwise the current text replaces
        // {search_string} in the game_search event before the presenter handles the click.
        if (findViewById<EditText>(R.id.searchView)?.text.isNullOrBlank().not()) {
            middle.analytics.sendEvent(
                Events.just("game_search").withPlaceholder("{search_string}", getCurrentQuery())
            )
        }
        presenter?.onSearchItemClicked(gameRecord)
    }

    /**
     * Unlike onGameItemClicked, this sends no analytics event.
     */
    fun onIconGameInfoClicked(gameRecord: LobbyGameInfo) {
        hideKeyboard()
        presenter?.onSearchIconGameInfoClicked(gameRecord)
    }

    fun setupActionButtonStyle() =
        findViewById<View>(R.id.back_button)?.applyButtonStyle(pageConfig.getStyleByKey("button:button_back"))

    /**
     * Used for creating parametrised instances of [SearchFragment]
     */
    class Builder : HeaderFragment.Builder<SearchFragment>() {

        // Stays null unless withText is called. setupArgs then stores it under SEARCH_TEXT_KEY for
        // initSearchView to read.
        private var searchText: String? = null

        override fun createFragment(): SearchFragment {
            return SearchFragment()
        }

        override fun setupArgs(args: Bundle) {
            super.setupArgs(args)
            // The parent setup runs first, then the search text is added to the same bundle.
            args.putString(SEARCH_TEXT_KEY, searchText)
        }

        // Returns the builder itself so calls can be chained before build.
        fun withText(searchText: String?): Builder {
            this.searchText = searchText
            return this
        }
    }
}
