package com.bralevo.unified.header

import android.os.Bundle
import android.view.View
import com.bralevo.unified.BaseActivity
import com.bralevo.unified.R
import com.bralevo.unified.dialogs.balancepopup.BalancePopup
import com.bralevo.unified.settings.SettingsFragment
import com.bralevo.unified.ui.BaseFragment
import com.bralevo.unified.utils.extentions.applyBasicStyle

/**
 * A screen with a header bar. Its [Builder] chooses what the header shows (back or menu button,
 * title, search, deposit button, or no header at all); the taps on the header go to the presenter.
 */
abstract class BaseHeaderFragment<P : BaseHeaderContract.Presenter, N : BaseHeaderContract.Navigator> : BaseFragment<P, N>() {

    /**
     * Marks the host that shows header screens.
     */
    interface Callback

    /**
     * The header of the screen's layout (the view with id header_view).
     */
    val headerView: HeaderView
        get() = requireView().findViewById<HeaderView>(R.id.header_view)

    /**
     * The screen was built with [Builder.noHeader].
     */
    val noHeader: Boolean
        get() = arguments?.getBoolean(KEY_NO_HEADER) ?: false

    /**
     * The screen was built with [Builder.withBack].
     */
    val withBack: Boolean
        get() = arguments?.getBoolean(KEY_WITH_BACK) ?: false

    private val hasHeader: Boolean
        get() = view?.findViewById<View>(R.id.header_view) != null

    override fun onCreate(savedInstanceState: Bundle?) {
        popBackStack = arguments?.getBoolean(KEY_POP_BACK_STACK) ?: popBackStack
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyScreenBackground(view)
        if (hasHeader) {
            setupHeader(arguments ?: Bundle())
        }
    }

    private fun setupHeader(args: Bundle) {
        val header = headerView
        if (args.getBoolean(KEY_NO_HEADER)) {
            header.visibility = View.GONE
            return
        }
        (header as? HeaderViewImpl)?.applyConfig(pageConfig.navigationStyleList?.orderedContent)
        header.isSearchButtonShown = !args.getBoolean(KEY_NO_SEARCH)
        header.isInboxButtonShown = true
        if (args.getBoolean(KEY_NO_DEPOSIT_BUTTON)) {
            header.isDepositShown = false
        }
        if (args.getBoolean(KEY_NO_MY_ACCOUNT_BUTTON)) {
            header.isMyAccountButtonShown = false
        }
        if (args.getBoolean(KEY_WITH_SETTINGS_BUTTON)) {
            header.isSettingsButtonShown = true
        }
        if (args.getBoolean(KEY_WITH_BACK)) {
            header.addMode(HeaderViewType.BACK)
        }
        if (args.getBoolean(KEY_WITH_MENU)) {
            header.addMode(HeaderViewType.MENU)
        }
        args.getString(KEY_TITLE)?.let { header.setTitleWithMode(it) }
        header.backClickListener = { onBackButtonClicked() }
        header.menuClickListener = { presenter?.onMenuButtonClicked() }
        header.logoClickListener = { onHeaderClicked() }
        header.chatClickListener = { presenter?.onChatButtonClicked() }
        header.inboxClickListener = { presenter?.onInboxButtonClicked() }
        header.depositClickListener = { presenter?.depositButtonClicked() }
        header.myAccountClickListener = { presenter?.myAccountButtonClicked() }
        header.loginClickListener = { presenter?.loginButtonClicked() }
        header.registerClickListener = { presenter?.joinNowButtonClicked() }
        header.settingsClickListener = { (activity as? BaseActivity)?.addFragment(SettingsFragment.newInstance(false)) }
        header.balanceClickListener = {
            BalancePopup.newInstance(childFragmentManager, header.balanceView) { presenter?.depositButtonClicked() }.show()
        }
        if (canSetupUserStateControlViews()) {
            setupUserStateControl()
        }
    }

    /**
     * Sets up the header's login/user controls; a screen without a user session turns them off.
     */
    open fun setupUserStateControl() {}

