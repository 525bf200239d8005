/*
 * Binds a LobbyGameInfo to a recyclable lobby tile and keeps the tile in step with that game's
 * download, install and jackpot state. onFinishInflate looks up the child views and wires the
 * touch and click listeners. applyStyle sets colours, margins and corner radii from a Style.
 * update rebinds the tile to a game, cancels the previous game's collectors and ends in
 * onDownloadStateChanged. That method picks the visible icons through the switchTo methods and
 * starts or stops flow collections in uiScope, whose progress collector calls it again on each
 * event. middleLayer must be set before update, and findParent and columns before the
 * recycler-based helpers.
 */
package com.bralevo.unified.view

import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.DimenRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.game.GameLayer
import com.bralevo.game.StateChangedEvent
import com.bralevo.game.download.GameState
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.data.games.GameDetailsScreenVersion
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.dialogs.dropdown.DropDownDialog
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.recycler.ArraySection
import com.bralevo.unified.recycler.SectionableRecyclerAdapter
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.GlideImageProvider.ImageLoaderBuilder
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.cancelChildren
import com.bralevo.unified.utils.coroutines.cancelSafely
import com.bralevo.unified.utils.coroutines.getNewUiScope
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyGameIconBackgroundColor
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyRoleDescription
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.setViewBorderColor
import com.bralevo.unified.utils.extentions.updateStateDescription
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Subclasses supply the layout. Every lookup in onFinishInflate except view_game_icon is nullable,
 * so a layout may omit any other child view.
 */
abstract class BaseGameItemView : RelativeLayout, IGameItemView, GlideImageProvider.RecyclableView {
    /**
     * Set by findParent to the nearest RecyclerView ancestor. setGameInfoList does nothing and
     * getColumnWidth falls back to the screen width while it is null.
     */
    var recyclerParent: RecyclerView? = null
    /**
     * Divisor for the recycler width in getColumnWidth. It has to be above zero there, since a
     * zero divisor makes the float quotient infinite.
     */
    var columns = 0f
    /**
     * When true, a tap toggles the selection checkbox instead of opening the game; it is set by
     * the edit-mode overload of update.
     */
    var isEditMode = false
    var style: Style? = null
    /**
     * When true, setFavoriteIconVisibility hides the favourite button for games not in favourites,
     * whatever visibility was requested.
     */
    var hideNotFavoritesIcon = false
    /**
     * Elapsed-realtime timestamp in milliseconds of the last isClickAllowed read, used to throttle
     * taps.
     */
    private var lastClickTime: Long = 0
    override fun getViewRoot(): View {
        return this
    }

    override fun getTransitionView(): View {
        return icon
    }

    override var callback: IGameItemView.ICallback? = null
    /**
     * Assigned on every update. Reading it before the first update throws, which matters for
     * setCheckBoxSelected and the listeners.
     */
    lateinit var gameInfo: LobbyGameInfo
    /**
     * Tile shape; getIconByType maps it to the resolution string used to fetch the icon. The two-
     * and three-argument update overloads keep the current value.
     */
    var type = IGameItemView.Type.TILE_10x10
    var sectionId: String? = null
    var wasMeasured = false
        private set

    // flags
    var isShowJackpot = true

    // views
    lateinit var icon: ImageView
    /**
     * These child views are looked up in onFinishInflate and stay null when the subclass layout
     * lacks them, so each use goes through a safe call.
     */
    var iconBackground: ImageView? = null
    var iconContainer: View? = null
    var iconPlay: ImageView? = null
    var iconUpdating: ImageView? = null
    var rippleView: View? = null
    private var iconGameInfo: ImageView? = null
    /**
     * Second condition for showing the info icon; update also requires one-click launch to be
     * enabled.
     */
    var showIconGameInfo = true
    var iconFav: ImageView? = null
    var iconFavContainer: FrameLayout? = null
    private var suggestedGameLabel: Button? = null
    var contentBackgroundView: View? = null
    var selectedCheckBox: ImageView? = null
    var title: TextView? = null
    var detailedTitle: TextView? = null
    var progressBar: ProgressViewWithAnimation? = null
    var jackpotView: View? = null
    var jackpotValueTv: TextView? = null
    lateinit var dotsMenuStyle: Style
    var dotsMenu: View? = null

    // jobs
    var jackpotEventsJob: Job? = null
    /**
     * Each collector lives in uiScope, and the subscribe methods relaunch one only when it is null
     * or no longer active.
     */
    var gameDownloadingJob: Job? = null
    var gameStateFlowJob: Job? = null

    /**
     * Scope for every flow collection this tile starts; onDetachedFromWindow cancels its children.
     */
    val uiScope: CoroutineScope = getNewUiScope()

