/*
 * Provides a generic base fragment that ties a presenter and a navigator to the Android lifecycle
 * and applies shared lobby styling. On attach it takes the navigator from the parent fragment if
 * that implements INavigator, and otherwise from the host context. onCreate then builds the
 * presenter, attaches that navigator and forwards each later lifecycle callback to it. onResume
 * reattaches the navigator, runs a scope dialog check off the main thread, recolors the status bar
 * and registers the screen name, which onPause unregisters. A first-shown flag is stored in the
 * arguments bundle, and back presses are handled by a callback that exists only between onStart
 * and onStop.
 */
package com.bralevo.unified.ui

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.annotation.IdRes
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.features.fragmentname.ScreenNameHelper
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.middle.model.config.lobby.style.NavigationStyle
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.windowsession.WindowSessionManager
import com.bralevo.unified.R
import com.bralevo.unified.commons.accessibility.AccessibilityFragment
import com.bralevo.unified.commons.analytics.AnalyticsEvent
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.NavigableFragment
import com.bralevo.unified.commons.balancescope.BalanceScopeHelper
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.ext.addOnBackPressedCallback
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.webkit.WebviewPermissionHandler
import com.bralevo.unified.navigation.GlobalNavigator
import com.bralevo.unified.navigation.VerticalsLoadingViewNavigator
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.onNext
import com.bralevo.unified.utils.extentions.parseColor
import com.bralevo.unified.view.LobbyRegulationButton
import com.bralevo.unified.waitingmessages.WaitingMessagesManager
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