    /**
     * Whether [setupUserStateControl] runs when the header is set up.
     */
    open fun canSetupUserStateControlViews(): Boolean = true

    /**
     * The screen's background from its page style, on the view with id screen_background or else
     * on the root.
     */
    open fun applyScreenBackground(rootView: View) {
        (rootView.findViewById(R.id.screen_background) ?: rootView).applyBasicStyle(pageConfig)
    }

    open fun isSearchShownInHeader(): Boolean = headerView.isSearchButtonShown

    /**
     * A tap on the header's logo.
     */
    open fun onHeaderClicked() {
        presenter?.headerClicked()
    }

    /**
     * Whether the screen's page style lets the footer show; null when the style does not say.
     */
    fun isFooterAllowedByConfigs(): Boolean? = pageConfig.footerEnabled

    open fun scrollContentUp() {}

    /**
     * The header's back button; a screen may hold the back while it is busy.
     */
    open fun onBackButtonClicked() {
        presenter?.backButtonClicked()
    }

    /**
     * Builds a header screen; the choices go into the fragment's arguments. [value] is not used.
     */
    abstract class Builder<T : BaseHeaderFragment<*, *>?>(value: Int = 0) {
        var title: String? = null
        private var withBack = false
        private var withMenu = false
        private var noSearch = false
        private var noHeader = false
        private var noDepositButton = false
        private var noMyAccountButton = false
        private var withSettingsButton = false
        private var withInboxButton = false
        private var popBackStack = false

        fun withBack(): Builder<T> = apply { withBack = true }

        fun withMenu(): Builder<T> = apply { withMenu = true }

        fun noSearch(): Builder<T> = apply { noSearch = true }

        fun noHeader(): Builder<T> = apply { noHeader = true }

        fun noDepositButton(): Builder<T> = apply { noDepositButton = true }

        fun noMyAccountButton(): Builder<T> = apply { noMyAccountButton = true }

        fun withSettingsButton(): Builder<T> = apply { withSettingsButton = true }

        fun withInboxButton(): Builder<T> = apply { withInboxButton = true }

        /**
         * Going back from the screen pops it from the back stack.
         */
        fun popBackStack(): Builder<T> = apply { popBackStack = true }

        open fun setupArgs(args: Bundle) {
            args.putBoolean(KEY_WITH_BACK, withBack)
            args.putBoolean(KEY_WITH_MENU, withMenu)
            args.putBoolean(KEY_NO_SEARCH, noSearch)
            args.putBoolean(KEY_NO_HEADER, noHeader)
            args.putBoolean(KEY_NO_DEPOSIT_BUTTON, noDepositButton)
            args.putBoolean(KEY_NO_MY_ACCOUNT_BUTTON, noMyAccountButton)
            args.putBoolean(KEY_WITH_SETTINGS_BUTTON, withSettingsButton)
            args.putBoolean(KEY_WITH_INBOX_BUTTON, withInboxButton)
            args.putBoolean(KEY_POP_BACK_STACK, popBackStack)
            args.putString(KEY_TITLE, title)
        }

        abstract fun createFragment(): T

        fun build(): T {
            val fragment = createFragment()
            fragment?.arguments = Bundle().also { setupArgs(it) }
            return fragment
        }
    }

    companion object {
        const val KEY_WITH_BACK = "header_with_back"
        const val KEY_WITH_MENU = "header_with_menu"
        const val KEY_NO_SEARCH = "header_no_search"
        const val KEY_NO_HEADER = "header_no_header"
        const val KEY_NO_DEPOSIT_BUTTON = "header_no_deposit_button"
        const val KEY_NO_MY_ACCOUNT_BUTTON = "header_no_my_account_button"
        const val KEY_WITH_SETTINGS_BUTTON = "header_with_settings_button"
        const val KEY_WITH_INBOX_BUTTON = "header_with_inbox_button"
        const val KEY_POP_BACK_STACK = "header_pop_back_stack"
        const val KEY_TITLE = "header_title"
    }
}
