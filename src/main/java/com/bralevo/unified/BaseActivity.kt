/*
 * Serves as the shared base activity for the lobby screens. In onCreate it copies the injected
 * MiddleLayer's repository, styles, settings and services into fields, and registers fragment
 * callbacks and lifecycle delegates. Navigation requests from menus, headers, alerts and deep
 * links become fragment transactions on fragmentContainerId through the addFragment and
 * replaceFragment overloads. Those overloads check the resumed flag and connectivity, and drop
 * whatever sits in popupFragmentContainerId. Alert clicks go to five delegates first and are then
 * switched by request code. From onStart, two flows keep the regulation status bar's server-time
 * offset in step with the login state and the isServerTimeEnabled setting.
 */
package com.bralevo.unified

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bralevo.app.AppStateAwareActivity
import com.bralevo.game.download.GameState
import com.bralevo.game.download.connectivity.GameDownloadConnectivityDelegate
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.data.Repository
import com.bralevo.middle.features.chat.ChatType
import com.bralevo.middle.features.nuvei.Nuvei
import com.bralevo.middle.model.config.OpenMode
import com.bralevo.middle.model.config.filters.FilterMode
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.middle.model.config.lobby.LobbyStyles
import com.bralevo.middle.model.config.lobby.SearchMode
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuParent
import com.bralevo.middle.settings.Settings
import com.bralevo.middle.ums.UmsService
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.middle.userservice.MenuItemAction
import com.bralevo.middle.userservice.OpenDeposit
import com.bralevo.middle.userservice.UserService
import com.bralevo.regulation.LobbyRegulationBarView
import com.bralevo.singleapp.SingleAppSelectorActivity
import com.bralevo.unified.about.AboutFragment
import com.bralevo.unified.bingo.BingoLobbyFragment
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.common.LockBackButtonInterface
import com.bralevo.unified.common.MenuActionHandler
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.NavigableFragment
import com.bralevo.unified.commons.ReconnectionManager
import com.bralevo.unified.commons.ServerMessagesListener
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.accessibility.FragmentAccessibilityDelegate
import com.bralevo.unified.commons.analytics.ScreenAnalyticsFragment
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.dialogs.AlertUrlListener
import com.bralevo.unified.commons.dialogs.ConnectManagerSnackbar
import com.bralevo.unified.commons.dialogs.PopupContainerProvider
import com.bralevo.unified.commons.ext.addOnBackPressedCallback
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.fsb2.FreeSpinBonusDataParcelable
import com.bralevo.unified.commons.game.GameLauncher
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.commons.model.servertime.ServerTimeOffsetInfo
import com.bralevo.unified.commons.utils.SupportFragmentManagerHelper
import com.bralevo.unified.commons.webkit.ExternalPageNavigator
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.commons.webkit.WebviewPermissionHandler
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.dialogs.alert.AlertDialogFragmentSupport
import com.bralevo.unified.dialogs.fsb2.FreeSpinViewModelFactory
import com.bralevo.unified.dialogs.fsb2.FreeSpinsViewModel
import com.bralevo.unified.dialogs.toaster.ToasterDialog
import com.bralevo.unified.externalpage.ExternalPageContainer
import com.bralevo.unified.externalpage.ExternalPageContract
import com.bralevo.unified.externalpage.ExternalPageFragment
import com.bralevo.unified.gamemanagement.auto.GameManagementAutoFragment
import com.bralevo.unified.gamemanagement.manual.GameManagementManualFragment
import com.bralevo.unified.header.BaseHeaderFragment
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.header.MessagingNavigator
import com.bralevo.unified.inappsearch.SearchFragment
import com.bralevo.unified.inappsearch.SearchWithGamesPreviewFragment
import com.bralevo.unified.login.BaseLoginContract
import com.bralevo.unified.login.BaseLoginFragment
import com.bralevo.unified.login.forgotpassword.ForgotPasswordFragment
import com.bralevo.unified.main.MainScreenContract
import com.bralevo.unified.main.MainScreenFragment
import com.bralevo.unified.main.withtabs.MainScreenWithTabsFragment
import com.bralevo.unified.messaging.chat.ChatActivity
import com.bralevo.unified.messaging.inbox.InboxActivity
import com.bralevo.unified.moreapp.MoreAppsFragment
import com.bralevo.unified.mygames.MyGamesFragment
import com.bralevo.unified.notifications.ServerNotificationBlocker
import com.bralevo.unified.promotions.tabs.PromotionTabsFragment
import com.bralevo.unified.realitycheck.delegate.RealityCheckDelegate
import com.bralevo.unified.reconnection.ReconnectionDelegate
import com.bralevo.unified.settings.SettingsContract
import com.bralevo.unified.splashscreen.SplashScreenActivity
import com.bralevo.unified.sportswrapper.BaseSportsWrapperFragment
import com.bralevo.unified.sportswrapper.kambi.KambiSportsWrapperFragment
import com.bralevo.unified.submenu.submenuContainerFragment.SubmenuContainerFragment
import com.bralevo.unified.update.UpdateActivity
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.utils.extentions.getFilteredFragments
import com.bralevo.unified.utils.extentions.isMainScreenInBackStack
import com.bralevo.unified.utils.extentions.isSportsWrapperFragmentInBackStack
import com.bralevo.unified.utils.extentions.performAccessibilityFocus
import com.bralevo.unified.waitingmessages.WaitingMessagesDelegate
import com.bralevo.unified.windowsession.delegate.WindowSessionDelegate
import com.bralevo.utils.AppUtils
import com.bralevo.utils.toMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.system.exitProcess

/**
 * Subclasses must supply fragmentContainerId. They may override minimalBackStackEntryCount,
 * handleBackPress and the empty hooks such as showLogin, showAutoLogin, launchApp and
 * processDeepLink. The UNCHECKED_CAST suppression covers the cast of urlParams to Map<String,
 * String> in openUrl.
 */
