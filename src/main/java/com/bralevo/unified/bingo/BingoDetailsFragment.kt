/*
 * Shows the detail screen for one bingo game. onViewCreated looks up the child views, links the
 * footer layout to the app bar and scroll view, binds the presenter's game, and styles the loading
 * indicator from the page config. Binding loads the icon, fills in the title, applies styles
 * looked up by string keys, builds the jackpot and feature sections according to repository flags,
 * and finally starts the presenter's timer. The presenter reports back through the View contract
 * (showLoading, showDetailInfo or onError, onTick, onFinishTicking). The game and start time reach
 * the presenter through fragment arguments written by newInstance and read in createPresenter.
 */
package com.bralevo.unified.bingo

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.bralevo.middle.bingolobby.BingoGameDomain
import com.bralevo.middle.bingolobby.getImageIcon
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.HtmlUtils
import com.bralevo.unified.footer.FooterCoordinatorLayout
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applyTextStyle
import com.bralevo.unified.utils.extentions.setBgImage
import com.bralevo.unified.view.LoadingView
import kotlinx.coroutines.launch

class BingoDetailsFragment : HeaderFragment<BingoDetailsContract.Presenter, ICommonNavigator>(),
    BingoDetailsContract.View {

    override val configType: String = "screen_bingo_game_info:bingo_game_info"
    /**
     * Null until the presenter exists and holds a game.
     */
    override fun getGameId() = presenter?.data?.gameId

    private var gameTitleSecond: TextView? = null
    private var gameIcon: ImageView? = null
    private var gameTimer: TextView? = null
    private var gameDetailIcon: ImageView? = null
    private var jackpotView: BingoJackpotView? = null
    private var jackpotClosableContainerView: BingoClosableContainer? = null
    private var featuresContainer: ViewGroup? = null
    private var gameText: TextView? = null
    private var playButton: TextView? = null
    private var loadingView: LoadingView? = null
    /**
     * These three are assigned in onViewCreated; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var footerCoordinatorLayout: FooterCoordinatorLayout
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var scrollView: NestedScrollView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_bingo_game_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gameTitleSecond = view.findViewById(R.id.game_title_second)
        gameIcon = view.findViewById(R.id.game_icon)
        gameTimer = view.findViewById(R.id.game_timer)
        gameDetailIcon = view.findViewById(R.id.game_info_icon)
        jackpotView = view.findViewById(R.id.jackpot_view)
        jackpotClosableContainerView = view.findViewById(R.id.jackpot_container)
        featuresContainer = view.findViewById(R.id.features_container)
        appBarLayout = view.findViewById(R.id.main_appbar)
        scrollView = view.findViewById(R.id.scroll_view)
        gameText = view.findViewById(R.id.text)
        playButton = view.findViewById(R.id.play_button)
        loadingView = findViewById(R.id.loading)
        footerCoordinatorLayout = requireViewById(R.id.footer_coordinator_layout)
        // Must run after appBarLayout and scrollView are assigned above, otherwise the lateinit
        // access throws.
        footerCoordinatorLayout.setDependency(appBarLayout)
        footerCoordinatorLayout.setDependantChildView(scrollView)

        // Binding, and with it the timer start, is skipped entirely when the presenter or its data
        // is null.
        presenter?.data?.run { bind(this) }

        loadingView?.applyBasicStyle(pageConfig.getStyleByKey("view:loading"), middle)
        loadingView?.progressView?.isIndeterminate = true

        // Gives the game icon a fixed transition name so a shared-element transition can match it.
        ViewCompat.setTransitionName(view.findViewById(R.id.game_icon), SHARED_VIEW)
    }

    /**
     * Fills every static part of the screen from the game and the page config, then starts the
     * countdown; it runs once per created view.
     */
    private fun bind(game: BingoGameDomain) {
        gameIcon?.let {
            // The placeholder drawable is resolved by name from the layout config and shown until
            // the game icon loads.
            GlideImageProvider.ImageLoaderBuilder
                .forView(it)
                .path(game.getImageIcon(middle.gamesRepository.bingoImagesUrl))
                .placeholderDrawable(
                    resources.getDrawable(
                        AndroidUtils.drawableByName(
                            context,
                            middle.repository.configs.layoutInfo.placeholderImage
                        ),
                        null
                    )
                )
                .build()
        }
        bindJackpotView(game, pageConfig)
        gameTitleSecond?.text = game.displayName
        gameTitleSecond?.applyStyle(pageConfig.getStyleByKey("label:game_name"))
        headerView.setTitleWithMode(game.displayName)
        // Color.parseColor throws IllegalArgumentException if the configured background string is
        // not a valid colour.
        view?.setBackgroundColor(Color.parseColor(pageConfig.backgroundColor))
        gameIcon?.applyStyle(pageConfig.getStyleByKey("imageview:game_icon"))
        gameDetailIcon?.setBgImage(game.infoIcon, null, null, false)
        playButton?.applyButtonStyle(pageConfig.getStyleByKey("button:play_button"))
        playButton?.setOnClickListener { presenter?.runGame() }
        gameTimer?.applyStyle(pageConfig.getStyleByKey("label:timer"))
        gameText?.applyStyle(pageConfig.getStyleByKey("label:description"))
        // Started last so that the first onTick writes into a timer label that has already been
        // styled.
        presenter?.startTimer()
    }

    /**
     * Both sections are gated by repository flags; the style parameter is the whole page config,
     * from which each key is looked up.
     */
    private fun bindJackpotView(game: BingoGameDomain, style: Style) {
        if (!middle.gamesRepository.isBingoGameInfoJpInfoEnabled) {
            jackpotClosableContainerView?.visibility = View.GONE
        } else {
            jackpotClosableContainerView?.visibility = View.VISIBLE
            jackpotClosableContainerView?.setHeaderContent(game.bingoGameJackpot.name)
            jackpotClosableContainerView?.applyActive(game.bingoGameJackpot.active)
            jackpotClosableContainerView?.applyStyle(
                style.getStyleByKey(LABEL_JACKPOT_HEADER),
                style.getStyleByKey(IMAGE_JACKPOT_CLOSE_ICON)
            )
            jackpotView?.addJackpotInfo(game.bingoGameJackpot)
            jackpotView?.applyStyle(style)
        }
        if (!middle.gamesRepository.isBingoGameInfoFeaturesInfoEnabled) {
            featuresContainer?.visibility = View.GONE
        } else {
            // Adds one closable container per feature, so an empty list adds nothing; the features
            // container's visibility is not changed on this path.
            game.features.forEach {
                val text = TextView(context).apply {
                    style.getStyleByKey(LABEL_FEATURE_DESCRIPTION)?.let { textStyle -> applyTextStyle(textStyle) }
                    setText(it.description)
                    // Only the top padding is replaced, with the 5dp dimension, so the description
                    // sits below the header.
                    setPadding(
                        paddingLeft,
                        context.resources.getDimensionPixelSize(R.dimen.phone_5dp_h),
                        paddingRight,
                        paddingBottom
                    )
                }
                // Feature containers reuse the jackpot header and close-icon style keys, so they
                // look like the jackpot section.
                val container = BingoClosableContainer(context).apply {
                    addView(text)
                    setHeaderContent(it.name)
                    setStartImage(it.imageResource)
                    applyStyle(
                        style.getStyleByKey(LABEL_JACKPOT_HEADER),
                        style.getStyleByKey(IMAGE_JACKPOT_CLOSE_ICON)
                    )
                    // The 8dp bottom padding spaces out containers that are stacked in
                    // featuresContainer.
                    setPadding(
                        paddingLeft,
                        paddingTop,
                        paddingRight,
                        context.resources.getDimensionPixelSize(R.dimen.phone_8dp_h)
                    )
                }
                featuresContainer?.addView(container)
            }
        }
    }

    override fun scrollContentUp() {
        // Looks the scroll view up again instead of using the scrollView field.
        findViewById<NestedScrollView>(R.id.scroll_view)?.smoothScrollTo(0, 0)
    }

    override fun showDetailInfo(info: String) {
        // lifecycleScope runs on the main dispatcher and is cancelled when the fragment is
        // destroyed, so the update lands on the UI thread and is dropped once the fragment is
        // gone.
        lifecycleScope.launch {
            loadingView?.visibility = View.GONE
            // The detail text arrives as HTML and is converted to styled text before display.
            gameText?.text = HtmlUtils.fromHtml(info)
        }
    }

    /**
     * On failure, hides the loader and restyles the description label with the not-available
     * style.
     */
    override fun onError() {
        lifecycleScope.launch {
            loadingView?.visibility = View.GONE
            showNoAvailable()
        }
    }

    override fun onTick(printTime: String, timerEnding: Boolean) {
        // Formats the presenter's preformatted time into the starts_in string resource.
        gameTimer?.text = resources.getString(R.string.starts_in, printTime)
    }

    override fun showLoading() {
        lifecycleScope.launch {
            loadingView?.visibility = View.VISIBLE
        }
    }

    private fun showNoAvailable() {
        loadingView?.visibility = View.GONE
        gameText?.applyStyle(pageConfig.getStyleByKey(LABEL_NOT_AVAILABLE))
    }

    override fun onFinishTicking() {
        // When the countdown ends, the screen closes itself by popping the activity's back stack.
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * requireArguments throws if no arguments were set; the game and start time come from the keys
     * that newInstance writes.
     */
    override fun createPresenter(savedInstanceState: Bundle?): BingoDetailsPresenter {
        return BingoDetailsPresenter(
            this,
            navigator,
            middle,
            requireArguments().getParcelable(KEY_GAME),
            requireArguments().getLong(STARTED_TIME)
        )

    }

    class Builder : HeaderFragment.Builder<BingoDetailsFragment>() {
        override fun createFragment(): BingoDetailsFragment {
            return BingoDetailsFragment()
        }
    }

    companion object {
        const val KEY_GAME = "game"
        const val STARTED_TIME = "startedTime"
        const val SHARED_VIEW = "SHARED_VIEW"
        const val LABEL_NOT_AVAILABLE = "label:game_not_available"
        const val LABEL_FEATURE_DESCRIPTION = "label:feature_description"
        const val LABEL_JACKPOT_HEADER = "label:jackpot_header"
        const val IMAGE_JACKPOT_CLOSE_ICON = "imageview:jackpot_close_icon"
        const val LABEL_DESCRIPTION = "label:description"

        fun newInstance(game: BingoGameDomain, startedTime: Long): BingoDetailsFragment {
            // The builder configures a back button and no search before producing the fragment.
            val fragment = Builder().withBack().noSearch().build()
            // The safe calls mean the puts only happen if build() already attached an arguments
            // Bundle; createPresenter reads the same two keys.
            fragment.arguments?.putParcelable(KEY_GAME, game)
            fragment.arguments?.putLong(STARTED_TIME, startedTime)
            return fragment
        }
    }
}
