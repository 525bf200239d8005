/*
 * Runs a toaster overlay hosted by ToasterDialog. onCreate takes the middle layer from the
 * LobbyApplication, resolves two config styles, builds a ToasterAdapter seeded with the given
 * messages and links it to the middle layer's toaster manager. View setup builds a RecyclerView
 * inside a ToasterContainerLayout with swipe-to-delete and touch forwarding, and repeats this on
 * each configuration change. onResume starts collectors in uiScope for user state, game opening,
 * busy or autoplay state and a one-second tick, and onPause cancels them and dismisses the dialog.
 * onCreate must run first, because middleLayer and adapter are lateinit.
 */
package com.bralevo.unified.dialogs.toaster

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.bralevo.casino.client.game.proxy.api.platform.IGameService
import com.bralevo.game.GameLayer
import com.bralevo.game.web.Html5HtcmdConfigUrlAdapter
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.features.toastermessage.OpenDeposit
import com.bralevo.middle.features.toastermessage.OpenGame
import com.bralevo.middle.features.toastermessage.OpenMap
import com.bralevo.middle.features.toastermessage.OpenShop
import com.bralevo.middle.features.toastermessage.OpenUrl
import com.bralevo.middle.features.toastermessage.PostponedToaster
import com.bralevo.middle.features.toastermessage.ToasterAction
import com.bralevo.middle.features.toastermessage.ToasterMessageManagerImpl
import com.bralevo.middle.features.toastermessage.json.SubmitInfoJson
import com.bralevo.middle.model.config.get
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.dialogs.AutoplayStateInterface
import com.bralevo.unified.commons.dialogs.MessageLifecycleListener
import com.bralevo.unified.commons.game.GameLauncher
import com.bralevo.unified.commons.transit.TransitAction
import com.bralevo.unified.commons.transit.TransitActivity
import com.bralevo.unified.commons.webkit.DepositNavigator
import com.bralevo.unified.commons.webkit.ExternalPageNavigator
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.multiple.MultipleGamesActivity
import com.bralevo.unified.utils.coroutines.cancelChildren
import com.bralevo.unified.utils.coroutines.collectIn
import com.bralevo.unified.utils.coroutines.flowInterval
import com.bralevo.unified.utils.coroutines.getNewUiScope
import com.bralevo.unified.utils.coroutines.launchCatching
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.onNext
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter

