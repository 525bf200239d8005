/*
 * Shows every game of one horizontal games section as a grid with sticky headers, a sort subheader
 * and a footer. newInstance puts the section data and a game tile style id into the arguments.
 * createPresenter builds the adapter, restoring any adapter state saved in the arguments, loads
 * the lobby styles and hands the section data to the presenter. onViewCreated then builds the
 * header, grid, scroll job, subheader and footer, and the presenter pushes games in through
 * fillList. onDestroy writes the adapter state back into the same arguments bundle so a later
 * instance can restore it.
 */
package com.bralevo.unified.main.gamelist.sectiondetails

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.model.config.lobby.LobbyStyles
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.common.GameItemCallbackWithPresenter
import com.bralevo.unified.common.PresenterWithGameItem
import com.bralevo.unified.commons.ext.put
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.databinding.FragmentGameSectionDetailsBinding
import com.bralevo.unified.footer.FooterItemDecoration
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.header.HeaderViewType
import com.bralevo.unified.main.GameSectionHandler
import com.bralevo.unified.main.footer.FooterSection
import com.bralevo.unified.main.gamelist.sort.SortButtonPosition
import com.bralevo.unified.main.gamelist.sort.SortingDialog
import com.bralevo.unified.main.openedcategory.horizontalscroll.HorizontalGamesSectionData
import com.bralevo.unified.recycler.InvisibleItemLayouter
import com.bralevo.unified.recycler.SectionableRecyclerAdapter
import com.bralevo.unified.recycler.SectionableSpanSizeLookup
import com.bralevo.unified.recycler.stickyheaders.TopSnappedStickyGridLayoutManager
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.coroutines.cancelSafely
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.getRecyclerPadding
import com.bralevo.unified.utils.extentions.isValidContextForGlide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class GameSectionDetailsFragment :
    HeaderFragment<GameSectionDetailsContract.Presenter, GameSectionDetailsContract.Navigator>(),
    GameSectionDetailsContract.View {
    companion object {
        const val RECYCLER_STYLE = "view:main_screen_content_list"
        const val HEADER_BUTTONS_STYLE = "view:header_buttons"
        const val SORT_TAG = "tag_sort_sections"

        const val KEY_ADAPTER_STATE = "adapter_state"
        const val KEY_GAME_TILE_ID = "KEY_GAME_TILE_ID"
        const val KEY_HORIZONTAL_GAMES_SECTION_DATA = "KEY_HORIZONTAL_GAMES_SECTION_DATA"

        /**
         * Entries go only into the bundle the builder has already set; if arguments is null,
         * neither the section data nor the tile id is stored.
         */
        fun newInstance(sectionData: HorizontalGamesSectionData, gameTilesCssId: String?): Fragment {
            return Builder().withBack()
                .build()
                .apply {
                    arguments = arguments?.apply {
                        put(KEY_HORIZONTAL_GAMES_SECTION_DATA, sectionData)
                        put(KEY_GAME_TILE_ID, gameTilesCssId)
                    }
                }
        }
    }

    override val configType = "screen_section_games:section_games"

    /**
     * Gives null when there are no arguments or the key is absent; the typed getParcelable is used
     * from API 33 and the deprecated form below it.
     */
    private fun getAdapterState(stateKey: String): Parcelable? {
        return arguments?.run {
            if (containsKey(stateKey)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelable(stateKey, Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    getParcelable<Parcelable>(stateKey)
                }
            } else {
                null
            }
        }
    }

    private lateinit var gameSectionHandler: GameSectionHandler
    /**
     * Assigned only in createPresenter, so every view setup method that reads it needs that call
     * to have run first.
     */
    lateinit var adapter: SectionableRecyclerAdapter
    private lateinit var binding: FragmentGameSectionDetailsBinding
    /**
     * Also assigned in createPresenter; getRecyclerStyle and setupSubHeader read it.
     */
    private lateinit var layoutConfig: LobbyStyles
    private var spanCount: Int = 0

    /**
     * Kept so that setupGameScrollJob can cancel an earlier collection before it starts a new one.
     */
    private var gameInfoShownGameJob: Job? = null

    /**
     * Gives null when either the "screen_main_element:main" entry or its RECYCLER_STYLE style is
     * missing.
     */
    internal fun getRecyclerStyle(): Style? {
        return layoutConfig["screen_main_element:main"]?.getStyleByKey(
            RECYCLER_STYLE,
        )
    }

    private fun showSortingDialog(sortView: View) {
        //prevent from showing dialogs on top of each other
        if (childFragmentManager.findFragmentByTag(SORT_TAG) == null) {
            // The first lambda supplies the view the dialog anchors to, and the second tells the
            // presenter when the user picks a new sort order.
            SortingDialog.getInstance(
                { sortView },
                { presenter?.onSortingChanged() },
                SortButtonPosition.TOP_CONTAINER,
                "casino",
                presenter?.sortState,
            ).show(childFragmentManager, SORT_TAG)
            // The presenter hears of the click only when a dialog was actually opened, not on a
            // repeated tap while one is showing.
            presenter?.sortButtonClicked()
        }
    }

    override fun fillList(games: List<LobbyGameInfo>) {
        // Replaces the data of the adapter's games section; if the adapter has no games section,
        // the call does nothing.
        adapter.findGameSection()?.setData(games)
    }

    fun loadIconToImageView(
        imageView: ImageView,
        url: String?,
    ) {
        // With a null url or a context Glide cannot use, nothing is loaded and the view keeps what
        // it already shows.
        if (url != null && imageView.context.isValidContextForGlide()) {
            GlideImageProvider.ImageLoaderBuilder.forView(imageView)
                .path(
                    ImageHandlerContainer.instance?.resolveImageUrl(imageView.context, url).toString()
                )
                .build()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment's container attaches the returned root
        // itself.
        binding = FragmentGameSectionDetailsBinding.inflate(
            LayoutInflater.from(context),
            container,
            false,
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Saved after super.onDestroy into the arguments bundle, where getAdapterState picks it up
        // under KEY_ADAPTER_STATE.
        arguments?.putParcelable(KEY_ADAPTER_STATE, adapter.saveInstanceState())
    }

    override fun onHeaderClicked() {
        super.onHeaderClicked()
        // Tapping the header scrolls the list back to its first item.
        binding.gamesList.smoothScrollToPosition(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gameSectionHandler = GameSectionHandler(context)

        val gamesSectionData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(KEY_HORIZONTAL_GAMES_SECTION_DATA, HorizontalGamesSectionData::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<HorizontalGamesSectionData>(KEY_HORIZONTAL_GAMES_SECTION_DATA)
        }

        // Page-level style from pageConfig goes on the root view before the child views are
        // styled.
        view.applyBasicStyle(pageConfig)

        val gameTileId = arguments?.getString(KEY_GAME_TILE_ID)

        // Order matters: setupGamesList adds the games section before setupFooter adds the footer
        // section after it, and the scroll job reads binding.gamesList, so it starts only once the
        // list has its adapter.
        setupHeader(gamesSectionData)
        setupGamesList(gameTileId)
        setupGameScrollJob()
        setupSubHeader(gamesSectionData)
        setupFooter()
    }

    fun setupFooter() {
        // The footer counts as allowed when isFooterAllowedByConfigs gives null.
        adapter.addSection(FooterSection(context) { isFooterAllowedByConfigs() ?: true }, false)
        // The footer coordinator tracks the games list against the app bar, and the decoration
        // sizes the list's end by that same app bar.
        binding.footerCoordinatorLayout.setDependantChildView(binding.gamesList)
        binding.footerCoordinatorLayout.setDependency(binding.appBarLayout)
        binding.gamesList.addItemDecoration(FooterItemDecoration(binding.appBarLayout, true))
    }

    /**
     * Each emission carries a game index and whether its info faded in or out. The very first
     * emission never scrolls, and isFirstScroll turns false after any emission, even one with no
     * child. The offset is one row: the height of the first attached child plus the recycler
     * padding for the list style.
     */
    fun setupGameScrollJob() {
        var isFirstScroll = true
        gameInfoShownGameJob.cancelSafely()
        // Errors are swallowed by the empty catch, which ends the collection; the job stops with
        // the lifecycleScope it runs in.
        gameInfoShownGameJob = middle.gamesRepository.gameInfoShownGame
            .onEach { (gameIndex, fadeIn) ->
                if (binding.gamesList.getChildAt(0) != null && !isFirstScroll) {
                    val offsetHeight = binding.gamesList.getChildAt(0).height +
                            requireContext().getRecyclerPadding(getRecyclerStyle())

                    // With 3 columns, fadeIn at index 6 (a row start) scrolls down one row, and
                    // fade-out at index 5 (a row end) scrolls up one row. Fade-out at index 4 and
                    // fadeIn at index 4 do not scroll.
                    when {
                        fadeIn -> if (gameIndex % gameSectionHandler.getListColumnCount() == 0) {
                            binding.gamesList.smoothScrollBy(0, offsetHeight)
                        }
                        else -> if ((gameIndex + 1) % gameSectionHandler.getListColumnCount() == 0) {
                            binding.gamesList.smoothScrollBy(0, -offsetHeight)
                        }
                    }
                }
                isFirstScroll = false
            }
            .onCompletion { }
            .catch { }
            .launchIn(lifecycleScope)
    }

    fun setupGamesList(gameTileId: String?) {
        spanCount = resources.getInteger(R.integer.main_screen_total_span_count)
        // The grid uses the handler's column count as its span count, not the resource value read
        // just above.
        val spanGameSection = gameSectionHandler.getListColumnCount()
        val layoutManager = TopSnappedStickyGridLayoutManager(context, spanGameSection, adapter)
        // The lookup lets sections such as headers and the footer span a width other than a single
        // tile.
        layoutManager.spanSizeLookup = SectionableSpanSizeLookup(adapter, layoutManager)
        layoutManager.elevateHeaders(true)

        val recyclerStyle = getRecyclerStyle()

        binding.gamesList.adapter = adapter
        binding.gamesList.layoutManager = layoutManager
        binding.gamesList.applyBasicStyle(recyclerStyle, 0)
        //override recycler paddings
        binding.gamesList.setPaddingRelative(
            0,
            binding.gamesList.paddingTop,
            0,
            binding.gamesList.paddingBottom,
        )
        // The adapter is notified as children attach to and detach from the list.
        binding.gamesList.addOnChildAttachStateChangeListener(adapter)

        // A null or unknown tile id falls back to a default Style.
        val gameSectionLayout = middle.lobbyRepository.styles[gameTileId] ?: Style()
        // The section starts empty; the games arrive later through fillList. The presenter must
        // already be a PresenterWithGameItem here, or the cast throws.
        val gamesSection = gameSectionHandler.createGamesSectionWithData(
            gameSectionLayout,
            emptyList(), middle, GameItemCallbackWithPresenter(presenter as PresenterWithGameItem)
        )

        adapter.addSection(gamesSection)
    }

    fun setupHeader(gamesData: HorizontalGamesSectionData?) {
        headerView.addMode(HeaderViewType.BACK)
        headerView.addMode(HeaderViewType.TITLE)
        headerView.removeMode(HeaderViewType.LOGIN)

        // The title text comes from the first ordered section rule whose id matches the section's
        // id.
        val gameSectionListText = middle.repository.configs.filters.gameSectionsRules?.orderedContent?.firstOrNull {
            it?.id == gamesData?.id
        }?.text
        val title = I18N.get(gameSectionListText)
        headerView.title = title

        // USER_CONTROL is kept only when the header buttons style exists and isHidden is
        // explicitly false; a missing style or a null isHidden removes it.
        if (pageConfig.getStyleByKey(HEADER_BUTTONS_STYLE)?.isHidden != false) headerView.removeMode(
            HeaderViewType.USER_CONTROL,
        )
    }

    fun setupSubHeader(gamesData: HorizontalGamesSectionData?) {
        //apply styles from config for a subheader
        val subHeaderConfig = layoutConfig["sort_filters_search:sort_filters_search_"]
        subHeaderConfig?.let { config ->
            config.getStyleByKey("label:text_selected")?.let {
                binding.sortSection.currentFilterTextView.applyStyle(it)
            }
        }
        // The {0} placeholder becomes the number of games, for example 24 games gives "24". The !!
        // throws if no section data was passed in the arguments.
        binding.sortSection.currentFilterTextView.text = I18N.get(
            "LOBBY_GAME_SECTION_VIEW_ALL_SUBTITLE",
        ).replace("{0}", gamesData!!.games.size.toString())

        // The sort container gets a click listener only when the config defines a sort_button
        // style; without one it does not react to taps.
        subHeaderConfig?.let { config ->
            config.getStyleByKey("button:sort_button")?.let {
                binding.sortSection.sortContainer.setOnClickListener { view -> showSortingDialog(view) }
                binding.sortSection.sortTextView.applyStyle(it)
                // An empty key is looked up when the style has no text.
                binding.sortSection.sortTextView.text = I18N.get(it.text ?: "")
                loadIconToImageView(binding.sortSection.sortImageView, it.buttonRightIcon)
            }
        }
    }

    override fun createPresenter(savedInstanceState: Bundle?): GameSectionDetailsContract.Presenter {
        // The adapter state read here is the one onDestroy saved into these arguments.
        adapter = SectionableRecyclerAdapter(
            InvisibleItemLayouter(),
            getAdapterState(KEY_ADAPTER_STATE),
        )

        layoutConfig = middle.lobbyRepository.styles

        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(KEY_HORIZONTAL_GAMES_SECTION_DATA, HorizontalGamesSectionData::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<HorizontalGamesSectionData>(KEY_HORIZONTAL_GAMES_SECTION_DATA)
        }

        // The section data may be null when the arguments lack it; the presenter runs its work in
        // this fragment's lifecycleScope.
        return GameSectionDetailsPresenter(this, navigator, middle, data, lifecycleScope)
    }

    class Builder : HeaderFragment.Builder<GameSectionDetailsFragment>() {
        /**
         * The base builder calls this to get the instance it configures, as with withBack in
         * newInstance.
         */
        override fun createFragment(): GameSectionDetailsFragment {
            return GameSectionDetailsFragment()
        }
    }
}