    // dependency
    lateinit var middleLayer: IMiddleLayer

    /**
     * Opens the drop-down menu for the game unless it is downloading, installing, updating or
     * installing an update, in which case a tap does nothing. It needs a non-null callback and an
     * Activity context, and marks the tile activated.
     */
    private val onMenuClickListener: OnClickListener = OnClickListener { v: View ->
        when (getGameState()) {
            GameState.Downloading, GameState.Installing, GameState.Updating, GameState.InstallingUpdate -> {
            }
            else -> {
                val dialog = DropDownDialog()
                dialog.setGameInfoWrapper(DropDownDialog.GameInfoWrapper(this, gameInfo, callback!!))
                dialog.showDialog(middleLayer, (v.context as Activity).fragmentManager)
                isActivated = true
            }
        }
    }

    /**
     * Line count given to the title in applyStyle; subclasses may override it.
     */
    open val titleMaxLines: Int
        get() = 2

    /**
     * Dimension resource ids, not pixel values; applyStyle and resetTitlePadding resolve them to
     * pixels.
     */
    @DimenRes
    open var titleTopPadding = R.dimen.game_item_view_title_top_padding

    @DimenRes
    open var titleBottomPadding = R.dimen.game_item_view_title_bottom_padding

    /**
     * Flips the favourite state locally first so the button reacts at once, refreshes the
     * container's accessibility state text, then reports the new value to the callback.
     */
    private val onFavClickListener = OnClickListener {
        iconFav!!.isSelected = !iconFav!!.isSelected
        updateFavContainer(iconFav)
        if (callback != null) {
            callback?.onFavouritesToggle(gameInfo, iconFav!!.isSelected)
        }
    }

    /**
     * Toggles the checkbox and reports the new state together with this tile. onItemClicked calls
     * it with a null view in edit mode.
     */
    private val selectCheckboxListener = OnClickListener {
        setCheckBoxSelected(!selectedCheckBox!!.isSelected)
        if (callback != null) {
            callback!!.selectClicked(this, gameInfo, selectedCheckBox!!.isSelected)
        }
    }

    /**
     * Mirrors the pressed state to the play, updating and title views. On ACTION_UP the throttle
     * decides: if allowed, onItemClicked runs here. If not, the event is rewritten to
     * ACTION_CANCEL so the view's own handling does not produce a click. Returning false lets the
     * view go on handling the event.
     */
    @SuppressLint("ClickableViewAccessibility")
    private val selfTouchListener = OnTouchListener { _: View?, event: MotionEvent ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> setPressedState(true)
            MotionEvent.ACTION_UP -> {
                setPressedState(false)
                // isClickAllowed stamps lastClickTime here, so the click listener's own check
                // right after sees under 1000 ms elapsed and does not fire a second time for the
                // same touch.
                if (isClickAllowed) {
                    onItemClicked()
                } else {
                    event.action = MotionEvent.ACTION_CANCEL
                }
            }
            MotionEvent.ACTION_CANCEL -> setPressedState(false)
        }
        false
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Fills the shared pager game list before the callback runs.
     */
    fun onIconGameInfoClicked() {
        setGameInfoList()
        if (callback != null) {
            callback!!.onIconGameInfoClicked(gameInfo, this)
        }
    }

    /**
     * Does nothing without a callback. In edit mode a tap toggles selection; with one-click launch
     * the callback runs directly; otherwise setGameInfoList fills the pager list first.
     */
    fun onItemClicked() {
        if (callback != null) {
            if (isEditMode) {
                selectCheckboxListener.onClick(null)
            } else if (middleLayer.gamesRepository.isOneClickGameLaunchEnabled) {
                callback?.onItemClicked(gameInfo, this)
            } else {
                setGameInfoList()
                callback?.onItemClicked(gameInfo, this)
            }
        }
    }

    /**
     * Rebinds with the current type, using id as the section id.
     */
    override fun update(model: LobbyGameInfo, id: String?) {
        update(model, type, id)
    }

    /**
     * Rebinds with the current type, then shows the checkbox only in edit mode and sets its state.
     * The base update runs first so gameInfo is the new model when the checkbox description is
     * built.
     */
    override fun update(model: LobbyGameInfo, isEditMode: Boolean, isChecked: Boolean) {
        update(model, type, null)
        this.isEditMode = isEditMode
        selectedCheckBox?.takeIf { isEditMode }?.visibility = View.VISIBLE
        selectedCheckBox?.takeIf { !isEditMode }?.visibility = View.GONE
        setCheckBoxSelected(isChecked)
    }

