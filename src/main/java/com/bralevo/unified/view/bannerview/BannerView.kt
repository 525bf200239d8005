/*
 * Shows promotion banners in a looping pager that moves to the next page on a timer, with either a
 * page indicator or previous/next arrows, plus a play/pause button. newInstance injects the
 * dependencies and hides the view, and onFinishInflate binds the child views. On attach, changes
 * in login state trigger loadBannerPromotions, which passes each emitted list to update. update
 * copies the items into banners, then either builds the pager with initBanner or refreshes it with
 * reInitBanner. updateHandler reposts updateRunnable every updateRate milliseconds while isRunning
 * is true. The play state and the current page are saved to and restored from
 * middleLayer.promotions.promotionCash.
 */
package com.bralevo.unified.view.bannerview

import android.content.Context
import android.os.Handler
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.get
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.promotions.DataContainer
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.utils.coroutines.cancelSafely
import com.bralevo.unified.utils.coroutines.newUiScope
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applyViewMargins
import com.bralevo.unified.view.cycledviewpager.CycledViewPager2Adapter
import com.bralevo.unified.view.cycledviewpager.CycledViewPagerFactory
import com.bralevo.unified.view.cycledviewpager.PageAdapter
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 *
 * @property styleId related to style from config
 */
class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), BannerViewListener {

    private lateinit var middleLayer: IMiddleLayer
    private lateinit var styleId: String
    private lateinit var style: Style
    private lateinit var container: ViewGroup
    private lateinit var bannersIndicator: IndicatorView
    private lateinit var previousImageView: ImageView
    private lateinit var nextImageView: ImageView
    private lateinit var pager: ViewPager2
    /**
     * Subtracted once per side from the screen width in generateAspectHeight, so a value of 20 on
     * a 1080 px screen leaves 1040 px.
     */
    private var parentPadding = 0
    /**
     * Play/pause flag. updateRunnable reschedules itself only while it is true. The stop-scroll
     * button toggles it, and onCustomRestoreInstanceState can overwrite it from the cached model.
     */
    var isRunning = true
    /**
     * Interval in milliseconds between automatic page steps. startUpdate(Int) sets it from
     * seconds.
     */
    var updateRate = DEFAULT_UPDATE_RATE
    /**
     * Holds the login-state subscription started in subscribeToBannerListUpdates. It is cancelled
     * in onDetachedFromWindow.
     */
    var loadBannerJob: Job? = null
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view. All
     * timer posts and removals go through this one instance.
     */
    private val updateHandler = Handler()
    /**
     * The same list instance is given to both adapters, so the clear and addAll in update change
     * what they display.
     */
    internal val banners = mutableListOf<PromotionItem>()
    /**
     * Last saved state read from the middle layer. While it is null, initBanner and reInitBanner
     * start at page 0 instead of restoring a page.
     */
    private var restoreContainer: DataContainer? = null
    /**
     * -1 means no remembered page. stopUpdate stores the current pager position here and
     * startUpdate replays it.
     */
    private var lastSelectedPage = -1
    var listener: BannerViewListener? = null
    /**
     * Login state at the last check. checkUserActionLogOut compares it with the current state to
     * detect a change.
     */
    private var isLoginBefore = false
    private lateinit var adapter: CycledViewPager2Adapter
    private var analytics: Analytics? = null
    private lateinit var title: TextView
    private lateinit var moreButton: Button
    private lateinit var titleBar: View
    private lateinit var stopScrollContainer: FrameLayout
    private lateinit var btStopScroll: ImageView

    /**
     * Removes and reposts the timer so a full interval passes after a manual step, and posts it
     * only while not paused.
     */
    private val previousNextClickListener = OnClickListener { v ->
        updateHandler.removeCallbacks(updateRunnable)
        if (isRunning) {
            updateHandler.postDelayed(updateRunnable, updateRate.toLong())
        }
        checkBtRun()
        when (v.id) {
            R.id.previous_imageview -> {
                pager.currentItem = pager.currentItem - 1
            }
            R.id.next_imageview -> {
                pager.currentItem = pager.currentItem + 1
            }
        }
    }