@Suppress("ApiCompat", "UNCHECKED_CAST")
abstract class BaseActivity : AppStateAwareActivity(),
    ReconnectionManager.ReconnectionListener,
    AlertButtonListener,
    AlertUrlListener,
    GameLauncher,
    ServerMessagesListener,
    ExternalPageNavigator,
    LockBackButtonInterface,
    ExternalPageContract.Navigator,
    HeaderContract.CloseableScreen,
    WebviewPermissionHandler.ContextProvider,
    MessagingNavigator,
    PopupContainerProvider,
    ExternalPageContainer,
    BaseLoginContract.MenuActionHandler,
    SettingsContract.MenuActionHandler,
    MainScreenContract.MenuActionHandler,
    MenuActionHandler,
    ConnectManagerSnackbar {

    /**
     * Assigned in onCreate from middleLayer.repository. Reading it earlier throws
     * UninitializedPropertyAccessException, and the same holds for settings, userService,
     * umsService and lobbyStyles.
     */
    lateinit var repository: Repository

    /**
     * The injected source of every repository, service and manager this activity uses. The lazy
     * delegates below read it on first access, so it must be set before onCreate registers them.
     */
    @Inject
    lateinit var middleLayer: MiddleLayer

    /**
     * Nullable copy of repository.commonStyles. onStart styles the status bar only when this is
     * non-null.
     */
    private var commonStyles: LobbyCommonStyles? = null

    /**
     * Holds a copy of the params last passed to runGameWithParams. It is written to the
     * saved-state bundle and restored in onCreate, so runGameWithLastLaunchGameParams can relaunch
     * after the activity is recreated.
     */
    var lastLaunchGameParams: LaunchGameParams? = null

    /**
     * onCloseScreen compares the back stack entry count with this value after popping. With the
     * default 0, the activity finishes once the fragment manager reports no entries.
     */
    open val minimalBackStackEntryCount = 0

    lateinit var settings: Settings

    lateinit var userService: UserService
    lateinit var umsService: UmsService

    /**
     * The container that the addFragment, replaceFragment and replaceAllFragments calls put their
     * fragments into.
     */
    @get:IdRes
    abstract val fragmentContainerId: Int

    lateinit var lobbyStyles: LobbyStyles
    /**
     * Optional regulation bar, set by subclasses. onStart hides it unless a navigation style is
     * configured and server time is enabled. checkServerTimeSetting and setFocusOnTopElement do
     * nothing while it is null.
     */
    var timeStatusBarView: LobbyRegulationBarView? = null
    /**
     * Collector jobs started by observeServerTimeSetting. They are cancelled before each restart,
     * so repeated onStart calls never leave two collectors running on the same flow.
     */
    private var userStateJob: Job? = null
    private var serverTimeSettingJob: Job? = null

    /**
     * Written by lockBackButton. This class itself never reads it.
     */
    var isBackButtonLocked = false

    /**
     * Created through the factory with middleLayer.fsb2Repository. The first access happens in
     * onCreate when the LiveData is observed, which is after middleLayer has been set.
     */
    private val freeSpinsViewModel: FreeSpinsViewModel by viewModels {
        FreeSpinViewModelFactory(middleLayer.fsb2Repository)
    }

    /**
     * Reacts only to the Data state. It shows the discovery dialog, then asks the view model to
     * reset, so the handled result is not acted on again as the LiveData's latest value.
     */
    private val freeSpinsObserver = Observer { state: FreeSpinsViewModel.FreeSpinsState ->
        if (state is FreeSpinsViewModel.Data) {
            onFreeSpinsResult(state.spins)
            freeSpinsViewModel.reset()
        }
    }

    /**
     * Starts as true, so fragments can be added before the first onResume. onResume and onPause
     * flip it. It gates the tagged addFragment path, non-forced replaces and the no-connection
     * alert.
     */
    var resumed = true

    /**
     * Registered recursively in onCreate. removeAllAlertDialogFragments asks it for every
     * AlertDialogFragmentSupport it knows of.
     */
    val fragmentManagerHelper by lazy { SupportFragmentManagerHelper() }
    private val fragmentAccessibilityDelegate by lazy { FragmentAccessibilityDelegate() }
    /**
     * The lazy delegates are built on first use. Reconnection, reality check and game download are
     * built in onCreate when added as lifecycle observers. Waiting messages and window session are
     * built, in the shown code, only when the first alert click reaches onAlertButtonClicked.
     */
    private val reconnectionDelegate by lazy { ReconnectionDelegate(middleLayer.reconnectionManager, this) }
    private val realityCheckDelegate by lazy {
        // The second argument is the negation of the licensee's in-lobby reality check flag. For
        // example, isInLobbyEnabled = true passes false.
        RealityCheckDelegate(middleLayer.realityCheckLobby, middleLayer.repository.configs.licenseeSettings.realityCheck.isInLobbyEnabled.not())
    }
    private val waitingMessagesDelegate by lazy {
        WaitingMessagesDelegate(
            waitingMessagesManager = middleLayer.waitingMessagesManager,
            bonusManager = middleLayer.bonusManager,
            fragmentManager = supportFragmentManager
        )
    }
    private val windowSessionDelegate by lazy { WindowSessionDelegate(middleLayer.windowSessionManager) }
    private val gameDownloadConnectivityDelegate by lazy { GameDownloadConnectivityDelegate(this, middleLayer) }

    /**
     * The order matters: fragment callbacks are registered and the delegates observed before the
     * service fields are copied. The back stack listener and the free-spins observer come last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing true for recursive means the helper and the accessibility delegate also receive
        // callbacks for child fragments, not only for fragments in this activity's manager.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentManagerHelper, true)
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentAccessibilityDelegate, true)

        // A lifecycle observer added here is brought up to the current state, then follows every
        // later lifecycle event, including ON_DESTROY.
        lifecycle.addObserver(reconnectionDelegate)
        lifecycle.addObserver(realityCheckDelegate)
        lifecycle.addObserver(gameDownloadConnectivityDelegate)

        repository = middleLayer.repository
        commonStyles = repository.commonStyles
        lobbyStyles = repository.styles
        settings = middleLayer.settings
        userService = middleLayer.userService
        umsService = middleLayer.umsService

        // FLAG_FULLSCREEN is set on the window only when the licensee hides the system bar.
        // Nothing in this class clears it.
        if (repository.configs.licenseeSettings.statusBar.isSystemBarHidden) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        // On API 33 and later the typed getParcelable overload is used. Older devices use the
        // deprecated untyped one. In both cases the value stays null if no params were saved.
        if (savedInstanceState != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                lastLaunchGameParams =
                    savedInstanceState.getParcelable(LAST_LAUNCH_GAME_PARAMS_KEY, LaunchGameParams::class.java)
            } else {
                @Suppress("DEPRECATION")
                lastLaunchGameParams = savedInstanceState.getParcelable(LAST_LAUNCH_GAME_PARAMS_KEY)
            }
        }

        // The listener receives this activity. The companion's handleBackStackChanged takes the
        // same activity type, for notifying the top fragments.
        supportFragmentManager.addOnBackStackChangedListener(BaseActivityBackStackListener(this))

        // Bound to this activity's lifecycle, so freeSpinsObserver only receives updates while the
        // activity is at least started.
        freeSpinsViewModel.freeSpinsLiveData.observe(this, freeSpinsObserver)
    }

    override fun onStart() {
        super.onStart()
        // A BackPressCallback bound to this activity is registered on every onStart.
        addOnBackPressedCallback(onBackPressedCallback = BackPressCallback(this))

        // The status bar is configured only when the "navigation_bar:navigation" header style
        // exists and the licensee enables server time. Otherwise execution falls through and the
        // bar is hidden.
        val navigationStyle = repository.configs.headerDefaultConfigs["navigation_bar:navigation"]
        val licenseeSettings = repository.configs.licenseeSettings
        if (navigationStyle != null && licenseeSettings.statusBar.isServerTimeEnabled) {
            val statusBarView = timeStatusBarView
            if (statusBarView != null) {
                // Gives the bar the system status bar height, so it sits in the area the system
                // bar would occupy.
                statusBarView.layoutParams.height = AndroidUtils.getStatusBarHeight(resources)
                commonStyles?.let { statusBarView.applyStyle(it, navigationStyle) }
                // Restarts both collectors, which cancels any jobs left from an earlier onStart.
                observeServerTimeSetting()
                statusBarView.setVisibility(middleLayer.repository.regulationConfig.panelConfig, userService.userState.isLoggedIn)
            }
            // Returns even when timeStatusBarView is null, so the hide step below runs only when
            // the configuration rules the bar out.
            return
        }
        timeStatusBarView?.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    /**
     * Put before super, so the bundle handed to the framework already holds the params. A null
     * value is stored as null and restores as null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(LAST_LAUNCH_GAME_PARAMS_KEY, lastLaunchGameParams)
        super.onSaveInstanceState(outState)
    }

    /**
     * The default back handling closes the current screen. Subclasses override this to change
     * behavior for both onBackPressed and the registered callback.
     */
    open fun handleBackPress() {
        closeCurrentScreen()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        handleBackPress()
    }

    /**
     * Untagged push. The current popup fragment is removed first, then the new fragment is added
     * on top with an unnamed back stack entry.
     */
    fun addFragment(fragment: Fragment, requiresConnection: Boolean = false, animated: Boolean = true) {
        val fragmentToRemove = findFragmentToRemove()
        addFragmentToContainer(
            containerId = fragmentContainerId,
            fragment = fragment,
            fragmentToRemove = fragmentToRemove,
            requiresConnection = requiresConnection,
            animated = animated
        )
    }

    /**
     * Unlike the tagged overload, this path does not check resumed. It only bails out when a
     * connection is required and missing, in which case checkConnection may already have shown an
     * alert.
     */
    private fun addFragmentToContainer(
        @IdRes containerId: Int,
        fragment: Fragment,
        fragmentToRemove: Fragment?,
        requiresConnection: Boolean,
        animated: Boolean = true
    ) {
        if (requiresConnection && !checkConnection()) {
            return
        }

        // The popup removal is committed in its own transaction without a back stack entry.
        // Popping the new fragment therefore does not bring the popup back.
        if (fragmentToRemove != null) {
            supportFragmentManager.beginTransaction()
                .remove(fragmentToRemove)
                .commit()
        }

        (if (animated) getAnimatedTransaction() else supportFragmentManager.beginTransaction())
            .setReorderingAllowed(true)
            .add(containerId, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Tagged push used by most navigation methods. The tag names the back stack entry and,
     * together with clearExisting, lets a screen already in the stack be replaced instead of
     * duplicated.
     */
    protected open fun addFragment(
        fragment: Fragment,
        tag: String?,
        clearExisting: Boolean = false,
        requiresConnection: Boolean = false,
        alternateTag: String? = null,
        animated: Boolean = true
    ) {
        val fragmentToRemove = findFragmentToRemove()
        addFragmentToContainer(
            containerId = fragmentContainerId,
            fragment = fragment,
            fragmentToRemove = fragmentToRemove,
            tag = tag,
            clearExisting = clearExisting,
            requiresConnection = requiresConnection,
            alternateTag = alternateTag,
            animated = animated
        )
    }

    /**
     * Returns silently while the activity is paused, so navigation requested in the background is
     * dropped.
     */
    private fun addFragmentToContainer(
        @IdRes containerId: Int,
        fragment: Fragment,
        fragmentToRemove: Fragment?,
        tag: String?,
        clearExisting: Boolean,
        requiresConnection: Boolean,
        alternateTag: String? = null,
        animated: Boolean = true
    ) {
        if (resumed.not()) {
            return
        }

        // Login screens get the reconnection message, and every other fragment gets the generic
        // no-internet message.
        if (requiresConnection) {
            if (!checkConnection(
                    if (fragment is BaseLoginFragment<*, *>)
                        I18N["LOBBY_RECONNECTION_CANNOT_CONNECT"]
                    else
                        I18N["LOBBY_NO_INTERNET_MESSAGE"]
                )
            ) {
                return
            }
        }

        var currentFragmentToRemove: Fragment? = fragmentToRemove

        // The match key is alternateTag when given, else tag. When both are null, the first
        // fragment from the top with a null tag is the match.
        if (clearExisting) {
            val isInBackStack = supportFragmentManager.getFilteredFragments().reversed()
                .any { it.tag == (alternateTag ?: tag) }
            if (isInBackStack) {
                // remove fragments from the top down to the one with the same tag
                for (existingFragment in supportFragmentManager.getFilteredFragments().reversed()) {
                    supportFragmentManager.beginTransaction()
                        .remove(existingFragment)
                        .commit()
                    if (existingFragment.tag == (alternateTag ?: tag)) {
                        break
                    }
                }
            }

            // If the popup fragment is no longer added, it is cleared, so the final transaction
            // does not try to remove it again.
            if (currentFragmentToRemove != null && !currentFragmentToRemove.isAdded) {
                currentFragmentToRemove = null
            }
        }

        (if (animated) getAnimatedTransaction() else supportFragmentManager.beginTransaction())
            .setReorderingAllowed(true)
            .add(containerId, fragment, alternateTag ?: tag)
            .apply {
                // Here the popup removal is part of the back-stack transaction. Popping this entry
                // adds the popup fragment back, unlike the untagged overload.
                if (currentFragmentToRemove != null) {
                    remove(currentFragmentToRemove)
                }
            }.addToBackStack(tag)
            .commit()
    }

    /**
     * By default it clears the back stack and makes the fragment the new root. requiresResumed =
     * true lets it run while the activity is paused.
     */
    fun replaceFragment(
        fragment: Fragment,
        requiresResumed: Boolean = false,
        clearBackStack: Boolean = true,
        requiresConnection: Boolean = false,
        animated: Boolean = true
    ) {
        val fragmentToRemove = findFragmentToRemove()
        replaceFragmentInContainer(
            containerId = fragmentContainerId,
            fragment = fragment,
            fragmentToRemove = fragmentToRemove,
            clearBackStack = clearBackStack,
            requiresConnection = requiresConnection,
            requiresResumed = requiresResumed,
            animated = animated
        )
    }

    /**
     * The connection check runs before the paused check, and checkConnection itself only shows its
     * alert while resumed.
     */
    private fun replaceFragmentInContainer(
        @IdRes containerId: Int,
        fragment: Fragment,
        fragmentToRemove: Fragment?,
        clearBackStack: Boolean,
        requiresConnection: Boolean,
        requiresResumed: Boolean,
        animated: Boolean = true
    ) {
        if (requiresConnection && !checkConnection()) {
            return
        }

        // Skipped when paused unless the caller forces it. For example, openHome passes
        // requiresResumed = true, so returning to home works even from the background.
        if (!resumed && !requiresResumed) {
            return
        }
        var currentFragment: Fragment? = fragmentToRemove

        if (clearBackStack) {
            // POP_BACK_STACK_INCLUSIVE with a null name pops every entry. The pop is only queued
            // and runs when the following transaction executes.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            // A popup fragment that is no longer added is dropped from the removal, as in the
            // tagged add path.
            if (currentFragment != null && !currentFragment.isAdded) {
                currentFragment = null
            }
        }

        (if (animated) getAnimatedTransaction() else supportFragmentManager.beginTransaction())
            .setReorderingAllowed(true)
            .replace(containerId, fragment)
            .apply {
                // commitNowAllowingStateLoss runs the replace synchronously and does not throw
                // after state has been saved. Because it adds no back stack entry, the new
                // fragment becomes the root.
                if (currentFragment != null) {
                    remove(currentFragment)
                }
            }.commitNowAllowingStateLoss()
    }

    /**
     * Wraps a SubmenuContainerFragment built for the given menu parent and style id. It always
     * uses clearExisting = true, so an entry with the same tag already in the stack is removed
     * before the new one is added. It never requires a connection.
     */
    protected fun baseShowMenuFragment(
        parent: MenuParent,
        id: String?,
        showBack: Boolean = false,
        showSearch: Boolean = true,
        showClose: Boolean = false,
        clearStack: Boolean = false,
        tag: String? = null,
        title: String? = null,
        animated: Boolean = true
    ) {
        addFragment(
            SubmenuContainerFragment.newInstance(
                arguments = SubmenuContainerFragment.createArguments(
                    parent = parent,
                    menuItemStyleId = id,
                    withBackButton = showBack,
                    withMyAccountButton = false,
                    withSettingsButton = false,
                    withInboxButton = false,
                    screenName = title
                )
            ),
            tag = tag,
            clearExisting = true,
            requiresConnection = false,
            animated = animated
        )
    }

    /**
     * Opens the MORE menu for the item's style id, with the screen name "more".
     */
    protected fun baseShowMoreMenuFragment(menuItemStyle: MenuItemWrapperStyle, tag: String? = null, animated: Boolean = true) {
        baseShowMenuFragment(
            parent = MenuParent.MORE,
            id = menuItemStyle.id,
            tag = tag,
            title = "more",
            animated = animated
        )
    }

    /**
     * Always returns the connectivity result. The alert is shown only while resumed, so a
     * background caller gets false without any UI. The default message is looked up from I18N on
     * each call.
     */
    fun checkConnection(messageOnError: String = I18N["LOBBY_NO_INTERNET_MESSAGE"]): Boolean {
        val hasConnection = AndroidUtils.hasConnection(this)
        if (!hasConnection) {
            if (resumed) {
                Alert.builder()
                    .requestId(1)
                    .positiveButton(I18N["LOBBY_POPUP_CLOSE"])
                    .message(messageOnError)
                    .show(supportFragmentManager, null)
            }
        }
        return hasConnection
    }

    /**
     * Picks the fragment in the popup container, but only when it is added and is not a
     * ToasterDialog. Toasts therefore survive navigation, and every other popup is dismissed by
     * it.
     */
    private fun findFragmentToRemove(): Fragment? {
        val fragment = supportFragmentManager.findFragmentById(popupFragmentContainerId)

        return if (fragment != null && fragment.isAdded && fragment !is ToasterDialog) {
            fragment
        } else {
            null
        }
    }

    /**
     * Clears everything, then installs the given fragments as a new stack. The main container's
     * fragment is removed synchronously with commitNow, while the popup container's fragment is
     * removed asynchronously.
     */
    protected fun replaceAllFragments(vararg fragments: Fragment) {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        var fragment = supportFragmentManager.findFragmentById(fragmentContainerId)
        if (fragment != null) {
            supportFragmentManager
                .beginTransaction()
                .setAllowOptimization(true)
                .remove(fragment)
                .commitNow()
        }

        fragment = supportFragmentManager.findFragmentById(popupFragmentContainerId)
        if (fragment != null) {
            supportFragmentManager
                .beginTransaction()
                .setAllowOptimization(true)
                .remove(fragment)
                .commit()
        }

        // The first fragment is committed without a back stack entry, so it becomes the root. Each
        // later one is committed with an entry. For (A, B, C), back from C returns to B, then to
        // A. setAllowOptimization is the deprecated name for setReorderingAllowed.
        for (index in fragments.indices) {
            val currentFragment = fragments[index]
            val transaction = supportFragmentManager.beginTransaction().setAllowOptimization(true)
                .replace(fragmentContainerId, currentFragment)
            if (index > 0) {
                transaction.replace(fragmentContainerId, currentFragment).addToBackStack(null)
            }
            transaction.commit()
        }
    }

    override fun provideFragmentManager(): FragmentManager = supportFragmentManager

    /**
     * Pops the top screen, then finishes the activity when the back stack count equals
     * minimalBackStackEntryCount.
     */
    override fun onCloseScreen() {
        supportFragmentManager.popBackStack()

        if (supportFragmentManager.backStackEntryCount == minimalBackStackEntryCount) {
            finish()
        }
    }

    /**
     * Every click is offered to all five delegates first, whatever its request code. The switch
     * below then handles the request codes this activity owns. Codes not listed reach only the
     * delegates.
     */
    override fun onAlertButtonClicked(requestCode: Int, buttonId: Int, bundle: Bundle?) {
        reconnectionDelegate.onAlertButtonClicked(requestCode, buttonId, bundle)
        realityCheckDelegate.onAlertButtonClicked(requestCode, buttonId, bundle)
        waitingMessagesDelegate.onAlertButtonClicked(requestCode, buttonId, bundle)
        windowSessionDelegate.onAlertButtonClicked(requestCode, buttonId, bundle)
        gameDownloadConnectivityDelegate.onAlertButtonClicked(requestCode, buttonId, bundle)

        when (requestCode) {
            // age verification
            47 -> if (buttonId == 108) {
                // Button 108 on the age check ends the process at once, without the normal finish
                // path. Any other button shows the GDPR dialog and records the age as verified.
                exitProcess(0)
            } else {
                middleLayer.lobby.commonDialogs.showGDPR(this)
                settings.isAgeVerified = true
            }
            // share application
            50 -> if (buttonId == 107) {
                // Only button 107 shares. Any other button on request 50 does nothing.
                shareApplication()
            }
            // GDPR
            52 -> settings.isGdprVerified = true
            // rate my app
            57 -> middleLayer.rateMyAppController.onAlertButtonClicked(requestCode, buttonId, bundle)
            // logout confirmation
            103 -> if (buttonId == 0) {
                // Logout runs in lifecycleScope, so it is cancelled if the activity is destroyed
                // first. Only button 0 on request 103 triggers it.
                lifecycleScope.launch(EmptyCoroutineContext) {
                    logoutOnAlert(Logger)
                }
            }
            // temporary age confirmation
            68 -> onConfirmAgeAlertClick(buttonId)
            // user policy
            69 -> settings.isUserPolicyDialogShown = true
            // application system settings
            70 -> if (buttonId == 107) {
                // Only button 107 opens the app's page in system settings.
                AndroidUtils.openApplicationSystemSettings(this)
            }
        }
    }

    /**
     * Every URL from an alert opens through the lobby with an empty title, whatever the request
     * code.
     */
    override fun onAlertUrlClicked(requestCode: Int, url: String) {
        middleLayer.lobby.openUrl(this, ExternalPageParams(url, ""))
    }

    /**
     * The three reconnection callbacks do nothing here. Subclasses override them as needed.
     */
    override fun onReconnected(dialogShown: Boolean) {
    }

    override fun onFailedToReconnect() {
    }

    override fun onReconnectionDialogClose() {
    }

    override fun getContext(): Context = this

    /**
     * Default answers for the server-message and free-spin checks. Subclasses can override them to
     * suppress messages on particular screens.
     */
    override fun shouldSkipMessage(): Boolean {
        return false
    }

    override fun canShowWaitingMessages(): Boolean {
        return true
    }

    override fun allowShowFSB2Dialog(): Boolean {
        return true
    }

    /**
     * Does nothing unless the licensee enables sharing. The dialog image comes from the
     * "imageview:dialog_image" entry of the "popup_shared:share_dialog" style.
     */
    override fun showShareDialog() {
        if (repository.configs.licenseeSettings.isShareEnabled) {
            val styleOfInvitationDialog = middleLayer.lobbyRepository.commonStyles.getConfigStyle("popup_shared:share_dialog")
            val commonDialogs = middleLayer.lobby.commonDialogs
            val imagePath = styleOfInvitationDialog?.getStyleByKey("imageview:dialog_image")?.imageUrl

            commonDialogs.showShareDialog(this, imagePath!!)
        }
    }

    private fun shareApplication() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        val message = I18N["SHARE_DIALOG_INVITE_MESSAGE"]
        // The localized invite message is used as a format string, with the configured share path
        // filling its placeholder. Html.fromHtml turns the result into styled text for EXTRA_TEXT.
        val text = String.format(message, middleLayer.repository.configs.defaultURLs.sharePath)
        shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(text))
        shareIntent.type = "text/html"
        // Wrapping the intent in a chooser makes the user pick the target app each time, under the
        // localized title.
        startActivity(Intent.createChooser(shareIntent, I18N["SHARE_DIALOG_INVITE_TITTLE"]))
    }

    /**
     * On button 107, runs any game parked by runGameWithParams, then marks the temporary
     * verification done. Other buttons leave the parked params in place and the verification
     * pending.
     */
    private fun onConfirmAgeAlertClick(buttonId: Int) {
        if (buttonId == 107) {
            middleLayer.temporaryAgeVerification.gameParams?.let {
                middleLayer.runGame(this, it)
            }
            middleLayer.temporaryAgeVerification.setVerified()
        }
    }

    override fun runGameWithParams(gameParams: LaunchGameParams) {
        // A copy is stored before any check, so a game held back for age confirmation can still be
        // relaunched later through runGameWithLastLaunchGameParams.
        lastLaunchGameParams = gameParams.copy()

        // Only non-real-mode launches wait for temporary age verification. The params are parked
        // on temporaryAgeVerification and run later by onConfirmAgeAlertClick, which handles
        // request code 68. Real-mode launches run at once.
        if (gameParams.isRealMode.not() && middleLayer.temporaryAgeVerification.needToVerify()) {
            middleLayer.temporaryAgeVerification.gameParams = gameParams
            middleLayer.lobby.commonDialogs.showConfirmAgeDialog(this)
        } else {
            middleLayer.runGame(this, gameParams)
        }
    }

    /**
     * Does nothing when no params are stored. A non-null flag overwrites skipBrokenGameCheck on
     * the stored copy before relaunching, and runGameWithParams then stores a fresh copy.
     */
    override fun runGameWithLastLaunchGameParams(skipBrokenGameCheck: Boolean?) {
        lastLaunchGameParams?.let { gameParams ->
            skipBrokenGameCheck?.let { gameParams.skipBrokenGameCheck = it }
            runGameWithParams(gameParams)
        }
    }

    /**
     * Resolves the game from the lobby repository. A live mock game is built only when the game is
     * unknown and needGameLogin is true. An unknown game without login falls through to the main
     * screen.
     */
    override fun runGameForReal(gameId: String, analyticsParams: Map<String, String>, needGameLogin: Boolean) {
        var gameInfoForRealPlay = middleLayer.lobbyRepository.getLobbyGame(gameId)

        if (gameInfoForRealPlay == null && needGameLogin) {
            gameInfoForRealPlay = LobbyGameInfo.liveMockGameInfo(gameId, middleLayer.lobby.getIntegrationType(GameInfo.GameTechnology.LIVE))
        }

        // Every navigation below needs the activity to implement ICommonNavigator. Otherwise a
        // found game leads to nothing, and goToMainScreen is skipped through the safe call.
        val commonNavigator = if (this is ICommonNavigator) this else null

        if (gameInfoForRealPlay != null) {
            when {
                commonNavigator == null -> {}
                // An installed game, or one with one-click launch enabled, runs straight away in
                // real mode. Anything else opens the game details, using the "{game_source}"
                // analytics entry as the source.
                middleLayer.gameLayer.getGameState(gameInfoForRealPlay) == GameState.Installed ||
                    middleLayer.gamesRepository.isOneClickGameLaunchEnabled(gameInfoForRealPlay) ->
                    commonNavigator.runGame(
                        LaunchGameParams(
                            gameId = gameId,
                            gameInfo = gameInfoForRealPlay,
                            isRealMode = true,
                            analyticsParams = analyticsParams
                        )
                    )
                else -> {
                    commonNavigator.showGameDetailsForce(gameInfoForRealPlay, null, analyticsParams["{game_source}"]!!)
                }
            }
        } else {
            commonNavigator?.goToMainScreen()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Nuvei gets the first chance. When it reports the result as handled, neither super nor
        // the other consumers see it.
        if (Nuvei.instance.handleActivityResult(requestCode, resultCode, data)) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
        middleLayer.userService.onActivityResult(requestCode, resultCode, data)

        // After the user service, the fragment tagged "loginFragment" receives the result
        // directly, if it exists.
        val loginFragment = supportFragmentManager.findFragmentByTag("loginFragment")
        loginFragment?.onActivityResult(requestCode, resultCode, data)
        // Request code 513 clears ServerNotificationBlocker's block on bonus messages and reality
        // checks.
        if (requestCode == 513) {
            ServerNotificationBlocker.bonusMessagesAndRealityCheckBlocked = false
        }
    }

    override fun lockBackButton(isLock: Boolean) {
        isBackButtonLocked = isLock
    }

    override fun popToMain() {
        popToMainScreen()
    }

    /**
     * Three routes. Pages that hide engagement messages go to the lobby's opener. Deposit URLs go
     * to showDeposit. All others are resolved by openUrlWithMode, whose callback pushes an
     * ExternalPageFragment that requires a connection.
     */
    override fun openUrl(pageParams: ExternalPageParams) {
        if (pageParams.hideIMSEngagementMessages) {
            middleLayer.lobby.openUrl(this, pageParams.copy())
        } else if (middleLayer.getUrls.isDepositUrl(pageParams.url)) {
            showDeposit()
        } else {
            Utils.openUrlWithMode(
                context = this,
                urls = middleLayer.getUrls,
                rawUrl = pageParams.url,
                clientType = repository.configs.licenseeSettings.clientType,
                params = pageParams.urlParams.toMap() as Map<String, String>,
            ) { pageUrl, scope, pageName ->
                val params = pageParams.copy(url = pageUrl, fragmentScope = scope, statisticsPageName = pageName)
                addFragment(ExternalPageFragment.forParams(params), true)
            }
        }
    }

    /**
     * Any string starting with "http", https included, goes through openUrlWithMode in Browser
     * mode. Other schemes go to the system browser selector. Any exception, such as a missing
     * activity for the intent, is logged rather than thrown.
     */
    override fun openUrlInBrowser(url: String) {
        try {
            if (url.startsWith("http")) {
                Utils.openUrlWithMode(
                    context = this,
                    urls = null,
                    rawUrl = url,
                    clientType = repository.configs.licenseeSettings.clientType,
                    mode = OpenMode.Browser
                )
            } else {
                openUrlInBrowserBySystem(Uri.parse(url))
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * Builds a selector for a browsable main activity on API 33 and later, or for the app-browser
     * category before that. It carries the URI as data, so the chosen browser opens it.
     */
    private fun openUrlInBrowserBySystem(uri: Uri) {
        val selectorIntent: Intent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_BROWSABLE)
            } else {
                @Suppress("DEPRECATION")
                Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER)
            }
        selectorIntent.data = uri
        startActivity(selectorIntent)
    }

    /**
     * If the item needs login, shows login with a MenuItemAction for the item's id and stops. A
     * null id or null action URL ends the call silently. Deposit URLs go to showDeposit instead of
     * the callback.
     */
    fun addExternalPageFragment(
        menuItemStyle: MenuItemWrapperStyle,
        showFragmentCallback: (String, Boolean, String) -> Unit
    ) {
        if (middleLayer.userService.isLoginRequiredFor(menuItemStyle)) {
            val id = menuItemStyle.id ?: return
            showLogin(MenuItemAction(id))
            return
        }
        val url = menuItemStyle.menuItemWrapperAction?.url ?: return
        // The callback receives the URL, whether the item id is "deposit_button", and the
        // localized item name, or an empty string when the item has no name.
        val isDeposit = menuItemStyle.id == "deposit_button"
        val screenTitle = menuItemStyle.name?.let { I18N[it] } ?: ""
        if (middleLayer.getUrls.isDepositUrl(url)) {
            showDeposit()
        } else {
            showFragmentCallback(url, isDeposit, screenTitle)
        }
    }

    /**
     * The resolved page is pushed tagged with initialMenuElement and with clearExisting = true.
     * Opening the same menu entry again removes the earlier instance and everything above it.
     */
    override fun showExternalPage(menuItemStyle: MenuItemWrapperStyle, initialMenuElement: String?, showBack: Boolean) {
        addExternalPageFragment(menuItemStyle) { url, isDeposit, screenTitle ->
            Utils.openUrlWithMode(
                this,
                middleLayer.getUrls,
                url,
                middleLayer.repository.configs.licenseeSettings.clientType,
            ) { pageUrl, scope, pageName ->
                addFragment(
                    ExternalPageFragment.forUrl(
                        screenTitle,
                        pageUrl,
                        isDeposit,
                        showBack = showBack,
                        scope = scope,
                        pageName = pageName
                    ),
                    initialMenuElement,
                    clearExisting = true,
                    requiresConnection = true
                )
            }
        }
    }

    /**
     * Pushes a page with the given title and URL, without a tag and without a connection check.
     */
    override fun showExternalPage(title: String, url: String) {
        addFragment(ExternalPageFragment.forUrl(title, url, true, true))
    }

    override fun handleWebViewScheme(url: String) {
        Utils.openUrlWithMode(this, rawUrl = url, clientType = repository.configs.licenseeSettings.clientType)
    }

    /**
     * Finishes this activity after starting the splash screen, passing whether maintenance should
     * be checked.
     */
    fun startSplashScreen(checkMaintenance: Boolean) {
        val intent = Intent(this, SplashScreenActivity::class.java)
        intent.putExtra("checkMaintenance", checkMaintenance)
        startActivity(intent)
        finish()
    }

    /**
     * Unlike startSplashScreen, this activity stays in the task underneath the update screen.
     */
    fun startForceUpdateScreen() {
        val intent = Intent(this, UpdateActivity::class.java)
        intent.putExtra("is_force", true)
        startActivity(intent)
    }

    /**
     * A configured my-account item whose action is OpenUrl opens as an external page tagged with
     * its id. Otherwise the account menu opens, with tabs kept when the inbox is enabled.
     */
    override fun showMyAccountFromHeader() {
        val menuItem = middleLayer.repository.menuConfig.getMenuItemStyleById("menu_app_element:my_account")
        if (menuItem != null && menuItem.menuItemWrapperAction?.actionType == ActionType.OpenUrl) {
            showExternalPage(menuItem, menuItem.id)
            return
        }
        val isNotHideTabs = middleLayer.repository.configs.licenseeSettings.inboxEnabled
        showMenuMyAccount(isNotHideTabs = isNotHideTabs)
    }

    /**
     * Does nothing by default. The ProcessDeepLink menu action passes its URL here for subclasses
     * to handle.
     */
    open fun handleDeepLinkFromString(link: String) {}

    /**
     * Moves accessibility focus to the status bar's first child, but only when that child is a
     * ViewGroup.
     */
    fun setFocusOnTopElement() {
        timeStatusBarView?.getChildAt(0)?.let {
            if (it is ViewGroup) {
                it.performAccessibilityFocus()
            }
        }
    }

    /**
     * Sets the enter, exit, pop-enter and pop-exit animations: new screens slide in while the old
     * one fades out, and popping fades the old screen back in while the top slides out.
     */
    private fun getAnimatedTransaction(): FragmentTransaction =
        supportFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.slide_in,
            R.anim.alpha_from_one_to_zero,
            R.anim.alpha_from_zero_to_one,
            R.anim.slide_out
        )

    /**
     * Refreshes the session timer and visibility for the current login state, then sets the time
     * offset.
     */
    fun checkServerTimeSetting() {
        timeStatusBarView?.setSessionTimerState(userService.userState.isLoggedIn, userService.lastUserSessionStartTime)

        timeStatusBarView?.setVisibility(middleLayer.repository.regulationConfig.panelConfig, userService.userState.isLoggedIn)

        // When the timer is server-based and the user is logged in, the offset is asked from the
        // gateway on the IO dispatcher and then applied on the main thread.
        if (userService.userState.isLoggedIn && middleLayer.repository.regulationConfig.panelConfig.timer.isTimeBasedOnServer) {
            // lifecycleScope starts on the main thread and suspends at withContext. The cached
            // offset from the block below is therefore applied first, and the fetched offset
            // replaces it when the IO call returns.
            lifecycleScope.launch(EmptyCoroutineContext) {
                val serverTimeOffset = withContext(Dispatchers.IO + Job()) {
                    umsService.getServerTimeOffset()
                }
                timeStatusBarView?.setTimeOffset(serverTimeOffset)
            }
        }

        // Applies only when both the licensee and the user's setting enable server time. Logged-in
        // users get umsService's cached offset, and logged-out users a default
        // ServerTimeOffsetInfo.
        if (middleLayer.repository.configs.licenseeSettings.statusBar.isServerTimeEnabled) {
            if (settings.isServerTimeEnabled) {
                if (userService.userState.isLoggedIn) {
                    timeStatusBarView?.setTimeOffset(umsService.serverTimeOffsetValue)
                } else {
                    timeStatusBarView?.setTimeOffset(ServerTimeOffsetInfo())
                }
            }
        }
    }

    /**
     * Does nothing here. Subclasses override it.
     */
    override fun processDeepLink(isAuto: Boolean) {
    }

    /**
     * Dispatches a menu tap on the action type. A null action or an unlisted type does nothing.
     * Most screen actions call the navigator methods with their interface default arguments.
     */
    override fun handleMenuAction(menuItemStyle: MenuItemWrapperStyle, url: String?) {
        when (menuItemStyle.menuItemWrapperAction?.actionType) {
            ActionType.OpenUrl -> showExternalPage(menuItemStyle, url)
            ActionType.Home -> openHome(false)
            ActionType.OpenMyGames -> openMyGames(true, true)
            ActionType.OpenBingoLobby -> showBingoLobby()
            ActionType.OpenSportsWrapper -> openKambiSportsWrapper()
            ActionType.OpenPromotions -> openPromotion(menuItemStyle)
            ActionType.Logout -> showLogoutConfirmationDialog()
            ActionType.VirtualCard -> showVirtualCardDialog()
            ActionType.OpenOnlineXclub -> showExternalPage(menuItemStyle, url, false)
            ActionType.OpenMenuMyAccount -> showMenuMyAccount(menuItemStyle.id)
            ActionType.ShareApp -> showShareDialog()
            // Logged-in users go straight to the cashier. Others see login with OpenDeposit as the
            // after-login action.
            ActionType.OpenCashier -> if (middleLayer.userService.userState.isLoggedIn) showDeposit() else showLogin(OpenDeposit)
            // Google Play builds show the configured external page. Other builds show the native
            // more-apps screen.
            ActionType.OpenMoreApps, ActionType.OpenExternalAppsScreen -> if (AppUtils.isGooglePlayBuild(this)) {
                showExternalPage(menuItemStyle, url)
            } else {
                showMoreAppsScreen()
            }
            ActionType.OpenMore -> baseShowMoreMenuFragment(menuItemStyle)
            ActionType.ProcessDeepLink -> menuItemStyle.menuItemWrapperAction?.url?.let { handleDeepLinkFromString(it) }
            ActionType.OpenFreeSpins -> showFreeSpinsDialog()
            ActionType.OpenChangeLocation -> startActivity(SingleAppSelectorActivity.createIntentOnRegionChange(this))
            else -> {}
        }
    }

    /**
     * With an external cashier and a working connection, the URL is fetched on IO and opened in
     * the browser, and fetch errors are logged. If either condition fails, the deposit page opens
     * in-app instead, with a back button and without deposit or search buttons.
     */
    fun showDeposit(depositUrlType: UrlType, screenTitle: String) {
        if (repository.configs.licenseeSettings.isExternalCashier && checkConnection()) {
            lifecycleScope.launch(EmptyCoroutineContext) {
                try {
                    val depositUrl = withContext(Dispatchers.IO + Job()) {
                        middleLayer.getUrls.getUrl(depositUrlType)
                    }
                    openUrlInBrowser(depositUrl)
                } catch (e: Exception) {
                    Logger.e(e)
                }
            }
            return
        }
        Utils.openUrlWithMode(
            this,
            middleLayer.getUrls,
            depositUrlType.id,
            middleLayer.repository.configs.licenseeSettings.clientType,
        ) { url, _, pageName ->
            val builder = ExternalPageFragment.builderWithBack()
            builder.title = screenTitle
            addFragment(builder.withUrl(url).withPageName(pageName).noDepositButton().noSearch().build())
        }
    }

    /**
     * Pushes the automatic game management screen untagged, with no connection check.
     */
    fun showGameManagementAutoScreen() {
        addFragment(GameManagementAutoFragment.newInstance())
    }

    /**
     * Pushes the manual game management screen tagged with the initial menu element, without
     * clearing any existing entry.
     */
    override fun showGameManagementScreen(isNotHideTabs: Boolean, initialMenuElementId: String?, animated: Boolean) {
        addFragment(
            fragment = GameManagementManualFragment.newInstance(isNotHideTabs),
            tag = initialMenuElementId,
            animated = animated
        )
    }

    /**
     * With web forgot-password enabled, the FORGOT URL opens in-app, falling back to NOT_SPECIFIED
     * when no scope is resolved. Otherwise the native screen is pushed with a required connection.
     */
    override fun showForgotPasswordScreen(gameInfoForRealPlay: GameInfo?, subHeaderMessage: String?) {
        if (middleLayer.repository.configs.licenseeSettings.isWebForgotPasswordEnabled) {
            Utils.openUrlWithMode(
                this,
                middleLayer.getUrls,
                UrlType.FORGOT.id,
                middleLayer.repository.configs.licenseeSettings.clientType,
            ) { url, scope, pageName ->
                val builder = ExternalPageFragment.builder()
                builder.title = I18N["LOBBY_FORGOT_PASSWORD_SCREEN_TITLE"]
                addFragment(
                    builder.withUrl(url)
                        .withPageName(pageName)
                        .withScope(scope ?: FragmentScope.NOT_SPECIFIED)
                        .noSearch()
                        .build()
                )
            }
        } else {
            addFragment(ForgotPasswordFragment.newInstance(gameInfoForRealPlay, subHeaderMessage), true)
        }
    }

    /**
     * Passing clearBackStack = true pushes the wrapper with addFragment. Passing false goes
     * through replaceFragment, whose default pops the whole stack and makes the wrapper the root.
     * The same split appears in openHome, openMyGames, showBingoLobby and openPromotion.
     */
    override fun openKambiSportsWrapper(clearBackStack: Boolean, initialMenuElementId: String?, animated: Boolean) {
        val kambiSportsWrapperFragment = KambiSportsWrapperFragment.create()
        if (clearBackStack) {
            addFragment(
                fragment = kambiSportsWrapperFragment,
                tag = initialMenuElementId,
                clearExisting = false,
                requiresConnection = true,
                alternateTag = null,
                animated = animated
            )
        } else {
            replaceFragment(
                fragment = kambiSportsWrapperFragment,
                requiresConnection = true,
                animated = animated
            )
        }
    }

    /**
     * Returns false and changes nothing when neither a main screen nor a sports wrapper is in the
     * stack. Otherwise it queues one pop per fragment above the topmost such screen. For example,
     * [Main, Search, Page] queues two pops and returns true.
     */
    fun popToMainScreen(): Boolean {
        // Runs the queued transactions first, so the checks and the fragment list see committed
        // state rather than pending transactions.
        supportFragmentManager.executePendingTransactions()
        if (!supportFragmentManager.isMainScreenInBackStack() && !supportFragmentManager.isSportsWrapperFragmentInBackStack()
        ) {
            return false
        }

        supportFragmentManager
            .getFilteredFragments()
            .reversed()
            .forEach { fragment ->
                when (fragment) {
                    is MainScreenFragment, is MainScreenWithTabsFragment, is BaseSportsWrapperFragment -> return true
                    else -> supportFragmentManager.popBackStack()
                }
            }
        return true
    }

    fun createMainScreenFragment(): Fragment {
        // A fixed categories section selects the tabbed main screen. Otherwise MainScreenFragment
        // is used, with search hidden unless the filter mode is FILTERS.
        val fixedCategoriesBar = middleLayer.lobbyRepository.content.findFixedCategoriesSection() != null
        val hideSearch = middleLayer.gamesRepository.filterMode != FilterMode.FILTERS
        return if (fixedCategoriesBar) {
            MainScreenWithTabsFragment.newInstance()
        } else {
            val builder: BaseHeaderFragment.Builder<MainScreenFragment> = MainScreenFragment.Builder()
            if (hideSearch) {
                builder.noSearch()
            }
            builder.build()
        }
    }

    override fun openHome(clearBackStack: Boolean, initialMenuElementId: String?, animated: Boolean) {
        // Dismisses open alerts first, except those marked to survive logout, so they do not stay
        // over the home screen.
        removeAllAlertDialogFragments()
        if (clearBackStack) {
            addFragment(
                fragment = createMainScreenFragment(),
                tag = initialMenuElementId,
                clearExisting = false,
                requiresConnection = false,
                alternateTag = null,
                animated = animated
            )
        } else {
            replaceFragment(
                fragment = createMainScreenFragment(),
                requiresResumed = true,
                animated = animated
            )
        }
    }

    /**
     * Requires a connection. Chat then opens as the in-app activity, as an external page for the
     * EXTERNAL_CHAT URL id, as nothing, or, for a live agent, in the browser after the URL is
     * fetched on IO.
     */
    override fun openChat() {
        if (!checkConnection()) return

        when (repository.configs.licenseeSettings.chat.type) {
            ChatType.BRALEVO -> ChatActivity.start(this)

            ChatType.EXTERNAL ->
                openUrl(
                    ExternalPageParams(
                        url = UrlType.EXTERNAL_CHAT.id,
                        title = I18N["LOBBY_CHAT_WINDOW_HEADER_TITLE"],
                    )
                )

            ChatType.NONE -> {}

            ChatType.LIVE_AGENT -> lifecycleScope.launch(EmptyCoroutineContext) {
                try {
                    val chatUrl = withContext(Dispatchers.IO + Job()) {
                        middleLayer.getUrls.getUrl(UrlType.EXTERNAL_CHAT)
                    }
                    openUrlInBrowser(chatUrl)
                } catch (e: Exception) {
                    Logger.e(e)
                }
            }
        }
    }

    /**
     * Requires a connection before starting the inbox activity with the optional award id.
     */
    override fun openInbox(awardId: String?) {
        if (!checkConnection()) return

        InboxActivity.start(this, awardId)
    }

    /**
     * Fetches the page URL on IO, then pushes it as an external page, using an empty title when
     * none is given. Fetch errors are logged and no page opens.
     */
    override fun openImsPage(urlType: UrlType, screenTitle: String?) {
        lifecycleScope.launch(EmptyCoroutineContext) {
            try {
                val pageUrl = withContext(Dispatchers.IO + Job()) {
                    middleLayer.getUrls.getUrl(urlType)
                }
                showExternalPage(screenTitle.orEmpty(), pageUrl)
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
    }

    /**
     * The fragment is pushed tagged with the initial menu element, or it replaces the whole stack,
     * depending on clearBackStack.
     */
    override fun openMyGames(clearBackStack: Boolean, isNotHideTabs: Boolean, initialMenuElementId: String?, animated: Boolean) {
        val myGamesFragment = MyGamesFragment.newInstance(isNotHideTabs)
        if (clearBackStack) {
            addFragment(
                fragment = myGamesFragment,
                tag = initialMenuElementId,
                animated = animated
            )
        } else {
            replaceFragment(
                fragment = myGamesFragment,
                animated = animated
            )
        }
    }

    /**
     * Login hooks with empty bodies. Subclasses that support login override them.
     */
    override fun showAutoLogin(
        byFacebook: String?,
        byGoogle: String?,
        byApple: String?,
        screenTitleText: String?,
        bundle: Bundle?
    ) {
    }

    override fun showLogin(
        loginAction: AfterLoginAction,
        withoutPaymentFailedSnackbar: Boolean,
        errorMessageCode: String?,
        isNotHideTabs: Boolean
    ) {
    }

    /**
     * By default server messages and the connection snackbar are always allowed.
     */
    override fun canShowMessage(): Boolean = true

    override fun canShowConnectionSnackbar(): Boolean = true

    /**
     * Empty default hooks. Subclasses override them.
     */
    override fun launchApp(byHelpScreen: Boolean) {
    }

    override fun navigateToForceUpdateScreen() {
    }

    private fun removeAllAlertDialogFragments() {
        // Skips dialogs already being removed and those whose alert survives logout.
        // dismissAllowingStateLoss lets this run even after state has been saved.
        fragmentManagerHelper.getAllFragmentsByType(AlertDialogFragmentSupport::class.java).forEach {
            if (it.isRemoving.not() && !it.alert.surviveLogout) {
                it.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Shows the message with a single localized YES button, under request id 105 and the tag
     * "DialogError".
     */
    fun showErrorDialog(message: String) {
        Alert.builder()
            .requestId(105)
            .message(message)
            .positiveButton(I18N["LOBBY_POPUP_YES"])
            .show(supportFragmentManager, "DialogError")
    }

    /**
     * Runs the suspending overload in lifecycleScope, passing an IO context for its background
     * work.
     */
    fun showVirtualCardDialog() {
        lifecycleScope.launch(EmptyCoroutineContext) {
            showVirtualCardDialog(Dispatchers.IO + Job())
        }
    }

    /**
     * Shows the discovery dialog, then hides the loading dialog that showFreeSpinsDialog opened.
     */
    private fun onFreeSpinsResult(dataList: List<FreeSpinBonusDataParcelable>) {
        middleLayer.lobby.commonDialogs.showFSB2DiscoveryDialog(supportFragmentManager, dataList)
        middleLayer.lobby.hideLoadDialog(supportFragmentManager)
    }

    /**
     * Shows a loading dialog and asks for bonuses. The result arrives through freeSpinsObserver,
     * which calls onFreeSpinsResult.
     */
    fun showFreeSpinsDialog() {
        middleLayer.lobby.showLoadDialog(supportFragmentManager, I18N["LOBBY_POPUP_OBTAINING_BONUSES"])
        freeSpinsViewModel.getAvailableBonuses()
    }

    /**
     * Shows a no/logout confirmation under request 103. onAlertButtonClicked logs out when
     * buttonId is 0.
     */
    fun showLogoutConfirmationDialog() {
        Alert.builder()
            .requestId(103)
            .message(I18N["LOBBY_LOGOUT_MESSAGE"])
            .negativeButton(I18N["LOBBY_POPUP_NO"])
            .positiveButton(I18N["LOBBY_MENU_LOGOUT"])
            .show(supportFragmentManager, "LogoutConfirmationDialog")
    }

    /**
     * Pushes the about screen untagged, with no connection check.
     */
    override fun showAboutScreen() {
        addFragment(AboutFragment.newInstance())
    }

    /**
     * Search does nothing here. Subclasses override it.
     */
    override fun showSearch() {}

    override fun showMenuMyAccountFromNavigation(initialMenuElementId: String?, isNotHideTabs: Boolean) {
    }

    /**
     * Same push-or-replace split as openKambiSportsWrapper, but without a connection check.
     */
    override fun showBingoLobby(clearBackStack: Boolean, initialMenuElementId: String?, animated: Boolean) {
        val bingoLobbyFragment = BingoLobbyFragment.newInstance()
        if (clearBackStack) {
            addFragment(
                fragment = bingoLobbyFragment,
                tag = initialMenuElementId,
                clearExisting = false,
                requiresConnection = false,
                alternateTag = null,
                animated = animated
            )
        } else {
            replaceFragment(
                fragment = bingoLobbyFragment,
                animated = animated
            )
        }
    }

    override fun goToBingoScreen() {
    }

    /**
     * A connection is required only when the menu action carries a URL.
     */
    override fun openPromotion(
        menuItemStyle: MenuItemWrapperStyle,
        clearBackStack: Boolean,
        initialMenuElementId: String?,
        animated: Boolean
    ) {
        val menuItemWrapperAction = menuItemStyle.menuItemWrapperAction
        val promotionFragment = PromotionTabsFragment.newInstance(menuItemWrapperAction)
        if (clearBackStack) {
            addFragment(
                fragment = promotionFragment,
                tag = initialMenuElementId,
                requiresConnection = menuItemWrapperAction?.url != null,
                animated = animated
            )
        } else {
            replaceFragment(
                fragment = promotionFragment,
                requiresConnection = menuItemWrapperAction?.url != null,
                animated = animated
            )
        }
    }

    /**
     * The tag defaults to the localized my-account title. Because baseShowMenuFragment clears
     * existing entries, a second call without a title removes the earlier account menu and
     * everything above it before adding the new one.
     */
    fun showMenuMyAccount(
        initialMenuElementId: String? = null,
        isNotHideTabs: Boolean = false,
        title: String? = null,
        animated: Boolean = true,
        showBack: Boolean = true
    ) {
        baseShowMenuFragment(
            parent = MenuParent.ACCOUNT,
            id = initialMenuElementId ?: "menu_app_element:my_account",
            showBack = showBack,
            showSearch = false,
            showClose = true,
            clearStack = isNotHideTabs,
            tag = title ?: I18N["LOBBY_MY_ACCOUNT_SCREEN_TITLE"],
            title = I18N["LOBBY_MY_ACCOUNT_SCREEN_TITLE"],
            animated = animated
        )
    }

    /**
     * Both overloads choose the preview variant when the games repository's search mode is
     * WITH_GAMES_PREVIEW, and the plain search screen otherwise.
     */
    fun createSearchFragment(initialSearchValue: String?): SearchFragment =
        if (isGamePreviewSearch()) {
            SearchWithGamesPreviewFragment.newInstance(initialSearchValue)
        } else {
            SearchFragment.newInstance(initialSearchValue)
        }

    fun createSearchFragment(): SearchFragment =
        if (isGamePreviewSearch()) {
            SearchWithGamesPreviewFragment.newInstance()
        } else {
            SearchFragment.newInstance()
        }

    fun isGamePreviewSearch(): Boolean =
        middleLayer.gamesRepository.searchMode == SearchMode.WITH_GAMES_PREVIEW

    /**
     * Starts two collectors in lifecycleScope, one on user state and one on the
     * isServerTimeEnabled setting. Their upstream runs on IO, and an error is logged and ends that
     * collector.
     */
    fun observeServerTimeSetting() {
        userStateJob?.cancel()
        // distinctUntilChanged with LoggedInStateEquality drops user states that comparator treats
        // as equal to the previous one.
        userStateJob = userService.userStateFlow.distinctUntilChanged(LoggedInStateEquality()).onEach { }
            .flowOn(Dispatchers.IO)
            .onEach(ObserveServerTimeSettingUserStateCollector(this))
            .onCompletion { }
            .catch { throwable -> Logger.e(throwable) }
            .launchIn(lifecycleScope)

        serverTimeSettingJob?.cancel()
        // Watches the settings key "isServerTimeEnabled" and passes each change to
        // ObserveServerTimeSettingStringCollector along with this activity.
        serverTimeSettingJob = settings.observeChanges("isServerTimeEnabled")
            .flowOn(Dispatchers.IO)
            .onEach(ObserveServerTimeSettingStringCollector(this)).onCompletion { }
            .catch { throwable -> Logger.e(throwable) }
            .launchIn(lifecycleScope)
    }

    /**
     * Google Play builds open the MORE_APPS_PLAY page with an empty title. Other builds push the
     * native more-apps screen.
     */
    override fun showMoreAppsScreen() {
        if (AppUtils.isGooglePlayBuild(this)) {
            openImsPage(UrlType.MORE_APPS_PLAY, "")
        } else {
            addFragment(MoreAppsFragment.newInstance())
        }
    }

    companion object {
        /**
         * The bundle key used by onSaveInstanceState and onCreate for lastLaunchGameParams.
         */
        const val LAST_LAUNCH_GAME_PARAMS_KEY = "last_launch_game_params_key"

        /** Only a change of the logged-in flag counts as a new user state. */
        fun compareUserStates(old: UserState, new: UserState): Boolean = old.isLoggedIn == new.isLoggedIn

        /**
         * Notifies the last ScreenAnalyticsFragment and the last NavigableFragment in the filtered
         * fragment list. These can be two different fragments, and either call is skipped when no
         * fragment of that type exists.
         */
        fun handleBackStackChanged(activity: BaseActivity) {
            val fragmentManager = activity.supportFragmentManager
            (fragmentManager.getFilteredFragments().lastOrNull { it is ScreenAnalyticsFragment } as? ScreenAnalyticsFragment)
                ?.onScreenOpened()
            (fragmentManager.getFilteredFragments().lastOrNull { it is NavigableFragment } as? NavigableFragment)
                ?.onScreenOnTop()
        }
    }
}
