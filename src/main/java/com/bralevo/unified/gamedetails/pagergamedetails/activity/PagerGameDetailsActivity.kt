/*
 * Shows a horizontally paging list of game cards read from middleLayer's shared holder, with a
 * PagerSnapHelper keeping one card centred at a time; cards can expand to full height and collapse
 * again. onCreate restores the saved position and card state, or postpones the enter transition on
 * a fresh animated start. It then inflates the binding and builds the adapter before the recycler
 * view, because the recycler view attaches that adapter. The adapter reports card state changes
 * and game actions through two listener objects. The activity keeps currentItemPosition and
 * currentItemState in step, switches swiping and the page counter on and off, and runs per-card
 * coroutines tracked in jobMap. Leaving through back, a tap on the root, a game launch or a
 * transit action sets a result and clears the shared holder.
 */
package com.bralevo.unified.gamedetails.pagergamedetails.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import androidx.annotation.IdRes
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.bralevo.app.AppStateAwareActivity
import com.bralevo.game.GameWrapperFactory
import com.bralevo.game.download.GameState
import com.bralevo.game.download.connectivity.GameDownloadConnectivityDelegate
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.bottomtoast.BottomToastManager
import com.bralevo.middle.bottomtoast.BottomToastMessage
import com.bralevo.middle.features.fragmentname.ScreenNameHelper
import com.bralevo.unified.R
import com.bralevo.unified.bottomtoast.BottomToastHelper
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.ReconnectionManager
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.dialogs.ConnectManagerSnackbar
import com.bralevo.unified.commons.dialogs.PopupContainerProvider
import com.bralevo.unified.commons.ext.addOnBackPressedCallback
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.transit.TransitAction
import com.bralevo.unified.commons.transit.TransitActivity
import com.bralevo.unified.commons.webkit.ExternalPageNavigator
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.databinding.ActivityPagerGameDetailsBinding
import com.bralevo.unified.debug.DebugWindow
import com.bralevo.unified.notifications.ServerNotificationBlocker
import com.bralevo.unified.realitycheck.delegate.RealityCheckDelegate
import com.bralevo.unified.reconnection.ReconnectionDelegate
import com.bralevo.unified.utils.coroutines.newUiScope
import com.bralevo.unified.utils.coroutines.onNext
import com.bralevo.unified.utils.extentions.applyTextStyle
import com.bralevo.unified.waitingmessages.WaitingMessagesDelegate
import com.bralevo.unified.windowsession.delegate.WindowSessionDelegate
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Dialog button results are routed to the five lifecycle delegates and then checked for the
 * browser-game dialog; popup, snackbar, bottom toast and transit interfaces are answered directly
 * here.
 */
