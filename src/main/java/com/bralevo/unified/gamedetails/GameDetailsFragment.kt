package com.bralevo.unified.gamedetails

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.footer.FooterCoordinatorLayout
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyGameIconBackgroundColor
import com.bralevo.unified.utils.extentions.applyListDividers
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.setViewBackground
import com.bralevo.unified.view.CustomButtonWithImageView
import com.bralevo.unified.view.ProgressViewWithAnimation

/**
 * Registers itself as the click listener for its buttons, star and progress view, so one onClick
 * handles them all by comparing view identity.
 */
class GameDetailsFragment : HeaderFragment<GameDetailsContract.Presenter, GameDetailsContract.Navigator>(),
    GameDetailsContract.View, View.OnClickListener{

    /**
     * Uses the same "type:name" form as the style keys in the companion object.
     */
    override val configType: String
        get() = "screen_game_info:game_info"

    /**
     * Assigned only in createPresenter; if the argument is missing it falls back to
     * LobbyGameInfo.empty() rather than staying uninitialised.
     */
    private lateinit var gameInfo: LobbyGameInfo
    private lateinit var gameIsUnavailableLabel: TextView
    /**
     * Read once in onViewCreated. showPlayButtons and switchToIdleView check it again, so the star
     * never reappears on a device whose flag is false.
     */
    private var showFavouriteStar: Boolean = false

    /**
     * True only when neither tablet resource flag is set; for example, isTablet7 = true and
     * isTablet10 = false gives false.
     */
    fun isPhone(): Boolean {
        val isTablet10 = resources.getBoolean(R.bool.isTablet10)
        val isTablet7 = resources.getBoolean(R.bool.isTablet7)
        return !(isTablet10 || isTablet7)
    }

    override fun getScreenName(): String {
        return "game_info"
    }

    /**
     * These views are looked up in onViewCreated, and the later view methods dereference them with
     * !!, so the presenter must not call those methods before the view exists.
     */
    private var appBarLayout: AppBarLayout? = null
    private lateinit var scrollView: NestedScrollView
    private var detailsPopup: View? = null

    private var buttonsContainer: View? = null
    private var iconButtonLayout: View? = null

    private var detailsTable: View? = null

    private var jackpotRow: View? = null
    private var jackpotLabel: TextView? = null
    private var jackpotValue: TextView? = null

    private var linesRow: View? = null
    private var linesLabel: TextView? = null
    private var linesValue: TextView? = null

    private var betPerLineRow: View? = null
    private var betPerLineLabel: TextView? = null
    private var betPerLineValue: TextView? = null

    private var tableSeparatorJackpot: View? = null
    private var tableSeparatorLines: View? = null
    private var tableSeparatorBetPerLine: View? = null

    private var downloadButton: CustomButtonWithImageView? = null
    private var playRealButton: CustomButtonWithImageView? = null
    private var playDemoButton: CustomButtonWithImageView? = null
    private var favoriteIcon: ImageView? = null

    private var progressView: ProgressViewWithAnimation? = null

    private lateinit var gameIcon: ImageView

    override fun getFragmentScope(): FragmentScope {
        return FragmentScope.CASINO
    }

    /**
     * Both play buttons start GONE and become visible only through showPlayButtons once the
     * presenter reports an installed game.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_game_details, container, false)
        downloadButton = view.findViewById(R.id.download_btn)
        playRealButton = view.findViewById(R.id.play_real_btn)
        playDemoButton = view.findViewById(R.id.play_demo_btn)
        playDemoButton?.visibility = View.GONE
        playRealButton?.visibility = View.GONE

        playDemoButton?.setOnClickListener(this)
        playRealButton?.setOnClickListener(this)
        downloadButton?.setOnClickListener(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<HeaderFragment>.onViewCreated(view, savedInstanceState)

        // Placeholder colour and image from the shared layout configuration; the preview, the
        // small icon background and the screenshots all use them.
        val layoutInfo = middle.repository.configs.layoutInfo
        val imageBackgroundStyle = pageConfig.getStyleByKey(STYLE_ICON_BACKGROUND)
        headerView.setTitleWithMode(gameInfo.name)
        appBarLayout = findViewById(R.id.main_appbar)
        progressView = findViewById(R.id.progress)
        progressView?.setOnClickListener(this)

        scrollView = view.findViewById(R.id.scroll_view)
        // Resets the scroll position so the screen always opens at the top.
        scrollView.smoothScrollTo(0, 0)

        detailsPopup = findViewById(R.id.details_popup)

        detailsPopup?.let {
            // Elevation is given in dp and converted to pixels, so 10 dp becomes 30 px on a 3x
            // density screen.
            ViewCompat.setElevation(it, AndroidUtils.dpToPixels(context, 10).toFloat())
        }

        //game preview background
        val previewHeaderBackground = view.findViewById<ImageView>(R.id.game_preview_bg)
        previewHeaderBackground?.let {
            // height follows the 30x10 tile ratio of the screen width
            if (resources.getBoolean(R.bool.gameInfoPreviewCalculateSize)) {
                val widthScreen = AndroidUtils.screenWidth
                val ratio = IGameItemView.Type.TILE_30x10.ratio()
                // With a ratio of 3.0, a 1080 px wide screen gets a 360 px tall preview; toInt()
                // truncates any fraction.
                it.layoutParams.height = (widthScreen / ratio).toInt()
            }

            val placeholderColor = layoutInfo.placeholderBgColor
            it.applyGameIconBackgroundColor(null, placeholderColor, ImageHandlerContainer.instance?.defColor)
            it.applyBasicStyle(imageBackgroundStyle)
            AndroidUtils.setPlaceholder(it, layoutInfo.placeholderImage)

            // If the header image style has no imageUrl, "30x10" is passed to getImageIcon as the
            // image type.
            val urlType = resolveStyleImageUrl(pageConfig, STYLE_PREVIEW, "30x10")
            val url = gameInfo.getImageIcon(urlType, true, true, middle.userService.userState.isLoggedIn)

            GlideImageProvider
                .ImageLoaderBuilder
                .forView(it)
                .path(url)
                .listener(object : RequestListener<Drawable> {
                    // Returning true tells Glide the failure is handled, so Glide does not apply
                    // its own error drawable. The placeholder is set again, and CENTER keeps it
                    // unscaled.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        AndroidUtils.setPlaceholder(it, layoutInfo.placeholderImage)
                        it.scaleType = ImageView.ScaleType.CENTER
                        return true
                    }

                    // Returning false lets Glide put the drawable into the view as usual;
                    // CENTER_CROP fills the fixed-ratio header without distortion.
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        it.scaleType = ImageView.ScaleType.CENTER_CROP
                        return false
                    }
                })
                .build()
        }

        detailsPopup?.applyBasicStyle(pageConfig)

        scrollView.applyBasicStyle(pageConfig)

        val imageSmallBackground = view.findViewById<ImageView>(R.id.placeholder_background)
        val iconContainer = view.findViewById<CardView>(R.id.icon_container)
        // Color.parseColor throws IllegalArgumentException when the configured string is not a
        // valid colour, so the placeholder colour must be well formed.
        iconContainer.setCardBackgroundColor(Color.parseColor(middle.repository.configs.layoutInfo.placeholderBgColor))
        AndroidUtils.setPlaceholder(imageSmallBackground, middle.repository.configs.layoutInfo.placeholderImage)
        val placeholderColor = middle.repository.configs.layoutInfo.placeholderBgColor
        imageSmallBackground.applyGameIconBackgroundColor(null, placeholderColor, ImageHandlerContainer.instance?.defColor)
        gameIcon = view.findViewById(R.id.game_icon)
        // A shared-element transition matches views by name, so the view this screen is opened
        // from needs the same name for the icon to animate across.
        ViewCompat.setTransitionName(gameIcon, SHARED_VIEW_TRANSITION_NAME)

        // Falls back to the "10x10" image type. Whether the icon includes its background and name
        // is decided by the two pageConfig flags.
        val resolvedGameIconType = resolveStyleImageUrl(pageConfig, STYLE_ICON, "10x10")
        val iconUrl = gameInfo.getImageIcon(
            resolvedGameIconType,
            pageConfig.gameIconWithBackground,
            pageConfig.gameIconWithName, middle.userService.userState.isLoggedIn)

        // IMMEDIATE priority puts this icon request ahead of the preview and screenshot loads
        // started on this screen.
        GlideImageProvider.ImageLoaderBuilder.forView(gameIcon)
            .path(iconUrl)
            .priority(Priority.IMMEDIATE)
            .build()

        val name = view.findViewById<TextView>(R.id.game_title)
        val type = view.findViewById<TextView>(R.id.game_detailed_title)
        val description = view.findViewById<TextView>(R.id.game_description)
        val detailsTextLabel = view.findViewById<TextView>(R.id.gameInfoLabel)
        gameIsUnavailableLabel = view.findViewById(R.id.gameIsUnavailableLabel)
        gameIsUnavailableLabel.text = I18N["LOBBY_GAME_INFO_GAME_UNAVAILABLE"]

        name.applyStyle(pageConfig.getStyleByKey(STYLE_GAME_TITLE))
        type.applyStyle(pageConfig.getStyleByKey(STYLE_GAME_DETAILED_TITLE))
        description.applyStyle(pageConfig.getStyleByKey(STYLE_GAME_DESCRIPTION))
        detailsTextLabel.applyStyle(pageConfig.getStyleByKey(STYLE_GAME_INFO_LABEL))
        // Without a dedicated "not available" style, the label takes the description's look.
        gameIsUnavailableLabel.applyStyle(pageConfig.getStyleByKey(STYLE_GAME_NOT_AVAILABLE) ?: pageConfig.getStyleByKey(STYLE_GAME_DESCRIPTION))

        detailsTextLabel.text = I18N["LOBBY_GAMEINFO_GAMEINFO_LABEL"]
        name.text = gameInfo.name
        type.text = middle.gamesRepository.getLocalizedGameType(gameInfo)
        // TextUtils.isEmpty is true for both null and "", so a game without a description loses
        // the whole text view rather than showing an empty gap.
        if (!TextUtils.isEmpty(gameInfo.description)) {
            description.text = gameInfo.description
        } else {
            description.visibility = View.GONE
        }

        detailsTable = findViewById(R.id.details_table)
        jackpotRow = findViewById(R.id.jackpot_row)
        jackpotLabel = findViewById(R.id.jackpot)
        jackpotValue = findViewById(R.id.jackpot_value)
        // Each details row starts hidden and is revealed only when the presenter calls the
        // matching showGame* method.
        jackpotRow!!.visibility = View.GONE

        linesRow = findViewById(R.id.lines_row)
        linesLabel = findViewById(R.id.lines)
        linesValue = findViewById(R.id.lines_value)
        linesRow!!.visibility = View.GONE

        betPerLineRow = findViewById(R.id.bet_per_line_row)
        betPerLineLabel = findViewById(R.id.bet_per_line)
        betPerLineValue = findViewById(R.id.bet_per_line_value)
        betPerLineRow!!.visibility = View.GONE

        buttonsContainer = findViewById(R.id.rl_buttons_container)

        iconButtonLayout = findViewById(R.id.icon_button_layout)

        val screenshots = view.findViewById<RecyclerView>(R.id.screenshots_list)
        // Disabling nested scrolling keeps the horizontal list from taking vertical drags meant
        // for the surrounding NestedScrollView.
        screenshots.isNestedScrollingEnabled = false

        // The adapter always gets three URIs in the order main, bonus, big win, from
        // resolveScreenshotList.
        val screenshotsAdapter = ScreenshotsAdapter(
            resolveScreenshotList(pageConfig),
            middle.repository.configs.layoutInfo.placeholderImage,
            imageBackgroundStyle
        )

        screenshots.adapter = screenshotsAdapter
        screenshots.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        val screenshotsStyle = pageConfig.getStyleByKey(SCREENSHOTS_SCREENSHOTS_VIEW)
        // Without the screenshots view style the strip is hidden, although the adapter and layout
        // manager are still attached above.
        if (screenshotsStyle == null) {
            screenshots.visibility = View.GONE
        } else {
            screenshotsStyle.getStyleByKey(STYLE_SCREENSHOTS_DIVIDER)?.let {
                screenshots.applyListDividers(it, 0, true)
            }
        }
        pageConfig.getStyleByKey(SCREENSHOTS_CONTAINER)?.let {
            screenshots.applyBasicStyle(it)
        }

        showFavouriteStar = resources.getBoolean(R.bool.showFavouriteStarOnGameDetails)
        favoriteIcon = findViewById<ImageView>(R.id.icon_favourite)
        favoriteIcon?.let {
            if (showFavouriteStar) {
                // The star's selected state mirrors the stored favourite status; onClick flips it
                // and reports the new value.
                it.isSelected = middle.gameLayer.isFavorite(gameInfo)
                it.applyButtonStyle(pageConfig.getStyleByKey(STYLE_FAVORITES_BUTTON))
                it.setOnClickListener(this)
            }
        }

        val progressStyle = pageConfig.getStyleByKey("loading_bar:progress_game_item_download")
        progressStyle?.apply {
            // The icon's corner radius is read in pixels and converted to dp, because the style
            // field expects dp, so the progress bar corners match the icon.
            cornerRadius = AndroidUtils.pixelsToDp(
                context, resources.getDimensionPixelSize(R.dimen.game_details_game_icon_corner_radius)
            )
            progressView!!.applyStyle(this)
        }

        val separatorStyle = pageConfig.getStyleByKey(STYLE_SEPARATOR)
        tableSeparatorJackpot = findViewById(R.id.jackpotSeparator)
        tableSeparatorLines = findViewById(R.id.linesSeparator)
        tableSeparatorBetPerLine = findViewById(R.id.betPerLineSeparator)
        // Separators start hidden; a showGame* call shows one only when both its key and value
        // styles exist and are visible.
        tableSeparatorJackpot!!.visibility = View.GONE
        tableSeparatorLines!!.visibility = View.GONE
        tableSeparatorBetPerLine!!.visibility = View.GONE

        // With a separator style present, the separators take its look but remain hidden until
        // their rows are shown.
        if (separatorStyle != null) {
            tableSeparatorJackpot!!.applyBasicStyle(separatorStyle)
            tableSeparatorLines!!.applyBasicStyle(separatorStyle)
            tableSeparatorBetPerLine!!.applyBasicStyle(separatorStyle)
        } else {
            tableSeparatorJackpot!!.visibility = View.GONE
            tableSeparatorLines!!.visibility = View.GONE
            tableSeparatorBetPerLine!!.visibility = View.GONE
        }

        // The !! makes a missing footer coordinator layout fail here. The scroll view is
        // registered as its dependent child, and the app bar is added as a dependency only when
        // one was found.
        val layout = findViewById<FooterCoordinatorLayout>(R.id.footer_coordinator_layout)!!
        layout.setDependantChildView(scrollView)
        appBarLayout?.let {
            layout.setDependency(it)
        }
    }

    /**
     * Builds the three screenshot URIs in a fixed order. Each slot uses its style's imageUrl as
     * the screenshot name, or a default name; for example, a missing screenshot_image_2 style
     * gives "bonus". The login state is passed through to getScreenshot.
     */
    fun resolveScreenshotList(gameInfoConfig: Style): List<Uri> {
        val main = resolveStyleImageUrl(gameInfoConfig,
            STYLE_SCREENSHOT_1, "main")
        val bonus = resolveStyleImageUrl(gameInfoConfig,
            STYLE_SCREENSHOT_2, "bonus")
        val bigWin = resolveStyleImageUrl(gameInfoConfig,
            STYLE_SCREENSHOT_3, "big_win")

        return listOf(gameInfo.getScreenshot(main, middle.userService.userState.isLoggedIn),
            gameInfo.getScreenshot(bonus, middle.userService.userState.isLoggedIn),
            gameInfo.getScreenshot(bigWin, middle.userService.userState.isLoggedIn))
    }

    /**
     * Returns the child style's imageUrl, or the default when either the child style or its
     * imageUrl is null; for example, no "imageview:icon_image" style returns "10x10".
     */
    fun resolveStyleImageUrl(configStyle: Style, elementId: String, defaultImageUrl: String): String {
        return configStyle.getStyleByKey(elementId)?.imageUrl ?: defaultImageUrl
    }

    /**
     * Dispatches by reference equality with the stored views. A view matching none of the branches
     * is ignored.
     */
    override fun onClick(view: View) {
        when {
            view == playDemoButton -> {
                presenter?.onPlayForFunClicked(gameInfo, null)
            }

            view == playRealButton -> {
                presenter?.onPlayForRealClicked(gameInfo, null)
            }

            view == downloadButton -> {
                presenter?.downloadGame(gameInfo)
            }

            view == favoriteIcon -> {
                favoriteIcon?.apply {
                    // The state flips before the presenter call, so the presenter gets the new
                    // value: an unselected star reports true.
                    this.isSelected = !isSelected
                }
                presenter?.onFavoriteClicked(gameInfo, favoriteIcon!!.isSelected)
            }
        }
    }

    /**
     * Expands the app bar with animation and scrolls the content to the top, so both parts of the
     * collapsing layout reset together.
     */
    override fun scrollContentUp() {
        appBarLayout!!.setExpanded(true, true)
        scrollView.smoothScrollTo(0, 0)
    }

    /**
     * The "unavailable" label is the exact opposite of the details table, buttons container and
     * icon button layout: exactly one side is visible.
     */
    override fun setGameIsAvailable(isAvailable: Boolean) {
        gameIsUnavailableLabel.visibility = if (isAvailable) View.GONE else View.VISIBLE
        detailsTable?.visibility = if (isAvailable) View.VISIBLE else View.GONE
        buttonsContainer?.visibility = if (isAvailable) View.VISIBLE else View.GONE
        iconButtonLayout?.visibility = if (isAvailable) View.VISIBLE else View.GONE
    }

    /**
     * Always makes the download button visible and styled. With enabled = false (installing,
     * paused, progress), its background is tinted with the cancel style's tint; if that style is
     * missing, null is passed.
     */
    fun showDownloadButton(enabled: Boolean) {
        downloadButton?.visibility = View.VISIBLE
        downloadButton?.applyButtonStyle(pageConfig.getStyleByKey(STYLE_DOWNLOAD_BUTTON), true)
        if (!enabled) {
            downloadButton?.setViewBackground(pageConfig.getStyleByKey(STYLE_DOWNLOAD_CANCEL_BUTTON)?.tintColor)
        }
    }

    override fun showDownloadingError() {
        val message = "Downloading error"
        // The application context keeps the toast from holding on to the fragment if it is
        // destroyed while the toast is still shown.
        Toast.makeText(requireContext().applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    override fun showGameBetPerLine(betPerLine: String?) {
        // Null or blank values are ignored, so the row stays hidden or keeps its previous value.
        if (!betPerLine.isNullOrBlank()) {
            betPerLineValue!!.text = betPerLine

            // Styles, label and separator are applied only the first time the row becomes visible;
            // later calls just replace the value text.
            if (betPerLineRow!!.visibility != View.VISIBLE) {
                val keyStyle = pageConfig.getStyleByKey(STYLE_BET_PER_LINE_GAME_INFO_KEY)
                val valueStyle = pageConfig.getStyleByKey(STYLE_BET_PER_LINE_GAME_INFO_VALUE)

                betPerLineLabel?.applyStyle(keyStyle)
                betPerLineValue?.applyStyle(valueStyle)
                betPerLineLabel!!.text = I18N["LOBBY_GAMEINFO_BETPERLINE"]
                betPerLineRow!!.visibility = View.VISIBLE
                if (keyStyle != null && keyStyle.isVisible && valueStyle != null && valueStyle.isVisible) {
                    tableSeparatorBetPerLine!!.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun showGameJackpot(jackpot: String?) {
        // Unlike bet per line, there is no blank check: a null jackpot clears the text and still
        // reveals the row.
        jackpotValue!!.text = jackpot

        if (jackpotRow!!.visibility != View.VISIBLE) {
            val keyStyle = pageConfig.getStyleByKey(STYLE_JACKPOT_GAME_INFO_KEY)
            val valueStyle = pageConfig.getStyleByKey(STYLE_JACKPOT_GAME_INFO_VALUE)

            jackpotLabel!!.applyStyle(keyStyle)
            jackpotValue!!.applyStyle(valueStyle)
            jackpotLabel!!.text = I18N["LOBBY_GAMEINFO_JACKPOT"]
            jackpotRow!!.visibility = View.VISIBLE
            if (keyStyle != null && keyStyle.isVisible && valueStyle != null && valueStyle.isVisible) {
                tableSeparatorJackpot!!.visibility = View.VISIBLE
            }
        }
    }

    override fun showGameLines(lines: Int) {
        linesValue?.text = lines.toString()
        // The null check lets a missing row take the first-time branch, where the !! calls below
        // would then throw.
        if (linesRow == null || linesRow!!.visibility != View.VISIBLE) {
            val keyStyle = pageConfig.getStyleByKey(STYLE_LINES_GAME_INFO_KEY)
            val valueStyle = pageConfig.getStyleByKey(STYLE_LINES_GAME_INFO_VALUE)

            linesLabel!!.applyStyle(keyStyle)
            linesValue!!.applyStyle(valueStyle)
            linesLabel!!.text = I18N["LOBBY_GAMEINFO_LINES"]
            linesRow!!.visibility = View.VISIBLE
            if (keyStyle != null && keyStyle.isVisible && valueStyle != null && valueStyle.isVisible) {
                tableSeparatorLines!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Play buttons are set INVISIBLE so they keep their layout space, and each one turns VISIBLE
     * only in its style's icon-load callback. The demo button stays GONE when showForFun is false.
     * Download and progress are hidden, so this is the installed state.
     */
    fun showPlayButtons(showForFun: Boolean) {
        favoriteIcon!!.visibility = if (showFavouriteStar) View.VISIBLE else View.GONE
        playRealButton!!.visibility = View.INVISIBLE
        playDemoButton!!.visibility = if (showForFun) View.INVISIBLE else View.GONE
        playRealButton?.invalidate()
        playDemoButton?.invalidate()

        playRealButton?.applyButtonStyle(pageConfig.getStyleByKey("button:game_button"), true, loadIconCompletable = {
            playRealButton?.visibility = View.VISIBLE
        })
        playDemoButton?.applyButtonStyle(pageConfig.getStyleByKey("button:game_demo_button"), true, loadIconCompletable = {
            playDemoButton?.visibility = if (showForFun) View.VISIBLE else View.GONE
        })

        downloadButton!!.visibility = View.GONE
        progressView!!.visibility = View.GONE
    }

    /**
     * The idle state shows only the enabled download button, plus the star when the device flag
     * allows it.
     */
    override fun switchToIdleView() {
        favoriteIcon!!.visibility = if (showFavouriteStar) View.VISIBLE else View.GONE
        showDownloadButton(true)
        playRealButton!!.visibility = View.GONE
        playDemoButton!!.visibility = View.GONE
        progressView!!.visibility = View.GONE
    }

    /**
     * The installing state hides the star and play buttons and shows the disabled-tinted download
     * button next to the progress bar.
     */
    override fun switchToInstallingView() {
        favoriteIcon!!.visibility = View.GONE
        showDownloadButton(false)
        playRealButton!!.visibility = View.GONE
        playDemoButton!!.visibility = View.GONE
        progressView!!.visibility = View.VISIBLE
    }

    override fun switchToDeletingView() {
    }

    /**
     * The logged-in and logged-out installed states render the same way; only the demo flag the
     * presenter passes differs.
     */
    override fun switchToInstalledLoggedInView(supportedDemoButton: Boolean) {
        showPlayButtons(supportedDemoButton)
    }

    override fun switchToInstalledLoggedOutView(showDemoButton: Boolean) {
        showPlayButtons(showDemoButton)
    }

    /**
     * Renders the same as showProgress, with the progress bar fixed at the given value.
     */
    override fun switchToPausedView(progress: Int) {
        favoriteIcon!!.visibility = View.GONE
        showDownloadButton(false)
        playRealButton!!.visibility = View.GONE
        playDemoButton!!.visibility = View.GONE
        progressView!!.visibility = View.VISIBLE
        progressView!!.progress = progress
    }

    override fun showProgress(progress: Int) {
        favoriteIcon!!.visibility = View.GONE
        showDownloadButton(false)
        playRealButton!!.visibility = View.GONE
        playDemoButton!!.visibility = View.GONE
        progressView!!.visibility = View.VISIBLE
        progressView!!.progress = progress
    }

    /**
     * Reads the game from the arguments into gameInfo before building the presenter, since both
     * the presenter and onViewCreated depend on it. gameSource may be null, because withGameSource
     * accepts null.
     */
    override fun createPresenter(savedInstanceState: Bundle?): GameDetailsContract.Presenter {
        gameInfo = requireArguments().getParcelable(KEY_GAME) ?: LobbyGameInfo.empty()
        val gameSource = requireArguments().getString(GAME_SOURCE)

        return GameDetailsPresenter(this,
            navigator,
            middle,
            gameInfo,
            gameSource, lifecycleScope
        )
    }

    /**
     * Style keys follow the "type:name" form used by pageConfig.getStyleByKey lookups; KEY_GAME
     * and GAME_SOURCE are the argument keys shared with Builder.
     */
    companion object {
        const val STYLE_GAME_TITLE = "label:game_title"
        const val STYLE_GAME_DETAILED_TITLE = "label:game_detailed_title"
        const val STYLE_GAME_DESCRIPTION = "label:game_description"
        const val STYLE_GAME_INFO_LABEL = "label:game_info_label"
        const val STYLE_GAME_NOT_AVAILABLE = "label:game_not_available_title"
        const val STYLE_ICON = "imageview:icon_image"
        const val STYLE_INSTALLING_TEXT_LABEL = "label:installing_text"
        const val STYLE_WAITING_TO_INSTALL_TEXT_LABEL = "label:waiting_to_install_text"
        const val STYLE_GAME_DETAILS_TEXT = "textview:details_text"
        const val STYLE_BET_PER_LINE_GAME_INFO_KEY = "label:bet_per_line_game_info_key"
        const val STYLE_BET_PER_LINE_GAME_INFO_VALUE = "label:bet_per_line_game_info_value"
        const val STYLE_JACKPOT_GAME_INFO_KEY = "label:jackpot_game_info_key"
        const val STYLE_JACKPOT_GAME_INFO_VALUE = "label:jackpot_game_info_value"
        const val STYLE_LINES_GAME_INFO_KEY = "label:lines_game_info_key"
        const val STYLE_LINES_GAME_INFO_VALUE = "label:lines_game_info_value"
        const val STYLE_SEPARATOR = "separator:separator_view"
        const val STYLE_GAME_INFO_DETAILS = "label:game_info_details"
        const val STYLE_PAGE_NUMBERS = "label:page_numbers"
        const val STYLE_TRANSPARENT_BACKGROUND_VIEW = "view:transparent_background_view"

        const val STYLE_PREVIEW = "imageview:header_image"
        const val STYLE_ICON_BACKGROUND = "imageview:icon_background"
        const val STYLE_PAGE_CONTAINER = "view:page_container"
        const val STYLE_DOWNLOAD_BUTTON = "button:download_button"
        const val STYLE_DOWNLOAD_CANCEL_BUTTON = "button:download_cancel"
        const val STYLE_PROGRESS = "button:progress"
        const val STYLE_INSTALLED = "button:installed"
        const val STYLE_FAVORITES = "button:favorites"
        const val STYLE_FAVORITES_BUTTON = "button:favorites_button"
        const val STYLE_CLOSE_BUTTON = "button:close"
        const val STYLE_UNINSTALLED = "button:uninstalled"
        const val SCREENSHOTS_CONTAINER = "view:screenshots_container"
        const val STYLE_SCREENSHOTS_DIVIDER = "separator:screenshots_divider"
        const val SCREENSHOTS_SCREENSHOTS_VIEW = "screenshots:screenshots_view"
        const val STYLE_SCREENSHOT_1 = "imageview:screenshot_image_1"
        const val STYLE_SCREENSHOT_2 = "imageview:screenshot_image_2"
        const val STYLE_SCREENSHOT_3 = "imageview:screenshot_image_3"

        const val SHARED_VIEW_TRANSITION_NAME = "gameDetailsFragmentGameIcon"

        const val KEY_GAME = "game"
        const val GAME_SOURCE = "game_source"

        /**
         * Opens the screen with a back button and no search, carrying the game and its source in
         * the arguments.
         */
        fun newInstance(gameInfo: LobbyGameInfo, gameSource: String) =
            Builder(gameInfo)
                .withGameSource(gameSource)
                .withBack()
                .noSearch()
                .build()
    }

    /**
     * Packs the game and optional source into the fragment arguments that createPresenter later
     * reads.
     */
    class Builder(private val gameInfo: LobbyGameInfo) : HeaderFragment.Builder<GameDetailsFragment>() {
        private var gameSource: String? = null
        override fun createFragment() = GameDetailsFragment()

        override fun setupArgs(args: Bundle) {
            // The base arguments are written first; then the game parcelable and the source string
            // are added under the keys createPresenter reads.
            super.setupArgs(args)
            args.putParcelable(KEY_GAME, gameInfo)
            args.putString(GAME_SOURCE, gameSource)
        }

        fun withGameSource(gameSource: String?): Builder {
            this.gameSource = gameSource
            return this
        }
    }
}