    @CallSuper
    fun update(model: LobbyGameInfo, type: IGameItemView.Type, sectionId: String?) {
        // Must run after middleLayer is set and, when the layout has a detailed title, after
        // applyStyle with a non-null style. gameInfo is assigned before anything else because
        // every later step reads it, including the state lookups. The info icon shows only when
        // one-click launch is on and showIconGameInfo allows it.
        this.type = type
        gameInfo = model
        // Game info icon
        iconGameInfo?.visibility =
            if (middleLayer.gamesRepository.isOneClickGameLaunchEnabled && showIconGameInfo) View.VISIBLE else View.GONE

        // set animation mock transition name
        findViewById<View>(R.id.animation_mock)?.transitionName =
            "gameDetailsFragmentGameIcon" + gameInfo.id

        // Update checkbox
        setCheckBoxSelected(selectedCheckBox?.isSelected ?: false)
        // The view may be recycled from another game, so that game's jackpot and progress
        // collectors are cancelled here; onDownloadStateChanged at the end resubscribes for the
        // new game.
        unsubscribeFromJackpotEvents()
        unsubscribeFromGameDownloading()
        rippleView?.contentDescription = model.name
        rippleView?.applyRoleDescription(I18N.get("LOBBY_ACCESSIBILITY_BUTTON_ROLE_DESCRIPTION"))
        // The icon's transition name is the section id, while the animation mock above gets a name
        // built from the game id.
        ViewCompat.setTransitionName(icon, sectionId)
        if (title != null) {
            // A null style counts as not hiding, so the title shows.
            if (style?.isHideGameTitle != true) {
                title?.text = model.name
                title?.visibility = View.VISIBLE
            } else {
                title?.visibility = View.GONE
            }
        }
        if (detailedTitle != null) {
            if (style!!.isHideGameTitle != true) {
                detailedTitle?.text = middleLayer.gamesRepository.getLocalizedGameType(gameInfo)
                detailedTitle?.visibility = View.VISIBLE
            } else {
                detailedTitle?.visibility = View.GONE
            }
        }
        if (suggestedGameLabel != null) {
            suggestedGameLabel?.visibility = if (model.isSuggestedGame) View.VISIBLE else View.GONE
        }
        // Same inset as in applyStyle: game_view_icon_padding when the style has image borders,
        // else 0.
        val standardPadding =
            if (style?.hasImageBorders == true) resources.getDimensionPixelOffset(R.dimen.game_view_icon_padding) else 0
        // Bottom-right play icons use a fixed 31dp square aligned to the image container's bottom
        // and right edges. Otherwise the play icon is play_icon_width by play_icon_height at the
        // top-left corner.
        if (gameInfo.isPlayIconBottomRight) {
            val playIconLayoutParams = RelativeLayout.LayoutParams(
                context.resources.getDimensionPixelSize(R.dimen.phone_31dp_h),
                context.resources.getDimensionPixelSize(R.dimen.phone_31dp_h)
            )
            playIconLayoutParams.addRule(ALIGN_BOTTOM, R.id.image_container)
            playIconLayoutParams.addRule(ALIGN_RIGHT, R.id.image_container)
            playIconLayoutParams.setMargins(
                standardPadding,
                standardPadding,
                standardPadding,
                standardPadding
            )
            iconPlay?.layoutParams = playIconLayoutParams
        } else {
            val playIconLayoutParams = RelativeLayout.LayoutParams(
                context.resources.getDimensionPixelSize(R.dimen.play_icon_width),
                context.resources.getDimensionPixelSize(R.dimen.play_icon_height)
            )
            playIconLayoutParams.addRule(ALIGN_TOP, R.id.image_container)
            playIconLayoutParams.addRule(ALIGN_LEFT, R.id.image_container)
            playIconLayoutParams.setMargins(
                standardPadding,
                standardPadding,
                standardPadding,
                standardPadding
            )
            iconPlay?.layoutParams = playIconLayoutParams
        }

        // icon
        val uri = getIconByType(gameInfo)
        // Loads the icon with corners rounded by phone_3dp_w, truncated to whole pixels.
        val builder = ImageLoaderBuilder.forView(icon).path(uri)
        builder.radius(context.resources.getDimension(R.dimen.phone_3dp_w).toInt())
        builder.build()
        // The placeholder drawable is looked up by the name given in the layout config.
        iconBackground?.setImageResource(
            AndroidUtils.drawableByName(
                context,
                middleLayer.repository.configs.layoutInfo.placeholderImage
            )
        )
        // Sets icons and subscriptions for the new game's current state. It comes last because it
        // reads gameInfo and the views configured above.
        onDownloadStateChanged(getGameState())
    }