    /**
     * The isInitialized guard lets startUpdate be called before initViewPager has created the
     * pager. The runnable reposts itself, which makes the stepping repeat until callbacks are
     * removed or isRunning turns false.
     */
    private val updateRunnable: Runnable = object : Runnable {
        override fun run() {
            if (this@BannerView::pager.isInitialized) {
                pager.currentItem = pager.currentItem + 1
            }
            if (isRunning) { //if not paused
                updateHandler.postDelayed(this, updateRate.toLong())
            }
            checkBtRun()
        }
    }
    /**
     * Cancelled in onDetachedFromWindow and replaced in onAttachedToWindow, because a cancelled
     * scope cannot launch new collections.
     */
    private var uiScope = newUiScope

    companion object {
        /**
         * 6000 ms gives one automatic step every six seconds.
         */
        const val DEFAULT_UPDATE_RATE = 6000 // milliseconds
        const val STYLE_PLAY_BUTTON = "button:play_pause"
        const val PAGE_CONTROL_STYLE = "page_control:page_control_"
        /**
         * Shared by every BannerView instance, since it lives in the companion object.
         */
        var hadPromotions = false


        /**
         * @param parentPadding set padding, used to calculate aspect ratio for bigger images horizontal padding should be 0
         */
        fun newInstance(
            parent: ViewGroup,
            parentPadding: Int,
            middleLayer: IMiddleLayer,
            style: Style,
            styleId: String,
            analytics: Analytics,
        ): BannerView {
            // The cast requires the root of the banner layout to be a BannerView. Because
            // attachToRoot is false, the caller must add the view itself.
            val bannerView = LayoutInflater.from(parent.context)
                .inflate(R.layout.banner, parent, false) as BannerView

            bannerView.also {
                it.parentPadding = parentPadding
                it.style = style
                it.styleId = styleId
                it.middleLayer = middleLayer
                it.analytics = analytics
                // Stays hidden until update receives a non-empty list.
                it.visibility = GONE
                // Sets the login state that checkUserActionLogOut compares against, so middleLayer
                // must already be assigned on the line above.
                it.isLoginBefore = it.isLogin()
            }
            return bannerView
        }
    }

    /**
     * Hides the title bar only when both the title style and the more-info style are missing.
     * Otherwise each view gets its style, which may be null. initBtStopScroll reads the adapter
     * here, so this must run after initViewPager.
     */
    private fun appendStyle() {
        applyViewMargins(style)
        title.text = I18N.get("LOBBY_PROMOTION_SECTION_TITLE")
        moreButton.text = I18N.get("LOBBY_CATEGORY_BUTTON_MORE")
        moreButton.setOnClickListener { promotionsMoreButtonClicked() }
        val labelTitle = style.getStyleByKey("label:title")
        val moreInfo = style.getStyleByKey("button:more_info")
        initBtStopScroll(style.getStyleByKey(STYLE_PLAY_BUTTON))
        if (labelTitle == null && moreInfo == null) {
            titleBar.visibility = GONE
        } else {
            title.applyStyle(labelTitle)
            moreButton.applyButtonStyle(moreInfo)
        }
    }

    /**
     * A null style or an unknown position type falls through to bottom-end.
     */
    private fun applyGravity(layoutParams: FrameLayout.LayoutParams, pageControlStyle: Style?) {
        layoutParams.gravity = when (pageControlStyle?.pageControlPositionType) {
            "top_left" -> Gravity.TOP or Gravity.START
            "top_center" -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
            "top_right" -> Gravity.TOP or Gravity.END
            "bottom_left" -> Gravity.BOTTOM or Gravity.START
            "bottom_center" -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            else -> Gravity.BOTTOM or Gravity.END
        }
    }

    override fun bannerSelected(promotionItem: PromotionItem) {
        fireBannerSelected(promotionItem)
    }

    /**
     * The selected state mirrors isRunning. The content description names the action a tap would
     * perform, so "pause" is announced while the carousel is running.
     */
    private fun checkBtRun() {
        btStopScroll.isSelected = isRunning
        if (btStopScroll.isSelected) {
            stopScrollContainer.contentDescription = I18N.get("ACCESSIBILITY_PAUSE_CAROUSEL")
        } else {
            stopScrollContainer.contentDescription = I18N.get("ACCESSIBILITY_PLAY_CAROUSEL")
        }
    }

