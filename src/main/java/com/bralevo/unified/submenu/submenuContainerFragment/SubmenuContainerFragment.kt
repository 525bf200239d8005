/*
 * Hosts a submenu in a child container and swaps the child screen whenever a child posts one of
 * two fragment results. onCreate registers the listeners: submenu results push a new
 * SubmenuFragment, and menu-item results map the item's action type to a destination screen, an
 * activity or a URL flow. On first creation, onViewCreated styles the container from the arguments
 * and pushes the first submenu. On recreation it leaves the restored child back stack alone. Every
 * in-container change goes through replaceFragment, so each step is animated and can be undone
 * with back.
 */
package com.bralevo.unified.submenu.submenuContainerFragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.features.chat.ChatType
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuParent
import com.bralevo.unified.R
import com.bralevo.unified.about.AboutFragment
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.accessibility.FullAccessibilityFragment
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.externalpage.ExternalPageFragment
import com.bralevo.unified.gamemanagement.auto.GameManagementAutoFragment
import com.bralevo.unified.gamemanagement.manual.GameManagementManualFragment
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.login.forgotpassword.ForgotPasswordFragment
import com.bralevo.unified.messaging.chat.ChatActivity
import com.bralevo.unified.messaging.inbox.InboxActivity
import com.bralevo.unified.settings.SettingsFragment
import com.bralevo.unified.submenu.SubmenuFragment
import com.bralevo.unified.ui.BaseFragment
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.utils.extentions.applyBackground
import com.bralevo.utils.toMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubmenuContainerFragment :
    BaseFragment<SubmenuContainerContract.Presenter, ICommonNavigator>(),
    SubmenuContainerContract.View,
    FullAccessibilityFragment {

    /**
     * Argument keys shared by createArguments, getParent, getMenuItemWrapperStyle and
     * replaceSubmenuFragment, so a result bundle built with createArguments is read the same way
     * as the fragment's own arguments.
     */
    companion object {
        const val MENU_ITEM_STYLE_ID = "menu_item_style"
        const val PARENT = "parent"
        const val WITH_BACK_BUTTON = "with_back_button"
        const val WITH_MY_ACCOUNT_BUTTON = "with_my_account_button"
        const val WITH_SETTINGS_BUTTON = "with_settings_button"
        const val WITH_INBOX_BUTTON = "with_inbox_button"
        const val SCREEN_NAME = "screen_name"

        /**
         * Result keys are listened for on childFragmentManager, so a child must post them through
         * its parent fragment manager.
         */
        const val MENU_ITEM_CLICKED = "menu_item_clicked"
        const val SUBMENU_ITEM_CLICKED = "submenu_item_clicked"

        /**
         * With null arguments, onViewCreated skips both the background and the first submenu,
         * leaving the container empty.
         */
        fun newInstance(arguments: Bundle? = null): SubmenuContainerFragment {
            return SubmenuContainerFragment().apply {
                setArguments(arguments)
            }
        }

        /**
         * MenuParent goes in as a Serializable because getParent reads it back with
         * getSerializable.
         */
        fun createArguments(
            parent: MenuParent,
            menuItemStyleId: String?,
            withBackButton: Boolean,
            withMyAccountButton: Boolean,
            withSettingsButton: Boolean,
            withInboxButton: Boolean,
            screenName: String?
        ): Bundle {
            return bundleOf(
                PARENT to parent,
                MENU_ITEM_STYLE_ID to menuItemStyleId,
                WITH_BACK_BUTTON to withBackButton,
                WITH_MY_ACCOUNT_BUTTON to withMyAccountButton,
                WITH_SETTINGS_BUTTON to withSettingsButton,
                WITH_INBOX_BUTTON to withInboxButton,
                SCREEN_NAME to screenName
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering with this fragment as lifecycle owner means results are delivered only while
        // it is at least STARTED, and the listeners go away on destroy. Doing it in onCreate puts
        // them in place before any child, restored or new, can post.
        childFragmentManager.setFragmentResultListener(SUBMENU_ITEM_CLICKED, this) { _, bundle ->
            replaceSubmenuFragment(bundle)
        }

        childFragmentManager.setFragmentResultListener(MENU_ITEM_CLICKED, this) { _, bundle ->
            replaceMenuItemFragment(bundle)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_submenu_container, container, false)
    }

    /**
     * The background is applied on every view creation because the view is rebuilt each time,
     * while the child stack is not.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            val wrapper = getMenuItemWrapperStyle(it)
            view.findViewById<View>(R.id.fragment_submenu_container)
                .applyBackground(wrapper)

            // After recreation the child fragment manager restores its back stack, so replacing
            // again would push a duplicate submenu on top.
            if (savedInstanceState == null) {
                replaceSubmenuFragment(it)
            }
        }
    }

    override fun createPresenter(savedInstanceState: Bundle?): SubmenuContainerContract.Presenter {
        return SubmenuContainerPresenter(this, navigator)
    }

    override fun getInvisibleViewAccessibility(): Int {
        return 0
    }

    /**
     * From API 33 the typed getSerializable is used; below that, the as? cast turns a wrong type
     * into null. A missing bundle, missing key or wrong type all fall back to MenuParent.MORE.
     */
    fun getParent(arguments: Bundle?): MenuParent {
        val parent = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(PARENT, MenuParent::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(PARENT) as? MenuParent
            }
        }
        return parent ?: MenuParent.MORE
    }

    /**
     * The style id may be null when the key is absent. A null result makes both replace methods
     * return without navigating.
     */
    fun getMenuItemWrapperStyle(arguments: Bundle): MenuItemWrapperStyle? {
        return middle.repository.menuConfig.getMenuItemStyleById(arguments.getString(MENU_ITEM_STYLE_ID), getParent(arguments))
    }

    /**
     * The four animations are enter, exit, popEnter and popExit: a new screen slides in while the
     * old one fades out, and on back the old one fades in while the new one slides out. Adding
     * each replace to the back stack lets system back pop one step at a time.
     */
    fun replaceFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in,
                R.anim.alpha_from_one_to_zero,
                R.anim.alpha_from_zero_to_one,
                R.anim.slide_out
            )
            .replace(R.id.fragment_submenu_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * The style's name is passed as the submenu title. Missing flags default to false, and a
     * missing screen name becomes an empty string.
     */
    fun replaceSubmenuFragment(bundle: Bundle?) {
        bundle?.let {
            getMenuItemWrapperStyle(it)?.let { menuItemWrapperStyle ->
                replaceFragment(
                    SubmenuFragment.newInstance(
                        getParent(it),
                        menuItemWrapperStyle.name,
                        menuItemWrapperStyle,
                        false,
                        it.getBoolean(WITH_BACK_BUTTON, false),
                        it.getBoolean(WITH_MY_ACCOUNT_BUTTON, false),
                        it.getBoolean(WITH_SETTINGS_BUTTON, false),
                        it.getBoolean(WITH_INBOX_BUTTON, false),
                        it.getString(SCREEN_NAME, ""),
                        true
                    )
                )
            }
        }
    }

    /**
     * Action types with a HeaderFragment destination assign fragment and reach the shared replace
     * at the end. OpenUrl, OpenForgotPassword, OpenChat and OpenInbox navigate themselves and
     * return early. Any other type leaves fragment null, so nothing happens.
     */
    fun replaceMenuItemFragment(bundle: Bundle?) {
        if (bundle == null) return

        val items = getMenuItemWrapperStyle(bundle)
        if (items == null) return

        val fragment: HeaderFragment<*, *>?

        when (items.actionType) {
            ActionType.OpenSettings -> {
                fragment = SettingsFragment.newInstance(true)
            }
            ActionType.OpenGameManagement -> {
                fragment = GameManagementManualFragment.newInstance(withBack = true)
            }
            ActionType.OpenGameManagementAutomatically -> {
                fragment = GameManagementAutoFragment.newInstance()
            }
            ActionType.OpenAbout -> {
                fragment = AboutFragment.newInstance()
            }
            ActionType.OpenUrl -> {
                // With no action or no URL, the let is skipped and the return below exits. URLs
                // recognised as deposit go to showDeposit. Otherwise an item whose id is
                // "deposit_button" still marks the external page as a deposit page.
                items.menuItemWrapperAction?.url?.let { url ->
                    if (middle.getUrls.isDepositUrl(url)) {
                        showDeposit(getTitle(items))
                    } else {
                        val isDeposit = items.id == "deposit_button"
                        val title = getTitle(items)
                        Utils.openUrlWithMode(
                            requireContext(),
                            middle.getUrls,
                            url,
                            middle.repository.configs.licenseeSettings.clientType,
                        ) { newUrl, scope, pageName ->
                            replaceFragment(
                                ExternalPageFragment.forUrl(
                                    title,
                                    newUrl,
                                    isDeposit,
                                    false,
                                    false,
                                    scope,
                                    pageName,
                                    true
                                )
                            )
                        }
                    }
                    // Both returns skip the shared replace, since the URL callback pushes its own
                    // fragment.
                    return
                }
                return
            }
            ActionType.OpenForgotPassword -> {
                showForgotPasswordScreen()
                return
            }

            ActionType.OpenChat -> {
                openChat()
                return
            }

            ActionType.OpenInbox -> {
                openInbox()
                return
            }

            else -> fragment = null
        }

        fragment?.let {
            replaceFragment(it)
        }
    }

    /**
     * The item name is used as an I18N key; a null name yields an empty title.
     */
    private fun getTitle(items: MenuItemWrapperStyle) =
        items.name?.let { I18N.get(it) }.orEmpty()

    /**
     * Connectivity is checked before any chat type is handled. The EXTERNAL type passes a URL type
     * id rather than a resolved URL, leaving resolution to openUrl's openUrlWithMode branch.
     */
    private fun openChat() {
        if (!checkConnection()) return

        when (middle.repository.configs.licenseeSettings.chat.type) {
            ChatType.BRALEVO -> ChatActivity.start(requireContext())
            ChatType.EXTERNAL -> {
                val params = ExternalPageParams(
                    url = UrlType.EXTERNAL_CHAT.id,
                    title = I18N.get("LOBBY_CHAT_WINDOW_HEADER_TITLE"),
                )
                openUrl(params)
            }

            ChatType.LIVE_AGENT -> {

                // lifecycleScope ties the work to the fragment's lifecycle. runCatching routes any
                // failure, from the fetch or from openUrl, to the log only, so the user sees no
                // error.
                lifecycleScope.launch {
                    runCatching {
                        // The chat url is fetched off the main thread, the page is opened back on it
                        val chatUrl = withContext(Dispatchers.IO + Job()) {
                            middle.liveAgentChatHelper.getChatUrl()
                        }

                        val params = ExternalPageParams(
                            url = chatUrl,
                            title = I18N.get("LOBBY_CHAT_WINDOW_HEADER_TITLE"),
                        )

                        openUrl(params)
                    }.onFailure {
                        Logger.error(it)
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * The alert is shown only while RESUMED so no dialog is pushed from the background, but false
     * is returned either way. Callers just stop on false.
     */
    private fun checkConnection(messageOnError: String = I18N.get("LOBBY_NO_INTERNET_MESSAGE")): Boolean {
        val hasConnection = AndroidUtils.hasConnection(requireContext())
        if (!hasConnection) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                Alert.builder()
                    .requestId(AlertDialogConstants.ALERT_ID_NO_INET)
                    .message(messageOnError)
                    .show(childFragmentManager, null)
            }
        }
        return hasConnection
    }

    /**
     * There are three routes. When hideIMSEngagementMessages is set, the params go to the lobby's
     * openUrl as a copy with that flag unchanged. A deposit URL goes to showDeposit with its
     * default title, so the params' title is not used. Anything else is resolved with the
     * urlParams map, and an ExternalPageFragment built from the params, with the resolved URL,
     * scope and page name and popBackStack forced on, is pushed into the container.
     */
    fun openUrl(pageParams: ExternalPageParams) {
        if (pageParams.hideIMSEngagementMessages) {
            middle.lobby.openUrl(
                requireContext(),
                pageParams.copy(
                    hideIMSEngagementMessages = pageParams.hideIMSEngagementMessages
                )
            )
        } else if (middle.getUrls.isDepositUrl(pageParams.url)) {
            showDeposit()
        } else {

            Utils.openUrlWithMode(
                context = requireContext(),
                rawUrl = pageParams.url,
                urls = middle.getUrls,
                clientType = middle.repository.configs.licenseeSettings.clientType,
                params = pageParams.urlParams.toMap()
            ) { url, scope, pageName ->
                val params = pageParams.copy(
                    url = url,
                    popBackStack = true,
                    fragmentScope = scope,
                    statisticsPageName = pageName
                )
                replaceFragment(ExternalPageFragment.forParams(params))
            }
        }
    }

    /**
     * Inbox opens as a separate activity, outside the child back stack, and only when connected.
     */
    fun openInbox() {
        if (!checkConnection()) return

        InboxActivity.start(requireActivity())
    }

    /**
     * checkConnection runs only when isExternalCashier is true, because && short-circuits. For
     * example, with an external cashier and no connection, the alert is shown if resumed and the
     * else branch still opens the in-app deposit page. With a connection, the URL is fetched on IO
     * and opened in an external browser; failures are only logged.
     */
    fun showDeposit(title: String = "") {

        val urlType = UrlType.DEPOSIT
        val repository = middle.repository
        if (middle.repository.configs.licenseeSettings.isExternalCashier && checkConnection()) {
            lifecycleScope.launch {
                runCatching {
                    // Adding Job() gives the IO block a fresh parent job, so cancelling the
                    // fragment's scope does not cancel the fetch itself.
                    val depositUrl = withContext(Dispatchers.IO + Job()) {
                        middle.getUrls.getUrl(urlType)
                    }
                    AndroidUtils.openUrlInExternalBrowser(
                        requireContext(),
                        depositUrl,
                        middle.getUrls.getUrlMapping(urlType.id),
                        middle.statistics
                    )

                }.onFailure {
                    Logger.error(it)
                }
            }
        } else {
            // The in-app page uses the deposit URL type id as the raw URL. A blank or empty title
            // falls back to the localized deposit title.
            Utils.openUrlWithMode(
                context = requireContext(),
                rawUrl = urlType.id,
                urls = middle.getUrls,
                clientType = repository.configs.licenseeSettings.clientType,
            ) { url, scope, pageName ->
                val fragment = ExternalPageFragment.builderWithBack()
                    .withTitle(
                        title.takeIf { it.isNotBlank() }
                            ?: I18N.get("LOBBY_DEPOSIT_SCREEN_TITLE")
                    )
                    .withUrl(url)
                    .withPageName(pageName)
                    .noSearch()
                    .popBackStack()
                    .build()
                replaceFragment(fragment)
            }
        }

    }

    /**
     * With web forgot-password enabled, an external page is pushed, and a null scope from the
     * callback becomes FragmentScope.NOT_SPECIFIED. Otherwise the native ForgotPasswordFragment is
     * pushed. Both paths go through replaceFragment, so back returns to the submenu.
     */
    fun showForgotPasswordScreen() {
        if (middle.repository.configs.licenseeSettings.isWebForgotPasswordEnabled) {
            Utils.openUrlWithMode(
                context = requireContext(),
                rawUrl = UrlType.FORGOT.id,
                urls = middle.getUrls,
                clientType = middle.repository.configs.licenseeSettings.clientType,
            ) { url, scope, pageName ->
                val fragment = ExternalPageFragment.builder()
                    .withTitle(I18N.get("LOBBY_FORGOT_PASSWORD_SCREEN_TITLE"))
                    .withUrl(url)
                    .withPageName(pageName)
                    .withScope(scope ?: FragmentScope.NOT_SPECIFIED)
                    .noSearch()
                    .popBackStack()
                    .build()
                replaceFragment(fragment)
            }
        } else {
            val fragment = ForgotPasswordFragment.newInstance(
                null,
                null,
                true
            )
            replaceFragment(fragment)
        }
    }

}