    /**
     * Example: TILE_15x20 requests the icon at resolution "15x20". The when has no else branch, so
     * a new Type value needs a case here.
     */
    fun getIconByType(model: LobbyGameInfo) = when (type) {
        IGameItemView.Type.TILE_10x10 -> getIconImageUri(model, "10x10")
        IGameItemView.Type.TILE_15x10 -> getIconImageUri(model, "15x10")
        IGameItemView.Type.TILE_15x20 -> getIconImageUri(model, "15x20")
        IGameItemView.Type.TILE_30x10 -> getIconImageUri(model, "30x10")
    }

    /**
     * Without a style the icon is requested with background and without name; the login state is
     * passed through as well.
     */
    fun getIconImageUri(info: LobbyGameInfo, resolution: String): Uri {
        val hasBackground = style?.gameIconWithBackground ?: true
        val hasName = style?.gameIconWithName ?: false
        return info.getImageIcon(
            resolution,
            hasBackground,
            hasName,
            middleLayer.userService.userState.isLoggedIn
        )
    }

    /**
     * Progress is read once before the switch and applied only in the four busy states. Paused
     * matches no branch and takes the else path, so it looks like an idle tile while the progress
     * subscription below stays active.
     */
    fun onDownloadStateChanged(gameState: GameState) {
        val progress = middleLayer.gameLayer.getGameDownloadingProgress(gameInfo)
        setFavoriteIconState()
        when (gameState) {
            GameState.Downloading -> {
                switchToDownloading()
                progressBar?.progress = progress
            }
            GameState.Updating -> {
                switchToUpdating()
                progressBar?.progress = progress
            }
            GameState.Installing -> {
                switchToInstalling()
                progressBar?.progress = progress
            }
            GameState.InstallingUpdate -> {
                switchToInstalling()
                progressBar?.progress = progress
            }
            // Each switch call sets rippleView's visibility: hidden in the downloading, updating
            // and installing states, and visible otherwise.
            GameState.CheckingUpdate, GameState.WaitingForUpdate -> switchToCheckingUpdate()
            GameState.Installed -> switchToDownloaded()
            else -> switchToDownloaded()
        }
        progressBar?.isClickable = false
        progressBar?.isFocusable = false
        // This call also runs inside the progress collector's own onEach. The job guard in
        // subscribeToGameDownloading stops a second collector from being launched while the first
        // is active.
        checkGameDownloadingSubscription(gameState)
        subscribeToJackpotEvents()
    }

    fun setFavoritesClickable(isClickable: Boolean) {
        iconFavContainer?.isClickable = isClickable
    }

    /**
     * Reads the favourite flag from the game layer rather than the button's current state, so a
     * recycled tile shows the value for its new game.
     */
    fun setFavoriteIconState() {
        iconFav?.let {
            it.isSelected = middleLayer.gameLayer.isFavorite(gameInfo)
            updateFavContainer(it)
        }
    }

    /**
     * Copies the favourite button's content description to its container, which is the view that
     * takes the click. It then sets the selected or unselected state text.
     */
    fun initFavContainer(view: View?) {
        if (view == null) {
            return
        }
        iconFavContainer?.contentDescription = view.contentDescription
        updateFavContainer(view)
    }

    fun updateFavContainer(view: View?) {
        if (view == null) {
            return
        }
        iconFavContainer?.updateStateDescription(
            I18N.get(if (view.isSelected) "SELECTED_DESCRIPTION" else "UNSELECTED_DESCRIPTION")
        )
    }

    /**
     * Sets both the visual state and a content description naming the game; gameInfo must already
     * be bound.
     */
    private fun setCheckBoxSelected(isSelected: Boolean) {
        selectedCheckBox?.isSelected = isSelected
        selectedCheckBox?.contentDescription = if (isSelected) I18N.getFormatted(
            "GAME_SELECTED_DESCRIPTION",
            gameInfo.name
        ) else I18N.getFormatted(
            "GAME_NOT_SELECTED_DESCRIPTION",
            gameInfo.name
        )
    }

    /**
     * Sets the pressed state by hand on the tile and its overlays, since the touch listener is
     * attached to rippleView rather than to those views.
     */
    private fun setPressedState(pressed: Boolean) {
        isPressed = pressed
        iconPlay?.isPressed = pressed
        iconUpdating?.isPressed = pressed
        title?.isPressed = pressed
    }

    fun hideNotFavoritesIcon(hide: Boolean) {
        hideNotFavoritesIcon = hide
    }

    /**
     * Example: with hideNotFavoritesIcon true and the game not a favourite, a request for VISIBLE
     * still yields GONE.
     */
    private fun setFavoriteIconVisibility(visibility: Int) {
        iconFavContainer?.apply {
            if (hideNotFavoritesIcon && !middleLayer.gameLayer.isFavorite(gameInfo)) {
                this.visibility =
                    View.GONE
            } else {
                this.visibility = visibility
            }
        }
    }