abstract class BaseFragment<P : IPresenter, N : INavigator> : DaggerFragment(),
    WebviewPermissionHandler.ContextProvider,
    AccessibilityFragment,
    NavigableFragment {

    /**
     * True from attach until the first onPause, unless the arguments already carry false from an
     * earlier instance.
     */
    var isFirstShown: Boolean = false
        private set
    /**
     * True only when onCreate got no saved state, so a restored fragment never tags its screen in
     * onResume, while a fresh one tags on every resume.
     */
    private var isInstanceStateNotSaved: Boolean = false
    /**
     * When set and the parent back stack holds more than one entry, a back press pops this
     * fragment instead of going to the navigator.
     */
    var popBackStack: Boolean = false

    @LobbyCommonStyles.ConfigType
    open val configType: String = ""

    @Inject
    lateinit var middle: MiddleLayer

    /**
     * Assigned in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var navigator: N

    /**
     * Null until onCreate, which is why every lifecycle callback uses a null-safe call on it.
     */
    var presenter: P? = null

    private var windowSessionManager: WindowSessionManager? = null

    var waitingMessagesManager: WaitingMessagesManager? = null

    private var backCallback: OnBackPressedCallback? = null

    abstract fun createPresenter(savedInstanceState: Bundle?): P

    open fun getStatusBarColor(): String? {
        return middle.repository.commonStyles.requireConfigStyle("shared:shared_").statusBarColor
    }

    /**
     * Resolved on first access, after construction, so it sees a subclass override of configType.
     */
    val pageConfig: Style by lazy {
        middle.lobbyRepository.commonStyles.requireConfigStyle(configType)
    }

    /**
     * Unlike Fragment.getContext, this never returns null; it throws IllegalStateException when
     * the fragment is not attached.
     */
    override fun getContext(): Context = requireActivity()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter?.onActivityCreated(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initFirstShown()
        // N is erased, so this checks only against INavigator: a host that is not an INavigator
        // throws ClassCastException here, while a wrong INavigator fails later where it is used as
        // N.
        @Suppress("UNCHECKED_CAST")
        navigator = (parentFragment as? INavigator ?: context) as N
    }

    fun onContentUp() {
        presenter?.onContentUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigator is attached before presenter.onCreate, so the presenter can already
        // navigate while it is being created.
        presenter = createPresenter(savedInstanceState).also { presenter ->
            presenter.attachNavigator(navigator)
            presenter.onCreate()
        }
        windowSessionManager = middle.windowSessionManager
        waitingMessagesManager = middle.waitingMessagesManager
        isInstanceStateNotSaved = savedInstanceState == null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only navigators that also implement VerticalsLoadingViewNavigator get their loading view
        // hidden.
        presenter?.onDestroy()
        (navigator as? VerticalsLoadingViewNavigator)?.hideLoadingView()
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
        // Writes false into the arguments, so an instance recreated from them reads false in
        // initFirstShown.
        setNotFirstShown()
        ScreenNameHelper.unregisterScreenName(getScreenName())
    }

    override fun onResume() {
        super.onResume()
        // Stays true while the dialog check runs and turns false only if the check returns
        // normally; after an error or a cancellation it stays true.
        scopeStateFlow.onNext(true)
        presenter?.attachNavigator(navigator)
        lifecycleScope.launch {
            try {
                // The dialog check runs on IO under the lifecycle scope's job.
                withContext(Dispatchers.IO) {
                    middle.lobby.commonDialogs.showScopeDialogIfRequired(requireActivity(), getFragmentScope())
                }
                scopeStateFlow.onNext(false)
            } catch (e: Throwable) {
                // Errors are logged and swallowed. A cancellation is wrapped with a class name
                // taken from the current thread's stack trace, and other errors are logged as they
                // are.
                Logger.e(
                    if (e is CancellationException) {
                        CancellationException(
                            "Cancellation of " + Thread.currentThread().stackTrace[2].className,
                            e
                        )
                    } else {
                        e
                    }
                )
            }
        }
        presenter?.onResume()
        setStatusBarColor()
        if (isInstanceStateNotSaved) {
            tagScreen()
        }
        ScreenNameHelper.registerScreenName(getScreenName())
    }

    /**
     * With no arguments or no stored key, the fragment counts as first shown.
     */
    fun initFirstShown() {
        isFirstShown = true
        arguments?.let {
            isFirstShown = it.getBoolean(KEY_IS_FIRST_SHOWN, true)
        }
    }

    override fun onStart() {
        super.onStart()
        // Re-registered on every onStart and removed in onStop. When neither branch applies, the
        // when does nothing.
        backCallback = addOnBackPressedCallback {
            when {
                shouldPopFragment() -> popFragment()
                navigator is GlobalNavigator -> (navigator as GlobalNavigator).handleBackPress()
            }
        }
        presenter?.onStart()
    }

    override fun onStop() {
        super.onStop()
        backCallback?.remove()
        presenter?.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.onViewCreated()
        // The button is optional: layouts without this id skip all regulation wiring.
        val lobbyRegulationButton: LobbyRegulationButton? =
            findViewById(R.id.lobbyRegulationButton)

        if (lobbyRegulationButton != null) {
            lobbyRegulationButton.applyStyle(
                middle.lobbyRepository.commonStyles.getConfigStyle(
                    "lobby_regulation_button:lobby_regulation_button_"
                )
            )

            lobbyRegulationButton.setOnClickListener {
                middle.lobby.commonDialogs.showSlovakianRegulationPopup(
                    childFragmentManager,
                    true,
                    true,
                    true
                )
            }
            // Visibility follows the login state only when the panel is enabled; otherwise the
            // button keeps its layout visibility.
            if (middle.repository.regulationConfig.regulationButton.isPanelEnabled) {
                middle.userService.userStateFlow
                    .flowOn(Dispatchers.IO)
                    .onEach {
                        // The flow is collected in the view's lifecycleScope, so it stops when the
                        // view is destroyed.
                        lobbyRegulationButton.isVisible = it.isLoggedIn
                    }
                    .onCompletion {}
                    .catch {
                        Logger.e(it)
                    }
                    .launchIn(viewLifecycleOwner.lifecycleScope)
            }
        }
    }

    open fun tagScreen() {
        val screenName = getScreenName()
        // A null or empty name skips tagging, so the non-null assertion below cannot fail.
        if (!TextUtils.isEmpty(screenName)) {
            middle.analytics.tagScreen(Events.screen(screenName!!))
        }
    }

    /**
     * Passed to the scope dialog check on every resume; subclasses override it to get a specific
     * scope.
     */
    open fun getFragmentScope(): FragmentScope = FragmentScope.NOT_SPECIFIED

    /** The screen on top picks the balance the header shows (the licensee's balance scope for this screen). */
    override fun onScreenOnTop() {
        BalanceScopeHelper.updateBalanceScope(getScreenName(), middle.repository.configs.licenseeSettings.balanceScopes)
    }

    /**
     * The menu action that opens this screen, or null when no menu item opens it.
     */
    open fun getAction(): ActionType? = null

    /**
     * The same value, null included, is registered and unregistered with ScreenNameHelper and
     * picks the balance scope.
     */
    @AnalyticsEvent.AnalyticsScreenType
    open fun getScreenName(): String? = null

    /**
     * Requiring more than one entry means the last remaining entry is never popped from here.
     */
    fun shouldPopFragment(): Boolean = popBackStack && parentFragmentManager.backStackEntryCount > 1

    fun popFragment() {
        parentFragmentManager.popBackStack()
    }

    fun <T : View> findViewById(@IdRes id: Int): T? {
        return view?.findViewById(id)
    }

    fun <T : View> requireViewById(@IdRes id: Int): T {
        @Suppress("UNCHECKED_CAST")
        return view?.findViewById<T>(id) as T
    }

    fun View.setHeaderBackground() {
        // A missing navigation_bar entry passes a null color to parseColor.
        val config = middle.repository.configs.headerDefaultConfigs["navigation_bar:navigation"] as NavigationStyle?
        setBackgroundColor(parseColor(config?.backgroundColor))
    }

    /**
     * Creates and assigns an empty arguments bundle when none exists, so the flag is always
     * stored.
     */
    fun setNotFirstShown() {
        isFirstShown = false
        (arguments ?: Bundle().also { arguments = it }).putBoolean(KEY_IS_FIRST_SHOWN, isFirstShown)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun setStatusBarColor() {
        val window = requireActivity().window
        window.decorView.apply {
            // A statusBarMode equal to "dark", ignoring case, sets the light-status-bar flag,
            // which gives dark icons. Any other value, or a missing style, clears the flag.
            systemUiVisibility = if (STATUS_BAR_ICONS_DARK.equals(
                    middle.repository.commonStyles.getConfigStyle("shared:shared_")?.statusBarMode,
                    true
                )
            ) {
                systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // finally change the color
        getStatusBarColor()?.let {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse; a
            // null color leaves the current bar color unchanged.
            window.statusBarColor = Color.parseColor(it)
        }
    }

    companion object {
        const val KEY_IS_FIRST_SHOWN = "is_first_shown"
        const val STATUS_BAR_ICONS_DARK = "dark"
    }

    /**
     * Emits true while the resume-time scope dialog check is pending and false once it finishes
     * without error.
     */
    val scopeStateFlow = MutableStateFlow(false)

    /**
     * Visibility values used by AccessibilityFragment for shown and hidden views.
     */
    override fun getVisibleViewAccessibility(): Int = View.VISIBLE

    override fun getInvisibleViewAccessibility(): Int = View.INVISIBLE
}
