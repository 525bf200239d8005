/*
 * Builds a navigation header from a left, a center and a right row of views, and fills each row
 * with header elements chosen for the current screen. applyConfig resets the per-screen state and
 * maps each NavigationStyle to an element and a row. It also records which elements show only when
 * logged in or only when logged out, then calls generateViews to rebuild the rows and apply each
 * element's screen style. Collected flows keep login-dependent visibility, inbox badges and the
 * balance current. Most element views are created lazily on first use, styled from the default
 * header configuration and wired to forward clicks to the listener properties.
 */
package com.bralevo.unified.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.balance.getBalances
import com.bralevo.middle.model.config.lobby.style.NavigationStyle
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.menu.MenuMode
import com.bralevo.middle.model.menu.from
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.balancescope.BalanceScopeHelper
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.commons.model.filter.Visibility as FilterVisibility
import com.bralevo.unified.header.badged.ChatButtonView
import com.bralevo.unified.header.badged.InboxButtonView
import com.bralevo.unified.header.balance.BalanceButtonContainer
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.onClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlin.jvm.JvmOverloads

class HeaderViewImpl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : HeaderView(context, attrs) {

    /**
     * Resolved on first use from the application context, which must be a LobbyApplication or the
     * cast throws.
     */
    private val middle: MiddleLayer by lazy { (context.applicationContext as LobbyApplication).middleLayer }
    /**
     * Keyed by strings such as "navigation_bar_element:navigation_logo"; each lazily built view
     * looks up its own entry here.
     */
    private val defaultConfig by lazy { middle.repository.configs.headerDefaultConfigs }
    /**
     * Read once, so later menu config changes are not seen; viewForMode uses it to pick between
     * the real menu button and the empty placeholder.
     */
    private val menuMode by lazy { from(middle.repository.menuConfig.menuMode) }
    /**
     * Assigned in init from the inflated layout; generateViews empties and refills all three on
     * every rebuild.
     */
    private var leftContainer: LinearLayout
    private var centerContainer: LinearLayout
    private var rightContainer: LinearLayout

    private val inflater: LayoutInflater
    private val view: View
    private val settingsView: ImageView
    /**
     * Re-read from the repository on every access, so it can be null; the settings button is only
     * made visible when this style is visible.
     */
    private val settingsStyle: Style?
        get() =
            middle.repository.configs.headerDefaultConfigs["navigation_bar_element:navigation_settings"]
                ?.getStyleByKey("button:button_")

    /**
     * Inflated with leftContainer only for layout params; generateViews attaches it later at index
     * 0 of its row.
     */
    private val backButton: View by lazy {
        inflater.inflate(R.layout.header_view_back_button, leftContainer, false).apply {
            findViewById<View>(R.id.back_button_inner)?.applyButtonStyle(defaultConfig["navigation_bar_element:navigation_back"]?.getStyleByKey("button:button_"))
            setOnClickListener { backClickListener?.invoke() }
        }
    }

    /**
     * Created lazily, so the chat config is only read when CHAT is first placed or styled.
     */
    private val chatView: ChatButtonView by lazy {
        ChatButtonView(context).apply {
            defaultConfig["navigation_bar_element:navigation_chat"]?.getStyleByKey("chat_header_view:chat_view")?.let { applyStyle(it) }
            setOnClickListener { chatClickListener?.invoke() }
        }
    }

    /**
     * Placeholder used for MENU when the menu mode is not SIDE_BAR_MENU; it gets no style and no
     * click listener.
     */
    private val emptyMenuButton: View by lazy {
        inflater.inflate(R.layout.header_view_empty_menu_button, leftContainer, false)
    }

    /**
     * Unlike the other elements it is found in the inflated layout rather than created, and it
     * starts GONE; updateUserState decides when it shows.
     */
    private val inboxView: InboxButtonView by lazy {
        (view.findViewById<InboxButtonView>(R.id.btn_inbox)).apply {
            defaultConfig["navigation_bar_element:navigation_inbox"]?.let {
                applyStyle(it)
            }
            setOnClickListener { inboxClickListener?.invoke() }
            visibility = GONE
        }
    }