    /**
     * Used for every idle state. The play icon shows only when the game is installed, so an
     * uninstalled game shows neither the play icon nor the updating icon.
     */
    fun switchToDownloaded() {
        validateVisibility(false)
        rippleView?.visibility = View.VISIBLE
        if (getGameState() === GameState.Installed) {
            iconPlay?.visibility = View.VISIBLE
        } else {
            iconPlay?.visibility = View.GONE
        }
        iconUpdating?.visibility = View.GONE
    }

    fun switchToDownloading() {
        validateVisibility(true)
        rippleView?.visibility = View.GONE
        iconPlay?.visibility = View.GONE
        iconUpdating?.visibility = View.GONE
    }

    fun switchToPaused() {
        validateVisibility(true)
        rippleView?.visibility = View.GONE
        iconPlay?.visibility = View.GONE
        iconUpdating?.visibility = View.GONE
    }

    fun switchToUpdating() {
        validateVisibility(true)
        rippleView?.visibility = View.GONE
        iconPlay?.visibility = View.GONE
        iconUpdating?.visibility = View.VISIBLE
    }

    /**
     * Shared by Installing and InstallingUpdate; only the latter shows the updating icon.
     */
    fun switchToInstalling() {
        validateVisibility(true)
        rippleView?.visibility = View.GONE
        iconPlay?.visibility = View.GONE
        iconUpdating?.visibility =
            if (getGameState() === GameState.InstallingUpdate) View.VISIBLE else View.GONE
    }

    /**
     * Keeps the tile tappable and progress hidden while showing the updating icon.
     */
    fun switchToCheckingUpdate() {
        validateVisibility(false)
        rippleView?.visibility = View.VISIBLE
        iconPlay?.visibility = View.GONE
        iconUpdating?.visibility = View.VISIBLE
    }

    /**
     * Progress shows only when requested and a progress bar exists. Without one, the favourite
     * button stays visible even while downloading.
     */
    fun validateVisibility(showDownloading: Boolean) {
        if (showDownloading && progressBar != null) {
            setFavoriteIconVisibility(View.GONE)
            progressBar?.visibility = View.VISIBLE
        } else {
            setFavoriteIconVisibility(View.VISIBLE)
            progressBar?.visibility = View.GONE
        }
    }

    /**
     * Reading this property has a side effect: it stamps lastClickTime even when it returns false,
     * so every read restarts the window. Example: after a read at 5000 ms, a read at 5800 gives
     * false, a read at 6500 is also false because it comes only 700 ms after 5800, and a read at
     * 7600 gives true.
     */
    val isClickAllowed: Boolean
        get() {
            val clickAllowed = SystemClock.elapsedRealtime() - lastClickTime >= CLICK_INTERVAL
            lastClickTime = SystemClock.elapsedRealtime()
            return clickAllowed
        }

    /**
     * Cancels the children of uiScope, where the jackpot, progress and state collectors run.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        uiScope.cancelChildren()
    }

    /**
     * icon must exist in every layout because it is lateinit; the other lookups may return null.
     * The info icon and rippleView click listeners go through the same throttle as the touch
     * listener.
     */
    public override fun onFinishInflate() {
        super.onFinishInflate()
        icon = findViewById(R.id.view_game_icon)
        iconBackground = findViewById(R.id.placeholder_background)
        iconContainer = findViewById(R.id.image_container)
        iconPlay = findViewById(R.id.view_game_icon_play)
        iconUpdating = findViewById(R.id.view_game_icon_updating)
        rippleView = findViewById(R.id.ripple_effect_button)
        iconGameInfo = findViewById(R.id.image_view_game_info)
        iconFav = findViewById(R.id.view_game_icon_favourite)
        iconFavContainer = findViewById(R.id.game_icon_favourite_container_view)
        contentBackgroundView = findViewById(R.id.content_background_view)
        title = findViewById(R.id.view_game_title)
        detailedTitle = findViewById(R.id.game_detailed_title)
        // A view with this id that is not a ProgressViewWithAnimation leaves progressBar null,
        // which hides download progress.
        progressBar = findViewById<View>(R.id.view_game_progress) as? ProgressViewWithAnimation
        jackpotView = findViewById(R.id.jackpot_view)
        jackpotValueTv = findViewById(R.id.jackpot_value)
        suggestedGameLabel = findViewById(R.id.suggested_game_icon)
        selectedCheckBox = findViewById(R.id.game_select_checkbox)
        iconGameInfo?.setOnClickListener {
            if (isClickAllowed) {
                onIconGameInfoClicked()
            }
        }
        iconFavContainer?.setOnClickListener(onFavClickListener)
        rippleView?.setOnTouchListener(selfTouchListener)
        rippleView?.setOnClickListener(View.OnClickListener {
            if (isClickAllowed) {
                onItemClicked()
            }
        })
        selectedCheckBox?.setOnClickListener(selectCheckboxListener)
        // Gives the checkbox a spring animation driven by its state changes.
        selectedCheckBox?.stateListAnimator = AnimatorInflater.loadStateListAnimator(
            context, R.xml.animate_spring
        )
    }