class ToasterDelegate(
    internal val toasterDialog: ToasterDialog,
    private val messages: List<String>
) {
    /**
     * A computed getter, so every read goes back to toasterDialog instead of holding its own
     * reference.
     */
    private val activity get() = toasterDialog.fragmentActivity
    /**
     * Every collector started in onResume runs here. onPause cancels only the children, so the
     * same scope can serve the next resume without the collectors piling up.
     */
    internal val uiScope = getNewUiScope()

    internal lateinit var middleLayer: MiddleLayer
    internal var toasterManager: ToasterMessageManagerImpl? = null

    private var containerParent: ToasterContainerLayout? = null

    lateinit var adapter: ToasterAdapter

    lateinit var toasterStyle: Style
    lateinit var toasterEngagementStyle: Style

    var isAutoPlay: Boolean = false
        set(value) {
            field = value
        }

    /**
     * The cast throws ClassCastException if the application is not a LobbyApplication.
     */
    fun onCreate() {
        activity.application.let {
            val lobbyApplication = it as LobbyApplication
            middleLayer = lobbyApplication.middleLayer
        }

        toasterStyle = middleLayer.repository.commonStyles.requireConfigStyle("toaster:toaster_message")
        toasterEngagementStyle = middleLayer.repository.commonStyles.requireConfigStyle("toaster:toaster_engagement_message")

        // The message-shown lambda reads toasterManager when it is called, not when it is built.
        // It therefore sees the manager assigned below, and any call made before that assignment
        // is dropped by the safe call.
        adapter = ToasterAdapter(
            toasterStyle,
            toasterEngagementStyle,
            this,
            { fragmentActivity, tag, key, text, busy, isCancelable ->
                middleLayer.lobby.commonDialogs.showMessageDialog(
                    fragmentActivity,
                    tag,
                    key,
                    text,
                    busy,
                    isCancelable
                )
            },
            { messageId ->
                toasterManager?.sendMessageHasShown(messageId)
            }
        )

        toasterManager = middleLayer.toasterMessagesManager

        // Messages are added in list order.
        messages.forEach { message ->
            adapter.addToaster(message)
        }
    }

    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.toaster_container, container, false)
    }

    fun onViewCreated(view: View) {
        // The inflated root must be a ToasterContainerLayout, or this cast throws.
        containerParent = view as ToasterContainerLayout

        inflateView(view)
    }

    fun onPause() {
        // Stops the collectors started in onResume before the manager is told about the pause and
        // the dialog is dismissed.
        uiScope.cancelChildren()

        (middleLayer.toasterMessagesManager as MessageLifecycleListener).onMessagePaused()

        dismiss()
    }

    fun onResume() {
        (middleLayer.toasterMessagesManager as MessageLifecycleListener).onMessageResumed()

        // drop(1) throws away the first value the collector receives, so only later changes reach
        // onUserState. distinctUntilChanged keeps an unchanged state from being delivered twice.
        middleLayer.userService.userStateFlow
            .distinctUntilChanged()
            .drop(1)
            .collectIn(uiScope) { userState ->
                onUserState(userState)
            }

        (activity as? MultipleGamesActivity)?.let { multipleGamesActivity ->
            var gameOpenedJob: Job? = null

            // Collected once: the first opened game stops the collector
            gameOpenedJob = multipleGamesActivity
                .onGameOpenedStateFlow
                .filter { isGameOpened -> isGameOpened }
                .collectIn(uiScope) {
                    // The collector cancels its own job, so only the first true value leads to a
                    // dismiss.
                    gameOpenedJob?.cancel()

                    // No dismiss is attempted once the activity is already finishing.
                    if (!multipleGamesActivity.isFinishing) {
                        dismiss()
                    }
                }
        }

        //
        // Handling Autoplay Logic
        //
        toasterManager.let { manager ->
            if (manager is AutoplayStateInterface) {
                // A busy collector starts only if the manager implements AutoplayStateInterface
                // and exposes a non-null flow.
                val incomingFlow = manager.isBusyOrAutoplayState

                if (incomingFlow != null) {
                    incomingFlow
                        .collectIn(uiScope) { busyEvent ->
                            applyBusyEvent(busyEvent)
                        }
                }
            }
        }

        //
        // Interval timer to execute all required actions on tick
        //
        flowInterval(1L, TimeUnit.SECONDS)
            .collectIn(uiScope) {
                // Runs once per second until onPause cancels the scope's children.
                onTimeDisplayTick(it)
            }
    }

    /**
     * Rebuilds the list because the layout manager's side padding is fixed from the screen width
     * at build time.
     */
    fun onConfigurationChanged() {
        containerParent?.let {
            inflateView(it)
        }
    }

    /**
     * Writes the adapter's state into outState.
     */
    fun onDestroy(outState: Bundle?) {
        adapter.saveState(outState)
    }

    fun stopAutoplay() {
        // Sends true and then false straight after, so subscribers see a stop pulse and the stream
        // ends back at false.
        toasterManager?.stopAutoplay?.onNext(true)
        toasterManager?.stopAutoplay?.onNext(false)
    }

    /**
     * Wraps the dialog id and input in SubmitInfoJson, turns it into a JSON string with Gson and
     * hands it to the game service. With Gson's default settings, null fields are left out of the
     * output.
     */
    fun accept(dialogId: String?, input: String?) {
        val gameService = middleLayer.network.networkManager.getServiceImplementation(IGameService::class.java)

        val json = SubmitInfoJson()

        json.dialogId = dialogId
        json.input = input

        val jsonString = Gson().toJson(json).toString()

        gameService.dialogSubmit(jsonString)
    }

    fun dismiss() {
        toasterDialog.dismiss()
    }

    /**
     * Picks a route from the action type and from what the activity implements. An activity that
     * matches no branch does nothing. For deposit and game actions the direct interfaces are
     * checked before TransitActivity, so an activity that implements both takes the direct path.
     */
    fun doAction(action: ToasterAction) {
        val activity = toasterDialog.fragmentActivity

        when (action) {
            is OpenDeposit -> {
                when (activity) {
                    is DepositNavigator -> {
                        activity.showDeposit()
                    }

                    is TransitActivity -> {
                        activity.transitAction(TransitAction.OpenDepositTransitAction)
                    }
                }
            }

            is OpenUrl -> {
                (activity as? ExternalPageNavigator)?.openUrl(
                    ExternalPageParams(url = action.url)
                )
            }

            is OpenGame -> {
                // Tags the launch with the game source "toaster" for analytics.
                val extras = GameLayer.Helper.analyticsParams(gameSource = "toaster")

                when (activity) {
                    is GameLauncher -> {
                        activity.runGameForReal(action.gameCode, extras)
                    }

                    is TransitActivity -> {
                        activity.transitAction(
                            TransitAction.OpenGameTransitAction(
                                action.gameCode,
                                extras
                            )
                        )
                    }
                }
            }

            is OpenShop, is OpenMap -> {
                // NonCancellable keeps the shop or map launch running even if uiScope's children
                // are cancelled by a pause or dismiss while it is in progress.
                uiScope.launchCatching(NonCancellable) {
                    launchShopAction(activity, action, Logger)
                }
            }
        }
    }

    fun showToaster(message: String) {
        adapter.addToaster(message)
    }

    fun onMessageRemoved(adapterPosition: Int) {
        toasterManager?.onMessageRemoved(adapterPosition)
    }

    /**
     * Read from the manager on every access.
     */
    val postponedToasterMessage: PostponedToaster?
        get() = toasterManager?.postponedToaster

    fun onMessagePostponed(postponedMessage: PostponedToaster) {
        toasterManager?.onMessagePostponed(postponedMessage)
    }

    // region UI

    val html5HtcmdConfigUrlAdapter: Html5HtcmdConfigUrlAdapter
        get() {
            // A new adapter is built on every access from the current command mapping config.
            return Html5HtcmdConfigUrlAdapter(middleLayer.repository.commandMappingConfig.get())
        }

    /**
     * Clears the container and builds a new RecyclerView. The adapter instance is reused, so the
     * items stay across rebuilds.
     */
    private fun inflateView(container: ToasterContainerLayout) {
        container.removeAllViews()

        val recyclerView = RecyclerView(container.context)

        // The container gets true only for touch points that lie outside every toaster item.
        container.shouldHandleEvent = { ev ->
            val view = recyclerView.findChildViewUnder(ev.x, ev.y)

            view == null
        }

        recyclerView.addOnItemTouchListener(OnToasterTouchListener())

        val callback = SwipeToDeleteCallback(adapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(recyclerView)

        val screenWidth = AndroidUtils.getScreenWidth()
        // The dimension resource in pixels, truncated to Int.
        val maxWidth = container.context.resources.getDimension(R.dimen.toaster_max_width).toInt()
        val layoutManager = ToasterLinearLayoutManager(
            context = container.context,
            screenWidth = screenWidth,
            toasterMaxWidth = maxWidth
        )
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = adapter
        container.addView(recyclerView)
    }

    /**
     * Forwards touch events to the item under the pointer
     */
    inner class OnToasterTouchListener : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(
            rv: RecyclerView,
            ev: MotionEvent
        ): Boolean {
            // Only DOWN, UP and SCROLL are passed to the item under the pointer, with coordinates
            // unchanged. Other actions such as MOVE are not forwarded.
            val child = when (ev.action) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_SCROLL -> rv.findChildViewUnder(ev.x, ev.y)

                else -> null
            }

            child?.onTouchEvent(ev)

            // Never intercepts, so the RecyclerView and ItemTouchHelper still receive the whole
            // gesture.
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }
    }

    /**
     * Item swipe to delete callback
     */
    class SwipeToDeleteCallback : ItemTouchHelper.SimpleCallback {
        val adapter: ToasterAdapter

        /**
         * By default there is no dragging and items can be swiped left or right.
         */
        constructor(
            adapter: ToasterAdapter,
            dragDirs: Int = 0,
            swipeDirs: Int = ItemTouchHelper.RIGHT or ItemTouchHelper.LEFT
        ) : super(dragDirs, swipeDirs) {
            this.adapter = adapter
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Refuses every drag reorder.
            return false
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {
            // The swiped item is removed through the adapter, which then updates the list.
            adapter.deleteItem(viewHolder.adapterPosition)
        }

        override fun getSwipeDirs(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Items the adapter refuses get zero swipe directions, so ItemTouchHelper ignores
            // swipes on them.
            if (!adapter.canSwipeItem(viewHolder)) {
                return 0
            }

            return super.getSwipeDirs(recyclerView, viewHolder)
        }
    }

    class ToasterLinearLayoutManager : LinearLayoutManager {
        val padding: Int

        constructor(context: Context, screenWidth: Int, toasterMaxWidth: Int) : super(context) {
            // Centres a column of toasters. With a 1080 px screen and a 1200 px maximum, the
            // padding is (1080 − 1047.6) / 2 = 16.2, which truncates to 16 per side. With an 800
            // px maximum it is (1080 − 800) / 2 = 140. Equal widths take the second branch and
            // give 0.
            padding = if (toasterMaxWidth > screenWidth)
                ((screenWidth - (screenWidth * 0.97)) / 2).toInt()
            else
                ((screenWidth - toasterMaxWidth) / 2)
        }

        /**
         * Both sides return the computed padding in place of the RecyclerView's own padding.
         */
        override fun getPaddingLeft(): Int {
            return padding
        }

        override fun getPaddingRight(): Int {
            return padding
        }

        /**
         * Lets DefaultItemAnimator run predictive animations when toasters are added or removed.
         */
        override fun supportsPredictiveItemAnimations(): Boolean {
            return true
        }
    }

    // endregion
}