    /**
     * When the login state differs from the one last recorded, the cached carousel state is
     * dropped. For example, isLoginBefore is false and the user logs in: the field becomes true
     * and promotionCash is set to null, so the old page is not restored.
     */
    private fun checkUserActionLogOut() {
        if (isLoginBefore != isLogin()) {
            isLoginBefore = isLogin()
            middleLayer.promotions.promotionCash = null
        }
    }

    private fun fireBannerSelected(promotionItem: PromotionItem) {
        listener?.bannerSelected(promotionItem)
    }

    /**
     * count image height
     * @return zero if aspect ration information don't set
     */
    private fun generateAspectHeight(): Int {
        // Picks the width/height ratio for the current orientation. Both dimensions must be above
        // zero; otherwise the ratio is 0 and the method returns 0.
        val promotionsContentConfig = middleLayer.repository.configs.promotionsContent
        val aspectRatio = when {
            AndroidUtils.isLandscape(context) && promotionsContentConfig.aspectHeightLandscape > 0 && promotionsContentConfig.aspectWidthLandscape > 0 -> {
                promotionsContentConfig.aspectWidthLandscape.toFloat() / promotionsContentConfig.aspectHeightLandscape
            }
            !AndroidUtils.isLandscape(context) && promotionsContentConfig.aspectWidthPortrait > 0 && promotionsContentConfig.aspectHeightPortrait > 0 -> {
                promotionsContentConfig.aspectWidthPortrait.toFloat() / promotionsContentConfig.aspectHeightPortrait
            }
            else -> 0f
        }
        // Example: a 1080 px screen with parentPadding 20 and a 2:1 ratio gives (1080 - 40) / 2 =
        // 520 px.
        return if (aspectRatio > 0) {
            ((AndroidUtils.getScreenWidth() - parentPadding * 2) / aspectRatio).roundToInt()
        } else {
            0
        }
    }

    /**
     * Builds the inner page adapter, which initViewPager wraps in a CycledViewPager2Adapter.
     */
    private fun getAdapter(viewType: BannerViewType): PageAdapter {
        return BannersViewAdapter(banners, this, viewType, style, middleLayer)
    }

    /**
     * initViewPager must run before appendStyle, because appendStyle calls initBtStopScroll, which
     * reads the adapter field that initViewPager assigns.
     */
    private fun initBanner() {
        initViewPager()
        appendStyle()
        // Without saved state the carousel starts at page 0 and forgets the position kept in
        // lastSelectedPage.
        if (restoreContainer == null) {
            lastSelectedPage = -1;
            pager.setCurrentItem(0, false)
        } else {
            setDataFromRestore()
        }
    }