    /**
     * Both getters return buttons owned by userControlView, so placing LOGIN or REGISTER in a row
     * detaches that button from the user control view.
     */
    private val loginButton: TextView
        get() = userControlView.loginButton

    private val registerButton: TextView
        get() = userControlView.registerButton

    /**
     * MATCH_PARENT height with FIT_CENTER lets the logo scale to the header height while keeping
     * its aspect ratio.
     */
    private val logo: ImageView by lazy {
        ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_CENTER
            contentDescription = I18N.get("LOBBY_LOGO_BUTTON_DESCRIPTION")
            setOnClickListener { logoClickListener?.invoke() }
            defaultConfig["navigation_bar_element:navigation_logo"]?.let {
                applyStyle(it.getStyleByKey("imageview:image_"))
            }
        }
    }

    private val menuButton: View by lazy {
        inflater.inflate(R.layout.header_view_menu_button, leftContainer, false).apply {
            findViewById<View>(R.id.menu_button_inner)?.applyButtonStyle(defaultConfig["navigation_bar_element:navigation_menu"]?.getStyleByKey("button:button_"))
            setOnClickListener { menuClickListener?.invoke() }
        }
    }

    /**
     * Insertion order is the order generateViews adds views. Putting an existing key again only
     * changes its container and keeps its original position.
     */
    internal val modes = LinkedHashMap<HeaderViewType, Container>()
    /**
     * Elements listed here are shown only in that user state; an element in neither set keeps
     * whatever visibility it has.
     */
    internal val loggedOutModes: HashSet<HeaderViewType> = hashSetOf()
    internal val loggedInModes: HashSet<HeaderViewType> = hashSetOf()
    /**
     * Screen-specific style per element, read by applyStyleByMode; modes added through
     * addMode(type) have no entry and keep their default styling.
     */
    private val modeToStyle = HashMap<HeaderViewType, Style>()

    /**
     * Always present: generateViews appends it to the right row whenever no mode has already
     * placed it.
     */
    private val userControlView: UserStateView

    /**
     * Inflated lazily into the left row's layout params and styled from the title entry of the
     * default config.
     */
    override val titleView: TextView by lazy {
        (inflater.inflate(R.layout.header_view_title, leftContainer, false) as TextView).apply {
            applyStyle(defaultConfig["navigation_bar_element:navigation_title"]
                ?.getStyleByKey("label:title_label"))
        }
    }

    /**
     * Call when a screen's header config changes; modes is not cleared here, so elements placed by
     * earlier calls stay unless replaced or removed.
     */
    fun applyConfig(screenSpecificStyles: List<NavigationStyle>? = null) {
        modeToStyle.clear()
        (loggedInModes + loggedOutModes).forEach { viewForMode(it)?.visibility = VISIBLE }
        loggedInModes.clear()
        loggedOutModes.clear()
        applyBasicStyle(defaultConfig["navigation_bar:navigation"])
        view.findViewById<View>(R.id.separator).applyBasicStyle(defaultConfig["navigation_bar:navigation"]?.getStyleByKey("separator:separator_"))
        // An unknown or missing position falls back to LEFT, so "right" gives RIGHT and any other
        // string gives LEFT.
        screenSpecificStyles?.forEach { style ->
            val position = when (style.navigationPosition) {
                "center" -> Container.CENTER
                "right" -> Container.RIGHT
                else -> Container.LEFT
            }
            // Styles whose elementId is not a known header element are skipped.
            val mode = viewModeForStyle(style)
            mode?.let {
                modeToStyle[it] = style
                // Any other or missing allowedUserState leaves the element in neither set, so it
                // shows regardless of login.
                when (style.filter?.allowedUserState) {
                    FilterVisibility.loggedOut -> loggedOutModes.add(it)
                    FilterVisibility.loggedIn -> loggedInModes.add(it)
                    else -> {}
                }
                addMode(it, position)
            }
        }
        // The rows are rebuilt once after the loop, and the current user state is applied straight
        // away, before the flow emits.
        generateViews()
        val userState = middle.userService.userState
        updateUserState(userState)
        // flowOn only moves upstream work to IO; onEach runs in uiScope, where touching views is
        // allowed.
        middle.userService.userStateFlow
            .flowOn(Dispatchers.IO)
            .onEach { userState ->
                updateUserState(userState)
            }
            .onCompletion { }
            // errors are ignored
            .catch { }
            .launchIn(uiScope)

        // One unread count feeds both the user control badge and the inbox button badge.
        middle.inboxMessagesManager
            .inboxMessagesStateFlow
            .onEach {
                userControlView.updateUnreadInboxMessagesCount(it)
                updateInboxUnreadMessagesCount(it)
            }
            .onCompletion { }
            // errors are ignored
            .catch { }
            .launchIn(uiScope)
    }

    /**
     * Does nothing without a screen style for the mode; INBOX and USER_CONTROL take the whole
     * style, while other elements use their own sub-style key.
     */
    fun applyStyleByMode(viewMode: HeaderViewType) {
        val style = modeToStyle[viewMode] ?: return
        when (viewMode) {
            HeaderViewType.LOGO -> logo.applyStyle(style.getStyleByKey("imageview:image_"))
            HeaderViewType.CHAT -> style.getStyleByKey("chat_header_view:chat_view")?.let { chatView.applyStyle(it) }
            HeaderViewType.INBOX -> inboxView.applyStyle(style)
            HeaderViewType.TITLE -> titleView.applyStyle(style.getStyleByKey("label:title_label"))
            HeaderViewType.USER_CONTROL -> userControlView.applyStyle(style)
            HeaderViewType.BACK -> backButton.findViewById<View>(R.id.back_button_inner)?.applyButtonStyle(style.getStyleByKey("button:button_"))
            HeaderViewType.MENU -> menuButton.findViewById<View>(R.id.menu_button_inner)?.applyButtonStyle(style.getStyleByKey("button:button_"))
            HeaderViewType.LOGIN -> loginButton.applyButtonStyle(style.getStyleByKey("button:button_"), true)
            HeaderViewType.REGISTER -> registerButton.applyButtonStyle(style.getStyleByKey("button:button_"), true)
            // SEARCH has no view, so there is nothing to style.
            HeaderViewType.SEARCH -> {}
        }
    }

    /**
     * Rows are rebuilt from scratch in modes order, so calling it again gives the same layout.
     */
    fun generateViews() {
        leftContainer.removeAllViews()
        centerContainer.removeAllViews()
        rightContainer.removeAllViews()

        modes.forEach { (viewMode, container) ->
            val view = viewForMode(viewMode) ?: return@forEach
            // BACK and MENU are inserted at the front, and others are appended. For example, modes
            // LOGO then BACK in LEFT give a left row of BACK, LOGO.
            val index = when (viewMode) {
                HeaderViewType.BACK -> 0
                HeaderViewType.MENU -> 0
                else -> -1
            }
            (view.parent as? ViewGroup)?.removeView(view)
            val containerView = when (container) {
                Container.LEFT -> leftContainer
                Container.CENTER -> centerContainer
                else -> rightContainer
            }
            // Looking up the style here may create the lazy view before it is added.
            applyStyleByMode(viewMode)
            containerView.addView(view, index)
        }
        // Unless `modes` already placed it, the user control view is appended last, so it sits at
        // the end of the right container.
        if (userControlView.parent == null) {
            rightContainer.addView(userControlView)
        }
    }

    /**
     * Reading or writing the title forces titleView to be inflated even if TITLE is never placed.
     */
    override var title: String?
        get() = titleView.text.toString()
        set(value) {
            titleView.text = value
        }

    init {
        inflater = LayoutInflater.from(context)
        // With a non-null root the inflated layout is attached to this header and the root is
        // returned, so view is this header itself.
        view = inflater.inflate(R.layout.header_view_layout, this)
        leftContainer = view.findViewById(R.id.left_container)
        centerContainer = view.findViewById(R.id.center_container)
        rightContainer = view.findViewById(R.id.right_container)
        settingsView = view.findViewById(R.id.btn_settings)

        // The settings button's click is wired here as well, although that button lives in the
        // header layout, not in the user control view.
        userControlView = UserStateView(context).apply {
            depositButton.setOnClickListener { depositClickListener?.invoke() }
            myAccountButtonLoggedIn.setOnClickListener { myAccountClickListener?.invoke() }
            myAccountButtonLoggedOut.setOnClickListener { myAccountClickListener?.invoke() }
            settingsView.setOnClickListener { settingsClickListener?.invoke() }
            balanceContainer.setOnClickListener { balanceClickListener?.invoke() }
            loginButton.onClickListener { loginClickListener?.invoke() }
            registerButton.onClickListener { registerClickListener?.invoke() }
            // Settings styling is applied only when a user_control entry exists in the default
            // config.
            defaultConfig["navigation_bar_login_element:user_control"]?.let { style ->
                settingsView.applyButtonStyle(settingsStyle)
                applyStyle(style)
            }
        }
        // This affects only the header root itself; child views keep their own accessibility
        // setting.
        IMPORTANT_FOR_ACCESSIBILITY_NO.also {
            view.importantForAccessibility = it
        }
    }

    override var isDepositShown: Boolean
        get() = userControlView.isDepositControlsShown
        set(value) {
            userControlView.isDepositControlsShown = value
        }

    /**
     * The stored value is true only if requested, the inbox is enabled for the licensee and the
     * inbox config is visible. Inbox visibility changes only on the next updateUserState.
     */
    override var isInboxButtonShown: Boolean = false
        set(value) {
            field =
                value && middle.repository.configs.licenseeSettings.inboxEnabled &&
                        defaultConfig["navigation_bar_element:navigation_inbox"]?.isVisible == true
        }

    override var isMyAccountButtonShown: Boolean
        get() = userControlView.isMyAccountButtonShown
        set(value) {
            userControlView.isMyAccountButtonShown = value
            // Settings takes the account button's place only when its style is visible and the
            // user control shows no account button.
            settingsView.visibility =
                if (settingsStyle?.isVisible == true && userControlView.noVisibleAccountButton())
                    VISIBLE
                else GONE
        }

    override var isSettingsButtonShown: Boolean
        get() = settingsView.isVisible
        set(show) {
            val isVisible =
                show && settingsStyle != null && settingsStyle!!.isVisible
            settingsView.visibility =
                if (isVisible)
                    VISIBLE
                else GONE
        }

    /**
     * Setting true hides the settings button; setting false does not show it again.
     */
    override var isSettingsScreen: Boolean = false
        set(value) {
            field = value
            if (value) {
                settingsView.visibility = GONE
            }
        }

    override var isUserStateControlEnabled: Boolean
        get() = userControlView.isVisible
        set(value) {
            userControlView.setVisibility(if (value) VISIBLE else GONE)
        }

    /**
     * Refreshes once, then again on every balance scope change and every loyalty balance update
     * for as long as uiScope is active.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshBalance()
        BalanceScopeHelper.balanceScopeFlow
            .flowOn(Dispatchers.IO)
            .onEach {
                refreshBalance()
            }
            .onCompletion { }
            // errors are ignored
            .catch { }
            .launchIn(uiScope)
        middle.loyaltyImpl
            .balanceStateFlow
            .onEach {
                refreshBalance()
            }
            .onCompletion { }
            // errors are ignored
            .catch { }
            .launchIn(uiScope)
    }

    /**
     * The scope picks both the loyalty balance key and the button style from balancesConfigs; a
     * scope missing from the config yields null for both.
     */
    fun refreshBalance() {
        val balanceScope = BalanceScopeHelper.getCurrentBalanceScope()
        val formattedButtonBalance = middle
            .userService
            .userState
            .getFormattedButtonBalance(balanceScope)
        val configs = middle.repository.configs
        val loyaltyBalance = configs.balancesConfigs.getBalances()?.get(balanceScope)?.loyaltyBalance
        val formattedLoyaltyButtonBalance =
            middle
                .loyaltyImpl
                .balanceStateFlow
                .value[loyaltyBalance]
        val buttonStyle = configs.balancesConfigs.getBalances()?.get(balanceScope)?.buttonStyle
        userControlView.refreshBalance(
            middle
                .userService
                .userState,
            formattedButtonBalance,
            formattedLoyaltyButtonBalance,
            buttonStyle,
            configs.licenseeSettings.isExtendedBalanceEnabled
        )
    }

    /**
     * Also forgets any login rule for the mode, then rebuilds the rows so the view is no longer
     * placed.
     */
    override fun removeMode(type: HeaderViewType) {
        modes.remove(type)
        loggedOutModes.remove(type)
        loggedInModes.remove(type)
        generateViews()
    }

    fun updateChatUnreadMessagesCount(count: Int) {
        chatView.updateUnreadMessagesCount(count)
    }

    fun updateInboxUnreadMessagesCount(count: Int) {
        inboxView.updateUnreadMessagesCount(count)
    }

    /**
     * For example, when logged in, logged-out-only views become GONE and logged-in-only views
     * VISIBLE; the inbox also needs isInboxButtonShown, and logging out clears the balance.
     */
    fun updateUserState(userState: UserState) {
        val hasLoggedIn = userState.isLoggedIn

        loggedOutModes.forEach {
            viewForMode(it)?.visibility = if (hasLoggedIn) GONE else VISIBLE
        }
        loggedInModes.forEach {
            viewForMode(it)?.visibility = if (hasLoggedIn) VISIBLE else GONE
        }
        userControlView.updateUserState(userState)
        inboxView.visibility = if (hasLoggedIn && isInboxButtonShown) VISIBLE else GONE
        if (hasLoggedIn) {
            refreshBalance()
        } else {
            userControlView.clearBalance()
        }
    }

    /**
     * LOGO, TITLE, BACK and MENU default to the left row, and every other element defaults to the
     * right row.
     */
    fun viewDefaultContainer(viewMode: HeaderViewType): Container {
        return when (viewMode) {
            HeaderViewType.LOGO,
            HeaderViewType.TITLE,
            HeaderViewType.BACK,
            HeaderViewType.MENU -> Container.LEFT

            HeaderViewType.CHAT, HeaderViewType.INBOX -> Container.RIGHT
            else -> Container.RIGHT
        }
    }

    /**
     * Returning a lazy property creates the view on first call; null, as for SEARCH, makes
     * generateViews skip the mode.
     */
    fun viewForMode(viewMode: HeaderViewType): View? {
        return when (viewMode) {
            HeaderViewType.LOGO -> logo

            HeaderViewType.CHAT -> chatView

            HeaderViewType.INBOX -> inboxView

            HeaderViewType.TITLE -> titleView

            HeaderViewType.USER_CONTROL -> userControlView

            HeaderViewType.BACK -> backButton

            HeaderViewType.MENU -> if (menuMode == MenuMode.SIDE_BAR_MENU) menuButton else emptyMenuButton

            HeaderViewType.LOGIN -> loginButton
            HeaderViewType.REGISTER -> registerButton
            else -> null
        }
    }

    /**
     * Both a null elementId and an unknown one give null, so the caller drops the style.
     */
    fun viewModeForStyle(navigationStyle: NavigationStyle): HeaderViewType? {
        val mode = when (navigationStyle.elementId ?: return null) {
            "navigation_logo" -> HeaderViewType.LOGO
            "navigation_menu" -> HeaderViewType.MENU
            "navigation_title" -> HeaderViewType.TITLE
            "navigation_login_button" -> HeaderViewType.LOGIN
            "navigation_register_button" -> HeaderViewType.REGISTER
            "navigation_chat" -> HeaderViewType.CHAT
            "navigation_inbox" -> HeaderViewType.INBOX
            "navigation_back" -> HeaderViewType.BACK
            "navigation_user_control" -> HeaderViewType.USER_CONTROL
            else -> return null
        }
        return mode
    }

    override val balanceView: BalanceButtonContainer
        get() = userControlView.balanceContainer

    /**
     * LOGO and TITLE are mutually exclusive: adding one removes the other from modes.
     */
    fun addMode(viewMode: HeaderViewType, container: Container) {
        if (viewMode == HeaderViewType.LOGO) {
            modes.remove(HeaderViewType.TITLE)
        } else if (viewMode == HeaderViewType.TITLE) {
            modes.remove(HeaderViewType.LOGO)
        }
        modes.put(viewMode, container)
    }

    /**
     * Unlike the two-argument overload used while applyConfig loops, this one uses the default row
     * and rebuilds the rows at once.
     */
    override fun addMode(type: HeaderViewType) {
        addMode(type, viewDefaultContainer(type))
        generateViews()
    }

}
