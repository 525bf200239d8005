/*
 * Base fragment for a games tab that shows either a grid of games or a styled "no games"
 * explanation, both set up from the lobby style config. onViewCreated reads the
 * "screen_tabs:my_games_ready_and_favorite" style, picks the tab entry by orderedContentKey and
 * then by configType, inflates the matching empty-state layout, styles it, and builds a grid list
 * of the subclass's games section followed by a footer section. The presenter then calls showGames
 * or showNoGamesView, which swap visibility and tell the footer coordinator which child to follow.
 * appBarLayout comes from the parent fragment's view, so that view must already hold main_appbar
 * when onViewCreated runs.
 */
package com.bralevo.unified.games

import android.animation.Animator
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.accessibility.FullAccessibilityFragment
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.footer.FooterBarLayout
import com.bralevo.unified.footer.FooterCoordinatorLayout
import com.bralevo.unified.footer.FooterItemDecoration
import com.bralevo.unified.main.footer.FooterSection
import com.bralevo.unified.main.openedcategory.fixedcolumns.GamesSection
import com.bralevo.unified.recycler.ArraySection
import com.bralevo.unified.recycler.InvisibleItemLayouter
import com.bralevo.unified.recycler.SectionableRecyclerAdapter
import com.bralevo.unified.recycler.SectionableSpanSizeLookup
import com.bralevo.unified.ui.BaseFragment
import com.bralevo.unified.utils.AnimatorListener
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle

abstract class GamesWithExplanationFragment :
    BaseFragment<GamesWithExplanationContract.Presenter, GamesWithExplanationContract.Navigator>(),
    GamesWithExplanationContract.View,
    FullAccessibilityFragment {

    lateinit var noGamesView: NestedScrollView
    var explanationImage: ImageView? = null
    lateinit var gamesList: RecyclerView
    lateinit var footerCoordinatorLayout: FooterCoordinatorLayout
    lateinit var appBarLayout: AppBarLayout
    lateinit var adapter: SectionableRecyclerAdapter
    lateinit var gamesSection: GamesSection
    var goToMainButton: AppCompatButton? = null

    /**
     * Maps the configured explanation type to a layout: null or empty gives the default layout,
     * "explanation_image_top" gives the image-top layout, and any other value, e.g. "banner", also
     * falls back to the default.
     */
    fun getEmptyViewByType(@Style.EmptyExplanationType explanationViewType: String?): Int {
        if (TextUtils.isEmpty(explanationViewType)) {
            return R.layout.games_no_items_explanation_default_view_type
        }

        return when {
            explanationViewType == "explanation_image_top" ->
                R.layout.no_items_explanation_image_top_view_type

            else -> R.layout.games_no_items_explanation_default_view_type
        }
    }

    /**
     * Re-evaluated on each read, but only read once in onViewCreated, so a new count takes effect
     * only with a new view.
     */
    val listColumnCount: Int
        get() = if (AndroidUtils.isTablet(context)) {
            tabletListColumnCount
        } else {
            deviceListColumnCount
        }

    val noGamesContainerMarginTopPortrait: Int
        get() = resources.getDimension(R.dimen.phone_40dp_h).toInt()

    val noGamesContainerMarginTopLandscape: Int
        get() = resources.getDimension(R.dimen.phone_16dp_h).toInt()

    /**
     * Landscape gets the 16dp dimension; every other orientation value, including undefined, gets
     * the 40dp one.
     */
    val noGamesContainerMarginTop: Int
        get() =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                noGamesContainerMarginTopLandscape
            } else {
                noGamesContainerMarginTopPortrait
            }

    override fun getInvisibleViewAccessibility(): Int = 0

    /**
     * Subclasses may override this to read a different tab entry from the shared screen style's
     * orderedContent map.
     */
    open val orderedContentKey: String
        get() = "tab_element:my_games_new"

    abstract val deviceListColumnCount: Int

    abstract val tabletListColumnCount: Int

    abstract val source: String

    abstract val title: String

    /**
     * The result is cast to GamesSection in onViewCreated, so an implementation returning another
     * ArraySection type throws ClassCastException there.
     */
    abstract fun getGamesSection(style: Style): ArraySection<LobbyGameInfo, GamesSection.GameViewHolder>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_games_with_explanation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The later non-null assertions require this entry, its configType style and its
        // placeholder style to exist; a missing entry still selects the default layout but fails
        // once the placeholder is asserted.
        val screenSection: Style? =
            middle.lobbyRepository.commonStyles.requireConfigStyle(
                "screen_tabs:my_games_ready_and_favorite"
            ).orderedContent[orderedContentKey]
        val screenEmptyPage =
            screenSection?.getStyleByKey(configType)

        noGamesView = view.findViewById(R.id.explanation_container)
        // Inflated without a parent and then added to the scroll container, so every explanation
        // view below is looked up in viewToAdd, not in the fragment view.
        val viewToAdd = View.inflate(
            context,
            getEmptyViewByType(screenEmptyPage?.emptyListExplanationType),
            null
        )
        noGamesView.addView(viewToAdd)

        checkFooterEnabled()
        val explanationText: TextView? = viewToAdd.findViewById(R.id.explanation_text)
        val explanationTextTitle: TextView? = viewToAdd.findViewById(R.id.explanation_text_title)

        val screenPlaceholder = screenEmptyPage
            ?.getStyleByKey(PLACEHOLDER_NO_GAMES_NO_GAMES_PLACEHOLDER)

        // The !! assertions require that whichever layout was chosen contains both text ids
        // whenever a placeholder style exists.
        screenPlaceholder?.let {
            explanationTextTitle!!.applyStyle(
                it.getStyleByKey(LABEL_EMPTY_PAGE_EXPLANATION_TEXT_TITLE)
            )
            explanationText!!.applyStyle(
                it.getStyleByKey(LABEL_EMPTY_PAGE_EXPLANATION_TEXT)
            )
        }

        // The button is optional: only when its style key is present is it looked up, wired to
        // navigator.goToCasino and styled; otherwise goToMainButton stays null.
        screenPlaceholder!!
            .getStyleByKey(BUTTON_GO_TO_MAIN)
            ?.let { goToMainButtonStyle ->
                goToMainButton = viewToAdd.findViewById(R.id.go_to_main_button)
                goToMainButton?.setOnClickListener { navigator.goToCasino() }
                goToMainButton?.applyButtonStyle(goToMainButtonStyle)
            }

        explanationImage = viewToAdd.findViewById(R.id.explanation_image)

        // On a tablet whose screenEmptyPage (not the placeholder) has the tab image key, that
        // style replaces the placeholder's; a phone, or a tablet without it, keeps the
        // placeholder's image style.
        var explanationImageStyle = screenPlaceholder.getStyleByKey(IMAGEVIEW_NO_GAMES_HOLDER)
        if (AndroidUtils.isTablet(context) &&
            (screenEmptyPage?.getStyleByKey(IMAGEVIEW_NO_GAMES_HOLDER_TAB) != null)
        ) {
            explanationImageStyle =
                screenEmptyPage.getStyleByKey(IMAGEVIEW_NO_GAMES_HOLDER_TAB)
        }

        // Clears any bitmap already on the view before the configured style is applied.
        explanationImageStyle?.let { style ->
            explanationImage!!.setImageBitmap(null)
            explanationImage!!.applyStyle(style)
        }

        val itemLayouter = InvisibleItemLayouter()
        adapter = SectionableRecyclerAdapter(itemLayouter, null)

        gamesList = view.findViewById(R.id.games_list)
        val layoutManager = GridLayoutManager(context, listColumnCount)
        // Span sizes are asked of the adapter's sections through this lookup instead of one fixed
        // span per item.
        layoutManager.spanSizeLookup = SectionableSpanSizeLookup(adapter, layoutManager)
        gamesList.layoutManager = layoutManager

        // gameTileStyle holds a key that is resolved in the flat styles map, not as a nested
        // style; both the key and the resolved style must be non-null.
        val gameTileStyleKey: String = screenEmptyPage!!.gameTileStyle!!
        val gameTileStyle: Style? = middle.lobbyRepository.styles[gameTileStyleKey]

        gamesList.adapter = adapter

        gamesList.applyBasicStyle(screenEmptyPage.getStyleByKey("view:content_list"))

        gamesSection = getGamesSection(gameTileStyle!!) as GamesSection
        adapter.addSection(gamesSection)
        // The footer section is added after the games section so it sits below all tiles; its
        // check treats a null footerEnabled as allowed, unlike checkFooterEnabled, which ignores
        // null.
        adapter.addSection(
            FooterSection(context) {
                isFooterAllowedByConfigs != false
            }
        )

        // Replaces the container's layout params entirely, so only this top margin and
        // MATCH_PARENT sizing remain.
        val layoutParams = CoordinatorLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.setMargins(0, noGamesContainerMarginTop, 0, 0)
        noGamesView.layoutParams = layoutParams

        // If the parent view lacks main_appbar, appBarLayout stays uninitialized and the read two
        // statements below throws UninitializedPropertyAccessException.
        parentFragment
            ?.view
            ?.findViewById<AppBarLayout?>(R.id.main_appbar)
            ?.let { appBar ->
                appBarLayout = appBar
            }

        footerCoordinatorLayout = requireViewById(R.id.footer_coordinator_layout)
        // The coordinator starts by following the empty view; showGames and showNoGamesView switch
        // it to whichever child is visible.
        footerCoordinatorLayout.setDependantChildView(noGamesView)
        gamesList.addItemDecoration(FooterItemDecoration(appBarLayout, true))
        footerCoordinatorLayout.setDependency(appBarLayout)
        // Without a sticky login panel the footer coordinator gets 48dp of extra bottom padding.
        if (!middle.repository.configs.licenseeSettings.isStickyLoginPanel) {
            val offset =
                resources.getDimension(R.dimen.phone_48dp_h).toInt()
            footerCoordinatorLayout.setAdditionBottomPadding(offset)
        }
    }

    /**
     * Zeroes the padding of the list, footer container and footer only when the login panel is
     * sticky; otherwise existing padding is left unchanged.
     */
    fun revalidatePaddings() {
        if (middle.repository.configs.licenseeSettings.isStickyLoginPanel) {
            gamesList.setPadding(0, 0, 0, 0)
            findViewById<View>(R.id.footer_container)
                ?.setPadding(0, 0, 0, 0)
            findViewById<View>(R.id.footer)
                ?.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Sets the footer bar's flag only when config gives an explicit true or false; a null value or
     * a missing footer view leaves it as it was.
     */
    private fun checkFooterEnabled() {
        findViewById<FooterBarLayout>(R.id.footer)
            ?.let { footerBarLayout ->
                isFooterAllowedByConfigs?.let { canShow ->
                    footerBarLayout.visibleOnCurrentScreen = canShow
                }
            }
    }

    /**
     * Expands the app bar and scrolls the content back to the top.
     */
    override fun scrollContentUp() {
        // Skips the scroll when the fragment is not added, is hidden or is detached.
        if (isAdded && !isHidden && !isDetached) {
            appBarLayout.setExpanded(true, true)
            gamesList.smoothScrollToPosition(0)
            noGamesView.smoothScrollTo(0, 0)
        }
    }

    /**
     * Re-reads the config on every access and yields null when the tab style for configType is
     * absent.
     */
    private val isFooterAllowedByConfigs: Boolean?
        get() {
            val commonStyles = middle.lobbyRepository.commonStyles
            val currentScreenSectionRoot =
                commonStyles.requireConfigStyle("screen_tabs:my_games_ready_and_favorite")
            val currentTabStyle = currentScreenSectionRoot.getStyleByKey(configType)

            return currentTabStyle?.footerEnabled
        }

    fun setActive(state: Boolean) {
        // Does nothing while the presenter is null.
        presenter?.isActive = state
    }

    override fun showGames(games: List<LobbyGameInfo>) {
        noGamesView.visibility = View.GONE
        gamesList.visibility = View.VISIBLE
        revalidatePaddings()
        footerCoordinatorLayout.setDependantChildView(gamesList)
        // Animation is wanted only when the section was empty before this update: a first load
        // going from 0 to 12 items animates, a refresh from 12 to 13 does not.
        val isAppearanceNeedToBeAnimated = gamesSection.items.size == 0
        gamesSection.setData(games)

        if (isFirstShown && isAppearanceNeedToBeAnimated) {
            val animation = AnimationUtils.loadLayoutAnimation(
                context,
                R.anim.layout_animation_rise_up
            )
            gamesList.layoutAnimation = animation
            // A full data-set change makes every child lay out again, so the scheduled layout
            // animation applies to each tile.
            gamesList.adapter!!.notifyDataSetChanged()
            gamesList.scheduleLayoutAnimation()
        }
    }

    override fun showNoGamesView() {
        gamesList.visibility = View.GONE
        revalidatePaddings()
        footerCoordinatorLayout.setDependantChildView(noGamesView)
        // On the first show the container slides in from the bottom and becomes visible when the
        // animation starts; later calls show it at once.
        if (isFirstShown) {
            com.bralevo.unified.utils.AnimationUtils.animateViewFromBottom(
                noGamesView,
                0,
                object : AnimatorListener() {
                    override fun onAnimationStart(animation: Animator) {
                        noGamesView.visibility = View.VISIBLE
                    }
                }
            )
        } else {
            noGamesView.visibility = View.VISIBLE
        }
    }

    /**
     * Style keys read by onViewCreated to find the placeholder, its texts, button and images.
     */
    companion object {
        const val IMAGEVIEW_NO_GAMES_HOLDER = "imageview:no_games_holder"
        const val IMAGEVIEW_NO_GAMES_HOLDER_TAB = "imageview:no_games_holder_tab"
        const val LABEL_EMPTY_PAGE_EXPLANATION_TEXT_TITLE = "label:empty_page_explanation_text_title"
        const val LABEL_EMPTY_PAGE_EXPLANATION_TEXT = "label:empty_page_explanation_text"
        const val BUTTON_GO_TO_MAIN = "button:button_go_to_main"
        const val PLACEHOLDER_NO_GAMES_NO_GAMES_PLACEHOLDER = "placeholder_no_games:no_games_placeholder"
    }
}