    /**
     * init play/pause button
     */
    private fun initBtStopScroll(categoryTitleStyle: Style?) {
        // The button is hidden when it has no style, when there is at most one page, or when the
        // licensee settings disable it.
        val showPause = middleLayer.repository.configs.licenseeSettings.isShowPauseButton
        val realCount: Boolean =
            categoryTitleStyle == null || adapter.adapter.pageCount <= 1 || !showPause
        stopScrollContainer.visibility = if (realCount) GONE else VISIBLE
        btStopScroll.applyButtonStyle(categoryTitleStyle)
        // A selected button means the carousel is running, so a tap cancels the timer. Otherwise
        // the tap reschedules the timer and then flips isRunning.
        stopScrollContainer.setOnClickListener {
            if (btStopScroll.isSelected) {
                updateHandler.removeCallbacks(updateRunnable)
            } else {
                updateHandler.removeCallbacks(updateRunnable)
                updateHandler.postDelayed(updateRunnable, updateRate.toLong())
            }
            isRunning = !isRunning
            checkBtRun()
            // After resuming, this sends a focus event for the current page's view. It relies on
            // the pager's first child being its internal RecyclerView.
            if (isRunning) {
                (pager[0] as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView?.sendAccessibilityEvent(
                    AccessibilityEvent.TYPE_VIEW_FOCUSED
                )
            }
        }
    }

    /**
     * Sets a gravity per banner type first. applyGravity runs afterwards and assigns the final
     * gravity from the page control style. Promotion4 keeps whatever gravity the layout defines.
     */
    private fun initIndicator() {
        val viewType = BannerViewType.fromId(styleId)
        val layoutParams = bannersIndicator.layoutParams as FrameLayout.LayoutParams
        val pageControlStyle = style.getStyleByKey(PAGE_CONTROL_STYLE)
        layoutParams.gravity = when (viewType) {
            BannerViewType.Promotion1 -> {
                Gravity.BOTTOM or Gravity.END
            }
            BannerViewType.Promotion2 -> {
                Gravity.CENTER_VERTICAL or Gravity.END
            }
            BannerViewType.Promotion3 -> {
                Gravity.BOTTOM or Gravity.END
            }
            BannerViewType.Promotion4 -> {
                layoutParams.gravity
            }
        }
        bannersIndicator.setStyle(pageControlStyle)
        applyGravity(layoutParams, pageControlStyle)
    }

    /**
     * The pager height comes from the configured aspect ratio when that is positive. Otherwise it
     * falls back per banner type, and Promotion4 ends up with height 0.
     */
    private fun initViewPager() {
        initIndicator()
        val viewType = BannerViewType.fromId(styleId)
        //pager
        var pagerHeight = generateAspectHeight()
        if (pagerHeight <= 0) {
            when (viewType) {
                BannerViewType.Promotion1 -> {
                    pagerHeight =
                        resources.getDimensionPixelOffset(R.dimen.main_screen_promotions3_banner_height)
                }
                BannerViewType.Promotion2 -> {
                    pagerHeight =
                        resources.getDimensionPixelOffset(R.dimen.main_screen_promotions_banner_section_height)
                }
                // Divides the screen width by a float read from a dimension resource. If that
                // resource held 2.0, a 1080 px screen would give 540 px.
                BannerViewType.Promotion3 -> {
                    pagerHeight =
                        (AndroidUtils.getScreenWidth() / AndroidUtils.getFloatResourceValue(
                            resources,
                            R.dimen.main_screen_promotions_banner_aspect_ratio
                        )).roundToInt()
                }
                BannerViewType.Promotion4 -> {
                    pagerHeight = 0
                }
            }
        }
        val cycledViewPagerFactory = CycledViewPagerFactory()
        val adapter = this.getAdapter(viewType)
        this.adapter = CycledViewPager2Adapter(
            adapter,
            banners,
            this@BannerView,
            viewType,
            style,
            middleLayer
        )
        // Called only from initBanner, which update reaches only while pager is uninitialized, so
        // one pager is created and added to container for each view.
        pager = cycledViewPagerFactory.viewPager(context, this.adapter)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Maps the looping adapter position to an index into banners, then sends one
                // analytics event per selected page. For launch-game banners, actionData!! expects
                // action data to be present and adds its gameId as a placeholder.
                val pos = this@BannerView.adapter.toRealPosition(position)
                with(Events.just("promotion_banner_showed")) {
                    val banner = banners[pos]
                    if (banner.action == ActionType.LaunchGame) {
                        withPlaceholder("{gameId}", banner.actionData!!.gameId)
                    }
                    analytics?.sendEvent(this)
                }


                // The indicator is updated only while visible. It is hidden in arrow mode and when
                // there is a single page.
                if (bannersIndicator.visibility == View.VISIBLE) {
                    bannersIndicator.setSelected(pos)
                }
            }
        })

        // Reads the companion flag, so the value comes from the most recent update call on any
        // BannerView.
        pager.visibility = if (hadPromotions) VISIBLE else GONE
        val previousStyle = style.getStyleByKey("button:previous")
        previousImageView.applyButtonStyle(previousStyle)
        val nextStyle = style.getStyleByKey("button:next")
        nextImageView.applyButtonStyle(nextStyle)
        // Must come after the adapter and pager are assigned above, because setDataToIndicator
        // reads both.
        setDataToIndicator()
        val newLayoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pagerHeight)

        newLayoutParams.setMargins(
            0, resources.getDimensionPixelSize(
                R.dimen.banner_margin_top
            ), 0, 0
        )
        container.addView(pager, newLayoutParams)
    }

    private fun isLogin(): Boolean {
        return middleLayer.userService.userState.isLoggedIn
    }

    /**
     * flowOn moves the upstream work to the IO dispatcher, while onEach, and therefore update,
     * runs in uiScope. catch ends the collection quietly on an error, and each call launches a new
     * collection.
     */
    private fun loadBannerPromotions() {
        val promotions = middleLayer.promotions
        promotions
            .getBannerPromotions(styleId)
            .flowOn(Dispatchers.IO)
            .onEach {
                update(it)
            }
            .onCompletion {
            }
            .catch {
                // errors are ignored
            }.launchIn(uiScope)
    }

    /**
     * A previous detach cancels uiScope, so a fresh scope is created before subscribing again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!uiScope.isActive) {
            uiScope = newUiScope
        }

        subscribeToBannerListUpdates()
    }

    /**
     * restore playState and current page position
     */
    private fun onCustomRestoreInstanceState() {
        // With no cached model, isRunning and restoreContainer keep their current values.
        val model = middleLayer.promotions.promotionCash
        if (model != null) {
            isRunning = model.isScrollEnable
            restoreContainer = model
        }
    }

    /**
     * save playState and current page position
     */
    fun onCustomSaveInstanceState(): Parcelable? {
        // Saves page 0 when the pager has not been built yet. The state goes to the middle layer,
        // and the return value is always null.
        val currentePage = if (this::pager.isInitialized) pager.currentItem else 0
        middleLayer.promotions.promotionCash = DataContainer(
            isRunning,
            currentePage,
            isLogin()
        )
        return null
    }

    /**
     * Cancelling uiScope stops the promotions collection. stopUpdate records the current page and
     * removes the pending timer step.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        uiScope.cancel()
        middleLayer.promotions.stopRefresher()
        stopUpdate()
        loadBannerJob.cancelSafely()
    }

    /**
     * Binds every child view that the lateinit fields need. This runs during inflation inside
     * newInstance, before anything else touches those fields.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        container = findViewById(R.id.banner_container)
        bannersIndicator = findViewById(R.id.bannersIndicator)
        previousImageView = findViewById(R.id.previous_imageview)
        nextImageView = findViewById(R.id.next_imageview)
        title = findViewById(R.id.promotionTitle)
        moreButton = findViewById(R.id.more)
        titleBar = findViewById(R.id.titleBar)
        stopScrollContainer = findViewById(R.id.stop_scroll_container)
        btStopScroll = findViewById(R.id.bt_stop_scroll)
    }

    /**
     * A press pauses the timer and remembers the page; release or cancel restarts it. The event is
     * passed on to super, so this method never intercepts on its own.
     */
    override fun onInterceptTouchEvent(motionEvent: MotionEvent?): Boolean {
        val motionAction: Int? = motionEvent?.action
        if (motionAction == MotionEvent.ACTION_UP || motionAction == MotionEvent.ACTION_CANCEL) {
            startUpdate()
        } else if (motionAction == MotionEvent.ACTION_DOWN) {
            stopUpdate()
        }
        return super.onInterceptTouchEvent(motionEvent)
    }

    override fun onMoreInfoClicked(url: String) {
        listener?.onMoreInfoClicked(url)
    }

    override fun promotionsMoreButtonClicked() {
        listener?.promotionsMoreButtonClicked()
    }

    /**
     * Used when the pager already exists. It refreshes the indicator, the button and the timer,
     * restores the position, then tells the adapter that banners changed.
     */
    private fun reInitBanner() {
        stopUpdate()
        setDataToIndicator()
        initBtStopScroll(style.getStyleByKey(STYLE_PLAY_BUTTON))
        startUpdate()
        if (restoreContainer == null) {
            lastSelectedPage = -1
            pager.setCurrentItem(0, false)
        } else {
            setDataFromRestore()
        }
        pager.adapter?.notifyDataSetChanged()
    }

    /**
     * use this method only if pager was initialized
     */
    private fun setDataFromRestore() {
        // The saved page is restored only when the current login state equals the one stored with
        // it, and the jump is not animated.
        if (!isRunning) {
            updateHandler.removeCallbacks(updateRunnable)
        }
        checkBtRun()
        val restorePromotionModel = restoreContainer
        if (restorePromotionModel != null && isLogin() == restorePromotionModel.isLogin) {
            pager.setCurrentItem(restorePromotionModel.lastVisibleItem, false)
        }
    }

    private fun setDataToIndicator() {
        // Arrow mode: when both arrows are visible, the indicator is hidden and the arrows step
        // the pager; with one page the arrows are hidden too. Otherwise the indicator gets the
        // page count.
        if (previousImageView.visibility == VISIBLE && AndroidUtils.isVisible(nextImageView)) {
            bannersIndicator.visibility = GONE
            previousImageView.setOnClickListener(previousNextClickListener)
            nextImageView.setOnClickListener(previousNextClickListener)
            if (adapter.adapter.pageCount == 1) {
                previousImageView.visibility = GONE
                nextImageView.visibility = GONE
            }
        } else {
            bannersIndicator.setBannersCount(adapter.adapter.pageCount)
            bannersIndicator.setSelected(0)
            if (adapter.adapter.pageCount == 1) {
                bannersIndicator.visibility = GONE
            }
        }
        // This replaces the selection of 0 made above, using the pager position minus one.
        bannersIndicator.setSelected(pager.currentItem - 1)
    }

    /**
     * init timer to scroll banners, set custom value for delay
     * @param updateRateInSeconds timer delay in seconds
     * @see [startUpdate]
     * @see [stopUpdate]
     */
    fun startUpdate(updateRateInSeconds: Int) {
        // Example: 5 seconds becomes 5000 ms before the timer restarts.
        updateRate = updateRateInSeconds * 1000
        startUpdate()
    }

    fun startUpdate() {
        // Stepping to the page before lastSelectedPage and back makes the pager select that page
        // again. This does not clear lastSelectedPage.
        if (lastSelectedPage >= 0 && this::pager.isInitialized) {
            // Stepping to the page before lastSelectedPage and then back re-triggers page selection,
            // so the indicator and analytics catch up with the position saved by stopUpdate.
            pager.setCurrentItem(lastSelectedPage - 1)
            pager.setCurrentItem(lastSelectedPage)
        }
        updateHandler.removeCallbacks(updateRunnable)
        if (isRunning) { //if not paused
            updateHandler.postDelayed(updateRunnable, updateRate.toLong())
        }
        checkBtRun()
    }

    /**
     * stop timer to scroll banners
     * @see [startUpdate]
     * @see [stopUpdate]
     */
    private fun stopUpdate() {
        if (this::pager.isInitialized) {
            lastSelectedPage = pager.currentItem
        }
        updateHandler.removeCallbacks(updateRunnable)
        checkBtRun()
    }

    /**
     * Does nothing when the view tree has no LifecycleOwner. repeatOnLifecycle restarts the
     * collection each time the owner reaches CREATED.
     */
    private fun subscribeToBannerListUpdates() {
        val lifecycleOwner = this.findViewTreeLifecycleOwner()
        if (lifecycleOwner != null) {
            loadBannerJob = lifecycleOwner.lifecycleScope.launch {
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    // distinctUntilChanged passes only changes in login state. Banners load when
                    // the user is logged in, or when nothing has been loaded yet.
                    middleLayer.userService.userStateFlow
                        .map { it.isLoggedIn }
                        .distinctUntilChanged()
                        .collect { isLoggedIn ->
                            if (isLoggedIn || banners.isEmpty()) {
                                loadBannerPromotions()
                            }
                        }
                }
            }
        }
    }

    /**
     * checkUserActionLogOut runs before the restore, so a cache saved under a different login
     * state is cleared before it could be read.
     */
    fun update(promotions: List<PromotionItem>) {
        checkUserActionLogOut()
        onCustomRestoreInstanceState()
        hadPromotions = promotions.isNotEmpty()
        if (!hadPromotions) {
            stopUpdate()
        }
        banners.run {
            clear()
            if (promotions.isNotEmpty()) {
                addAll(promotions)
            }
        }
        // layoutParams is null until the view has been given layout parameters, so the height
        // change is skipped in that case. An empty list collapses the view to height 0.
        layoutParams?.run {
            height = when (hadPromotions) {
                true -> ViewGroup.LayoutParams.WRAP_CONTENT
                false -> 0
            }
        }
        if (hadPromotions) {
            visibility = VISIBLE
            if (!this::pager.isInitialized) {
                initBanner()
            } else {
                reInitBanner()
            }
            container.visibility = VISIBLE
        } else {
            visibility = GONE
            container.visibility = GONE
        }
    }
}