class PagerGameDetailsActivity : AppStateAwareActivity(),
    ConnectManagerSnackbar,
    ReconnectionManager.ReconnectionListener, PopupContainerProvider, AlertButtonListener,
    ExternalPageNavigator, BottomToastManager.ViewLayerInterface, TransitActivity {

    companion object {
        private const val BROWSER_GAME_DIALOG_REQUEST_CODE = 114
        private const val GAME_INFO_SCREEN_NAME = "game_info"
        /**
         * Intent key that happens to share its string with GAME_INFO_SCREEN_NAME; the two are used
         * in unrelated places, so changing one does not require changing the other.
         */
        private const val EXTRA_GAME_INFO = "game_info"
        private const val EXTRA_GAME_SOURCE = "game_source"
        private const val EXTRA_WITH_SCENE_TRANSITION_ANIMATION = "with_scene_transition_animation"
        private const val EXTRA_IS_BROKEN_GAME = "is_broken_game"
        /**
         * These two keys go into the saved-instance Bundle rather than the Intent, and onCreate
         * reads them back on recreation.
         */
        private const val EXTRA_CURRENT_POSITION = "current_position"
        private const val EXTRA_CURRENT_ITEM_STATE = "current_item_state"
        /**
         * Result extras: NEW_GAME_INTENT_DATA carries LaunchGameParams and
         * DATA_TOASTER_TRANSIT_ACTION carries a TransitAction, both returned with RESULT_OK.
         */
        private const val NEW_GAME_INTENT_DATA = "data_info"
        private const val DATA_TOASTER_TRANSIT_ACTION = "data_toaster_transit_action"
        /**
         * Default wait in milliseconds before the snapped card's text starts auto-scrolling; it is
         * passed on to autoScrollText.
         */
        private const val DELAY_FOR_AUTO_SCROLL = 3000L

        /**
         * Builds the launching intent. The pager reads its cards and its initial position from
         * middleLayer.gameListHolderForPagerGameDetails, so the caller must fill that holder
         * before starting this screen.
         */
        fun makeIntent(
            context: Context,
            gameInfo: LobbyGameInfo,
            gameSource: String,
            withSceneTransitionAnimation: Boolean,
            isBrokenGame: Boolean,
        ): Intent =
            Intent(context, PagerGameDetailsActivity::class.java).apply {
                putExtra(EXTRA_GAME_INFO, gameInfo)
                putExtra(EXTRA_GAME_SOURCE, gameSource)
                putExtra(EXTRA_WITH_SCENE_TRANSITION_ANIMATION, withSceneTransitionAnimation)
                putExtra(EXTRA_IS_BROKEN_GAME, isBrokenGame)
            }
    }

    /**
     * Every lazy delegate and lazy value below reads middleLayer, so none of them may be touched
     * before injection has happened.
     */
    @Inject
    lateinit var middleLayer: MiddleLayer

    /**
     * Assigned in onCreate; isTablet reads binding.root.context, so it cannot be read before
     * setContentView.
     */
    internal lateinit var binding: ActivityPagerGameDetailsBinding
    private lateinit var pagerGameDetailsAdapter: PagerGameDetailsAdapter
    override lateinit var bottomToastHelper: BottomToastManager.BottomToastHelperInterface

    val isTablet by lazy {
        AndroidUtils.isTablet(binding.root.context)
    }

    /**
     * Falls back to an empty string when the extra is missing; the value is handed to the adapter
     * unchanged.
     */
    val gameSource by lazy {
        intent.getStringExtra(EXTRA_GAME_SOURCE) ?: ""
    }

    val withSceneTransitionAnimation by lazy {
        intent.getBooleanExtra(EXTRA_WITH_SCENE_TRANSITION_ANIMATION, false)
    }

    val isBrokenGame by lazy {
        intent.getBooleanExtra(EXTRA_IS_BROKEN_GAME, false)
    }

    /**
     * gameInfo and analyticsParams hold the game chosen in onRunGame while the browser-game dialog
     * is showing, so that the dialog's confirm result can launch it. Both must be non-null for
     * that launch to happen.
     */
    private var gameInfo: LobbyGameInfo? = null
    private var analyticsParams: Map<String, String>? = null

    /**
     * -1 means no card has snapped yet. The snap listener updates it, it survives recreation
     * through the saved state, and back handling, centring and accessibility all use it.
     */
    internal var currentItemPosition: Int = -1

    /**
     * True only between postponeEnterTransition in onCreate and the adapter callback that starts
     * the transition; that callback clears it so the transition is started once.
     */
    private var needPostponeEnterTransition: Boolean = false
    /**
     * Mirrors the last state reported by the adapter. Back handling, counter visibility and tablet
     * navigation branch on it, and it is restored after recreation.
     */
    private var currentItemState: ItemState = ItemState.Collapsed
    /**
     * -1 means nothing is pending. On tablets, choosing another card while one is expanded stores
     * the target here and collapses the current card; the next snap expands the stored card and
     * resets this to -1.
     */
    internal var postponeScrollToPositionEndExpand: Int = -1
    /**
     * Computed once on first read: with zero or one game the page counter stays hidden in every
     * state.
     */
    val isCounterPermanentlyHidden by lazy {
        middleLayer.gameListHolderForPagerGameDetails.getGameInfoList().size <= 1
    }
    /**
     * At most one text auto-scroll job is tracked; starting a new one cancels the previous job
     * first.
     */
    private var startAutoScrollJob: Job? = null
    /**
     * Shared by the recycler view and centeringItem, so centring uses the same snap distance the
     * user's swipes settle on.
     */
    private lateinit var snapHelper: PagerSnapHelper
    /**
     * Map with all running coroutine with current screen game item.
     */
    private val jobMap = mutableMapOf<String, Job>()

    /**
     * Only onAlertButtonClicked uses this delegate here, so it is created on the first dialog
     * button result.
     */
    private val windowSessionDelegate by lazy {
        WindowSessionDelegate(middleLayer.windowSessionManager)
    }
    /**
     * The second argument is the inverse of the licensee's in-lobby reality-check setting.
     */
    private val realityCheckDelegate by lazy {
        RealityCheckDelegate(
            middleLayer.realityCheckLobby,
            !middleLayer.repository.configs.licenseeSettings.realityCheck.isInLobbyEnabled
        )
    }
    /**
     * This activity passes itself as the ReconnectionListener, so onReconnectionDialogClose and
     * the other reconnection callbacks below come back here.
     */
    private val reconnectionDelegate by lazy {
        ReconnectionDelegate(middleLayer.reconnectionManager, this)
    }
    /**
     * Built from the activity's own support fragment manager, so its dialogs live in this
     * activity.
     */
    private val waitingMessagesDelegate by lazy {
        val waitingMessagesManager = middleLayer.waitingMessagesManager
        val bonusManager = middleLayer.bonusManager
        val fragmentManager = supportFragmentManager
        WaitingMessagesDelegate(
            waitingMessagesManager,
            bonusManager,
            fragmentManager
        )
    }
    private val gameDownloadConnectivityDelegate by lazy {
        GameDownloadConnectivityDelegate(this, middleLayer)
    }

    /**
     * Restoring state and postponing the transition happen before super.onCreate, and the later
     * init calls depend on their order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored state takes priority: the enter transition is postponed only on a fresh start
        // that asked for the scene animation.
        if (savedInstanceState != null) {
            currentItemPosition = savedInstanceState.getInt(EXTRA_CURRENT_POSITION, -1)
            val savedItemState: ItemState? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable(EXTRA_CURRENT_ITEM_STATE, ItemState::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelable(EXTRA_CURRENT_ITEM_STATE)
            }
            // onSaveInstanceState always writes the item state next to the position, so a saved
            // Bundle is expected to contain it.
            currentItemState = savedItemState!!
        } else if (withSceneTransitionAnimation) {
            needPostponeEnterTransition = true
            // The transition stays postponed until the adapter's trailing callback in initAdapter
            // has centred the current card after layout.
            postponeEnterTransition()
        }

        super.onCreate(savedInstanceState)

        // Adding the observers creates these lazy delegates, so middleLayer must be available by
        // this point.
        lifecycle.addObserver(reconnectionDelegate)
        lifecycle.addObserver(realityCheckDelegate)
        lifecycle.addObserver(gameDownloadConnectivityDelegate)

        val window = window
        val licenseeSettings = middleLayer.repository.configs.licenseeSettings
        // The fullscreen flag is set only when the licensee config hides the system bar; otherwise
        // the window flags are left unchanged.
        if (licenseeSettings.statusBar.isSystemBarHidden) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        binding = ActivityPagerGameDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The adapter must exist before initRecyclerView attaches it. initRemainingUI reads
        // currentItemState, which has already been restored by this point.
        initAdapter()
        initRecyclerView()
        initRemainingUI()
        initGameDownloadListener()

        // The cards come from the shared holder that the launching screen filled; every exit path
        // clears it again.
        submitData(middleLayer.gameListHolderForPagerGameDetails.getGameInfoList())
        binding.debugButton.visibility = View.GONE
        // Assigned last; as a lateinit override it must not be read before this line runs.
        bottomToastHelper =
            BottomToastHelper.DefaultBottomToastHelper(binding.messagingContainer, middleLayer)
    }

    /**
     * A result for request code 513 clears the blocker flag whatever the result code is; results
     * for any other code are ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            513 -> {
                ServerNotificationBlocker.bonusMessagesAndRealityCheckBlocked = false
            }
        }
    }

    /**
     * Every dialog result is first offered to all five delegates. The browser-game dialog is then
     * checked, and return code 107 launches the game stored in onRunGame.
     */
    override fun onAlertButtonClicked(requestCode: Int, returnCode: Int, returnValue: Bundle?) {
        reconnectionDelegate.onAlertButtonClicked(requestCode, returnCode, returnValue)
        realityCheckDelegate.onAlertButtonClicked(requestCode, returnCode, returnValue)
        waitingMessagesDelegate.onAlertButtonClicked(requestCode, returnCode, returnValue)
        windowSessionDelegate.onAlertButtonClicked(requestCode, returnCode, returnValue)
        gameDownloadConnectivityDelegate.onAlertButtonClicked(requestCode, returnCode, returnValue)
        when (requestCode) {
            BROWSER_GAME_DIALOG_REQUEST_CODE -> {
                // Other return codes do nothing, and the stored gameInfo and analyticsParams are
                // left in place for the next dialog.
                if (returnCode == 107) {
                    gameInfo?.let {
                        analyticsParams?.let { safeParams ->
                            finishWithNewGame(
                                LaunchGameParams(
                                    it.id,
                                    it,
                                    true,
                                    analyticsParams = safeParams
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Supplies the fragment manager that popup dialogs are attached to.
     */
    override fun provideFragmentManager(): FragmentManager {
        return supportFragmentManager
    }

    override fun onStart() {
        super.onStart()
        addOnBackPressedCallback {
            // While a card is expanded, back collapses it and the screen stays open. Otherwise the
            // activity returns RESULT_CANCELED carrying isBrokenGame, clears the holder and
            // finishes.
            if (currentItemState == ItemState.Expanded) {
                (binding.recyclerView.findViewHolderForAdapterPosition(currentItemPosition) as? PagerGameDetailsAdapter.GameViewHolder)?.collapseItem()
            } else {
                setResult(
                    Activity.RESULT_CANCELED, Intent()
                        .putExtra(EXTRA_IS_BROKEN_GAME, isBrokenGame)
                )
                clearGameListHolder()
                finish()
            }
        }
    }

    private fun onCreateDebugWindow(view: View) {
        DebugWindow.show(supportFragmentManager)
    }

    /**
     * The screen name is registered on resume and unregistered in onPause, so it is held only
     * while the screen is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        middleLayer.statistics.onScreenOpened(GAME_INFO_SCREEN_NAME)
        ScreenNameHelper.registerScreenName(GAME_INFO_SCREEN_NAME)
    }

    override fun onPause() {
        super.onPause()
        ScreenNameHelper.unregisterScreenName(GAME_INFO_SCREEN_NAME)
        // The fade animation replaces the default exit animation only when the activity is
        // actually finishing.
        if (isFinishing) {
            overridePendingTransition(R.anim.alpha_from_zero_to_one, R.anim.alpha_from_one_to_zero)
        }
    }

    /**
     * Both values are read back at the top of onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(EXTRA_CURRENT_POSITION, currentItemPosition)
        outState.putParcelable(EXTRA_CURRENT_ITEM_STATE, currentItemState)
    }

    /**
     * The holder is cleared only when finishing, so a configuration change recreates the activity
     * with the same list.
     */
    override fun onDestroy() {
        if (isFinishing) {
            clearGameListHolder()
        }
        // Cancels the auto-scroll job and every per-card observer still tracked in jobMap.
        startAutoScrollJob?.cancel()
        startAutoScrollJob = null
        jobMap.forEach { item -> item.value.cancel() }
        jobMap.clear()
        super.onDestroy()
    }

    /**
     * Passes the initial position, restored position and restored state to the adapter, so a
     * recreated activity rebinds its cards in the same state.
     */
    fun initAdapter() {
        val showFavouriteStar = resources.getBoolean(R.bool.showFavouriteStarOnGameDetails)
        val initItemPosition = middleLayer.gameListHolderForPagerGameDetails.initItemPosition
        pagerGameDetailsAdapter = PagerGameDetailsAdapter(
            middleLayer,
            gameSource,
            showFavouriteStar,
            initItemPosition,
            currentItemPosition,
            currentItemState,
            AndroidUtils.isLandscape(this),
            AndroidUtils.isTablet(this),
            itemStateListener = object : ItemStateListener {
                // On tablets with an expanded card, the target is remembered and the current card
                // collapses first; the snap listener expands the target later. In every other case
                // the target is scrolled smoothly to the centre.
                override fun onGoToItem(newCurrentItemPosition: Int) {
                    if (isTablet && currentItemState == ItemState.Expanded) {
                        postponeScrollToPositionEndExpand = newCurrentItemPosition
                        (binding.recyclerView.findViewHolderForAdapterPosition(currentItemPosition) as? PagerGameDetailsAdapter.GameViewHolder)?.collapseItem()
                    } else {
                        centeringItem(newCurrentItemPosition, true)
                    }
                }

                // The progress value is ignored; the current card is re-centred after the next
                // layout so it stays centred while its size animates.
                override fun onTransitionChange(progress: Float) {
                    binding.recyclerView.doOnLayout {
                        centeringItem(currentItemPosition)
                    }
                }

                // The state is stored before branching, so back handling already sees the new
                // state while the UI is being adjusted.
                override fun onItemStateChange(itemState: ItemState) {
                    currentItemState = itemState
                    when (itemState) {
                        ItemState.StartExpand -> {
                            binding.counterCardView.visibility = View.GONE
                            binding.recyclerView.apply {
                                //prevent swipe
                                isInterceptTouchEnabled = false
                                // Reassigning layoutParams after changing the height makes the
                                // view request a new layout, which the MATCH_PARENT height needs
                                // to take effect.
                                val lp = layoutParams
                                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                                layoutParams = lp
                            }
                        }

                        // Same setup as StartExpand, plus re-centring once the taller layout is
                        // done, because the size change can shift the card off centre.
                        ItemState.Expanded -> {
                            binding.recyclerView.apply {
                                //prevent swipe
                                isInterceptTouchEnabled = false
                                val lp = layoutParams
                                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                                layoutParams = lp

                                doOnLayout {
                                    centeringItem(currentItemPosition)
                                }
                            }
                            binding.counterCardView.visibility = View.GONE
                        }

                        // The counter comes back as soon as collapsing begins, but swiping stays
                        // off until Collapsed is reported.
                        ItemState.StartCollapse -> {
                            binding.counterCardView.visibility =
                                if (isCounterPermanentlyHidden) View.GONE else View.VISIBLE
                            binding.recyclerView.isInterceptTouchEnabled = false
                        }

                        // Swiping is enabled again only here, and the post-collapse actions run in
                        // a lifecycle-bound coroutine.
                        ItemState.Collapsed -> {
                            binding.recyclerView.isInterceptTouchEnabled = true
                            binding.counterCardView.visibility =
                                if (isCounterPermanentlyHidden) View.GONE else View.VISIBLE
                            lifecycleScope.launch {
                                runCollapsedStateActions(this@PagerGameDetailsActivity)
                            }
                        }
                    }
                }

                // Each attached card gets its own observer coroutine keyed by game id; detaching
                // removes the entry and cancels that coroutine.
                override fun onViewAttachedToWindow(viewHolder: PagerGameDetailsAdapter.GameViewHolder) {
                    val job = lifecycleScope.launch {
                        viewHolder.observeGameHolder(this@PagerGameDetailsActivity)
                    }
                    jobMap[viewHolder.mGameInfo.id] = job
                }

                override fun onViewDetachedFromWindow(viewHolder: PagerGameDetailsAdapter.GameViewHolder) {
                    jobMap.remove(viewHolder.mGameInfo.id)?.cancel()
                }
            },
            gameActionListener = object : GameActionListener {
                // The favourite handler is a suspend function, so it runs in lifecycleScope and
                // stops if the activity is destroyed.
                override fun onFavoriteGameIconClicked(gameInfo: LobbyGameInfo, isFavorite: Boolean) {
                    lifecycleScope.launch {
                        this@PagerGameDetailsActivity.onFavoriteGameIconClicked(isFavorite, gameInfo)
                    }
                }

                // needUpdateGame is true only when the config lists a version for this game id and
                // it differs from the version the game wrapper reports. For example, a configured
                // "2" against an installed "1" gives true, while no technology settings or no
                // configured version gives false.
                override fun onRunGame(gameInfo: LobbyGameInfo, analyticsParams: Map<String, String>) {
                    val settings = middleLayer.repository.configs.gameContent
                        .gameTechnologiesSettings[gameInfo.gameTechnology]
                    val needUpdateGame = settings?.setting?.getGameVersion(gameInfo.id)
                        ?.let {
                            val actualGameVersion = GameWrapperFactory.getGameWrapper(gameInfo)
                                .createDownloadInfo(this@PagerGameDetailsActivity, gameInfo).gameVersion
                            it != actualGameVersion
                        } ?: false
                    // An outdated game is updated instead of launched only when one-click launch
                    // is off for it; with one-click launch on, it continues down the launch path.
                    if (!middleLayer.gamesRepository.isOneClickGameLaunchEnabled(gameInfo) && needUpdateGame) {
                        middleLayer.gameLayer.updateGame(gameInfo, false)
                    } else {
                        val showBrowserGameDialog =
                            middleLayer.repository.configs.licenseeSettings.showBrowserGamingDialog
                        // With the browser dialog enabled, an SGA game is stored and the dialog is
                        // shown; the launch itself happens in onAlertButtonClicked.
                        if (showBrowserGameDialog && gameInfo.gameTechnology == GameInfo.GameTechnology.SGA.value) {
                            this@PagerGameDetailsActivity.gameInfo = gameInfo
                            this@PagerGameDetailsActivity.analyticsParams = analyticsParams
                            middleLayer.lobby.commonDialogs.showBrowserGameDialog(
                                supportFragmentManager,
                                BROWSER_GAME_DIALOG_REQUEST_CODE
                            )
                        } else {
                            finishWithNewGame(
                                LaunchGameParams(
                                    gameInfo.id,
                                    gameInfo,
                                    true,
                                    analyticsParams = analyticsParams
                                )
                            )
                        }
                    }
                }

                // Same exit as onRunGame's direct launch, but with the third LaunchGameParams
                // argument false and no update or dialog checks.
                override fun onRunGameForDemo(gameInfo: LobbyGameInfo, analyticsParams: Map<String, String>) {
                    finishWithNewGame(
                        LaunchGameParams(
                            gameInfo.id,
                            gameInfo,
                            false,
                            analyticsParams = analyticsParams
                        )
                    )
                }
            },
        ) {
            // The trailing callback does work only once after a postponed start: it clears the
            // flag, then centres the current card after layout before starting the enter
            // transition.
            if (needPostponeEnterTransition) {
                needPostponeEnterTransition = false
                binding.root.doOnLayout {
                    centeringItem(currentItemPosition)
                    startPostponedEnterTransition()
                }
            }
        }
    }

    private fun initRecyclerView() {
        snapHelper = PagerSnapHelper()
        binding.recyclerView.apply {
            ViewCompat.setAccessibilityDelegate(
                this,
                object : AccessibilityDelegateCompat() {
                    override fun onRequestSendAccessibilityEvent(
                        host: ViewGroup,
                        child: View,
                        event: AccessibilityEvent
                    ): Boolean {
                        // When accessibility focus lands on any child other than the current card,
                        // the event is swallowed and the current card refreshes its accessibility
                        // instead. Children carry their adapter position as an Int tag. The
                        // refresh is skipped when the current card is not bound.
                        if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                            val pos = currentItemPosition
                            val tag = child.tag
                            if (tag !is Int || pos != tag) {
                                (binding.recyclerView.findViewHolderForAdapterPosition(currentItemPosition) as? PagerGameDetailsAdapter.GameViewHolder)?.updateAccessibility()
                                // Returning false keeps the focus event from being sent up the
                                // view hierarchy.
                                return false
                            }
                        }
                        return super.onRequestSendAccessibilityEvent(
                            host,
                            child,
                            event
                        )
                    }
                }
            )

            // Padding lets neighbouring cards peek in from the sides. With one game there is none.
            // When card_width_tablet is positive, the card is centred: a 1080 px screen and a 600
            // px card give 240 px on each side. Otherwise the card_horizontal_margin resource is
            // used.
            val horizontalPadding = if (middleLayer.gameListHolderForPagerGameDetails.getGameInfoList().size == 1) {
                0
            } else {
                val cardWidthPortrait =
                    resources.getDimensionPixelSize(R.dimen.card_width_tablet)

                if (cardWidthPortrait > 0) {
                    (AndroidUtils.getScreenWidth() - cardWidthPortrait) / 2
                } else {
                    resources.getDimensionPixelSize(R.dimen.card_horizontal_margin)
                }
            }

            setPadding(horizontalPadding, 0, horizontalPadding, 0)

            layoutManager = LinearLayoutManager(this@PagerGameDetailsActivity, LinearLayoutManager.HORIZONTAL, false)
            snapHelper.attachToRecyclerView(this)
            adapter = pagerGameDetailsAdapter
            // On each snap, the previous position is captured before currentItemPosition is
            // overwritten, so the old card's text scroll can be stopped. The position and flag are
            // then published to gamesRepository and the adapter, and text scrolling, the counter
            // and accessibility move to the new card.
            addOnScrollListener(
                SnapOnScrollListener(
                    snapHelper,
                    0
                ) { adapterPosition, flag ->

                    val previousPosition = currentItemPosition
                    currentItemPosition = adapterPosition
                    middleLayer.gamesRepository.gameInfoShownGame.onNext(
                        Pair(
                            adapterPosition,
                            flag
                        )
                    )
                    pagerGameDetailsAdapter.currentItemPositionInPager = adapterPosition
                    stopAutoScrollText(previousPosition)
                    starAutoScrollText(adapterPosition)
                    updateCounterUI(adapterPosition, pagerGameDetailsAdapter.itemCount)
                    (binding.recyclerView.findViewHolderForAdapterPosition(adapterPosition) as PagerGameDetailsAdapter.GameViewHolder).updateAccessibility()
                    // Completes a tablet card switch started in onGoToItem by expanding the target
                    // card once the pager has snapped.
                    if (postponeScrollToPositionEndExpand != -1) {
                        (binding.recyclerView.findViewHolderForAdapterPosition(postponeScrollToPositionEndExpand) as? PagerGameDetailsAdapter.GameViewHolder)?.expandItem()
                        postponeScrollToPositionEndExpand = -1
                    }
                }
            )
            // A restored position wins over the holder's initial position, so rotation keeps the
            // card the user was on.
            val initialItemAdapterPosition =
                if (currentItemPosition >= 0) currentItemPosition else middleLayer.gameListHolderForPagerGameDetails.initItemPosition
            scrollToPosition(initialItemAdapterPosition)
            // scrollToPosition only brings the card on screen. Centring needs laid-out views, so
            // it runs now if layout is complete and otherwise after the next layout.
            if (isLaidOut && !isLayoutRequested) {
                centeringItem(initialItemAdapterPosition)
            } else {
                doOnNextLayout {
                    centeringItem(initialItemAdapterPosition)
                }
            }
        }
    }

    /**
     * Width is card_width_tablet when positive, otherwise the screen width minus both margins,
     * e.g. 1080 - 2 × 40 = 1000. Height is card_height in landscape, otherwise 1.1 × width, giving
     * 1100 in that example.
     */
    fun calculateWidthHeight(): Pair<Int, Int> {
        val cardWidthPortrait =
            resources.getDimensionPixelSize(R.dimen.card_width_tablet)
        val horizontalMargin =
            resources.getDimensionPixelSize(R.dimen.card_horizontal_margin)

        val cardWidth = if (cardWidthPortrait > 0) {
            cardWidthPortrait
        } else {
            AndroidUtils.getScreenWidth() - horizontalMargin * 2
        }

        val cardHeight = if (AndroidUtils.isLandscape(binding.root.context)) {
            resources.getDimensionPixelSize(R.dimen.card_height)
        } else {
            (cardWidth * 1.1f).toInt()
        }
        return Pair(cardWidth, cardHeight)
    }

    /**
     * Asks the snap helper for the offset that would centre the card. When the card's view is not
     * laid out, nothing scrolls. A smooth scroll is used only when requested and an offset exists.
     */
    fun centeringItem(itemPosition: Int, smooth: Boolean = false) {
        binding.recyclerView.apply {
            val manager = (layoutManager as LinearLayoutManager)
            val view = manager.findViewByPosition(itemPosition)
            val calculateDistanceToFinalSnap: IntArray? =
                view?.let { snapHelper.calculateDistanceToFinalSnap(manager, it) }
            if (smooth && calculateDistanceToFinalSnap != null) {
                smoothScrollBy(calculateDistanceToFinalSnap[0], calculateDistanceToFinalSnap[1])
            } else {
                calculateDistanceToFinalSnap?.let {
                    scrollBy(it[0], it[1])
                }
            }
        }
    }

    /**
     * Called on every path that finishes the activity, and from onDestroy when finishing, so the
     * shared list does not outlive this screen.
     */
    fun clearGameListHolder() {
        middleLayer.gameListHolderForPagerGameDetails.clearData()
    }

    /**
     * Download errors are collected on Dispatchers.IO and only while the activity is RESUMED,
     * restarting on each resume. Null emissions are skipped, and each error is first reported as
     * events and then shown.
     */
    fun initGameDownloadListener() {
        middleLayer.gameLayer.getGameDownloadErrorsFlow()
            .flowOn(Dispatchers.IO)
            .onEach {
                it?.let { error -> sendGameDownloadFailedEvents(error); showGameDownloadError(error) }
            }
            .onCompletion {
                it?.printStackTrace(System.err)
            }
            .catch { it.printStackTrace(System.err) }
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .launchIn(lifecycleScope)
    }

    /**
     * The counter is styled from the config style with the "label:page_numbers" and
     * "view:page_container" keys. It is visible only when collapsed and there is more than one
     * game.
     */
    fun initRemainingUI() {
        middleLayer.lobbyRepository.commonStyles.run {
            val screenGameDetailsPagedStyle = requireConfigStyle("screen_game_info:new_game_info")
            screenGameDetailsPagedStyle.getStyleByKey("label:page_numbers")?.let {
                binding.counterTextView.applyTextStyle(it)
            }
            screenGameDetailsPagedStyle.getStyleByKey("view:page_container")?.cornerRadius?.let {
                binding.counterCardView.radius =
                    AndroidUtils.dpToPixels(this@PagerGameDetailsActivity, it).toFloat()
            }
        }
        binding.counterCardView.visibility =
            if (currentItemState == ItemState.Collapsed && !isCounterPermanentlyHidden) View.VISIBLE else View.GONE

        // A tap on the root outside the cards closes the screen in the same way as back does while
        // no card is expanded.
        binding.root.setOnClickListener {
            setResult(
                Activity.RESULT_CANCELED, Intent()
                    .putExtra(EXTRA_IS_BROKEN_GAME, isBrokenGame)
            )
            clearGameListHolder()
            finish()
        }
    }

    fun submitData(listData: List<LobbyGameInfo>) {
        pagerGameDetailsAdapter.submitList(listData)
    }

    /**
     * Cancelling first means only the most recently snapped card runs an auto-scroll job.
     */
    fun starAutoScrollText(adapterPosition: Int, delayInMillis: Long = DELAY_FOR_AUTO_SCROLL) {
        startAutoScrollJob?.cancel()
        startAutoScrollJob = lifecycleScope.launch {
            autoScrollText(
                delayInMillis,
                this@PagerGameDetailsActivity,
                adapterPosition
            )
        }
    }

    /**
     * Does nothing when the card at that position is not currently bound.
     */
    fun stopAutoScrollText(adapterPosition: Int) {
        (binding.recyclerView.findViewHolderForAdapterPosition(adapterPosition) as? PagerGameDetailsAdapter.GameViewHolder)?.stopAutoScrollText()
    }

    /**
     * Shows the position one-based: position 0 with 5 items reads "1 of 5". The text is set once
     * the root has been laid out.
     */
    fun updateCounterUI(position: Int, count: Int) {
        binding.root.doOnLayout {
            binding.counterTextView.text = "${position + 1} of $count"
        }
    }

    /**
     * Downloading and Updating carry the current download progress. Installed and WaitingForUpdate
     * pick the logged-in or logged-out demo check depending on login, while CheckingUpdate always
     * uses the logged-in demo check.
     */
    fun updateVisualGameState(
        isUserLoggedIn: Boolean,
        state: GameState,
        gameInfo: LobbyGameInfo
    ): VisualGameState {
        val gameLayer = middleLayer.gameLayer
        return when (state) {
            GameState.Deleting -> VisualGameState.Deleting
            GameState.Downloading -> VisualGameState.Downloading(middleLayer.gameLayer.getGameDownloadingProgress(gameInfo))
            GameState.Updating -> VisualGameState.Updating(middleLayer.gameLayer.getGameDownloadingProgress(gameInfo))
            GameState.Installed -> if (isUserLoggedIn) {
                VisualGameState.InstalledLoggedIn(gameLayer.isDemoModeLoggedInSupported(gameInfo))
            } else {
                VisualGameState.InstalledLoggedOut(gameLayer.isDemoModeSupported(gameInfo))
            }
            GameState.WaitingForUpdate -> if (isUserLoggedIn) {
                VisualGameState.WaitingForUpdateLoggedIn(gameLayer.isDemoModeLoggedInSupported(gameInfo))
            } else {
                VisualGameState.WaitingForUpdateLoggedOut(gameLayer.isDemoModeSupported(gameInfo))
            }
            GameState.Downloaded -> VisualGameState.Downloaded
            GameState.Installing -> VisualGameState.Installing
            GameState.InstallingUpdate -> VisualGameState.InstallingUpdate
            GameState.Paused -> VisualGameState.Paused
            GameState.CheckingUpdate -> VisualGameState.CheckingUpdate(gameLayer.isDemoModeLoggedInSupported(gameInfo))
            GameState.Failed -> VisualGameState.Failed
            GameState.Non -> VisualGameState.Non
        }
    }

    @IdRes
    override fun getPopupFragmentContainerId(): Int = R.id.popup_container

    /**
     * Finishes without setting a result; the holder is still cleared in onDestroy because the
     * activity is finishing.
     */
    override fun onReconnectionDialogClose() {
        supportFinishAfterTransition()
    }

    override fun onFailedToReconnect() {
        // can be ignored
    }

    override fun onReconnected(wasSuccessful: Boolean) {
        // can be ignored
    }

    /**
     * The connection snackbar is allowed whenever it is requested on this screen.
     */
    override fun canShowConnectionSnackbar() = true

    /**
     * A downloaded-game toast launches that game and reports the message as handled. An inbox
     * toast closes the screen without setting a result and reports it as not handled.
     */
    override fun handleBottomMessageAction(message: BottomToastMessage<*>): Boolean {
        return when (message) {
            is BottomToastMessage.DownloadedGame -> {
                finishWithNewGame(message.gameLaunchGameParams)
                true
            }

            is BottomToastMessage.InboxMessage -> {
                finish()
                false
            }
        }
    }

    override fun transitAction(action: TransitAction) {
        finishWithTransitAction(action)
    }

    /**
     * External URLs are not opened here; they are returned to the caller as a transit action.
     */
    override fun openUrl(pageParams: ExternalPageParams) {
        transitAction(TransitAction.OpenUrlTransitAction(pageParams))
    }

    /**
     * Runs in a coroutine so the fade can finish before the result is set, the holder is cleared
     * and the activity ends.
     */
    private fun finishWithNewGame(data: LaunchGameParams) {
        newUiScope.launch {
            fadeOut()
            setResult(Activity.RESULT_OK, Intent().apply { putExtra(NEW_GAME_INTENT_DATA, data) })
            clearGameListHolder()
            finish()
        }
    }

    /**
     * Waits for the same animation_duration the fade uses, so the caller resumes only after the
     * content view has faded out.
     */
    suspend fun fadeOut() {
        findViewById<ViewGroup>(android.R.id.content).getChildAt(0).animate()
            .alpha(0f)
            .setDuration(resources.getInteger(R.integer.animation_duration).toLong())
            .start()
        delay(
            resources.getInteger(R.integer.animation_duration).toLong()
        )
    }

    /**
     * Unlike finishWithNewGame, this returns at once without a fade.
     */
    fun finishWithTransitAction(data: TransitAction) {
        setResult(Activity.RESULT_OK, Intent().apply { putExtra(DATA_TOASTER_TRANSIT_ACTION, data) })
        clearGameListHolder()
        finish()
    }
}
