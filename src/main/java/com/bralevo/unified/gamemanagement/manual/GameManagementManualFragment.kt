/*
 * Runs a screen for picking games from a grid and deleting them after a confirmation alert.
 * onCreateView nests this screen's layout inside the base container, and onViewCreated reads the
 * config style, wires the header, the remove label and the select-all checkbox, and builds an
 * adapter with a game section and a footer section. The presenter drives the screen through
 * showGames, showNoGames and showApproveDialog. One DefaultSelectionManager is shared by this
 * fragment, the game section and the presenter. Selected ids saved across recreation wait in
 * selectedGameIdList until the first showGames applies them.
 */
package com.bralevo.unified.gamemanagement.manual

import android.animation.AnimatorInflater
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.footer.FooterBarLayout
import com.bralevo.unified.footer.FooterItemDecoration
import com.bralevo.unified.footer.behavior.AppBarLayoutWithFooterBehavior
import com.bralevo.unified.gamemanagement.BaseGameManagementFragmentWithSubHeader
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.header.HeaderViewType
import com.bralevo.unified.main.footer.FooterSection
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.recycler.SectionableRecyclerAdapter
import com.bralevo.unified.recycler.SectionableSpanSizeLookup
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import kotlin.math.min

class GameManagementManualFragment :
    BaseGameManagementFragmentWithSubHeader<GameManagementManualContract.Presenter, GameManagementManualContract.Navigator>(),
    GameManagementManualContract.View,
    AlertButtonListener {

    private lateinit var recyclerView: RecyclerView
    private var emptyView: NestedScrollView? = null
    private var explanationText: TextView? = null
    private var explanationImage: ImageView? = null
    private var goToMainButton: AppCompatButton? = null
    private var remove: TextView? = null
    private var selectAll: View? = null
    private var fragmentContainer: View? = null

    private lateinit var adapter: SectionableRecyclerAdapter

    /**
     * The same instance goes into GameManagementSection and into the presenter in createPresenter,
     * so all three read and change one selection.
     */
    private val selectionManager = DefaultSelectionManager<LobbyGameInfo>()
    private lateinit var gameManagementSection: GameManagementSection

    /**
     * Ids parsed from saved state in onViewCreated; null means nothing is pending, and
     * applySelectedState clears it after its first non-empty pass.
     */
    private var selectedGameIdList: List<String>? = null

    /**
     * Bundle keys for edit mode and the select-all checkbox; unlike the companion keys these are
     * instance properties.
     */
    private val IS_EDIT_MODE = "IS_EDIT_MODE"
    private val SELECT_ALL = "SELECT_ALL"

    /**
     * Only "explanation_image_top" picks the image-top layout; null, empty or any other value such
     * as "foo" falls back to the default explanation layout.
     */
    fun getEmptyGameManagementViewByType(
        @Style.EmptyExplanationType explanationViewType: String?
    ): Int {
        return if (explanationViewType.isNullOrEmpty()) {
            R.layout.no_items_explanation_default_view_type
        } else if (explanationViewType == "explanation_image_top") {
            R.layout.no_items_explanation_image_top_view_type
        } else
            R.layout.no_items_explanation_default_view_type
    }

    /**
     * Tile callbacks handed to GameManagementSection; only the favourite toggle and selection
     * changes act, and every other callback is empty.
     */
    inner class GameItemListener : IGameItemView.ICallback {
        override fun onIconGameInfoClicked(gameInfo: LobbyGameInfo, view: IGameItemView) {
        }

        override fun onFavouritesToggle(gameInfo: LobbyGameInfo, isFavourite: Boolean) {
            presenter!!.onFavoriteClicked(gameInfo, isFavourite)
        }

        override fun onPauseDownloadClick(gameInfo: LobbyGameInfo) {}

        override fun onResumeDownloadClick(gameInfo: LobbyGameInfo) {}

        override fun onCancelDownloadClick(gameInfo: LobbyGameInfo) {}

        override fun onMenuClick(
            gameInfo: LobbyGameInfo,
            menuAction: IGameItemView.MenuAction,
            view: IGameItemView
        ) {
        }

        /**
         * Keeps the selection manager, remove label, presenter and checkbox in step after one tile
         * is toggled.
         */
        override fun selectClicked(
            gameItemView: IGameItemView,
            gameInfo: LobbyGameInfo,
            isSelected: Boolean
        ) {
            if (isSelected) {
                selectionManager.select(gameInfo)
            } else {
                selectionManager.deselect(gameInfo)
            }

            if (selectionManager.selected.isEmpty()) {
                remove?.visibility = View.GONE
            } else {
                remove?.visibility = View.VISIBLE
            }
            // The presenter always receives the whole current selection, not just the toggled
            // game.
            presenter!!.gamesSelectionChanged(selectionManager.selected)
            // The checkbox shows selected whenever at least one game is selected, not only when
            // every game is.
            selectAll?.isSelected = selectionManager.hasSelection()
        }

        override fun onItemClicked(gameInfo: LobbyGameInfo, view: IGameItemView) {}
    }

    /**
     * Flips the checkbox first and then acts on the new state: unchecked clears the selection,
     * checked selects every item currently in the section. The full refresh is needed because
     * every tile's selected look may change.
     */
    private val selectAllCheckboxListener: View.OnClickListener = View.OnClickListener {
        selectAll!!.isSelected = !selectAll!!.isSelected
        if (!selectAll!!.isSelected) {
            selectionManager.clearSelection()
            remove?.visibility = View.GONE
        } else {
            selectionManager.selectAll(gameManagementSection.items)
            remove?.visibility = View.VISIBLE
        }
        adapter.notifyDataSetChanged()
        presenter?.gamesSelectionChanged(selectionManager.selected)
    }

    /**
     * Selects each game whose id was saved, e.g. saved ids a,b against games a,c selects only a.
     * Because the pending list is cleared afterwards, an id missing from this first list is lost.
     */
    fun applySelectedState(gameList: List<LobbyGameInfo>) {
        selectedGameIdList?.takeIf { it.isNotEmpty() }?.run {
            gameList.forEach { lobbyGameInfo ->
                if (this.contains(lobbyGameInfo.id)) {
                    selectionManager.select(lobbyGameInfo)
                }
            }
            selectedGameIdList = null
        }
    }

    override fun scrollContentUp() {
        recyclerView.smoothScrollToPosition(0)
        emptyView?.smoothScrollTo(0, 0)
    }

    /**
     * The selection key is written only when something is selected, which is why onViewCreated
     * checks containsKey before reading it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // save selection
        if (selectionManager.hasSelection()) {
            with(StringBuilder()) {
                selectionManager.selected.forEachIndexed { index, gameInfo ->
                    append(gameInfo.id)
                    // The separator goes only between ids, so ids a, b, c become "a,b,c" with no
                    // trailing comma.
                    if (index + 1 < selectionManager.selected.size) {
                        append(SELECTION_STATE_SEPARATOR)
                    }
                }
                outState.putString(KEY_SELECTION_MANAGER, this.toString())
            }
        }
        // save selection mode
        outState.putBoolean(IS_EDIT_MODE, gameManagementSection.isEditMode)
        // Saved as false when the checkbox does not exist.
        outState.putBoolean(SELECT_ALL, selectAll?.isSelected == true)
    }

    override fun showProgress() {
        loadingView!!.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        loadingView!!.visibility = View.GONE
    }

    /**
     * Switches to the empty state: hides the list, controls and remove label, restores header
     * modes and title, and makes the empty view the footer's dependent view.
     */
    override fun showNoGames() {
        if (withBack) {
            headerView.addMode(HeaderViewType.BACK)
        } else {
            headerView.removeMode(HeaderViewType.BACK)
        }
        headerView.addMode(HeaderViewType.SEARCH)
        remove?.visibility = View.GONE
        headerView.title = I18N.get("LOBBY_MENU_GAME_MANAGEMENT_MANUAL")
        recyclerView.visibility = View.GONE
        controls!!.visibility = View.GONE
        emptyView!!.visibility = View.VISIBLE
        // Replaces the container's behavior with AppBarLayoutWithFooterBehavior; showGames puts
        // back a ScrollingViewBehavior.
        updateNoGamesViewLayoutParams()
        setDependFooterView(emptyView!!)
    }

    override fun showGames(games: List<LobbyGameInfo>) {
        recyclerView.visibility = View.VISIBLE
        controls!!.visibility = View.VISIBLE
        emptyView!!.visibility = View.GONE
        footerCoordinatorLayout.setDependantChildView(recyclerView)

        // Pending ids are applied before setData so the section receives the games with their
        // selection already in place.
        applySelectedState(games)

        gameManagementSection.setData(games)
        // Any selection, restored or existing, forces edit mode and shows the remove label.
        if (selectionManager.selected.isNotEmpty()) {
            switchToEditMode()
            remove?.visibility = View.VISIBLE
        }
        // Fresh params on each call undo the footer behavior that updateNoGamesViewLayoutParams
        // may have set.
        val params1 = CoordinatorLayout.LayoutParams(
            CoordinatorLayout.LayoutParams.MATCH_PARENT,
            CoordinatorLayout.LayoutParams.MATCH_PARENT
        )
        params1.behavior = AppBarLayout.ScrollingViewBehavior()
        fragmentContainer!!.layoutParams = params1
    }

    /**
     * Sets the section flag, shows the checkbox and redraws every row; called from the header
     * select action, from showGames and at the end of onViewCreated.
     */
    fun switchToEditMode() {
        gameManagementSection.isEditMode = true
        selectAll?.visibility = View.VISIBLE
        adapter.notifyDataSetChanged()
    }

    override fun setLimit(minLimit: Int, maxLimit: Int, gameLimit: Int) {
    }

    override fun setWifiOnly(wifiOnly: Boolean) {
    }

    override fun getScreenName(): String {
        return "manual_game_removal"
    }

    override val configType: String
        get() = "screen_game_management_manual:game_management"

    /**
     * The base view comes from the superclass and this screen's layout is added into its
     * container_fragment, the same view whose layout params are swapped later.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val mainView = inflater.inflate(R.layout.fragment_game_manager_manual, container, false)
        (view!!.findViewById<View>(R.id.container_fragment) as ViewGroup).addView(mainView)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentContainer = view.findViewById<View>(R.id.container_fragment)
        headerView.setTitleWithMode(I18N.get("LOBBY_MENU_GAME_MANAGEMENT_MANUAL"))
        headerView.removeMode(HeaderViewType.SEARCH)
        headerView.selectClickListener = {
            switchToEditMode()
        }
        // Leaves edit mode and drops the selection and checkbox state before telling the presenter
        // about the cancel.
        headerView.closeClickListener = {
            if (withBack) {
                headerView.addMode(HeaderViewType.BACK)
            }
            gameManagementSection.isEditMode = false
            selectAll?.visibility = View.GONE
            adapter.notifyDataSetChanged()
            selectionManager.clearSelection()
            selectAll?.isSelected = false
            presenter?.onCancelClicked()
        }

        // Tapping delete with nothing selected does nothing.
        headerView.deleteClickListener = {
            if (selectionManager.hasSelection()) {
                presenter!!.deleteGamesClicked(selectionManager.selected)
            }
        }

        findViewById<View>(R.id.manual_game_fragment_top_items)?.visibility =
            View.VISIBLE

        // The key matches configType; the memory bar style gates the whole remove and select-all
        // setup, and without it both stay null so their later null-safe calls do nothing.
        val style = middle.lobbyRepository.commonStyles
            .requireConfigStyle("screen_game_management_manual:game_management")
        if (style.getStyleByKey(MEMORY_BAR_MEMORYBAR) != null) {
            remove = findViewById<TextView>(R.id.remove)
            remove?.applyStyle(style.getStyleByKey(LABEL_GAME_MANAGEMENT_REMOVE))
            remove?.visibility = View.GONE
            // Same action as the header delete: ignored when the selection is empty.
            remove?.setOnClickListener {
                if (selectionManager.hasSelection()) {
                    presenter!!.deleteGamesClicked(
                        selectionManager.selected
                    )
                }
            }
            val memoryText: TextView? = findViewById<TextView>(R.id.installed_games)
            selectAll = findViewById<View>(R.id.select_all)
            selectAll?.setOnClickListener(selectAllCheckboxListener)

            memoryText?.applyStyle(style.getStyleByKey(LABEL_GAME_MANAGEMENT_TEXT))
            selectAll?.applyButtonStyle(style.getStyleByKey(BUTTON_BUTTON_SELECT_ALL_ID))
            // Requires the select_all view to exist once the memory bar style is present.
            selectAll!!.stateListAnimator =
                AnimatorInflater.loadStateListAnimator(context, R.xml.animate_spring)
            memoryText?.text = I18N.get("LOBBY_GAME_MANAGEMENT_INSTALLED_GAMES")
        }
        recyclerView = requireViewById<RecyclerView>(R.id.games_list)

        emptyView = findViewById<NestedScrollView>(R.id.emptyView)
        // The chosen explanation layout is inflated and placed inside the scrolling empty view.
        val layout =
            getEmptyGameManagementViewByType(style.emptyListExplanationType)

        val view: View = View.inflate(context, layout, null)
        this.emptyView!!.addView(view)

        checkFooterEnabled()

        explanationText = view.findViewById(R.id.explanation_text)
        explanationImage = view.findViewById(R.id.explanation_image)
        explanationText!!.text = I18N.get("LOBBY_GAME_MANAGEMENT_EMPTY_PAGE_TEXT")
        val placeHolder = style.getStyleByKey(PLACEHOLDER_NO_GAMES_NO_GAMES_PLACEHOLDER)
        // The placeholder style is required here, and its explanation label style is applied to
        // the text.
        explanationText?.applyStyle(placeHolder!!.getStyleByKey(LABEL_EMPTY_PAGE_EXPLANATION_TEXT))

        // The tablet image style replaces the phone one only on tablets that define it; otherwise
        // the phone holder is used.
        var holder = placeHolder?.getStyleByKey(IMAGEVIEW_NO_GAMES_HOLDER)
        if (AndroidUtils.isTablet(context)
            && placeHolder?.getStyleByKey(IMAGEVIEW_NO_GAMES_HOLDER_TAB) != null
        )
            holder = placeHolder.getStyleByKey(IMAGEVIEW_NO_GAMES_HOLDER_TAB)

        val goToMainStyle = placeHolder?.getStyleByKey(BUTTON_GO_TO_MAIN)

        // The go-to-main button is found and wired only when its style exists.
        goToMainStyle?.let {
            goToMainButton = view.findViewById(R.id.go_to_main_button)
            goToMainButton?.setOnClickListener { navigator.goToCasino() }
            goToMainButton?.applyButtonStyle(it)
        }
        explanationImage?.applyStyle(holder)

        adapter = SectionableRecyclerAdapter(null, null)
        // Column count depends on the 3x4 device check; span sizes are looked up through the
        // adapter and manager.
        val spanCount = resources.getInteger(
            if (AndroidUtils.is3x4Device(
                    context
                )
            ) R.integer.category_columns_3x4
            else R.integer.category_columns
        )
        val manager = GridLayoutManager(context, spanCount)

        manager.spanSizeLookup = SectionableSpanSizeLookup(adapter, manager)
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter

        // A fresh screen starts in edit mode; with saved state, a missing key counts as false.
        var isEditMode = true
        var isSelectAll = false
        if (savedInstanceState != null) {
            isEditMode = savedInstanceState.getBoolean(IS_EDIT_MODE, false)
            isSelectAll = savedInstanceState.getBoolean(SELECT_ALL, false)
            if (savedInstanceState.containsKey(KEY_SELECTION_MANAGER)) {
                // Trailing empty entries are removed, e.g. "a,b," gives [a, b] and "" gives an
                // empty list, which applySelectedState then skips.
                val temp = savedInstanceState.getString(KEY_SELECTION_MANAGER, "")
                // trailing empty entries are dropped
                selectedGameIdList = listOf(
                    *temp!!.split(SELECTION_STATE_SEPARATOR.toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                )
            }
        }
        // The tile style is required; the section starts empty and gets its games from showGames.
        val style1 = style.getStyleByKey(TILE_GAME_GAME_TILE)
        gameManagementSection = GameManagementSection(
            context,
            ArrayList(),
            middle,
            selectionManager,
            style1!!,
            GameItemListener()
        )
        adapter.clearSections()
        adapter.addSection(gameManagementSection)

        // The footer row counts as allowed only when the config check returns true; null hides it.
        adapter.addSection(FooterSection(context) {
            return@FooterSection isFooterAllowedByConfigs() == true
        })
        recyclerView.addItemDecoration(
            FooterItemDecoration(
                appBarLayout, true
            )
        )
        // The footer coordinator follows the list and the app bar; showGames sets the list as its
        // dependent again after an empty state.
        footerCoordinatorLayout.setDependantChildView(recyclerView)
        footerCoordinatorLayout.setDependency(appBarLayout)
        // The checkbox state is restored here, before the saved ids are matched in showGames.
        if (isEditMode) {
            switchToEditMode()
            selectAll?.isSelected = isSelectAll
        }
    }

    /**
     * Sets the footer's visibility flag from config; a null config answer or a missing footer view
     * leaves it untouched.
     */
    private fun checkFooterEnabled() {
        findViewById<FooterBarLayout>(R.id.footer)
            ?.let { footerBarLayout ->
                isFooterAllowedByConfigs()?.let { canShow ->
                    footerBarLayout.visibleOnCurrentScreen = canShow
                }
            }
    }

    /**
     * Gives the container an AppBarLayoutWithFooterBehavior for the empty state, the reverse of
     * the params set in showGames.
     */
    fun updateNoGamesViewLayoutParams() {
        val layoutParams = CoordinatorLayout.LayoutParams(
            CoordinatorLayout.LayoutParams.MATCH_PARENT,
            CoordinatorLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.behavior = AppBarLayoutWithFooterBehavior()
        fragmentContainer!!.layoutParams = layoutParams
    }

    /**
     * The presenter gets the shared selection manager and this fragment's lifecycleScope.
     */
    override fun createPresenter(
        savedInstanceState: Bundle?
    ): GameManagementManualContract.Presenter {
        return GameManagementManualPresenter(
            this,
            navigator,
            middle,
            selectionManager,
            lifecycleScope
        )
    }

    companion object {
        const val SELECTION_STATE_SEPARATOR = ","
        const val KEY_SELECTION_MANAGER = "selection_manager"
        const val LABEL_EMPTY_PAGE_EXPLANATION_TEXT = "label:empty_page_explanation_text"
        const val IMAGEVIEW_NO_GAMES_HOLDER_TAB = "imageview:no_games_holder_tab"
        const val IMAGEVIEW_NO_GAMES_HOLDER = "imageview:no_games_holder"
        const val PLACEHOLDER_NO_GAMES_NO_GAMES_PLACEHOLDER =
            "placeholder_no_games:no_games_placeholder"
        const val LABEL_GAME_MANAGEMENT_TEXT = "label:game_management_text"
        const val BUTTON_BUTTON_SELECT_ALL_ID = "button:button_select_all_id"
        const val TILE_GAME_GAME_TILE = "tile_game:game_tile"
        const val MEMORY_BAR_MEMORYBAR = "memory_bar:memorybar"
        const val MEMORY_TEXT = "memory_text"
        const val MEMORY_VALUE = "memory_value"
        const val LABEL_GAME_MANAGEMENT_REMOVE = "label:remove"
        const val BUTTON_GO_TO_MAIN = "button:button_go_to_main"
        const val LABEL_EMPTY_PAGE_EXPLANATION_TEXT_TITLE =
            "label:empty_page_explanation_text_title"

        //popup message
        const val APPROVE_DIALOG = "approveDialog"
        const val GAMES_EXTRA = "gamesExtra"
        const val APPROVE_REQUEST = 1
        /**
         * At most this many game names are listed in the approval message.
         */
        const val APPROVE_MESSAGE_MAX_NUMBER_OF_GAME_NAMES = 5

        /**
         * Search is always turned off; back and pop-back-stack are set only when requested.
         */
        fun newInstance(
            withBack: Boolean,
            popBackStack: Boolean = false
        ): GameManagementManualFragment {
            val builder: Builder = Builder()
            if (withBack) {
                builder.withBack()
            }
            if (popBackStack) {
                builder.popBackStack()
            }
            builder.noSearch()
            return builder.build()
        }
    }

    /**
     * Supplies a new fragment to the header builder, which applies the options set in newInstance.
     */
    class Builder : HeaderFragment.Builder<GameManagementManualFragment>() {
        override fun createFragment(): GameManagementManualFragment {
            return GameManagementManualFragment()
        }
    }


    /**
     * The tag check stops a second dialog from stacking on one already shown. The games ride in
     * the alert's extras, so onAlertButtonClicked gets back the exact list being confirmed. The
     * title is plural for more than one game.
     */
    override fun showApproveDialog(games: List<LobbyGameInfo>) {
        if (childFragmentManager.findFragmentByTag(APPROVE_DIALOG) == null) {
            val message = constructApproveMessage(games)
            val extra =
                Bundle().apply { putParcelableArrayList(GAMES_EXTRA, ArrayList(games)) }
            Alert.builder().requestId(APPROVE_REQUEST).extras(extra).run {
                title(
                    I18N.get(
                        if (games.size > 1)
                            "LOBBY_GAME_MANAGEMENT_POPUP_DELETE_N_GAMES_TITLE"
                        else
                            "LOBBY_GAME_MANAGEMENT_POPUP_DELETE_ONE_GAME_TITLE"
                    )
                ).message(message)
                    .negativeButton(I18N.get("LOBBY_POPUP_CANCEL"))
                    .positiveButton(I18N.get("LOBBY_GAME_MANAGEMENT_POPUP_BUTTON_DELETE"))
                    .show(childFragmentManager, APPROVE_DIALOG)
            }
        }
    }

    /**
     * Builds the body as a header line plus names joined with <br>.
     */
    private fun constructApproveMessage(games: List<LobbyGameInfo>): String {
        val builder = StringBuilder(
            I18N.get(
                if (games.size > 1) "LOBBY_GAME_MANAGEMENT_POPUP_DELETE_N_GAMES"
                else "LOBBY_GAME_MANAGEMENT_POPUP_DELETE_ONE_GAME"
            )
        )
        builder.append("<br>")
        // With 7 games, five names are listed, gameLeft is 2 and the plural text gets {0} replaced
        // by 2; with 6 games, gameLeft is 1 and the singular text is used.
        val gameNamesCount = min(APPROVE_MESSAGE_MAX_NUMBER_OF_GAME_NAMES, games.size)
        for (i in 0 until gameNamesCount) {
            builder.append("<br>").append(games[i].name)
        }
        if (games.size > APPROVE_MESSAGE_MAX_NUMBER_OF_GAME_NAMES) {
            val gameLeft = games.size - APPROVE_MESSAGE_MAX_NUMBER_OF_GAME_NAMES
            val concatText =
                if (gameLeft == 1) I18N.get(
                    "LOBBY_GAME_MANAGEMENT_POPUP_DELETE_MORE_THAN_X_GAME"
                ) else I18N.get(
                    "LOBBY_GAME_MANAGEMENT_POPUP_DELETE_MORE_THAN_X_GAMES"
                )
            builder.append("<br> ").append(concatText.replace("{0}", gameLeft.toString()))
        }
        return builder.toString()
    }

    /**
     * Only button type 0 acts, and requestId is not checked.
     */
    override fun onAlertButtonClicked(requestId: Int, buttonType: Int, extras: Bundle?) {
        when (buttonType) {
            0 -> {
                // The games come from the dialog's extras, not from the current selection, and the
                // selection UI is reset before the presenter removes them.
                val games = extras?.getParcelableArrayList<LobbyGameInfo>(GAMES_EXTRA)
                selectionManager.clearSelection()
                selectAll?.isSelected = false
                remove?.visibility = View.GONE
                games?.apply { presenter!!.approveRemoveGamesClicked(this as List<LobbyGameInfo>) }
            }
        }
    }
}