    /**
     * Does nothing while isShowJackpot is false or a collector is already active. The jackpot
     * views stay invisible until the first value arrives and are shown on each emission. Errors
     * are logged and end the collection.
     */
    fun subscribeToJackpotEvents() {
        if (!isShowJackpot) {
            return
        }
        if (jackpotEventsJob == null || !jackpotEventsJob!!.isActive) {
            jackpotEventsJob = middleLayer.gameLayer.getSimpleGameJackpotFlow(gameInfo)
                .flowOn(Dispatchers.IO)
                .onEach { jackpot: String? ->
                    jackpotValueTv?.text = jackpot
                    jackpotView?.visibility = View.VISIBLE
                    jackpotValueTv?.visibility = View.VISIBLE
                }
                .onCompletion {  }
                .catch { throwable: Throwable? -> Logger.e(throwable!!) }
                .launchIn(uiScope)
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the jackpot views' space in the layout while the tile is
     * rebound.
     */
    fun unsubscribeFromJackpotEvents() {
        jackpotView?.visibility = View.INVISIBLE
        jackpotValueTv?.visibility = View.INVISIBLE
        jackpotEventsJob.cancelSafely()
    }

    /**
     * Each progress event is used only as a trigger. The state is re-read and passed to
     * onDownloadStateChanged, which fetches the progress value from the game layer itself.
     */
    fun subscribeToGameDownloading() {
        if (gameDownloadingJob == null || !gameDownloadingJob!!.isActive) {
            gameDownloadingJob = middleLayer.gameLayer.getGameDownloadProgressFlow(gameInfo)
                .flowOn(Dispatchers.IO)
                .onEach { downloadProgress: GameLayer.ProgressEvent? ->
                    onDownloadStateChanged(
                        getGameState()
                    )
                }
                .onCompletion { e: Throwable? -> Logger.e("completed", e) }
                .catch { throwable: Throwable? -> Logger.e(throwable!!) }
                .launchIn(uiScope)
        }
    }

    fun unsubscribeFromGameDownloading() {
        gameDownloadingJob.cancelSafely()
    }

    /**
     * Progress events are collected only while downloading, updating or paused; any other state
     * stops the collector.
     */
    fun checkGameDownloadingSubscription(gameState: GameState) {
        when (gameState) {
            GameState.Downloading, GameState.Updating, GameState.Paused -> subscribeToGameDownloading()
            else -> unsubscribeFromGameDownloading()
        }
    }

    /**
     * Cancels any earlier collector first, so at most one state job runs per tile. Every event,
     * whichever game it concerns, triggers a fresh read of this tile's own state.
     */
    fun startGameStateFlowJob() {
        cancelGameStateFlowJob()
        gameStateFlowJob = middleLayer.gameLayer.gameStateFlow
            .flowOn(Dispatchers.IO)
            .onEach { state: StateChangedEvent -> onDownloadStateChanged(this.getGameState()) }
            .onCompletion { e: Throwable? -> Logger.e("completed", e) }
            .catch { throwable: Throwable? -> Logger.e(throwable!!) }
            .launchIn(uiScope)
    }

    /**
     * Clearing the reference after cancelling leaves no stale job behind.
     */
    fun cancelGameStateFlowJob() {
        gameStateFlowJob.cancelSafely()
        gameStateFlowJob = null
    }

    /**
     * Looked up fresh on each call; nothing here caches the state.
     */
    fun getGameState(): GameState {
        return middleLayer.gameLayer.getGameState(gameInfo)
    }

    /**
     * Hands each image view that exists to GlideImageProvider.recycleImage. The main icon is
     * always included because it is lateinit and bound on inflate.
     */
    override fun recycle() {
        val imageLoaderProvider = GlideImageProvider()
        if (iconPlay != null) {
            imageLoaderProvider.recycleImage(iconPlay!!)
        }
        iconFav?.let {
            imageLoaderProvider.recycleImage(it)
        }
        if (iconBackground != null) {
            imageLoaderProvider.recycleImage(iconBackground!!)
        }
        if (iconUpdating != null) {
            imageLoaderProvider.recycleImage(iconUpdating!!)
        }
        imageLoaderProvider.recycleImage(icon)
    }

    @CallSuper
    override fun applyStyle(style: Style?) {
        // The style is stored before the null check. A null style clears it for update and the
        // icon lookup, while the settings from the last non-null style stay on the views.
        this.style = style
        if (style == null) {
            return
        }
        applyBasicStyle(style)
        // isRippleDisabled must be non-null here. A pressed background colour or a disabled ripple
        // removes rippleView's background.
        if (!TextUtils.isEmpty(style.backgroundPressedColor) || style.isRippleDisabled!!) {
            rippleView?.background = null
        }
        detailedTitle?.applyStyle(style.getStyleByKey(LABEL_GAME_DETAILED_TITLE))
        iconPlay?.applyStyle(style.getStyleByKey(DOWNLOADED))
        iconUpdating?.applyStyle(style.getStyleByKey(UPDATING))
        iconFav?.applyButtonStyle(style.getStyleByKey(FAVORITES))
        iconGameInfo?.applyButtonStyle(style.getStyleByKey(INFO_BUTTON))
        initFavContainer(iconFav)
        selectedCheckBox?.applyButtonStyle(style.getStyleByKey(BUTTON_GAME_CHECKER_ID))
        // With a non-zero tile corner radius, the jackpot background gets only its bottom corners
        // rounded, using that radius.
        if (style.getStyleByKey(JACKPOT_BACKGROUND) != null) {
            val jackpotStyle = style.getStyleByKey(JACKPOT_BACKGROUND)
            val borderRadius = style.cornerRadius
            if (borderRadius != 0) {
                jackpotStyle?.isRoundRightBottom = true
                jackpotStyle?.isRoundLeftBottom = true
                jackpotStyle?.isRoundRightTop = false
                jackpotStyle?.isRoundLeftTop = false
                jackpotStyle?.isRoundLeftTop = false
                jackpotStyle?.cornerRadius = borderRadius
            }
            jackpotView?.applyBasicStyle(style.getStyleByKey(JACKPOT_BACKGROUND))
        }
        if (style.getStyleByKey(JACKPOT_LABEL) != null) {
            jackpotValueTv?.applyStyle(style.getStyleByKey(JACKPOT_LABEL))
        }
        contentBackgroundView?.applyBasicStyle(style.getStyleByKey(CONTENT_BACKGROUND))
        suggestedGameLabel?.let {
            it.applyButtonStyle(style.getStyleByKey(SUGGESTED_LABEL))
            suggestedGameLabel?.text = I18N.get("LOBBY_GAME_TILE_SUGGESTED_LABEL")
        }
        title?.let {
            it.applyStyle(style.getStyleByKey(GAME_TITLE))
            it.setLines(titleMaxLines)
            it.setPadding(
                it.paddingLeft,
                it.resources.getDimensionPixelSize(titleTopPadding),
                it.paddingRight,
                it.resources.getDimensionPixelSize(titleBottomPadding)
            )
        }
        // iconBackground must be present in the layout when a style is applied. The placeholder
        // colour comes from the layout config, and the image handler's default colour is passed as
        // well.
        iconBackground!!.applyGameIconBackgroundColor(
            style,
            middleLayer.repository.configs.layoutInfo.placeholderBgColor,
            ImageHandlerContainer.instance?.defColor
        )
        // The progress bar takes the tile's corner radius so its corners match the tile.
        val barStyle =
            style.getStyleByKey("loading_bar:progress_game_item_download")
        if (barStyle != null) {
            barStyle.cornerRadius = style.cornerRadius
            if (progressBar != null) {
                progressBar!!.applyStyle(barStyle)
            }
        }
        // set paddings
        val standardPadding =
            if (style.hasImageBorders == true) resources.getDimensionPixelOffset(R.dimen.game_view_icon_padding) else 0
        // A border colour draws a border of phone_1dp_h width on the tile.
        val borderColor = style.borderColor
        borderColor?.let {
            setViewBorderColor(R.dimen.phone_1dp_h, it)
        }

        // set paddings and margins
        (icon.layoutParams as RelativeLayout.LayoutParams).setMargins(
            standardPadding, standardPadding, standardPadding, standardPadding
        )
        (iconPlay?.layoutParams as? RelativeLayout.LayoutParams)?.setMargins(
            standardPadding, standardPadding, standardPadding, standardPadding
        )
        (jackpotView?.layoutParams as? RelativeLayout.LayoutParams)?.setMargins(
            standardPadding, standardPadding, standardPadding, 0
        )
        // isNoElevation must be non-null. When it is true the tile loses its elevation; when false
        // the current elevation is left unchanged.
        val noElevation: Boolean? = style.isNoElevation
        if (noElevation!!) {
            elevation = 0f
        }
    }

    /**
     * Forces one line, overriding the line count set in applyStyle.
     */
    fun setTitleSingleLine() {
        if (title != null) {
            title?.isSingleLine = true
            title?.maxLines = 1
        }
    }

    /**
     * Restores the title's vertical padding from the dimension resources; the horizontal padding
     * is taken from this tile, not from the title.
     */
    fun resetTitlePadding() {
        title?.let {
            it.setPadding(
                paddingLeft,
                resources.getDimensionPixelSize(titleTopPadding),
                paddingRight,
                resources.getDimensionPixelSize(titleBottomPadding)
            )
        }
    }

    /**
     * Only the version TWO details screen uses this. Without a selected category the adapter's
     * default game section is used; otherwise it is the section matching the game's filterId. The
     * copied list goes to the shared pager holder with the current game id. Nothing happens if
     * findParent found no RecyclerView, its adapter is not a SectionableRecyclerAdapter or no
     * section matches.
     */
    fun setGameInfoList() {
        when (middleLayer.gamesRepository.gameDetailsScreenVersion) {
            GameDetailsScreenVersion.TWO -> {
                var section: ArraySection<LobbyGameInfo, *>? = null
                if (middleLayer.sortFiltersSectionState.noCategorySelected()) {
                    val recyclerView = recyclerParent?.adapter
                    val adapter =
                        if (recyclerView is SectionableRecyclerAdapter) recyclerView else null
                    section = adapter?.findGameSection()
                } else {
                    val recyclerView = recyclerParent?.adapter
                    val adapter =
                        if (recyclerView is SectionableRecyclerAdapter) recyclerView else null
                    section = adapter?.findGameSection(gameInfo.filterId)
                }
                section?.copyDataList()?.let {
                    middleLayer.gameListHolderForPagerGameDetails.setGameInfoList(
                        it,
                        middleLayer.isPagerGamesDetailsScrollDisabled(),
                        gameInfo.id
                    )
                }
            }
            else -> {
            }
        }
    }

    /**
     * Walks up the hierarchy to the first RecyclerView ancestor; if none is found, recyclerParent
     * keeps its previous value. Call it before setGameInfoList or getColumnWidth rely on the
     * recycler.
     */
    fun findParent(parentView: View) {
        if (parentView is RecyclerView) {
            recyclerParent = parentView
        } else if (parentView.parent != null && parentView.parent is View) {
            findParent(parentView.parent as View)
        }
    }

    /**
     * Example: a 1080 px recycler with 3 columns gives 360, and left and right margins of 8 px
     * each leave 344. Without a recycler, the screen width minus the ancestors' horizontal offsets
     * is used. layoutParams must be MarginLayoutParams.
     */
    fun getColumnWidth() = (
        (recyclerParent?.measuredWidth ?: (AndroidUtils.getScreenWidth() - getContainerOffset(
            parent
        ))) / columns
        ).toInt() -
        (layoutParams as MarginLayoutParams).rightMargin -
        (layoutParams as MarginLayoutParams).leftMargin

    /**
     * Sums the horizontal margins and paddings of every View ancestor, stopping at the first
     * parent that is not a View. Example: a parent with 16 px padding on each side and a
     * grandparent with 8 px margins on each side contribute 48, plus any higher ancestors.
     */
    fun getContainerOffset(view: ViewParent?): Int {
        var offset = 0
        if (view != null && view is View) {
            if ((view as View).layoutParams != null) {
                if ((view as View).layoutParams is MarginLayoutParams) {
                    offset += ((view as View).layoutParams as MarginLayoutParams).leftMargin
                    offset += ((view as View).layoutParams as MarginLayoutParams).rightMargin
                }
            }
            offset += (view as View).paddingLeft
            offset += (view as View).paddingRight
            offset += getContainerOffset((view as View).parent)
        }
        return offset
    }

    /**
     * Keys for looking up child styles inside the tile's Style.
     */
    companion object {
        const val JACKPOT_BACKGROUND = "view:jackpot_background"
        const val JACKPOT_LABEL = "label:jackpot_label"
        const val BUTTON_GAME_CHECKER_ID = "button:button_game_checker_id"
        const val LABEL_GAME_DETAILED_TITLE = "label:game_detailed_title"
        const val CONTENT_BACKGROUND = "imageview:content_background"
        const val FAVORITES = "button:favorites"
        const val INFO_BUTTON = "button:info"
        const val DOWNLOADED = "imageview:downloaded"
        const val UPDATING = "imageview:updating"
        const val SUGGESTED_LABEL = "button:suggested_label"
        const val GAME_TITLE = "label:game_title"
        const val COLOR_BACKGROUND = "color:background"
        /**
         * Milliseconds, compared with SystemClock.elapsedRealtime in isClickAllowed.
         */
        const val CLICK_INTERVAL = 1000 // 1 second
    }
}
